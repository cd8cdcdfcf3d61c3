/*
 * Draws a list of strings as a vertical wheel and lets the user drag it to pick one. selected is
 * the settled index and offset is the unsettled drag in pixels. currentIndex combines the two, and
 * both onDraw and onTouchEvent go through it, so the highlighted row and the indices reported to
 * the listener always agree. Each move reports onSelecting when the centered row changes. Release
 * settles selected, adds a fling bonus, resets offset and reports onEndSelect.
 */
package com.velnotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velnotra.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items; the item on the center line is the selected one
 */
public class WheelPicker extends View {

    /**
     * Never null: setData replaces a null list with an empty one.
     */
    private List<String> data = new ArrayList<String>();
    private int selected;
    /**
     * drag distance of the finger since the last settled position, in pixels
     */
    private float offset;
    /**
     * the most items one fling moves the wheel past the finger's own drag
     */
    private int moveNumber = 1;
    private boolean enable = true;
    private OnWheelSelectListener listener;

    private float unitHeight;
    private int itemNumber;
    private int normalTextColor, selectedTextColor, lineColor;
    private float normalTextSize, selectedTextSize, maskHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float lastY;
    private long lastTime;
    private float velocity;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        normalTextColor = a.getColor(R.styleable.WheelPicker_normalTextColor, 0xFF999999);
        normalTextSize = a.getDimension(R.styleable.WheelPicker_normalTextSize, sp(14));
        selectedTextColor = a.getColor(R.styleable.WheelPicker_selecredTextColor, 0xFF333333);
        selectedTextSize = a.getDimension(R.styleable.WheelPicker_selecredTextSize, sp(18));
        unitHeight = a.getDimension(R.styleable.WheelPicker_unitHight, dp(40));
        itemNumber = a.getInt(R.styleable.WheelPicker_itemNumber, 5);
        lineColor = a.getColor(R.styleable.WheelPicker_lineColor, 0xFFCCCCCC);
        maskHeight = a.getDimension(R.styleable.WheelPicker_maskHight, 0);
        enable = a.getBoolean(R.styleable.WheelPicker_isEnable, true);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the old selection when it still fits and clamps it otherwise. For example,
        // selected 7 with a new 5-item list becomes 4, and an empty list gives 0.
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = 0;
        invalidate();
    }

    public List<String> getData() {
        return data;
    }

    public void setMoveNumber(int moveNumber) {
        this.moveNumber = moveNumber;
    }

    /**
     * selects the item at index without telling the listener
     */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height shows itemNumber rows, e.g. 5 rows of 40 dp is 200 dp; an exact
        // height from the parent wins.
        int height = (int) (unitHeight * itemNumber);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * index of the item under the center line for the current drag
     */
    private int currentIndex(float rows) {
        // Dragging down makes offset positive and brings earlier items to the center, hence the
        // minus. With unitHeight 40 and offset 50, rows is 1.25, which rounds to 1, so selected 3
        // shows index 2. Clamping stops overdrag at either end of the list.
        int index = selected - Math.round(rows);
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the events go to the parent instead.
        if (!enable || data.isEmpty()) {
            return false;
        }
        float y = event.getY();
        long time = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Reset so that a tap with no move adds no fling on release.
                velocity = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The index before and after this move are compared, so onSelecting fires only
                // when the centered row actually changes.
                int before = currentIndex(offset / unitHeight);
                offset += y - lastY;
                // Two events with the same time would divide by zero, so velocity then keeps its
                // previous value; it is measured in pixels per millisecond.
                if (time > lastTime) {
                    velocity = (y - lastY) / (time - lastTime);
                }
                int now = currentIndex(offset / unitHeight);
                if (now != before && listener != null) {
                    listener.onSelecting(now, data.get(now));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // a fast release turns the wheel on by up to moveNumber items
                int extra = Math.round(velocity * 100 / unitHeight);
                extra = Math.max(-moveNumber, Math.min(moveNumber, extra));
                selected = currentIndex(offset / unitHeight + extra);
                offset = 0;
                invalidate();
                if (listener != null) {
                    // Reported on every release, even when the index did not change.
                    listener.onEndSelect(selected, data.get(selected));
                }
                break;
            default:
                break;
        }
        // Stored after every event, including the down, so the first move measures from the touch
        // point.
        lastY = y;
        lastTime = time;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float x = getWidth() / 2f;
        int current = currentIndex(offset / unitHeight);
        for (int i = 0; i < data.size(); i++) {
            float y = center + (i - selected) * unitHeight + offset;
            // Rows lying more than one unit outside the view are skipped.
            if (y < -unitHeight || y > getHeight() + unitHeight) {
                continue;
            }
            // A disabled wheel draws every row in the normal color and size.
            boolean isSelected = i == current && enable;
            paint.setColor(isSelected ? selectedTextColor : normalTextColor);
            paint.setTextSize(isSelected ? selectedTextSize : normalTextSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on y, rather
            // than its baseline.
            canvas.drawText(data.get(i), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
        paint.setColor(lineColor);
        canvas.drawLine(0, center - unitHeight / 2, getWidth(), center - unitHeight / 2, paint);
        canvas.drawLine(0, center + unitHeight / 2, getWidth(), center + unitHeight / 2, paint);
        if (maskHeight > 0) {
            // fades the rows near the top and bottom edge
            paint.setColor(0x99FFFFFF);
            canvas.drawRect(0, 0, getWidth(), maskHeight, paint);
            canvas.drawRect(0, getHeight() - maskHeight, getWidth(), getHeight(), paint);
        }
    }
}

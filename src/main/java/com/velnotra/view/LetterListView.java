/*
 * Draws the letters A-Z as a vertical index bar of equal rows and reports the letter under the
 * finger. onTouchEvent maps the touch's y to a row, keeps it in touchedIndex and calls the
 * listener only when the row changes; onDraw highlights that row.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velnotra.util.ScreenUtils;

/** 城市列表右侧的字母索引条，手指按到或划过某个字母时回调 */
public class LetterListView extends View {
    public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private Paint paint = new Paint();
    private int touchedIndex = -1;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height; e.g. a 520-pixel bar gives 20 per letter.
        float itemHeight = getHeight() / (float) LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#1dc549") : Color.parseColor("#818286"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits a quarter row above the bottom of the letter's row; e.g. with
            // 20-pixel rows, row 0 is drawn at y 15.
            canvas.drawText(LETTERS[i], x, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // e.g. y 250 in a 520-pixel bar gives 250 / 520 × 26 = 12.5, truncated to 12, the letter
        // M; clamping keeps a drag above or below the bar on A or Z.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A finger resting on one letter reports it only once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action clear the highlight, so the next touch reports a
                // letter again even if it is the same one.
                touchedIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public static interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String letter);
    }
}

/*
 * Tracks a finger over a 3×3 pad of dots and turns the dots it enters into a drawing. onTouchEvent
 * clears the pad on down, adds dots through pass on each move and on up, then lets finishDrawing
 * report or reject the result. onDraw paints the path, the line to the finger and every dot from
 * the same drawn list and error flag. Dots are kept as indices 0-8 and become digits 1-9 only in
 * the reported string.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：3×3 个点，手指依次划过的点组成一次绘制。
 * <p/>
 * A drawing is the string of the dots passed, each dot numbered 1-9 row by row (e.g. "1235"). A
 * finished drawing of at least MIN_POINTS dots goes to the OnTextChangeListener once; a shorter one
 * is shown as an error and not reported. showError() marks the pad wrong until the next touch.
 */
public class GesturePassWordView extends View {

    /** 最少连接的点数 */
    public static final int MIN_POINTS = 4;

    /**
     * Dot indices in the order entered; pass never adds one twice.
     */
    private final List<Integer> drawn = new ArrayList<Integer>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener completeListener;
    private boolean error;
    /**
     * Last finger position, used for the line to the finger; touchX -1 hides that line once a
     * drawing has been reported.
     */
    private float touchX, touchY;

    public GesturePassWordView(Context context) {
        this(context, null);
    }

    public GesturePassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(6);
    }

    public void setOnCompleteListener(OnTextChangeListener listener) {
        this.completeListener = listener;
    }

    /**
     * 清除当前绘制和错误状态
     */
    public void reset() {
        drawn.clear();
        error = false;
        invalidate();
    }

    /**
     * 将手势盘标为错误，直到下一次触摸
     */
    public void showError() {
        error = true;
        invalidate();
    }

    public boolean checkPassword(String drawing, String password) {
        // A null or empty drawing never matches, not even an empty password.
        return drawing != null && drawing.length() > 0 && drawing.equals(password);
    }

    private float cellSize() {
        // The pad is a square of three cells on the view's shorter side, centred in the view.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        // e.g. a 300×400 view has 100-pixel cells, so the middle dot 4 centres at (150, 200).
        return (getWidth() - cellSize() * 3) / 2 + (dot % 3 + 0.5f) * cellSize();
    }

    private float centerY(int dot) {
        return (getHeight() - cellSize() * 3) / 2 + (dot / 3 + 0.5f) * cellSize();
    }

    /**
     * @return the dot (0-8) whose circle holds the point, or -1
     */
    private int dotAt(float x, float y) {
        // Hit circles have a radius of 0.35 cell, so a touch in the gap between dots selects
        // nothing.
        float radius = cellSize() * 0.35f;
        for (int dot = 0; dot < 9; dot++) {
            float dx = x - centerX(dot), dy = y - centerY(dot);
            if (dx * dx + dy * dy <= radius * radius) {
                return dot;
            }
        }
        return -1;
    }

    private void pass(float x, float y) {
        int dot = dotAt(x, y);
        // A dot already drawn is skipped, so crossing back over it adds nothing.
        if (dot >= 0 && !drawn.contains(dot)) {
            // 跨过中间点时（如 1→3）把中间点一并连上
            if (!drawn.isEmpty()) {
                int last = drawn.get(drawn.size() - 1);
                // A middle dot exists only when both indices have the same parity and neither the
                // rows nor the columns differ by exactly one; e.g. 0→2 adds 1 and 0→8 adds 4,
                // while 0→5 (odd sum) and 0→4 (neighbours) add nothing.
                if ((last + dot) % 2 == 0 && !drawn.contains((last + dot) / 2)
                        && Math.abs(last % 3 - dot % 3) != 1 && Math.abs(last / 3 - dot / 3) != 1) {
                    drawn.add((last + dot) / 2);
                }
            }
            drawn.add(dot);
        }
        // Updated even off any dot, so the line follows the finger.
        touchX = x;
        touchY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad ignores touches and leaves them to other handlers.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch clears the previous drawing and any error mark.
                reset();
                pass(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pass(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point is passed too, so a dot reached only in the final event still
                // counts.
                pass(event.getX(), event.getY());
                finishDrawing();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without a report or an error mark.
                reset();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishDrawing() {
        // A touch that hit no dot leaves the pad blank, with no error.
        if (drawn.isEmpty()) {
            return;
        }
        if (drawn.size() < MIN_POINTS) {
            // e.g. three dots stay shown in the error colour until the next touch, and nothing is
            // reported.
            showError();
            return;
        }
        StringBuilder drawing = new StringBuilder();
        for (int dot : drawn) {
            // Index + 1 gives digits 1-9; e.g. dots 0, 1, 2, 4 become "1235".
            drawing.append(dot + 1);
        }
        // Hides the line to the finger, so the finished drawing shows only dot-to-dot segments.
        touchX = -1;
        if (completeListener != null) {
            completeListener.onTextChanged(drawing.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One colour for lines and marked dots, chosen by the error flag.
        int active = error ? 0xFFF44336 : 0xFF2196F3;
        linePaint.setColor(active);
        for (int i = 1; i < drawn.size(); i++) {
            canvas.drawLine(centerX(drawn.get(i - 1)), centerY(drawn.get(i - 1)),
                    centerX(drawn.get(i)), centerY(drawn.get(i)), linePaint);
        }
        // The line to the finger is hidden after a report (touchX -1) and in the error state.
        if (!drawn.isEmpty() && touchX >= 0 && !error) {
            int last = drawn.get(drawn.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            boolean on = drawn.contains(dot);
            // In the error state every dot takes the active colour; drawn dots are also larger,
            // 0.2 of a cell instead of 0.12.
            dotPaint.setColor(on || error ? active : 0xFFBDBDBD);
            canvas.drawCircle(centerX(dot), centerY(dot), cellSize() * (on ? 0.2f : 0.12f), dotPaint);
        }
    }
}

/*
 * Radio button that draws its own drawable horizontally centered on top of the normal rendering.
 * Both setButtonDrawable overloads end by storing the drawable in backgroundDrawable, attaching it
 * for invalidation and state, and raising the minimum height. onDraw then places it using the
 * vertical gravity, and drawableStateChanged passes state changes on to it.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * 中间的单选按钮控件
 * </p>
 * 这个控件的特点是：总是显示在控件的中间
 */
public class CenterRadioButton extends RadioButton {

    /**
     * Resource id of the last drawable set by id; a repeated call with the same nonzero id returns
     * early.
     */
    private int buttonResId;

    private Drawable backgroundDrawable;

    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable buttonDrawable = backgroundDrawable;
        if (buttonDrawable != null) {
            // Only BOTTOM and CENTER_VERTICAL move the drawable; TOP or any other gravity leaves
            // buttonTop at 0.
            int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int drawableHeight = buttonDrawable.getIntrinsicHeight();
            int drawableWidth = buttonDrawable.getIntrinsicWidth();
            int buttonTop = 0;
            switch (verticalGravity) {
            case Gravity.BOTTOM:
                buttonTop = getHeight() - drawableHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                // Example: height 100 and drawable height 40 give top 30; width 200 and drawable
                // width 40 give left 80.
                buttonTop = (getHeight() - drawableHeight) / 2;
                break;
            }
            int buttonLeft = (getWidth() - drawableWidth) / 2;
            buttonDrawable.setBounds(buttonLeft, buttonTop, buttonLeft + drawableWidth, buttonTop
                                                                                        + drawableHeight);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        // A null drawable leaves the current one in place and only refreshes the drawable state.
        if (d != null) {
            if (backgroundDrawable != null) {
                // Detaches the old drawable so that it no longer invalidates or schedules
                // animation work on this view.
                backgroundDrawable.setCallback(null);
                unscheduleDrawable(backgroundDrawable);
            }
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);
            backgroundDrawable = d;
            // Keeps the view at least as tall as the drawable so that a top- or bottom-aligned
            // drawable is not cut off.
            setMinHeight(backgroundDrawable.getIntrinsicHeight());
        }
        refreshDrawableState();
    }

    /** The drawable follows the checked and pressed state, as the superclass's own button does. */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (backgroundDrawable != null && backgroundDrawable.setState(getDrawableState())) {
            invalidate();
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        // Resource id 0 never takes this early return; it passes a null drawable, which keeps the
        // current one.
        if (resid != 0 && resid == buttonResId) {
            return;
        }
        buttonResId = resid;
        Drawable d = null;
        if (buttonResId != 0) {
            d = getResources().getDrawable(buttonResId);
        }
        setButtonDrawable(d);
    }
}

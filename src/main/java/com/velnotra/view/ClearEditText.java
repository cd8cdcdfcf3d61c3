package com.velnotra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velnotra.health.R;

/**
 * An editable text view with a clear drawable on the right
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * the clear icon shown on the right
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    /**
     * initial the clear drawable to clear the edit text's content
     */
    private void initClearIcon() {
        // Index 2 is the right-hand drawable. One set in the layout is used instead of the default
        // icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            // get the default 'clear' icon
            clearIcon = getResources().getDrawable(R.drawable.iconfont_close);
        }
        // setCompoundDrawables draws using the drawable's own bounds. Without this, the icon would
        // have empty bounds and not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // default hide the icon
        setClearIconVisible(false);
        // The view registers itself for focus and text changes, so a listener set by callers
        // through setOnFocusChangeListener would replace this one.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * while the edit text is focused, the clear icon is shown if the text is not empty
     * <p>
     * when the edit text is not focused, the clear icon is hidden
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shown whenever there is text, even without focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only while the icon is shown.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's width just left of the right padding. Only its x
                // position is checked, at any height.
                boolean touchable =
                        event.getX() > (getWidth() - getPaddingRight() - clearIcon
                                .getIntrinsicWidth())
                                && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // The touch still goes to super, so normal cursor handling also runs.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * set the clear icon visibility
     */
    protected void setClearIconVisible(boolean visible) {
        // The other three compound drawables are passed through unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                             getCompoundDrawables()[3]);
    }

}

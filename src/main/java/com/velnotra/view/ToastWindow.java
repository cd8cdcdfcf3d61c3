/*
 * Shows a text message in a non-touchable PopupWindow near the bottom of an Activity and closes it
 * after a given number of milliseconds. The constructor builds the styled text view and the window
 * around the screen's decor view. show posts to that decor view, so the popup opens only once the
 * view's window is attached, and the dismissal is scheduled on the same view's queue.
 */
package com.velnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;

/**
 * 提示窗：屏幕下方显示一段文字，停留给定的毫秒数后自动消失
 */
public class ToastWindow {

    final View anchor;
    final PopupWindow window;
    final int duration;

    private ToastWindow(Activity activity, String text, int duration) {
        this.anchor = activity.getWindow().getDecorView();
        this.duration = duration;
        int padding = DensityUtils.dpToPx(activity, 12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(DensityUtils.dpToPx(activity, 6));
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackgroundDrawable(background);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not touchable, so taps pass through to the screen underneath while the text is up.
        window.setTouchable(false);
        window.setAnimationStyle(R.style.PopToast);
    }

    /**
     * @param context  the screen the text is shown on (an Activity)
     * @param duration how long the text stays, in milliseconds
     */
    public static ToastWindow makeText(Context context, String text, int duration) {
        // The context must be an Activity; any other Context makes this cast throw, which is why
        // ToastHelper checks the type first.
        return new ToastWindow((Activity) context, text, duration);
    }

    /**
     * Shows the text as soon as the screen's window is attached and closes it duration ms later.
     */
    public void show() {
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Without a window token the screen is not attached, or is already gone, and the
                // popup can't be shown, so the call quietly does nothing.
                if (anchor.getWindowToken() == null) {
                    return;
                }
                window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        DensityUtils.dpToPx(anchor.getContext(), 64));
                anchor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The window may already be closed by then, so it is dismissed only while
                        // it is still showing.
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                    }
                }, duration);
            }
        });
    }
}

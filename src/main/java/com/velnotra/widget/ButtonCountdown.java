/*
 * Runs a countdown on a Button. start saves the button's text, disables it and shows the remaining
 * seconds. The tick runnable, on a main-thread Handler, then lowers the count by step every step
 * seconds until it is no longer positive. It then restores the text, re-enables the button and
 * calls the listener.
 */
package com.velnotra.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * 按钮倒计时：计时期间按钮不可用，文字显示剩余秒数；结束后恢复原文字并重新可用。
 */
public class ButtonCountdown {

    private static final String DEFAULT_FORMAT = "%d秒后重新获取";

    private final Button button;
    private final int step;
    private final String format;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private final int total;
    private int remaining;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= step;
            // The total need not divide evenly by step: 10 seconds with step 3 shows 10, 7, 4 and
            // 1, then finishes 12 seconds in.
            if (remaining > 0) {
                show();
                handler.postDelayed(this, step * 1000L);
            } else {
                finish();
            }
        }
    };

    /**
     * @param seconds 总秒数
     * @param step    每次减少的秒数
     */
    public ButtonCountdown(Button button, int seconds, int step) {
        this(button, seconds, step, DEFAULT_FORMAT);
    }

    /**
     * @param format 按钮文字格式，%d为剩余秒数
     */
    public ButtonCountdown(Button button, int seconds, int step, String format) {
        this.button = button;
        this.total = seconds;
        this.remaining = seconds;
        // A step of 0 or less would not count down, so it becomes 1.
        this.step = step > 0 ? step : 1;
        this.format = format;
    }

    public void setOnFinishListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        remaining = total;
        originalText = button.getText();
        button.setEnabled(false);
        show();
        handler.postDelayed(tick, step * 1000L);
    }

    private void show() {
        button.setText(String.format(format, remaining));
    }

    private void finish() {
        button.setText(originalText);
        button.setEnabled(true);
        if (listener != null) {
            listener.onCountdownFinished();
        }
    }
}

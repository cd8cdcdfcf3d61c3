/*
 * Called by ButtonCountdown after it has restored and re-enabled its button.
 */
package com.velnotra.widget;

/**
 * 倒计时结束回调
 */
public interface CountdownListener {

    void onCountdownFinished();
}

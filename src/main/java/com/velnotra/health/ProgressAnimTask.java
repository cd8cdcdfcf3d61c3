/*
 * Runs on a pool thread, stepping the self-check ring's progress up to the target and then
 * unlocking item clicks.
 */
package com.velnotra.health;

import com.velnotra.util.CommonUtil;

class ProgressAnimTask implements Runnable {

    final IndexSelfCheckActivity page;
    final String progressText;
    final float targetProgress;

    ProgressAnimTask(IndexSelfCheckActivity page, float starget, String num) {
        this.page = page;
        targetProgress = starget;
        progressText = num;
    }

    @Override
    public void run() {
        // Targets of 1 or more step by whole units, starting from the formatted fraction: 37.25
        // starts at 0.25 and reaches 37.25 in 37 steps of 6 ms. Below 1, for example 0.5, it steps
        // by 0.01 from 0, taking 50 steps of 18 ms.
        float end = targetProgress >= 1 ? 1f : 0.01f;
        float start = targetProgress >= 1 ? Float.parseFloat("0."
                + progressText.substring(progressText.length() - 2,
                progressText.length())) : 0f;
        CommonUtil.logInfo("Test", "start:" + start);

        while (start < targetProgress) {
            start = Float.parseFloat(page.decimalFormat.format(start + end));
            page.progressBar.setProgress(Float.parseFloat(page.decimalFormat
                    .format(start)));

            try {
                Thread.sleep(targetProgress >= 1 ? 6 : 18);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.page.clickable = true;
    }

}

/*
 * Handles the disease-by-index reply for the self-check page by showing the first disease's
 * probability on the progress ring and listing the selected items above the returned ones. On
 * every path that does not start the progress animation it releases the page's click lock itself,
 * since the animation releases that lock when it ends.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DiseaseResultHandler extends Handler {

    final IndexSelfCheckActivity page;

    DiseaseResultHandler(IndexSelfCheckActivity page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog closes for every message, before the status is checked.
        this.page.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_diseaseByIndexRetrive: {
                CommonUtil.logInfo("Test", "data_diseaseByIndexRetrive result:"
                        + result.getData());

                if (result.getStatus() == 200) {
                    List<String> diseases = Disease.parseDiseaseNames(result
                            .getData());
                    if (!CommonUtil.isListEmpty(diseases)) {
                        String degree;
                        try {
                            // The first entry is a JSON string; a missing "probality" gives an
                            // empty string, whose parseFloat throws and lands in the catch, which
                            // unlocks clicks.
                            degree = new JSONObject(diseases.get(0))
                                    .optString("probality");

                            List<ExamineItem> examineItems = ExamineItem
                                    .parseIndexList(result.getData());
                            // Selected items are added first, so the user's picks show above the
                            // returned items.
                            List<ExamineItem> allItems = new ArrayList<ExamineItem>();
                            allItems.addAll(page.selectedItems);
                            allItems.addAll(examineItems);
                            page.adapter.replaceDoctors(allItems);
                            // Clicks stay locked here and are unlocked only when ProgressAnimTask
                            // finishes, so the lock is set before the task starts.
                            page.clickable = false;
                            page.updateProgress(Float.parseFloat(degree));

                        } catch (Exception e) {
                            e.printStackTrace();
                            page.clickable = true;
                        }
                    } else {
                        page.clickable = true;
                    }
                } else {
                    page.handleError(result);
                    page.clickable = true;
                }
                break;
            }
        }
    }

}

/*
 * Receives the service's replies on the looper of the thread that created it and applies them to
 * SymptomSearchActivity, with msg.what naming the request. Symptom suggestions go into
 * suggestionAdapter. A disease probability reply replaces results, symptomNames and symptomFlags
 * and then calls showResults. The loading dialog that refreshTags shows is dismissed after every
 * message.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;
import com.velnotra.util.StringUtils;

class ResultHandler extends Handler {
    final SymptomSearchActivity activity;

    ResultHandler(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast before the switch, so every message sent to this handler must carry a
        // Result.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // symptom suggestions for the search input
            case R.id.data_searchSymptom:
                // Old suggestions are cleared only while the input has text; with empty input, the
                // new items are appended to the existing ones.
                if (StringUtils.isNotEmpty(activity.searchInput.getText().toString()))
                    activity.suggestionAdapter.clearItems();
                if (result.getStatus() == 200) {
                    JsonParser.parseDiseaseSymptoms(result.getData(), null, activity.suggestionAdapter.getItems());
                    activity.suggestionAdapter.notifyDataSetChanged();
                }
                break;
            // disease probabilities for the selected symptoms
            case R.id.data_searchDiseaseBySymptoms: {
                if (result.getStatus() == 200) {
                    ((SymptomSearchActivity) activity).adapter.clearResults();
                    JsonParser.parseDiseaseSymptomFlags(result.getData(), activity.results, activity.symptomNames, activity.symptomFlags);
                    activity.showResults();
                } else {
                    activity.handleError(result);
                }
                break;
            }
        }
        // This call sits outside the switch, so the dialog closes after success, after failure,
        // and for an unrecognised what.
        activity.dismissLoadingDialog();
    }
}

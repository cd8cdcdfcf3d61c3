/*
 * Writes each parsed reply into the activity's lists and adapters on the handler's Looper thread,
 * chosen by msg.what. The symptom search fills searchAdapter, and the disease search replaces
 * results, relatedSymptoms and relatedFlags together before redrawing; any other what is ignored.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;

/**
 * Replies for the symptom chooser: symptoms found for the input, and the diseases and related
 * symptoms for the chosen symptoms. msg.obj must be a Result.
 */
class ChooseSymptomHandler extends Handler {
    final DiseaseChooseSymptomActivity activity;

    ChooseSymptomHandler(DiseaseChooseSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_searchSymptom:
                // Cleared before the status check, so a failed search leaves the list empty rather
                // than showing old matches.
                activity.searchAdapter.clearItems();
                if (result.getStatus() == 200) {
                    JsonParser.parseDiseaseSymptoms(result.getData(), null, activity.searchAdapter.getItems());
                    activity.searchAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.data_searchDiseaseBySymptoms:
                // The loading dialog closes whatever the status.
                activity.dismissLoadingDialog();
                if (result.getStatus() == 200) {
                    // The three lists are cleared together and filled from one reply, so they stay
                    // in step.
                    activity.results.clear();
                    activity.relatedSymptoms.clear();
                    activity.relatedFlags.clear();
                    JsonParser.parseDiseaseSymptomFlags(result.getData(), activity.results, activity.relatedSymptoms,
                            activity.relatedFlags);
                    activity.cardAdapter.notifyDataSetChanged();
                    activity.showRelated();
                } else {
                    // Only the disease search reports errors; a failed symptom search stays
                    // silent.
                    activity.handleError(result);
                }
                break;
        }
    }
}

/*
 * Receives the replies to MedicalHistoryFormActivity's load and delete requests on the activity's
 * handler and applies them to its list and tag container. It dismisses the loading dialog first
 * for every message.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;

import java.util.ArrayList;

class MedicalHistoryHandler extends Handler {
    final MedicalHistoryFormActivity owner;

    MedicalHistoryHandler(MedicalHistoryFormActivity medicalHistoryFormActivity) {
        owner = medicalHistoryFormActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_userMedicalHistory:
                // A non-200 load reply is ignored apart from the dismissed dialog, which leaves
                // diseases null.
                if (result.getStatus() == 200) {
                    owner.diseases = Disease.parseList(result.getData());
                    // A reply without "list" is an empty history.
                    if (owner.diseases == null) {
                        owner.diseases = new ArrayList<Disease>();
                    }

                    for (Disease disease : owner.diseases) {
                        owner.addDiseaseView(disease);
                    }
                }
                break;
            case R.id.data_deleteUserMedicalHistory:
                if (result.getStatus() == 200) {
                    owner.showToast("删除成功！");
                    // Removes the entry recorded by DiseaseDeleteClickListener, then removes its
                    // tag view, found by the same Disease tag set in addDiseaseView.
                    owner.diseases.remove(owner.selectedDisease);
                    owner.diseaseContainer.removeView(owner.diseaseContainer.findViewWithTag(owner
                            .selectedDisease));
                } else {
                    owner.handleError(result);
                }
                break;
        }
    }
}

/*
 * Handles the two server replies of the add-medical-history screen. A saved batch hands the
 * selected diseases back to the calling screen. A keyword search fills the result list with
 * diseases that are not already in the user's history.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;

import java.util.ArrayList;

class MedicalAddHandler extends Handler {
    final UserMedicalAddActivity activity;

    MedicalAddHandler(UserMedicalAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed for every reply, whatever its code or status.
        this.activity.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_addUserMedicalHistory: // 添加病历完毕
                if (result.getStatus() == 200) {
                    this.activity.showToast("添加成功！");
                    Intent intent = this.activity.getIntent();
                    // The raw ArrayList cast selects the Serializable putExtra overload.
                    // selectedDiseases is created as an ArrayList in toggleDiseaseSelection, so
                    // the cast holds.
                    intent.putExtra("diseases", (ArrayList) this.activity.selectedDiseases);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                }
                break;
            case R.id.data_searchDiseaseByKeyword: // 搜索
                // The progress bar and result text are switched back for every search reply,
                // success or not.
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.resultText.setVisibility(View.VISIBLE);
                if (result.getStatus() == 200) {
                    this.activity.resultText.setText("搜索结果");
                    // Created on the first search; SearchTextWatcher clears it, together with the
                    // adapter, before each immediate new search.
                    if (this.activity.searchResults == null)
                        this.activity.searchResults = new ArrayList<Disease>();
                    JsonParser.parseDiseaseSymptoms(result.getData(),
                            this.activity.searchResults, null);
                    if (this.activity.searchResults.size() > 0) {
                        for (int i = 0; i < this.activity.searchResults.size(); i++) {
                            Disease disease = this.activity.searchResults.get(i);
                            // Drops diseases already in the history and steps i back, so the
                            // element that shifts into slot i is not skipped. For example, with
                            // ids [5, 7, 9] and 7 in the history: at i = 1 the 7 is removed, i
                            // goes to 0 and then back to 1, and 9 is checked.
                            if (this.activity.historyDiseaseIds != null
                                    && this.activity.historyDiseaseIds.contains(disease.getDiseaseId())) {
                                this.activity.searchResults.remove(i);
                                i--;
                                continue;
                            }
                            // Each kept disease becomes an unchecked row, so adapter row n matches
                            // searchResults index n, which toggleDiseaseSelection depends on.
                            this.activity.habitAdapter.addItem(disease
                                    .getDiseaseName(), false);
                        }
                        this.activity.habitAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.resultText.setText("暂无搜索结果！");
                    }
                } else {
                    this.activity.resultText.setText("暂无搜索结果！");
                    this.activity.handleError(result);
                }
                break;
        }
    }
}

/*
 * Applies the search screen's service replies on the main thread. Every message first hides the
 * no-result hint and dismisses the loading dialog. Suggestion replies fill the grouped list.
 * Search replies pick the symptom or disease list and write it either to the flat list or under
 * the expanded group.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.JsonParser;
import com.velnotra.client.model.Result;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import android.view.View;

class SearchResultHandler extends Handler {
    final DiseaseSearchActivity activity;

    SearchResultHandler(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.noResultHint.setVisibility(View.GONE);
        activity.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
        // Only suggestion replies hide the small loading bar shown by searchSuggestions and the
        // filter popup. On a non-200 status the groups are left as they were.
        case R.id.data_keywordThink: 
            activity.loadingBar.setVisibility(View.GONE);
            if (result.getStatus() == 200)
                activity.groupAdapter.setGroups(Arrays.asList(JsonParser.parseStringList(result.getData())));
            break;

        case R.id.data_searchDisease: 
            if (result.getStatus() == 200) {
                Map<String, List<String>> disease = JsonParser.parseDiseaseMap(result.getData());
                List<String> symptom = disease.get("symptoms");
                List<String> diseaseList = disease.get("diseases");
                List<String> list = null;
                activity.matchHint.setVisibility(View.GONE);
                // In symptom mode, symptom matches are shown first. If neither list exists, the
                // no-result hint shows. If only diseases matched, the screen switches to disease
                // mode and shows them, with searchType 2 so taps open disease pages.
                if (activity.queryType == 1)
                    if (symptom != null) {
                        activity.searchType = 1;
                        activity.matchHint.setVisibility(View.VISIBLE);
                        activity.matchHint.setText(R.string.search_symptom_tip);
                        list = symptom;
                    } else if (diseaseList == null) {
                        activity.noResultHint.setVisibility(View.VISIBLE);
                        activity.noResultHint.setText(R.string.search_symptom_null_tip);
                    } else {
                        activity.searchType = 2;
                        activity.matchHint.setVisibility(View.VISIBLE);
                        activity.matchHint.setText(R.string.search_symptom_null_tip1);
                        activity.modeLabel.setText(R.string.disease);
                        activity.queryType = 2;
                        list = diseaseList;
                    }
                else
                if (activity.queryType == 2) {
                    if (diseaseList != null) {
                        activity.searchType = 2;
                        activity.matchHint.setVisibility(View.VISIBLE);
                        activity.matchHint.setText(R.string.search_disease_tip);
                        list = diseaseList;
                    } else if (symptom == null) {
                        activity.noResultHint.setVisibility(View.VISIBLE);
                        activity.noResultHint.setText(R.string.search_disease_null_tip);
                    } else {
                        activity.searchType = 1;
                        activity.matchHint.setVisibility(View.VISIBLE);
                        activity.matchHint.setText(R.string.search_disease_null_tip1);
                        activity.modeLabel.setText(R.string.symptom);
                        activity.queryType = 1;
                        list = symptom;
                    }
                } else {
                    list = null;
                }

                // If the flat list held results (-1) or history (-2), it is cleared and refilled,
                // and expandedGroup becomes -1 so taps open results. Otherwise expandedGroup is a
                // group index: the list becomes that group's children and every other open group
                // is collapsed.
                if (list != null)
                    if (activity.expandedGroup == -1 || activity.expandedGroup == -2) {
                        activity.expandedGroup = -1;
                        activity.historyFooter.setVisibility(View.GONE);
                        activity.suggestionAdapter.clearItems();
                        activity.suggestionAdapter.addItems(list, false);
                    } else {
                        activity.groupAdapter.setChildren(list, activity.expandedGroup);
                        for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++)
                            if (i != activity.expandedGroup && activity.groupList.isGroupExpanded(i))
                                activity.groupList.collapseGroup(i);

                    }
            }else{
            	activity.handleError(result);
            }

            break;
        }
    }
}

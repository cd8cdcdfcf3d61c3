/*
 * Handles the two mode buttons in the filter popup. It always dismisses the popup, switches the
 * label, the mode and the hint, and then reruns the current query in the new mode.
 */
package com.velnotra.health;

import android.view.View;

import com.velnotra.util.StringUtils;

class FilterPopupClickListener implements View.OnClickListener {
    final DiseaseSearchActivity activity;

    FilterPopupClickListener(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.dismiss();
        if (v.getId() == R.id.btnSymptom) {
            // Picking the mode already in use returns at once, so nothing is re-requested.
            if (activity.queryType == 1)
                return;
            activity.modeLabel.setText(R.string.symptom);
            activity.queryType = 1;
            activity.searchInput.setHint(R.string.search_symptom);
        } else if (v.getId() == R.id.btnDisease) {
            if (activity.queryType == 2)
                return;
            activity.modeLabel.setText(R.string.disease);
            activity.queryType = 2;
            activity.searchInput.setHint(R.string.search_disease);
        }
        String str = activity.searchInput.getText().toString();
        // Only runs with text in the box. If the flat list is hidden, suggestions are refetched
        // for the new mode. Otherwise action 3 (IME_ACTION_SEARCH) is sent to the box, whose
        // editor listener reruns the full search.
        if (StringUtils.isNotEmpty(str))
            if (activity.resultList.getVisibility() == View.GONE) {
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.apiService.thinkKeyword(str, activity.queryType, activity.searchHandler);
            } else {
                activity.searchInput.onEditorAction(3);
            }
    }
}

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
        // The popup closes on every click, even when the mode doesn't change.
        activity.filterPopup.dismiss();
        if (v.getId() == 2131230809) {
            // Choosing the current mode returns without a new request.
            if (activity.queryType == 1)
                return;
            activity.modeLabel.setText(2131362108);
            activity.queryType = 1;
            activity.searchInput.setHint(2131361995);
        } else if (v.getId() == 2131230787) {
            if (activity.queryType == 2)
                return;
            activity.modeLabel.setText(2131361851);
            activity.queryType = 2;
            activity.searchInput.setHint(2131361986);
        }
        String str = activity.searchInput.getText().toString();
        if (StringUtils.isNotEmpty(str))
            if (activity.resultList.getVisibility() == 8) {
                activity.loadingBar.setVisibility(0);
                activity.apiService.thinkKeyword(str, activity.queryType, activity.searchHandler);
            } else {
                // 3 is the search action. It reaches SearchEditorActionListener, which reruns the
                // full search in the new mode.
                activity.searchInput.onEditorAction(3);
            }
    }
}

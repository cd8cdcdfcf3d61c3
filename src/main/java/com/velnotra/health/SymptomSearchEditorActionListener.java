/*
 * Editor-action listener on SymptomSearchActivity's search field that acts only on the search
 * action and rebuilds the screen's state from the committed keyword. Other actions return false,
 * so the default handling still runs.
 */
package com.velnotra.health;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.util.StringUtils;

/**
 * The search key commits the input as the new keyword and resets all selections, results and tags.
 * refreshTags then re-adds the keyword as the only selected tag.
 */
class SymptomSearchEditorActionListener implements TextView.OnEditorActionListener {
    final SymptomSearchActivity activity;

    SymptomSearchEditorActionListener(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Unlike the suggestion watcher, this text is not trimmed, so spaces alone count as a
            // keyword here.
            String newKeyword = activity.searchInput.getText().toString();
            // Empty input changes nothing, yet the search action is still consumed by returning
            // true.
            if (StringUtils.isNotEmpty(newKeyword)) {
                activity.keyword = newKeyword;
                // Focus is cleared only after the keyword is stored, so if the focus listener
                // runs, it puts this new keyword back into the input.
                activity.clearSearchFocus();
                activity.selectedSymptoms.clear();
                activity.results.clear();
                activity.symptomNames.clear();
                activity.symptomFlags.clear();
                // sortedSymptoms may be null, so it is the only list checked before clearing.
                if (activity.sortedSymptoms != null)
                    activity.sortedSymptoms.clear();
                activity.tagFlowLayout.removeAllViews();
                // The margin is reset to 0 while no tags are shown, and the params are set back so
                // the layout applies the change.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.contentLayout.getLayoutParams();
                params.bottomMargin = 0;
                activity.contentLayout.setLayoutParams(params);
                // Runs last, once every list is empty, so the tags it builds start from the new
                // keyword alone.
                activity.refreshTags();
            }
            return true;
        }
        return false;
    }
}

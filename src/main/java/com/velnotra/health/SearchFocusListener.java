/*
 * When the search box gains focus, passes its text to searchSuggestions, which fetches suggestions
 * or, when the text is empty, lists history. Losing focus does nothing.
 */
package com.velnotra.health;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final DiseaseSearchActivity activity;

    SearchFocusListener(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String str = activity.searchInput.getText().toString();
            activity.searchSuggestions(str);
        }
    }
}

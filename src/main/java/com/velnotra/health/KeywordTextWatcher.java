/*
 * TextWatcher for the disease search input that acts only after each edit and hands the full
 * current text to DiseaseSearchActivity. The other two callbacks are deliberately empty.
 */
package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every change of the search input asks for suggestions for the new text (the history when empty).
 */
class KeywordTextWatcher implements TextWatcher {
    final DiseaseSearchActivity activity;

    KeywordTextWatcher(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is passed untrimmed on every edit, deletions included.
        activity.searchSuggestions(s.toString());
    }
}

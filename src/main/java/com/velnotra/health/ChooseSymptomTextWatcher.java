/*
 * Passes the whole input text to searchSymptoms after every edit, including a deletion that
 * empties it; the two other callbacks do nothing.
 */
package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the chooser's input searches symptoms; an empty input shows the catalogue again.
 */
class ChooseSymptomTextWatcher implements TextWatcher {
    final DiseaseChooseSymptomActivity activity;

    ChooseSymptomTextWatcher(DiseaseChooseSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per change, so each keystroke starts a search.
        activity.searchSymptoms(s.toString());
    }
}

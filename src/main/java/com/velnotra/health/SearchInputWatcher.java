/*
 * TextWatcher for SymptomSearchActivity's search input that acts only after each edit and trims
 * the text before deciding whether to search.
 */
package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;

import com.velnotra.util.StringUtils;

/**
 * While the input has focus, every change asks for symptoms matching the typed text; the reply
 * refills the suggestion list through resultHandler.
 */
class SearchInputWatcher implements TextWatcher {
    final SymptomSearchActivity activity;

    SearchInputWatcher(SymptomSearchActivity activity) {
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
        String text = s.toString().trim();
        // Text of only spaces trims to empty and sends nothing. The focus check skips changes made
        // while the input is unfocused, such as the focus listener putting the committed keyword
        // back.
        if (activity.searchInput.hasFocus() && StringUtils.isNotEmpty(text)) {
            activity.symptomService.searchSymptom(text, activity.resultHandler);
        }
    }
}

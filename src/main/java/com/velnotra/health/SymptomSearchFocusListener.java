/*
 * Focus listener for SymptomSearchActivity's search input that switches between editing and
 * viewing: the hint and bottom panel are visible only while the input has focus. On gaining focus,
 * it searches with the committed keyword rather than the typed text and sends the results to
 * resultHandler.
 */
package com.velnotra.health;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Gaining focus shows the suggestion panel and requests suggestions for the current keyword.
 * Losing focus hides the panel and toggles the soft keyboard.
 */
class SymptomSearchFocusListener implements View.OnFocusChangeListener {
    final SymptomSearchActivity activity;

    SymptomSearchFocusListener(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchHint.setVisibility(View.VISIBLE);
            activity.bottomPanel.setVisibility(View.VISIBLE);
            // keyword is the last committed value, which the editor-action listener sets when
            // search is pressed.
            activity.symptomService.searchSymptom(activity.keyword, activity.resultHandler);
        } else {
            activity.searchHint.setVisibility(View.GONE);
            activity.bottomPanel.setVisibility(View.GONE);
            // Uncommitted edits are discarded; the input reverts to the committed keyword.
            activity.searchInput.setText(activity.keyword);
            // toggleSoftInput switches the keyboard's current state rather than forcing it hidden.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

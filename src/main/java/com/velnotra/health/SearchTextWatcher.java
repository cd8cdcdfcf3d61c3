package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velnotra.util.StringUtils;

class SearchTextWatcher implements TextWatcher {
    final UserMedicalAddActivity activity;

    SearchTextWatcher(UserMedicalAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // Clearing the field leaves the old results and lastSearchTime untouched.
        if (StringUtils.isNotEmpty(keyword)) {
            long currentTime = System.currentTimeMillis();
            // Searches only when the previous change was over 500 ms ago. After a pause, edits 300
            // ms apart search once, on the first.
            if (currentTime - this.activity.lastSearchTime > 500) {
                if (this.activity.searchResults != null) {
                    // Both lists are cleared together so their positions stay aligned.
                    this.activity.searchResults.clear();
                    this.activity.habitAdapter.clear();
                }
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.resultText.setVisibility(View.GONE);
                this.activity.searchApi.searchDisease(keyword, activity.handler);
            }
            // Updated on every non-empty change, so steady typing keeps suppressing searches.
            this.activity.lastSearchTime = currentTime;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}

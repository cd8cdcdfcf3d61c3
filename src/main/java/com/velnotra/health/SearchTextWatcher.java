package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velnotra.util.StringUtils;

class SearchTextWatcher implements TextWatcher, Runnable {
    final UserMedicalAddActivity activity;

    SearchTextWatcher(UserMedicalAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // A change drops the search still waiting for the typing to pause.
        this.activity.searchInput.removeCallbacks(this);
        // Clearing the field leaves the old results and lastSearchTime untouched.
        if (StringUtils.isNotEmpty(keyword)) {
            long currentTime = System.currentTimeMillis();
            // Searches at once when the previous change was over 500 ms ago; a change sooner is
            // searched once the text has stood for 500 ms.
            if (currentTime - this.activity.lastSearchTime > 500) {
                if (this.activity.searchResults != null) {
                    // Both lists are cleared together so their positions stay aligned.
                    this.activity.searchResults.clear();
                    this.activity.habitAdapter.clear();
                }
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.resultText.setVisibility(View.GONE);
                this.activity.searchApi.searchDisease(keyword, activity.handler);
            } else {
                this.activity.searchInput.postDelayed(this, 500);
            }
            // Updated on every non-empty change, so steady typing keeps putting the search off.
            this.activity.lastSearchTime = currentTime;
        }
    }

    /** Searches the text that has stood for 500 ms; the cleared time lets it past the gate. */
    @Override
    public void run() {
        this.activity.lastSearchTime = 0;
        afterTextChanged(this.activity.searchInput.getText());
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

/*
 * Editor-action listener for UserMedicalAddActivity's search field. On the search key with
 * non-empty text, it may start a disease search whose reply goes to the activity's handler, and
 * then it hides the keyboard. Any other action, and empty text, do nothing.
 */
package com.velnotra.health;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velnotra.util.StringUtils;

class MedicalAddSearchEditorActionListener implements TextView.OnEditorActionListener {
    final UserMedicalAddActivity activity;

    MedicalAddSearchEditorActionListener(UserMedicalAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId,
                                  KeyEvent event) {
        String keyword = view.getText().toString();
        // The text is read before the action is checked, so it is read even for actions that are
        // then ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                && StringUtils.isNotEmpty(keyword)) {
            // Only searches while the list is empty; otherwise the key just hides the keyboard.
            if (this.activity.habitAdapter.getItems().size() == 0)
                this.activity.searchApi.searchDisease(keyword, activity.handler);
            // Runs whether or not a search was started.
            activity.hideKeyboard();
        }
        // Returning false lets the editor's default action handling run as well.
        return false;
    }
}

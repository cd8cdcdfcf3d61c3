/*
 * Click listener that forwards the clicked view to LoginActivity_.handleClick, the same method the
 * title and WeChat listeners call.
 */
package com.velnotra.health;

import android.view.View;

class QzoneLoginClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    QzoneLoginClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

/*
 * Click listener that forwards the clicked view unchanged to LoginActivity_.handleClick, as the
 * title and Qzone listeners do.
 */
package com.velnotra.health;

import android.view.View;

class WechatLoginClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    WechatLoginClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

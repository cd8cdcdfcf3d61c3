/*
 * Handles taps in the share popup. It first dismisses SettingsActivity.popupWindow, then shares by
 * WeChat or SMS depending on the tapped view.
 */
package com.velnotra.health;

import android.view.View;

class SettingsPopupClickListener implements View.OnClickListener {

    final SettingsActivity owner;

    SettingsPopupClickListener(SettingsActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // popupWindow must already be set by the share branch of handleClick, or this throws
        // NullPointerException.
        owner.popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.tvWechat:
                owner.shareApp();
                break;
            case R.id.tvSms:
                owner.shareBySms();
                break;
            default:
                break;
        }
    }
}

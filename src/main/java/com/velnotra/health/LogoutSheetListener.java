/*
 * Reacts to the logout action sheet built in SettingsActivity.handleClick. Choosing its button
 * shows a loading dialog and sends a logout request for the current user id. The reply arrives on
 * owner.handler, a LogoutHandler.
 */
package com.velnotra.health;

class LogoutSheetListener implements com.baoyz.actionsheet.ActionSheet.ActionSheetListener {

    final SettingsActivity owner;

    LogoutSheetListener(SettingsActivity activity) {
        owner = activity;
    }

    @Override
    public void onDismiss(com.baoyz.actionsheet.ActionSheet actionSheet, boolean isCancel) {}

    @Override
    public void onOtherButtonClick(com.baoyz.actionsheet.ActionSheet actionSheet, int index) {
        // Index 0 is the sheet's only other button, the logout entry; the cancel button does not
        // reach this method.
        if (index == 0) {
            owner.showLoadingDialog("正在退出...");
            owner.accountApi.logout(
                    owner.getUserManager().userId().get(),
                    owner.handler);
        }
    }
}

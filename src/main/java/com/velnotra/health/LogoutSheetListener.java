package com.velnotra.health;

/**
 * Action sheet listener for logout; a cancel does nothing.
 */
class LogoutSheetListener implements com.baoyz.actionsheet.c {

    final SettingsActivity owner;

    LogoutSheetListener(SettingsActivity activity) {
        owner = activity;
    }

    @Override
    public void a(com.baoyz.actionsheet.a_2 actionSheet, boolean isCancel) {}

    @Override
    public void a(com.baoyz.actionsheet.a_2 actionSheet, int index) {
        // Index 0 is the single logout item.
        if (index == 0) {
            owner.showLoadingDialog("正在退出...");
            // The reply is delivered to owner.handler, which closes this loading dialog.
            owner.accountApi.logout(
                    String.valueOf(owner.getUserManager().getUser().getId()),
                    owner.handler);
        }
    }
}

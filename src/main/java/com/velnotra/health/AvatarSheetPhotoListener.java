/*
 * Turns a choice on this action sheet into a profile update that changes only the sex value,
 * resending the stored nickname and age unchanged.
 */
package com.velnotra.health;

class AvatarSheetPhotoListener implements com.baoyz.actionsheet.ActionSheet.ActionSheetListener {
    final UserProfileActivity owner;

    AvatarSheetPhotoListener(UserProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOtherButtonClick(com.baoyz.actionsheet.ActionSheet actionSheet, int index) {
        // Index 0 maps to 1 and every other index maps to 2. The value is kept in pendingState
        // because the upload handler writes it to the preferences only after the server accepts
        // it.
        this.owner.pendingState = index == 0 ? 1 : 2;
        this.owner.showLoadingDialog("正在修改信息...");
        // The reply goes to uploadHandler, whose data_editUserInfo branch stores pendingState and
        // rebinds the views.
        this.owner.avatarUploader.updateUser("", "", this.owner.user.userNickname().get(), this.owner.pendingState, this.owner.user.userAge().get(),
                this.owner.uploadHandler);
    }

    @Override
    public void onDismiss(com.baoyz.actionsheet.ActionSheet actionSheet, boolean isCancel) {
    }
}

package com.velnotra.health;

class AvatarSheetPhotoListener implements com.baoyz.actionsheet.c {
    final UserProfileActivity owner;

    AvatarSheetPhotoListener(UserProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.baoyz.actionsheet.a_2 actionSheet, int index) {
        // Item 0 maps to 1 and any other index to 2; pendingState keeps it for the update handler.
        this.owner.pendingState = index == 0 ? 1 : 2;
        this.owner.showLoadingDialog("正在修改信息...");
        // Nickname and age are resent as stored; only the fourth argument carries the new value.
        this.owner.avatarUploader.updateUser("", "", this.owner.user.getUserNickname().d(), this.owner.pendingState, this.owner.user.getUserAge().d(),
                this.owner.uploadHandler);
    }

    @Override
    public void a(com.baoyz.actionsheet.a_2 actionSheet, boolean isCancel) {
    }
}

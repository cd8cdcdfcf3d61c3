/*
 * Routes a choice on the avatar action sheet to the profile screen: the first other-button starts
 * the camera, and the second opens the gallery.
 */
package com.velnotra.health;

class AvatarSheetChoiceListener implements com.baoyz.actionsheet.ActionSheet.ActionSheetListener {
    final UserProfileActivity owner;

    AvatarSheetChoiceListener(UserProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOtherButtonClick(com.baoyz.actionsheet.ActionSheet actionSheet, int itemIndex) {
        // Any index past 1 is ignored, and dismissing the sheet does nothing whether or not it was
        // cancelled.
        if (itemIndex == 0)
            this.owner.takePhoto();
        else if (itemIndex == 1)
            this.owner.pickFromGallery();
    }

    @Override
    public void onDismiss(com.baoyz.actionsheet.ActionSheet actionSheet, boolean isCancel) {
    }
}

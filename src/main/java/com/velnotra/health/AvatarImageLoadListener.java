/*
 * Shows a finished avatar download in the profile screen: when the image loader delivers the
 * bitmap, it goes straight into the owner's avatar view. Other loading callbacks keep the
 * superclass behaviour.
 */
package com.velnotra.health;

import android.graphics.Bitmap;
import android.view.View;

class AvatarImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final UserProfileActivity owner;

    AvatarImageLoadListener(UserProfileActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.avatarImage.setImageBitmap(loadedImage);
    }
}

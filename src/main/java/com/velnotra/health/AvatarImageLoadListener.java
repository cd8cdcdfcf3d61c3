package com.velnotra.health;

import android.graphics.Bitmap;
import android.view.View;

class AvatarImageLoadListener extends com.b.a.b.f.c {
    final UserProfileActivity owner;

    AvatarImageLoadListener(UserProfileActivity owner) {
        super();
        this.owner = owner;
    }

    /**
     * Only the bitmap is used; the owner's avatar view shows it as soon as it arrives.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        owner.avatarImage.setImageBitmap(loadedImage);
    }
}

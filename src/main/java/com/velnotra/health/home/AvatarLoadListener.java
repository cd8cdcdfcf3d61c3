/*
 * Image-loader callback that puts a downloaded avatar bitmap into the owning UserFragment's
 * avatarView, then logs the bitmap's width, height and density.
 */
package com.velnotra.health.home;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 加载用户头像监听器
 */
class AvatarLoadListener extends SimpleImageLoadingListener {

    final UserFragment fragment;

    AvatarLoadListener(final UserFragment uf) {
        super();
        fragment = uf;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // This runs only when loading succeeds, and the bitmap replaces whatever image the view
        // held before.
        fragment.avatarView.setImageBitmap(loadedImage);
        Log.e("UserFragment_Width", loadedImage.getWidth() + "");
        Log.e("UserFragment_Height", loadedImage.getHeight() + "");
        Log.e("UserFragment_Density", loadedImage.getDensity() + "");
    }
}

/*
 * Image-loading callback for a checkable row: once the icon bitmap arrives, it becomes the row
 * text's left drawable, replacing the placeholder set in bind. The owner's context must be an
 * Activity for the width check.
 */
package com.velnotra.health.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnotra.util.DensityUtils;

class IconLoadCallback extends SimpleImageLoadingListener {
  final CheckableMapItemView owner;

  IconLoadCallback(CheckableMapItemView p) {
    owner = p;
  }

  @Override
  public void onLoadingComplete(String string, View view, Bitmap bitmap) {
    Drawable drawable = new BitmapDrawable(owner.context.getResources(), bitmap);
    // Shrink the icon on screens narrower than 720 pixels
    if (DensityUtils.getScreenWidth((Activity)owner.context) < 720) {
      // Shown at 75% size; for example, a 48×48 bitmap is bounded to 36×36, and the int cast drops
      // any fraction.
      drawable.setBounds(0, 0, (int)(drawable.getMinimumWidth() * 0.75), (int)(drawable.getMinimumHeight() * 0.75));
    } else {
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }
    owner.textView.setCompoundDrawables(drawable, null, null, null);
  }
}

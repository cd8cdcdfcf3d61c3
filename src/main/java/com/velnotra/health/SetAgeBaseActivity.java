/*
 * Displays the image at imageUrl in a GestureImageView through the shared ImageLoader; imageUrl
 * must be set before afterViews runs.
 */
package com.velnotra.health;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;

/**
 * 图片浏览：显示 imageUrl 的图片，可用手势缩放、拖动
 */
public class SetAgeBaseActivity extends BaseActivity {
    String imageUrl;
    GestureImageView ivContent;

    void afterViews() {
        ImageLoader.getInstance().displayImage(imageUrl, ivContent);
    }
}

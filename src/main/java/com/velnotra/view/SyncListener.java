package com.velnotra.view;

/**
 * Told about taps on a pair of linked TouchImageViews.
 */
public interface SyncListener {

    /**
     * @param view the tapped view
     * @param x    the tap across the picture, 0 at its left edge and 1 at its right edge
     * @param y    the tap down the picture, 0 at its top and 1 at its bottom
     */
    void onImageTap(TouchImageView view, float x, float y);
}

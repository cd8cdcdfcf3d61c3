/*
 * Turns a single tap into a point on the picture, as fractions of its intrinsic width and height,
 * and passes it to the view's syncListener.
 */
package com.velnotra.view;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a single tap to the SyncListener as a point of the picture, whatever its zoom and pan.
 */
class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView imageView;

    SingleTapListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Drawable drawable = imageView.getDrawable();
        // Without a listener or a drawable with a positive size the tap goes unhandled, which also
        // avoids dividing by a zero size.
        if (imageView.syncListener == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        Matrix inverse = new Matrix();
        // Inverting the image matrix undoes zoom and pan; e.g. at zoom 2 with no pan, a tap at
        // (200, 100) maps to (100, 50), which on a 400×200 drawable is reported as 0.25, 0.25.
        imageView.matrix.invert(inverse);
        float[] point = {e.getX(), e.getY()};
        inverse.mapPoints(point);
        imageView.syncListener.onImageTap(imageView, point[0] / drawable.getIntrinsicWidth(),
                point[1] / drawable.getIntrinsicHeight());
        return true;
    }
}

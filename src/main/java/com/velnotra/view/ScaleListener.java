/*
 * Pinch handler of a TouchImageView: a pinch starts only when zoom is enabled and sets touchMode
 * to ZOOM, which stops ImageTouchListener's drag. Each step scales both views' matrices about the
 * fingers' focus.
 */
package com.velnotra.view;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom between minZoom and maxZoom around the fingers' focus, applied to both linked views.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;

    ScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (!imageView.zoomEnabled) {
            return false;
        }
        imageView.touchMode = ImageTouchListener.ZOOM;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float zoom = Math.max(imageView.minZoom, Math.min(imageView.maxZoom, imageView.currentZoom * factor));
        // The factor is recomputed from the clamped zoom, so the matrix stops scaling at a limit;
        // e.g. current 3.8, max 4 and factor 1.1 clamp to 4, a factor of about 1.053.
        factor = zoom / imageView.currentZoom;
        imageView.currentZoom = zoom;
        imageView.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        if (imageView.syncedView != null) {
            // The synced view takes the same zoom value, so both views clamp from the same level
            // on the next step.
            imageView.syncedView.currentZoom = zoom;
            imageView.syncedView.getImageMatrix().postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        imageView.fixTrans();
        return true;
    }
}

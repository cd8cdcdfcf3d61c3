/*
 * Touch handler of a TouchImageView. Every event goes first to the view's scale and gesture
 * detectors; then a one-finger drag moves the view's matrix and the synced view's matrix by the
 * finger's delta. touchMode is shared with ScaleListener, which sets ZOOM during a pinch, so
 * dragging stops until the next down. After each event both matrices are applied and both views
 * redrawn.
 */
package com.velnotra.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds every touch to the zoom and tap detectors and drags the picture with one finger; the
 * linked view moves by the same amount.
 */
class ImageTouchListener implements View.OnTouchListener {
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    final TouchImageView imageView;

    ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start of a drag; lastTouch is the reference point for the next move's delta.
                imageView.lastTouch.set(event.getX(), event.getY());
                imageView.startTouch.set(imageView.lastTouch);
                imageView.touchMode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (imageView.touchMode == DRAG) {
                    // Delta since the previous event, so moves add up; e.g. going from (100, 100)
                    // to (110, 95) shifts both pictures by (10, -5).
                    float deltaX = event.getX() - imageView.lastTouch.x;
                    float deltaY = event.getY() - imageView.lastTouch.y;
                    imageView.matrix.postTranslate(deltaX, deltaY);
                    if (imageView.syncedView != null) {
                        imageView.syncedView.getImageMatrix().postTranslate(deltaX, deltaY);
                    }
                    imageView.fixTrans();
                    imageView.lastTouch.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the drag, and a remaining finger doesn't drag again
                // until a new down.
                imageView.touchMode = NONE;
                break;
        }
        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        if (imageView.syncedView != null) {
            // The synced view's matrix was changed in place, so it is set back on that view before
            // the redraw.
            imageView.syncedView.setImageMatrix(imageView.syncedView.getImageMatrix());
            imageView.syncedView.invalidate();
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}

/*
 * Routes clicks from a BlankView's icon and button to the view's listener, reading both listener
 * and viewType from the view on every click rather than keeping copies.
 */
package com.velnotra.view;

import android.view.View;

/**
 * Shared by the icon and the button of a BlankView. Hands the click to the view's listener with
 * the type the view shows at click time; without a listener the click does nothing.
 */
class BlankViewClickListener implements View.OnClickListener {

    final BlankView blankView;

    BlankViewClickListener(BlankView blankView) {
        this.blankView = blankView;
    }

    @Override
    public void onClick(View v) {
        if (blankView.listener != null) {
            blankView.listener.onItemClick(v, blankView.viewType);
        }
    }
}

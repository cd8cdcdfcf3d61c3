/*
 * Closes the evaluation page's rating popup, reaching it through the listener that posted this
 * runnable.
 */
package com.velnotra.health;

class DismissPopupRunnable implements Runnable {

    final RatingChangeListener outer;

    DismissPopupRunnable(RatingChangeListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.clinicPopup.dismiss();
    }

}

package com.velnotra.health;

import android.widget.PopupWindow;

class RatingPopupDismissListener implements PopupWindow.OnDismissListener {

    final HospitalEvaluateActivity outer;

    RatingPopupDismissListener(HospitalEvaluateActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        // The page advances from the rating page only once all three ratings are non-zero. If any
        // is still zero, or another page shows, closing the popup leaves the page as it is.
        if (outer.effectivenessRating.getRating() != 0
                && outer.serviceRating.getRating() != 0
                && outer.waitTimeRating.getRating() != 0 && outer.pageIndex == 0) {
            outer.pageIndex = 1;
            outer.slidePage(true);
        }
    }

}

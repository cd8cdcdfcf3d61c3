/*
 * When a popup closes, restores the header that openedFilter names (up arrow, dark title,
 * ready-to-expand tag and normal background) and hides the dim overlay.
 */
package com.velnotra.health.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.velnotra.health.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final HospitalFragment fragment;

    PopupDismissListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    public void onDismiss() {
        Drawable arrow = fragment.getResources().getDrawable(R.drawable.up);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        if (fragment.openedFilter == 0) {
            fragment.levelValue.setCompoundDrawables(arrow, null, null, null);
            fragment.levelTitle.setTextColor(fragment.activity.getResources().getColor(R.color.dark_text));
            // A tag of true makes the next header click open the popup again, as onFilterClick
            // expects.
            fragment.levelFilterLayout.setTag(true);
            fragment.levelFilterLayout.setBackgroundResource(R.drawable.focus_container_selected);
            // Closing the clinic popup also unchecks its expand toggle.
            fragment.clinicToggle.setChecked(false);

        } else if (fragment.openedFilter == 1) {
            fragment.sortValue.setCompoundDrawables(arrow, null, null, null);
            fragment.sortTitle.setTextColor(fragment.activity.getResources().getColor(R.color.dark_text));
            fragment.sortFilterLayout.setTag(true);
            fragment.sortFilterLayout.setBackgroundResource(R.drawable.focus_container_selected);
        }
        // The overlay is hidden whatever openedFilter holds.
        fragment.dimOverlay.setVisibility(View.GONE);
    }
}

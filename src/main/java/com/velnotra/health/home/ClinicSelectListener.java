/*
 * Makes a tapped clinic chip the current selection. It moves the chip to the front of the clinic
 * flow, shows its name in the level header, closes the popup and reloads hospitals for that clinic
 * from the first page.
 */
package com.velnotra.health.home;

import android.view.View;
import android.widget.CheckedTextView;

import com.velnotra.health.R;

class ClinicSelectListener implements View.OnClickListener {

    final HospitalFragment fragment;

    final CheckedTextView item;

    final View container;

    ClinicSelectListener(HospitalFragment fragment, CheckedTextView item, View container) {

        super();
        this.fragment = fragment;
        this.item = item;
        this.container = container;
    }

    public void onClick(View v) {

        // Child 0 holds the current selection. It is restyled as unselected before the tapped chip
        // takes its place, and it stays in the flow behind the new one.
        CheckedTextView firstItem = (CheckedTextView) fragment.clinicFlow.getChildAt(0).findViewById(R.id.tv_clinic_name);
        firstItem.setTextColor(fragment.getResources().getColor(R.color.middle_grey));
        firstItem.setBackgroundResource(R.drawable.label_line_normal);
        fragment.clinicName = (String) item.getTag();
        if (fragment.clinicName != null) {
            String toSet = fragment.clinicName;
            // Long names are cut to six characters for the header; for example, an eight-character
            // name shows its first six characters followed by "...".
            if (toSet.length() > 6) {
                toSet = toSet.substring(0, 6) + "...";

            }

            fragment.levelTitle.setText(toSet);
        }
        // the selected clinic is moved to the first position
        fragment.clinicFlow.removeView(container);
        // A null tag falls back to the all-departments label, so the new first chip always has
        // text.
        fragment.addClinicItem(fragment.clinicName == null ? fragment.getString(R.string.all_depart) : fragment.clinicName, 0, true);
        fragment.clinicToggle.setChecked(false);
        fragment.hidePopup(fragment.levelPopup);
        fragment.locatingIcon.setVisibility(View.GONE);
        // A new clinic resets the level and sort filters and reloads from page 1 with a cleared
        // list.
        // The all-departments label stands for no department, as in loadHospitals.
        fragment.adapter.setKeyword(fragment.getString(R.string.all_depart).equals(fragment.clinicName) ? null : fragment.clinicName);
        fragment.adapter.clear();
        fragment.page = 1;
        fragment.levelName = null;
        fragment.sortType = null;
        fragment.sortTitle.setText(fragment.activity.getResources().getString(R.string.sort_synthesize));
        fragment.loadHospitals();
        com.umeng.analytics.MobclickAgent.onEvent(fragment.activity, "keshidianj");

    }


}

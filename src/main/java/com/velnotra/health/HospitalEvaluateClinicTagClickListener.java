/*
 * Handles a click on one clinic tab of HospitalEvaluateActivity. It copies the tab's tag into
 * clinicName and then either reloads the tag list or shows the chosen name. It compares against
 * otherClinicLabel, so that label must not be null, while clinicName may be. One listener is built
 * per tab and keeps that CheckedTextView.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.CheckedTextView;

class HospitalEvaluateClinicTagClickListener implements View.OnClickListener {

    final HospitalEvaluateActivity outer;
    final CheckedTextView tab;

    HospitalEvaluateClinicTagClickListener(HospitalEvaluateActivity hospitalEvaluateActivity,
                                           CheckedTextView tab) {
        outer = hospitalEvaluateActivity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The tab's tag holds the clinic name. A tab with no tag gives null, which takes the else
        // branch.
        outer.clinicName = (String) tab.getTag();
        // The "other" label rebuilds the tag list. Any other tab hides the tags and shows its name
        // in the tip view instead.
        if (outer.otherClinicLabel.equals(outer.clinicName)) {
            // Empties the layout first, so loadClinicTags starts from no tabs.
            outer.clinicTagLayout.removeAllViews();
            outer.loadClinicTags();
            // the label only opens the other clinics; it is no clinic to publish
            outer.clinicName = null;
        } else {
            // The tip view takes the place of the tag layout, and GONE also frees the space the
            // layout used.
            outer.tipView.setVisibility(View.VISIBLE);
            outer.clinicTagLayout.setVisibility(View.GONE);
            outer.tipView.setText(outer.clinicName);
        }
    }

}

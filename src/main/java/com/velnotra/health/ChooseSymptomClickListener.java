/*
 * One listener for every chooser control. A view is matched by identity against the activity's
 * fields first, and only then is any view with a String tag treated as a symptom tag that toggles
 * its entry in chosenSymptoms.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Clicks of the symptom chooser: clear, more, done, and the symptom tags. A tag of a chosen
 * symptom removes it; any other tag adds its symptom.
 */
class ChooseSymptomClickListener implements View.OnClickListener {
    final DiseaseChooseSymptomActivity activity;

    ChooseSymptomClickListener(DiseaseChooseSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The identity checks come first, so these controls are never taken for tags even if they
        // carry a String tag.
        if (v == activity.clearSearchInputButton) {
            activity.keyword.setText("");
        } else if (v == activity.moreText) {
            activity.toggleMore();
        } else if (v == activity.doneButton) {
            activity.done();
        } else if (v.getTag() instanceof String) {
            String text = (String) v.getTag();
            if (activity.chosenSymptoms.contains(text)) {
                activity.removeSymptom(text);
            } else {
                activity.addSymptom(text);
            }
        }
    }
}

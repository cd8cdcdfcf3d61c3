/*
 * Builds the intent for the add-medical-history screen, carrying the ids already in the user's
 * history. It launches the screen for a result from a fragment or an activity, checked in that
 * order.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import java.util.ArrayList;

public class UserMedicalAddIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserMedicalAddIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserMedicalAddIntentBuilder(Context context) {
        super(context, UserMedicalAddActivity_.class);
    }

    public UserMedicalAddIntentBuilder withHistoryDiseaseIds(ArrayList<Integer> historyDiseaseIds) {
        // Stored under the same name as the activity field that MedicalAddHandler checks when
        // filtering search results.
        return super.extra("historyDiseaseIds", historyDiseaseIds);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Without an Activity context no result can come back, so requestCode goes unused.
            context.startActivity(intent);
        }
    }

}

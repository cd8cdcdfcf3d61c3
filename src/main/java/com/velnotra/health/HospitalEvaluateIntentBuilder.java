/*
 * Builds the launch intent for HospitalEvluateActivity_ with the hospital as an extra, then starts
 * it from whichever host can receive a result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.Hospital;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class HospitalEvaluateIntentBuilder extends
        ActivityIntentBuilder<HospitalEvaluateIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HospitalEvaluateIntentBuilder(Context context) {
        super(context, HospitalEvluateActivity_.class);
    }

    /**
     * Stored under the key "hospital"; the returned builder allows chaining.
     */
    public HospitalEvaluateIntentBuilder setHospital(Hospital hospital) {
        return super.extra("hospital", hospital);
    }

    @Override
    public void startForResult(int requestCode) {
        // Prefers the support fragment, then the framework fragment, then an Activity context; a
        // plain Context cannot receive a result, so it only starts the activity and the request
        // code is dropped.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}

/*
 * Fluent builder: each setter puts one extra into the inherited intent and returns this builder.
 * startForResult then starts DiseaseChooseSymptomActivity_ from the fragment or context it was
 * built with. The extra keys match the fields the chooser reads: symptom, multiSymptoms and
 * queryObject.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Context;

import com.velnotra.data.entity.QueryObject;

/**
 * Builds the start intent for DiseaseChooseSymptomActivity_ with the symptom, multiSymptoms and
 * queryObject extras.
 */
public class DiseaseChooseSymptomIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseChooseSymptomIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;

    public DiseaseChooseSymptomIntentBuilder(Context context) {
        super(context, DiseaseChooseSymptomActivity_.class);
    }

    public DiseaseChooseSymptomIntentBuilder(android.support.v4.app.Fragment fragment) {
        // fragment.getActivity() supplies the context, so the fragment has to be attached when the
        // builder is made.
        super(fragment.getActivity(), DiseaseChooseSymptomActivity_.class);
        supportFragment = fragment;
    }

    public DiseaseChooseSymptomIntentBuilder symptom(String symptom) {
        return super.extra("symptom", symptom);
    }

    public DiseaseChooseSymptomIntentBuilder multiSymptoms(String[] multiSymptoms) {
        return super.extra("multiSymptoms", multiSymptoms);
    }

    public DiseaseChooseSymptomIntentBuilder queryObject(QueryObject queryObject) {
        return super.extra("queryObject", queryObject);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment gets the result in its own onActivityResult. A context that is not an
        // Activity cannot receive a result, so the request code is dropped and the activity is
        // just started.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}

/*
 * Builds the intent that opens DiseaseSearchResultActivity_ and launches it from a context or a
 * support fragment. Each setter stores one extra and returns the builder for chaining.
 * startForResult chooses where the launch goes, so the result reaches the caller that asked for
 * it.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.data.entity.QueryObject;

/**
 * Intent builder for DiseaseSearchResultActivity_, with extras under the keys "queryObject",
 * "symptom" and "multiSymptoms".
 */
public class DiseaseSearchResultActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseSearchResultActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public DiseaseSearchResultActivityBuilder(Context context) {
        super(context, DiseaseSearchResultActivity_.class);
    }

    /**
     * Takes the context from the fragment's activity, so the fragment must be attached. The
     * fragment itself is kept, so startForResult launches through it and the result comes back to
     * the fragment's onActivityResult.
     */
    public DiseaseSearchResultActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DiseaseSearchResultActivity_.class);
        supportFragment = fragment;
    }

    public DiseaseSearchResultActivityBuilder queryObject(QueryObject queryObject) {
        return super.extra("queryObject", queryObject);
    }

    public DiseaseSearchResultActivityBuilder symptom(String symptom) {
        return super.extra("symptom", symptom);
    }

    public DiseaseSearchResultActivityBuilder multiSymptoms(String[] multiSymptoms) {
        return super.extra("multiSymptoms", multiSymptoms);
    }

    /**
     * Prefers the support fragment, then the framework fragment, else the builder's context.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an Activity cannot receive a result, so the activity is
            // started plainly and requestCode is dropped.
            context.startActivity(intent);
        }
    }
}

package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.QueryObject;

/**
 * Intent builder for DiseaseSearchResultActivity_, with extras under the keys "queryObject" and
 * "symptom".
 */
public class DiseaseSearchResultActivityBuilder extends a.a.a.a.a_2<DiseaseSearchResultActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public DiseaseSearchResultActivityBuilder(Context context) {
        super(context, DiseaseSearchResultActivity_.class);
    }

    /**
     * Keeps the support fragment so the result returns to it rather than to its activity.
     */
    public DiseaseSearchResultActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DiseaseSearchResultActivity_.class);
        supportFragment = fragment;
    }

    public DiseaseSearchResultActivityBuilder queryObject(QueryObject queryObject) {
        return super.a("queryObject", queryObject);
    }

    public DiseaseSearchResultActivityBuilder symptom(String symptom) {
        return super.a("symptom", symptom);
    }

    /**
     * Prefers the support fragment, then the framework fragment, else the base behaviour.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
}

package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.QueryObject;

/**
 * Builds the start intent for DiseaseSearchActivity_ with the queryObject and searchType extras.
 */
public class DiseaseSearchIntentBuilder extends a.a.a.a.a_2<DiseaseSearchIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment nativeFragment;

    public DiseaseSearchIntentBuilder(Context context) {
        super(context, DiseaseSearchActivity_.class);
    }

    /**
     * Keeping the support fragment routes the started activity's result back to that fragment.
     */
    public DiseaseSearchIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DiseaseSearchActivity_.class);
        supportFragment = fragment;
    }

    public DiseaseSearchIntentBuilder setQueryCondition(QueryObject obj) {
        return super.a("queryObject", obj);
    }

    @Override
    public void a(int code) {
        // When a fragment is set it starts the activity. Otherwise the base class starts it.
        if (supportFragment != null)
            supportFragment.startActivityForResult(b, code);
        else if (nativeFragment != null)
            nativeFragment.startActivityForResult(b, code);
        else
            super.a(code);
    }

    public DiseaseSearchIntentBuilder setSearchType(int ival) {
        return super.a("searchType", ival);
    }
}

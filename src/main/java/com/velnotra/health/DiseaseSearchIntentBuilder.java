/*
 * Builds the intent that opens the search screen, with chained extras for the filter (key
 * queryObject) and the search type. The search screen reads that same key when a filter comes back
 * as a result. The constructor taking a support fragment lets startForResult route the request
 * through that fragment.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.data.entity.QueryObject;

public class DiseaseSearchIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseSearchIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment nativeFragment;

    public DiseaseSearchIntentBuilder(Context context) {
        super(context, DiseaseSearchActivity_.class);
    }

    /**
     * Uses the fragment's activity as the context and remembers the fragment, so a later result
     * returns to it and not to the activity.
     */
    public DiseaseSearchIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), DiseaseSearchActivity_.class);
        supportFragment = fragment;
    }

    public DiseaseSearchIntentBuilder setQueryCondition(QueryObject obj) {
        return super.extra("queryObject", obj);
    }

    /**
     * With no fragment set and a plain Context, the activity starts without a result and the
     * request code is ignored.
     */
    @Override
    public void startForResult(int code) {
        // When a fragment is set it starts the activity. Otherwise the context starts it.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, code);
        else if (nativeFragment != null)
            nativeFragment.startActivityForResult(intent, code);
        else if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, code);
        else
            context.startActivity(intent);
    }

    public DiseaseSearchIntentBuilder setSearchType(int ival) {
        return super.extra("searchType", ival);
    }
}

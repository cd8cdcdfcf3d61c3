/*
 * Builds the intent that opens QueryObjectActivity_, from either a Context or a support fragment.
 * startForResult picks the launcher so the result reaches the caller: a support fragment first,
 * then a platform fragment, then an Activity context. Any other context only starts the screen and
 * gets no result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class QueryObjectIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<QueryObjectIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public QueryObjectIntentBuilder(Context context) {
        super(context, QueryObjectActivity_.class);
    }
    
    public QueryObjectIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), QueryObjectActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
        	supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}

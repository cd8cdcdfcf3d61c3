/*
 * Builds the intent for UserRelativesListActivity_ and starts it, for a result where possible. The
 * fragment constructor takes its context from fragment.getActivity() and records the support
 * fragment. startForResult then sends the result back to that fragment rather than its activity.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class UserRelativesIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserRelativesIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public UserRelativesIntentBuilder(Context context) {
        super(context, UserRelativesListActivity_.class);
    }

    public UserRelativesIntentBuilder(android.support.v4.app.Fragment fragment) {
        // getActivity() must not be null here, so the fragment has to be attached to an activity
        // when the builder is made.
        super(fragment.getActivity(), UserRelativesListActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment goes first, so the result returns to that fragment; otherwise the
        // builder's context starts it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // With neither fragment set and a context that is not an Activity, the request code is
            // not used and no result comes back.
            context.startActivity(intent);
        }
    }
}

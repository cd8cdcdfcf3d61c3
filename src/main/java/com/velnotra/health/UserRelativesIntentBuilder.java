package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

/**
 * Builder for UserRelativesListActivity_, created from a context or a support fragment.
 */
public class UserRelativesIntentBuilder extends a.a.a.a.a_2<UserRelativesIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public UserRelativesIntentBuilder(Context context) {
        super(context, UserRelativesListActivity_.class);
    }

    public UserRelativesIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), UserRelativesListActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void a(int requestCode) {
        // A support fragment goes first, so the result returns to that fragment; otherwise the
        // base class starts it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
}

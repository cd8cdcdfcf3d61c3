/*
 * Launches MainActivity_ through an intent built with chained extras, such as the tab index, and
 * chooses how to launch it from the available host.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class MainActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<MainActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainActivityBuilder(Context context)            {
                super(context, MainActivity_.class);
        }

    public MainActivityBuilder tabIndex(int tabIndex) {
        return super.extra("tabIndex", tabIndex);
    }

    @Override
    public void startForResult(int requestCode) {
        // Support fragment, then platform fragment, then an Activity context; any other context
        // gets a plain start and the request code is ignored.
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

/*
 * Builds and starts the intent for UserPasswordForgetActivity_ through the AndroidAnnotations
 * builder base, which supplies the intent and context fields.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

    public class UserPasswordForgetIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserPasswordForgetIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserPasswordForgetIntentBuilder(Context context) {
            super(context, UserPasswordForgetActivity_.class);
        }

        /**
         * Chooses how to launch: a fragment field first, then an Activity context so the request
         * code is kept; any other Context gets a plain startActivity and no result. Only the
         * Context constructor exists, so both fragment fields stay null and the choice rests on
         * the context type.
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
                context.startActivity(intent);
            }
        }

    }

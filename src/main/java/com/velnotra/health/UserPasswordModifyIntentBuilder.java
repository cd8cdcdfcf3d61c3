/*
 * Builds and starts the intent for UserPasswordModifyActivity_ through the AndroidAnnotations
 * builder base, which supplies the intent and context fields.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

    public class UserPasswordModifyIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserPasswordModifyIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserPasswordModifyIntentBuilder(Context context) {
            super(context, UserPasswordModifyActivity_.class);
        }

        /**
         * With only a Context constructor, both fragment fields stay null, so an Activity context
         * launches for a result, while any other Context uses startActivity and ignores the
         * request code.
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

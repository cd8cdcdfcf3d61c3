/*
 * Builds and starts the intent for UserMedicalHistoryActivity_ on top of the AndroidAnnotations
 * ActivityIntentBuilder, which supplies the intent and context fields used here.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

    public class UserMedicalHistoryIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserMedicalHistoryIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserMedicalHistoryIntentBuilder(Context context) {
            super(context, UserMedicalHistoryActivity_.class);
        }

        /**
         * Uses the support fragment's activity as the context and keeps the fragment, so
         * startForResult can deliver the result to it.
         */
        public UserMedicalHistoryIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserMedicalHistoryActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context, so the
         * request code reaches a caller that can receive the result; any other Context falls back
         * to startActivity and drops the request code. The platform fragment field is never
         * assigned in this class.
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

package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

    public class UserMedicalHistoryIntentBuilder extends a.a.a.a.a_2<UserMedicalHistoryIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserMedicalHistoryIntentBuilder(Context context) {
            super(context, UserMedicalHistoryActivity_.class);
        }

        public UserMedicalHistoryIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserMedicalHistoryActivity_.class);
            this.supportFragment = fragment;
        }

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

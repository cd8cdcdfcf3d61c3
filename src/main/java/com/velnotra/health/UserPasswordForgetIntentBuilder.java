package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

    public class UserPasswordForgetIntentBuilder extends a.a.a.a.a_2<UserPasswordForgetIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserPasswordForgetIntentBuilder(Context context) {
            super(context, UserPasswordForgetActivity_.class);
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

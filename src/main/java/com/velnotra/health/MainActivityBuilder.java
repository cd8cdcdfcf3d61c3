package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class MainActivityBuilder extends a.a.a.a.a_2<MainActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainActivityBuilder(Context context)            {
                super(context, MainActivity_.class);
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

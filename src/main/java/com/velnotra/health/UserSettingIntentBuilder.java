package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

/**
 * Builder for UserSettingActivity_, created from a context.
 */
public class UserSettingIntentBuilder extends a.a.a.a.a_2<UserSettingIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public UserSettingIntentBuilder(Context context) {
        super(context, UserSettingActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        // A support fragment goes first, then a plain fragment, so the result returns there;
        // otherwise the base class starts it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
}

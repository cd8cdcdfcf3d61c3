package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Builder for UserSettingActivity_, created from a context.
 */
public class UserSettingIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserSettingIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public UserSettingIntentBuilder(Context context) {
        super(context, UserSettingActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment goes first, then a plain fragment, so the result returns there;
        // otherwise the builder's context starts it.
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

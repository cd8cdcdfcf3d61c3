/*
 * Builds the intent that opens the profile edit screen, with extras for the sign-up flow and the
 * edit mode. startForResult launches it from a support fragment, then a platform fragment, then an
 * activity, checked in that order, so the result returns to that caller.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class UserInfoEditIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserInfoEditIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserInfoEditIntentBuilder(Context context) {
        super(context, UserInfoEditActivity_.class);
    }

    /**
     * Each with-method returns the builder, so extras can be chained before start or
     * startForResult.
     */
    public UserInfoEditIntentBuilder withPassword(String password) {
        return super.extra("password", password);
    }

    public UserInfoEditIntentBuilder withNicknameFlag(boolean isNickname) {
        return super.extra("isNickname", isNickname);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an Activity cannot receive a result, so the screen starts
            // plainly and requestCode goes unused.
            context.startActivity(intent);
        }
    }

    public UserInfoEditIntentBuilder withMobile(String mobile) {
        return super.extra("mobile", mobile);
    }

    public UserInfoEditIntentBuilder withRegisterFlag(boolean isRte) {
        // The flag is stored under the key isRegiter, spelled exactly as written.
        return super.extra("isRegiter", isRte);
    }

}

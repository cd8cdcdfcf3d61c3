package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class UserInfoEditIntentBuilder extends a.a.a.a.a_2<UserInfoEditIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserInfoEditIntentBuilder(Context context) {
        super(context, UserInfoEditActivity_.class);
    }

    public UserInfoEditIntentBuilder withPassword(String password) {
        return super.a("password", password);
    }

    public UserInfoEditIntentBuilder withNicknameFlag(boolean isNickname) {
        return super.a("isNickname", isNickname);
    }

    @Override
    public void a(int requestCode) {
        // Starts from the support fragment, then the framework fragment, else the context, so the
        // result reaches whoever started it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }

    public UserInfoEditIntentBuilder withMobile(String mobile) {
        return super.a("mobile", mobile);
    }

    public UserInfoEditIntentBuilder withRegisterFlag(boolean isRte) {
        // The key is spelled "isRegiter"; the reading side must use this exact string.
        return super.a("isRegiter", isRte);
    }

}

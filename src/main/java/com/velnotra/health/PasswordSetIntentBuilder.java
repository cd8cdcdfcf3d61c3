package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class PasswordSetIntentBuilder extends a.a.a.a.a_2<PasswordSetIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public PasswordSetIntentBuilder(Context context) {
		super(context, UserPasswordSetActivity_.class);
	}

	public PasswordSetIntentBuilder mobile(String mobile) {
		return super.a("mobile", mobile);
	}

	public PasswordSetIntentBuilder thirdPartFirstLogin(boolean thirdPartFirstLogin) {
		return super.a("isThirdPartFirstLogin", thirdPartFirstLogin);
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

	public PasswordSetIntentBuilder pwdType(int pwdType) {
		return super.a("setPwdType", pwdType);
	}

}

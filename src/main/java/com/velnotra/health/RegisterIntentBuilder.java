package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.UserInfo;

public class RegisterIntentBuilder extends a.a.a.a.a_2<RegisterIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public RegisterIntentBuilder(Context context) {
		super(context, UserRegisterActivity_.class);
	}

	public RegisterIntentBuilder userInfo(UserInfo uInfo) {
		return super.a("uInfo", uInfo);
	}

	public RegisterIntentBuilder forgetPassword(boolean forgetPwd) {
		return super.a("forgetPwd", forgetPwd);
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

	public RegisterIntentBuilder pageType(int pageType) {
		return super.a("pageType", pageType);
	}

	public RegisterIntentBuilder justBindForGesture(boolean justBindForGesture) {
		return super.a("justBindForGesture", justBindForGesture);
	}

	public RegisterIntentBuilder thirdPartFirstLogin(boolean isThirdPartFirstLogin) {
		return super.a("isThirdPartFirstLogin", isThirdPartFirstLogin);
	}

}

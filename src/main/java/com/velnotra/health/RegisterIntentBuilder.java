/*
 * Builds the Intent that opens UserRegisterActivity_, storing each option under the extra key
 * RegisterActivity reads: "pageType", "justBindForGesture", "isThirdPartFirstLogin" and
 * "forgetPwd", plus "uInfo". Each setter returns the builder, so calls chain before start or
 * startForResult.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.data.entity.UserInfo;

public class RegisterIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<RegisterIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public RegisterIntentBuilder(Context context) {
		super(context, UserRegisterActivity_.class);
	}

	public RegisterIntentBuilder userInfo(UserInfo uInfo) {
		return super.extra("uInfo", uInfo);
	}

	public RegisterIntentBuilder forgetPassword(boolean forgetPwd) {
		return super.extra("forgetPwd", forgetPwd);
	}

	/**
	 * Prefers a support fragment, then a platform fragment, then an Activity context as the
	 * receiver of the result; any other Context starts the activity without a result.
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

	/**
	 * The value indexes RegisterActivity's title and button arrays, so only 0 to 4 are valid.
	 */
	public RegisterIntentBuilder pageType(int pageType) {
		return super.extra("pageType", pageType);
	}

	public RegisterIntentBuilder justBindForGesture(boolean justBindForGesture) {
		return super.extra("justBindForGesture", justBindForGesture);
	}

	public RegisterIntentBuilder thirdPartFirstLogin(boolean isThirdPartFirstLogin) {
		return super.extra("isThirdPartFirstLogin", isThirdPartFirstLogin);
	}

}

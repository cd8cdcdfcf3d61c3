/*
 * Builds the Intent that opens UserPasswordSetActivity_. Each setter stores one extra under the
 * key the activity reads ("mobile", "setPwdType" or "isThirdPartFirstLogin") and returns the
 * builder for chaining.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class PasswordSetIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PasswordSetIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public PasswordSetIntentBuilder(Context context) {
		super(context, UserPasswordSetActivity_.class);
	}

	public PasswordSetIntentBuilder mobile(String mobile) {
		return super.extra("mobile", mobile);
	}

	public PasswordSetIntentBuilder thirdPartFirstLogin(boolean thirdPartFirstLogin) {
		return super.extra("isThirdPartFirstLogin", thirdPartFirstLogin);
	}

	/**
	 * Prefers a support fragment, then a platform fragment, then an Activity context, so the
	 * result returns to whoever started the screen. Any other Context can only start the activity,
	 * and the request code is dropped.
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

	public PasswordSetIntentBuilder pwdType(int pwdType) {
		return super.extra("setPwdType", pwdType);
	}

}

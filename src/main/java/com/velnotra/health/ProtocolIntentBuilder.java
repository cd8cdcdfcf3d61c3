/*
 * Builds the Intent for UserProtocolActivity_ with no extras. startForResult sends the request
 * through a support fragment, a platform fragment or an Activity, in that order; from any other
 * Context it starts the activity without a result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class ProtocolIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ProtocolIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public ProtocolIntentBuilder(Context context) {
		super(context, UserProtocolActivity_.class);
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
			context.startActivity(intent);
		}
	}

}

/*
 * Forwards taps to the registration activity's checkPhone, which validates the number before
 * asking the server.
 */
package com.velnotra.health;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
	private final UserRegisterActivity_ owner;

	GetCodeClickListener(UserRegisterActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.checkPhone();
	}
}

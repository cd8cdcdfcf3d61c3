/*
 * Forwards clicks to the password activity's submitPassword, which checks the length before
 * continuing.
 */
package com.velnotra.health;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {
	private final UserPasswordSetActivity_ owner;

	PasswordSubmitListener(UserPasswordSetActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitPassword();
	}

}

/*
 * Forwards clicks to the registration activity's submitCode, which sends the typed SMS code for
 * checking.
 */
package com.velnotra.health;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	private final UserRegisterActivity_ owner;

	SubmitClickListener(UserRegisterActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitCode();
	}

}

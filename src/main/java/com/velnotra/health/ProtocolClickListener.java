/*
 * Forwards clicks to the registration activity's openProtocol, which opens the user agreement
 * screen.
 */
package com.velnotra.health;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {
	private final UserRegisterActivity_ owner;

	ProtocolClickListener(UserRegisterActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openProtocol();
	}

}

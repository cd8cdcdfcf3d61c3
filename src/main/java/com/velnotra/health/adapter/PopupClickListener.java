/*
 * Shows the given text in the row's popup, dropped below the range view and shifted 5 px to the
 * right.
 */
package com.velnotra.health.adapter;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final RecordItemView host;

	final String txt;

	PopupClickListener(RecordItemView host, String txt) {
		this.host = host;
		this.txt = txt;
	}

	@Override
	public void onClick(View v) {
		host.popupText.setText(txt);
		host.popupWindow.showAsDropDown(host.normalValueView, 5, 0);
	}
}

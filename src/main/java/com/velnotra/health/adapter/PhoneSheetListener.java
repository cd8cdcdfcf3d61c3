/*
 * Dials the number picked from a hospital row's action sheet.
 */
package com.velnotra.health.adapter;

import android.content.Intent;
import android.net.Uri;

import com.baoyz.actionsheet.ActionSheet;

class PhoneSheetListener implements ActionSheet.ActionSheetListener {

	final HospitalItemView itemView;

	PhoneSheetListener(HospitalItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// The button index picks the same entry from the ";"-split phone string that built the
		// buttons; "111;222" with index 1 dials 222.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ (itemView.hospital.getTel()).split(";")[index]));
		itemView.context.startActivity(intent);
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		
	}
}

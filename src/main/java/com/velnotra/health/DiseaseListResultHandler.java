/*
 * Delivers DiseaseListActivity's replies. A message whose what is R.id.data_diseasesOfCategory
 * passes its Result to handleResult; any other message gets no further handling.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;

class DiseaseListResultHandler extends Handler {
	final DiseaseListActivity activity;

	DiseaseListResultHandler(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed for every message, even ones no case handles.
		activity.dismissLoadingDialog();
		// msg.obj must be a Result for the two handled ids.
		Result result = (Result) msg.obj;
		switch (msg.what) {
		case R.id.data_diseasesOfCategory:
			activity.handleResult(result);
			break;
		}
	}
}

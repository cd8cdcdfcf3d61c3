/*
 * Handles the reply to a drug-detail request and always closes the loading dialog first. Only the
 * R.id.data_medicineDetail message is acted on. A status other than 200 goes to the activity's
 * error handling; otherwise the data is parsed into a MedicineInfo and MedicineDetailActivity_
 * opens with it.
 */
package com.velnotra.health.home;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.MedicineInfo;
import com.velnotra.client.model.Result;
import com.velnotra.health.MedicineDetailActivity_;
import com.velnotra.health.R;

class MedicineHandler extends Handler {
	final MedicineListFragment fragment;

	MedicineHandler(MedicineListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void handleMessage(Message msg) {
        fragment.activity.dismissLoadingDialog();
        // The cast comes before the what check, so every message sent here must carry a Result in
        // obj.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_medicineDetail:
                if (result.getStatus() != 200) {
                    fragment.activity.handleError(result);
                } else {
                    MedicineInfo medicine = MedicineInfo.parse(result.getData());
                    MedicineDetailActivity_.intentBuilder(fragment.activity).putMedicine(medicine).start();
                }
                break;

        }
    }

}

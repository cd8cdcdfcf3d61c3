/*
 * Reports the outcome of an update check on the settings screen. It closes the loading dialog,
 * then shows either the update dialog or a toast that depends on the status code.
 */
package com.velnotra.health;

class UpdateResponseListener implements com.umeng.update.UmengUpdateListener {

	final SettingsActivity owner;

	UpdateResponseListener(SettingsActivity activity) {
		owner = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, com.umeng.update.UpdateResponse updateInfo) {
		owner.dismissLoadingDialog();
		switch (updateStatus) {
		case 0:
			// Status 0 with no response data shows nothing.
			if (updateInfo != null) {
				com.umeng.update.UmengUpdateAgent.showUpdateDialog(owner, updateInfo);
			}
			break;
		case 1:
			owner.showLongToast("当前使用的已经是最新版本！");
			break;
		case 2:
			owner.showLongToast("当前WIFI没有连接！");
			break;
		case 3:
			owner.showToast("更新超时！");
			break;
		// Any status not handled above gets the same timeout toast as status 3.
		default:
			owner.showToast("更新超时！");
			break;
		}
	}
}

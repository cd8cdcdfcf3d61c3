/*
 * Receives the bind-mobile reply, closes the activity's loading dialog and, on success, saves the
 * returned user with the encrypted password.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.StringUtils;

class PasswordSetHandler extends Handler {
	private final PasswordSetActivity owner;

	PasswordSetHandler(PasswordSetActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so the dialog closes for every message, unknown ones
		// included.
		owner.dismissLoadingDialog();
		Result ret = (Result) msg.obj;

		switch (msg.what) {
			case R.id.api_bindPhone:
				// Status 200 counts as success, and any other status goes to the activity's
				// handleError.
				if (ret.getStatus() == 200) {
					owner.showToast("手机绑定成功！");
					owner.userInfo = UserInfo.buildUserInfo(ret.getData());
					owner.userInfo.setPassword(StringUtils.encryptPassword(owner.password));
					owner.userInfo.saveUserInfo();
					if(owner.thirdPartFirstLogin){
						// Sets login type 0, then finishes every activity except MainActivity_.
						owner.p.loginType().put(0);
						owner.healthApp.finishActivitiesExceptClass(MainActivity_.class);
					}
				} else {
					owner.handleError(ret);
				}
				break;

			default:

				break;
		}
	}
}

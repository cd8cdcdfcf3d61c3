/*
 * Receives server replies for RegisterActivity on the main thread. It always dismisses the loading
 * dialog first, then branches on msg.what. A profile-update reply stores the rebuilt user info
 * and, when changing the phone, saves the number and closes with RESULT_OK. A phone-exists reply
 * decides by pageType whether to start the SMS countdown or show a warning.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;

class InfoEditHandler extends Handler {
	private final RegisterActivity owner;

	InfoEditHandler(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.dismissLoadingDialog();
		Result ret = (Result) msg.obj;
		switch (msg.what) {
			case R.id.data_editUserInfo:
				// Status 200 means success; any other status goes to the activity's shared error
				// handling.
				if (ret.getStatus() == 200) {
					owner.showToast("修改信息成功！");
					owner.userInfo = UserInfo.buildUserInfo(ret.getData());
					if (owner.pageType == 2) {
						owner.app.edit().userMobile().put(owner.phone).apply();
						owner.setResult(Activity.RESULT_OK, new Intent(owner.context, UserBaseInfoActivity_.class));
						owner.finish();
					}
				} else {
					owner.handleError(ret);
				}
				break;
			case R.id.data_verify_user:
				if (ret.getStatus() == 200) {// 根据返回数据判定号码是否已注册，检查手机号码有效性，方便下一步发短信验证
					// Example: the data "true" means the number is already registered; pages 0 to
					// 2 refuse it, while page 3 (password recovery) goes on to send the code.
					boolean realExist = Boolean.parseBoolean(ret.getData());
					if (realExist) {// 手机号码已经注册
						if (owner.pageType == 0) {
							owner.showLongToast("该手机号码已经注册,请直接登录！");
						} else if(owner.pageType==2){
							owner.showLongToast("无法修改，此手机号已注册过！");
						}else if(owner.pageType==1){
							owner.showLongToast("该手机号码已绑定其他账户，请重新输入手机号");
						}else if(owner.pageType==3){
							owner.startCountdown();
						}
					} else {// 手机号未注册
						// An unregistered number may continue on every page except recovery, where
						// it is reported as invalid.
						if (owner.pageType != 3) {
							owner.startCountdown();
						}else{
							owner.showToast("该号码无效！");
						}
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

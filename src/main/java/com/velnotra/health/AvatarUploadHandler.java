/*
 * Handles server replies for the profile screen on the main thread. An avatar reply stores the
 * returned photo, and a profile edit reply stores the pending sex value; both then rebind the
 * views. A failed status goes to the activity's shared error handling.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;

class AvatarUploadHandler extends Handler {
    final UserProfileActivity owner;

    AvatarUploadHandler(UserProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog closes first for every reply, including message codes that neither
        // branch handles.
        this.owner.dismissLoadingDialog();

        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_editUserAvater:
                if (result.getStatus() == 200) {
                    this.owner.showToast("上传成功！");
                    // A 200 status whose data cannot be built into user info still counts as a
                    // failed avatar change.
                    UserInfo userInfo = UserInfo.buildUserInfo(result.getData());
                    if (userInfo != null) {
                        this.owner.user.userAvatar().put(userInfo.getPhoto());
                        this.owner.bindUserInfo();
                    } else
                        this.owner.showToast("头像修改失败！");
                } else
                    this.owner.handleError(result);
                break;
            case R.id.data_editUserInfo: // 更新用户信息
                if (result.getStatus() == 200) {
                    this.owner.showToast("修改成功");
                    // The action sheet listener sets pendingState just before sending the request,
                    // so it holds the value that was sent.
                    this.owner.user.userSex().put(this.owner.pendingState);
                    this.owner.bindUserInfo();
                } else
                    this.owner.handleError(result);
                break;
        }
    }
}

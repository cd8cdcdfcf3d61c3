/*
 * Handles the reply to the password update. Every message first closes the loading dialog and
 * casts its obj to Result. Only the password-update id with status 200 stores the new password and
 * closes the screen.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.util.StringUtils;

class PasswordModifyHandler extends Handler {
    final PasswordModifyActivity owner;

    PasswordModifyHandler(PasswordModifyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_editUserPassword:
                if (result.getStatus() == 200) {
                    // Saves the new password in encryptPassword form, the same form onSubmitClick
                    // later compares against.
                    owner.sessionStore.userPassword().put(StringUtils.encryptPassword(owner.newPassword));
                    owner.showToast("密码修改成功！");
                    owner.finish();
                }
                else {
                    owner.handleError(result);
                }
                break;
        }

    }
}

/*
 * Resets a forgotten password through SMS verification. A valid phone number enables sending a
 * code. The SMS library reports send and verify outcomes through SmsEventHandler into onSmsEvent,
 * and a verified code triggers userService.updatePassword, whose reply goes to
 * PasswordResetHandler. The event handler is registered in initView and unregistered in onDestroy.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velnotra.client.ServiceApi;
import com.velnotra.util.StringUtils;
import com.velnotra.widget.ButtonCountdown;

public class PasswordResetActivity extends BaseActivity {

    EditText phoneEdit;

    EditText codeEdit;

    EditText passwordEdit;

    Button submitButton;

    Button sendCodeButton;

    /**
     * Recreated on every send; its finish callback, ResendCodeCallback, re-enables phoneEdit.
     */
    private ButtonCountdown countdown;
    private String code;
    /**
     * Last phone number read by onPhoneChanged or onSendCodeClick; onSubmitClick verifies the code
     * against this value, not the current field text.
     */
    private String phone;
    private String password;

    ServiceApi userService;

    private EventHandler eventHandler = new SmsEventHandler(this);

    @SuppressLint ("HandlerLeak")
    private Handler handler = new PasswordResetHandler(this);

    private void startCountdown(String phone) {
        sendCodeButton.setEnabled(false);
        SMSSDK.getVerificationCode("86", phone);
        countdown = new ButtonCountdown(sendCodeButton, 60, 1, getString(R.string.count_down_format));
        countdown.setOnFinishListener(new ResendCodeCallback(this));
        countdown.start();
        // The phone field stays locked during the countdown, so the number verified later matches
        // the one the code was sent to.
        phoneEdit.setEnabled(false);
    }

    void onSmsEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            //获取验证码
            if (result == SMSSDK.RESULT_COMPLETE) {

                // The code field is enabled only after the library reports the code was sent.
                codeEdit.setEnabled(true);
            }
            else {
                showToast("未能成功发送验证码，请重新获取！");
            }
        }
        else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            //验证码验证
            if (result == SMSSDK.RESULT_COMPLETE) {
                // Verification passed, so the old-password argument is left empty and the password
                // field set by onPasswordChanged is sent. The loading dialog stays up until
                // PasswordResetHandler dismisses it.
                userService.updatePassword(phone, "", password, handler);
            }
            else {
                // A failed verification sends no update, so the dialog shown in onSubmitClick must
                // be closed here.
                dismissLoadingDialog();
                showToast("验证码输入错误！");
            }
        }
    }

    void onPhoneChanged(TextView phoneEdit) {
        phone = phoneEdit.getText().toString();

        if (StringUtils.isValidPhone(phone)) {
            sendCodeButton.setEnabled(true);
        }
        else {
            sendCodeButton.setEnabled(false);
        }
    }

    void onCodeChanged(TextView codeEdit) {
        code = codeEdit.getText().toString();

        // Submit is enabled only with a non-empty code and an in-range password; onPasswordChanged
        // applies the same test, so typing in either field updates it.
        if (StringUtils.isNotEmpty(code) && StringUtils.isLengthInRange(password, 6, 18)) {
            submitButton.setEnabled(true);
        }
        else {
            submitButton.setEnabled(false);
        }
    }

    void onPasswordChanged(TextView passwordEdit) {
        password = passwordEdit.getText().toString();

        if (StringUtils.isNotEmpty(codeEdit.getText().toString()) && StringUtils.isLengthInRange(password, 6, 18)) {
            submitButton.setEnabled(true);
        }
        else {
            submitButton.setEnabled(false);
        }
    }

    void initView() {
        setTitle("找回密码");
        SMSSDK.registerEventHandler(eventHandler); // 注册短信回调
    }

    void onSendCodeClick() {
        phone = phoneEdit.getText().toString();
        if (!StringUtils.isValidPhone(phone)) {
            showLongToast("请输入正确的11位手机号码！");
        }
        else {
            startCountdown(phoneEdit.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }

    void onSubmitClick() {
        String validateCode = StringUtils.trim(codeEdit.getText().toString());

        if (StringUtils.isBlank(validateCode)) {
            showToast("验证码不能为空！");
        }
        else if (!StringUtils.isLengthInRange(passwordEdit.getText().toString(), 6, 18)) {
            showLongToast("密码输入不能为空，长度6~18位！");
        }
        else {
            showLoadingDialog("正在验证信息...");
            // The same "86" value and the stored phone used when requesting the code are passed
            // back with the trimmed code.
            SMSSDK.submitVerificationCode("86", phone, validateCode);
        }
    }
}

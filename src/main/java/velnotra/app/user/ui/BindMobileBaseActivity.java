/*
 * Binds a phone number to the account, or changes it when actionCode is 2, guarded by an SMS
 * verification code. sendSmsCode first asks the server whether the number is already registered
 * and requests a code only when it is free. ensure then submits the typed code to the SMS SDK. The
 * SDK's answer is posted to the UI thread through smsHandler, and on a correct code onSmsEvent
 * calls updateUser or bindMobile. Server replies for both steps land in handler, which on success
 * stores the new number in user preferences and finishes with RESULT_OK.
 */
package velnotra.app.user.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;
import com.velnotra.widget.ButtonCountdown;

import velnotra.app.base.BaseApp_;

/**
 * 绑定手机号（actionCode 为 2 时修改手机号）：号码未被占用才发验证码，验证码通过后提交
 */
public class BindMobileBaseActivity extends BaseActivity {

    /** 修改手机号；其他值为绑定手机号 */
    private static final int ACTION_CHANGE = 2;

    /**
     * Set by the caller. Only ACTION_CHANGE alters the title, the messages and which server call
     * follows a correct code.
     */
    int actionCode;
    Button btnEnsure;
    Button btnSMSCode;
    EditText etValidate;
    EditText etMobile;

    /**
     * Overwritten in both sendSmsCode and ensure; the handler stores this value, so the saved
     * number is the one typed when confirming.
     */
    private String phone;

    private final EventHandler smsHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSmsEvent(event, result);
                }
            });
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every server reply closes the loading dialog before branching.
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            if (result.getStatus() != 200) {
                handleError(result);
                return;
            }
            if (msg.what == R.id.data_verify_user) {
                // Data reading true means the number is already taken; anything else counts as
                // free.
                if (Boolean.parseBoolean(result.getData())) {
                    showLongToast(actionCode == ACTION_CHANGE ? "无法修改，此手机号已注册过！"
                            : "该手机号码已绑定其他账户，请重新输入手机号");
                } else {
                    // A code is requested only after the number was found free, and a
                    // ButtonCountdown is then started on the send button.
                    SMSSDK.getVerificationCode("86", phone);
                    new ButtonCountdown(btnSMSCode, 60, 1).start();
                }
            } else if (msg.what == R.id.api_bindPhone || msg.what == R.id.data_editUserInfo) {
                showToast(actionCode == ACTION_CHANGE ? "修改信息成功！" : "手机绑定成功！");
                BaseApp_.getInstance().getUserInfoPrefs().mobile().commit(phone);
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and removed in onDestroy, so SDK callbacks
        // stop once the screen is gone.
        SMSSDK.registerEventHandler(smsHandler);
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(smsHandler);
        super.onDestroy();
    }

    void setupViews() {
        setTitle(actionCode == ACTION_CHANGE ? R.string.modify_mobile : R.string.bind_mobile);
    }

    void sendSmsCode() {
        phone = StringUtils.removeSpaces(etMobile.getText().toString());
        // Numbers failing isMobileNumber never reach the server check.
        if (!StringUtils.isMobileNumber(phone)) {
            showToast("请正确输入11位手机号码！");
        } else {
            showLoadingDialog("正在验证号码有效性...");
            ApiClient.getInstance(this).checkMobileExist(phone, handler);
        }
    }

    void ensure() {
        phone = StringUtils.removeSpaces(etMobile.getText().toString());
        String code = StringUtils.removeSpaces(etValidate.getText().toString());
        // Only emptiness is checked here; the code itself is judged by the SDK, whose answer comes
        // back through smsHandler.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空！");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！");
        } else {
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

    private void onSmsEvent(int event, int result) {
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            // A successful send needs no message; only a failure is reported.
            if (result != SMSSDK.RESULT_COMPLETE) {
                showLongToast("未能成功发送验证码，请重新获取！");
            }
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            if (result != SMSSDK.RESULT_COMPLETE) {
                showToast("验证码输入错误！");
            } else if (actionCode == ACTION_CHANGE) {
                showLoadingDialog("正在修改信息...");
                ApiClient.getInstance(this).updateUser(phone, "", "", -1, -1, handler);
            } else {
                showLoadingDialog("正在绑定手机...");
                ApiClient.getInstance(this).bindMobile(BaseApp_.getInstance().getUserInfoPrefs().userId().get(), phone,
                        getUserManager().userPassword().get(), handler);
            }
        }
    }
}

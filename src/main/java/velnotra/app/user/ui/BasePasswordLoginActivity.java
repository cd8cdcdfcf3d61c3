/*
 * Logs a user in with a mobile number and password in two steps. login() trims and checks both
 * fields, shows a loading dialog and passes the number and the encrypted password to
 * ApiClient.commonLogin along with the handler. The reply comes back to that handler under
 * R.id.data_login. On status 200 with a user record that can be built, the handler saves the user
 * with the encrypted password, registers for push and closes the screen with RESULT_OK.
 */
package velnotra.app.user.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserPasswordForgetActivity_;
import com.velnotra.util.StringUtils;

import velnotra.app.base.BaseApp_;
import velnotra.model.AppPrefs;

/**
 * 手机号+密码登录
 */
public class BasePasswordLoginActivity extends BaseActivity {

    EditText etMobile;
    EditText etPassword;

    /**
     * Set by login() and read when the reply arrives, so the password that is saved is the one
     * that was sent.
     */
    private String password;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != R.id.data_login) {
                return;
            }
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            if (result.getStatus() != 200) {
                handleError(result);
                return;
            }
            UserInfo info = UserInfo.buildUserInfo(result.getData());
            if (info == null) {
                showToast("获取信息失败！");
                return;
            }
            showToast("登录成功！");
            info.setPassword(StringUtils.encryptPassword(password));
            info.saveUserInfo();
            info.saveIntPref(0);
            AppPrefs prefs = BaseApp_.getInstance().getAppPrefs();
            // Push registration needs both stored push ids. Its reply is posted to this same
            // handler, which ignores any message whose id is not data_login.
            if (!StringUtils.isAnyBlank(prefs.userId().get(), prefs.channelId().get())) {
                ApiClient.getInstance(BasePasswordLoginActivity.this).pushDevice(this);
            }
            setResult(RESULT_OK, getIntent());
            finish();
        }
    };

    void afterViews() {
        setTitle(R.string.login);
        togglePasswordVisible(false);
    }

    void login() {
        String mobile = etMobile.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (!StringUtils.isValidPhone(mobile)) {
            showLongToast("请输入11位的手机号码！");
        } else if (!StringUtils.isLengthBetween(password, 6, 18)) {
            showLongToast("密码不能为空，长度6~18位！");
        } else {
            showLoadingDialog("正在登录...");
            ApiClient.getInstance(this).commonLogin(mobile, StringUtils.encryptPassword(password), handler);
        }
    }

    void forgetPassword() {
        UserPasswordForgetActivity_.intent(this).start();
    }

    void togglePasswordVisible(boolean visible) {
        etPassword.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character once the transformation has been swapped.
        etPassword.setSelection(etPassword.length());
    }
}

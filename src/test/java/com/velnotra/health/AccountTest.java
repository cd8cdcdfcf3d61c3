/*
 * Walks the account screens end to end through Robolectric, typing and clicking as a user would,
 * against the API server, SMS codes and third-party login that TestSupport provides. It covers
 * phone login, a first qzone login that goes on to bind a mobile, cancelled or failing platforms,
 * and registration. It also covers forgotten and changed passwords, mobile change and
 * re-verification, profile edits, and logout after a login elsewhere. Helpers open screens the way
 * the user tab does, and most tests compare UserPrefs on the device with the user record on the
 * server. No two tests use the same mobile number.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import apiserver.ApiServer;
import cn.smssdk.SMSSDK;

/**
 * Login, third-party login, registration, passwords and the mobile number, against the API, SMS
 * and sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Reads the app's stored account state, which is the device side of each check.
     */
    private final UserPrefs prefs = new UserPrefs(app());

    private String password(String mobile) {
        // The password the server holds for this mobile, to compare with an MD5 digest of what was
        // typed.
        return support.user(mobile).get("password").getAsString();
    }

    /** Whether the server holds a push device with this channel id. */
    private boolean pushDevice(String channelId) {
        // Reads the server's private device map by reflection. It then looks for the id anywhere
        // in the printed values, holding the server's monitor while it reads.
        Map<?, ?> devices = ReflectionHelpers.getField(support.server, "devices");
        synchronized (support.server) {
            return devices.values().toString().contains(channelId);
        }
    }

    private void registered(String mobile, String password) throws InterruptedException {
        // Registers through ApiClient, skipping the register screens, and waits for the reply
        // through call.
        call(h -> ApiClient.getInstance(app()).register(mobile, password, "", "", 1, 30, h));
    }

    /** The login screen as the user tab opens it. */
    private LoginActivity_ loginScreen() throws InterruptedException {
        MainActivity_ main = main();
        click(main, R.id.rbUser);
        click(main, R.id.id_user_panel);
        // When the user is logged out, the user panel must start LoginActivity_ for result under
        // request code 101.
        return open(LoginActivity_.class, startedForResult(main, LoginActivity_.class, 101));
    }

    private LoginActivity_ login(String mobile, String password) throws InterruptedException {
        LoginActivity_ login = loginScreen();
        type(login, R.id.input_phone_no, mobile);
        type(login, R.id.input_password, password);
        click(login, R.id.button_login);
        // A successful login finishes the screen, so waiting for that waits for the reply.
        waitFor(login::isFinishing);
        return login;
    }

    /** The profile, from the logged-in user's tab. */
    private UserBaseInfoActivity_ profile() throws InterruptedException {
        MainActivity_ main = main();
        click(main, R.id.rbUser);
        click(main, R.id.id_user_panel);
        // When the user is logged in, the same panel opens the profile instead of the login
        // screen.
        return open(UserBaseInfoActivity_.class, started(main, UserBaseInfoActivity_.class));
    }

    /** The screen a profile row opens. */
    private Intent fromProfile(int row) throws InterruptedException {
        UserBaseInfoActivity_ profile = profile();
        click(profile, row);
        // The row's click is checked through the intent it starts, which the caller then opens.
        return shadowOf(profile).getNextStartedActivity();
    }

    /** Types the number, asks for the code and reads it as it reaches the phone. */
    private static String smsCode(Activity screen, int phoneId, int sendId, String mobile) throws InterruptedException {
        type(screen, phoneId, mobile);
        click(screen, sendId);
        // The code is issued asynchronously, so it is polled under country code 86 until one
        // exists for the number.
        waitFor(() -> SMSSDK.getIssuedCode("86", mobile) != null);
        return SMSSDK.getIssuedCode("86", mobile);
    }

    @Test
    public void mobileAndPasswordLogIn() throws Exception {
        registered("13700000001", "secret1");
        // Both push ids are stored first, so the successful login goes on to register this channel
        // with the server.
        prefs.bpUserId().put("bp-user-1");
        prefs.bpChannelId().put("bp-channel-1");
        LoginActivity_ login = loginScreen();
        assertTrue(login.findViewById(R.id.layout_user_container).getBackground() instanceof BitmapDrawable);
        TextView password = (TextView) login.findViewById(R.id.input_password);
        // The password field starts readable, and one click on the toggle masks it.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.checkbox_password_toggle);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login, R.id.input_phone_no, "13700000001");
        type(login, R.id.input_password, "wrong1");
        click(login, R.id.button_login);
        // A wrong password ends in the error toast and leaves the screen open for another try.
        waitFor(() -> shown("账号或密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.input_password, "secret1");
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs.userLogined().get());
        assertEquals(support.user("13700000001").get("userId").getAsString(), prefs.userId().get());
        // Both sides must agree: prefs hold the MD5 digest of the typed password, and login type 0
        // marks a phone login.
        assertEquals(ApiServer.digest("MD5", "secret1"), prefs.userPassword().get());
        assertEquals(0, (int) prefs.loginType().get());
        waitFor(() -> pushDevice("bp-channel-1"));
    }

    @Test
    public void firstQzoneLoginGoesOnToBindMobile() throws Exception {
        LoginActivity_ login = loginScreen();
        // With no result property set, the qzone login succeeds. Because the account has no mobile
        // yet, it opens the register screen in binding mode, page type 1, with the user already
        // logged in under login type 3.
        click(login, R.id.text_3rd_qzone);
        Intent bind = started(login, UserRegisterActivity_.class);
        assertEquals(1, bind.getIntExtra("pageType", 0));
        assertTrue(prefs.userLogined().get());
        assertEquals(3, (int) prefs.loginType().get());

        UserRegisterActivity_ register = open(UserRegisterActivity_.class, bind);
        assertEquals("绑定手机", ((TextView) register.findViewById(R.id.btnNext)).getText().toString());
        type(register, R.id.etValidate, smsCode(register, R.id.etMobile, R.id.btnSMSCode, "13700000002"));
        click(register, R.id.btnNext);
        Intent next = started(register, UserPasswordSetActivity_.class);
        // Binding goes on to the password screen with set type 1.
        assertEquals(1, next.getIntExtra("setPwdType", 0));
        UserPasswordSetActivity_ set = open(UserPasswordSetActivity_.class, next);
        type(set, R.id.etPassword, "bind22");
        click(set, R.id.btnRegister);
        waitFor(() -> shown("手机绑定成功！"));
        // The server moves the open id onto the new mobile account, and login type 0 follows the
        // binding.
        assertEquals("qzone-openid", support.user("13700000002").get("openId").getAsString());
        assertEquals(ApiServer.digest("MD5", "bind22"), password("13700000002"));
        assertEquals(0, (int) prefs.loginType().get());
        assertTrue(set.isFinishing() && register.isFinishing() && login.isFinishing());
    }

    @Test
    public void cancelledOrMissingPlatformIsReported() throws Exception {
        // These properties choose each platform's outcome. The finally block clears them so later
        // tests see them unset.
        System.setProperty("sharesdk.Wechat.result", "cancel");
        System.setProperty("sharesdk.SinaWeibo.result", "error");
        try {
            LoginActivity_ login = loginScreen();
            click(login, R.id.text_3rd_wechat);
            waitFor(() -> shown("授权操作已取消！"));
            click(login, R.id.text_3rd_weibo);
            // The error outcome for weibo is reported as the app not being installed.
            waitFor(() -> shown("您尚未安装新浪微博，请安装之后再使用此功能"));
            assertFalse(login.isFinishing());
            assertFalse(prefs.userLogined().get());
        } finally {
            System.clearProperty("sharesdk.Wechat.result");
            System.clearProperty("sharesdk.SinaWeibo.result");
        }
    }

    @Test
    public void registerCreatesAccountAndLogsIn() throws Exception {
        // This mobile is already taken, so the first code request below is refused.
        registered("13700000003", "secret3");
        LoginActivity_ login = loginScreen();
        click(login, R.id.text_login_title);
        UserRegisterActivity_ register = open(UserRegisterActivity_.class, startedForResult(login, UserRegisterActivity_.class, 106));

        type(register, R.id.etMobile, "13700000003");
        click(register, R.id.btnSMSCode);
        waitFor(() -> shown("该手机号码已经注册,请直接登录！"));
        String code = smsCode(register, R.id.etMobile, R.id.btnSMSCode, "13700000004");
        TextView send = (TextView) register.findViewById(R.id.btnSMSCode);
        // Once a code is sent, the button locks and counts down from 60 seconds.
        assertFalse(send.isEnabled());
        assertEquals("60秒后重新获取", send.getText().toString());
        // Picks a wrong code that always differs from the real one: 0000, unless the real code is
        // 0000, in which case 1111.
        type(register, R.id.etValidate, "0000".equals(code) ? "1111" : "0000");
        click(register, R.id.btnNext);
        assertTrue(shown("验证码输入错误！"));
        type(register, R.id.etValidate, code);
        click(register, R.id.btnNext);

        UserPasswordSetActivity_ set = open(UserPasswordSetActivity_.class, started(register, UserPasswordSetActivity_.class));
        // Five characters fail the 6 to 18 length check, while abc123, with six, passes.
        type(set, R.id.etPassword, "12345");
        click(set, R.id.btnRegister);
        assertTrue(shown("密码不能为空，长度6~18位！"));
        type(set, R.id.etPassword, "abc123");
        click(set, R.id.btnRegister);

        UserInfoEditActivity_ nick = open(UserInfoEditActivity_.class, started(set, UserInfoEditActivity_.class));
        click(nick, R.id.btnEnsure);
        assertTrue(shown("请输入昵称！"));
        type(nick, R.id.etNickname, "小明");
        click(nick, R.id.btnEnsure);
        // The account is created and logged in only after the nickname step.
        waitFor(() -> prefs.userLogined().get());
        assertEquals("小明", support.user("13700000004").get("nickName").getAsString());
        assertEquals(ApiServer.digest("MD5", "abc123"), password("13700000004"));
        assertEquals("13700000004", prefs.userMobile().get());
        assertEquals(ApiServer.digest("MD5", "abc123"), prefs.userPassword().get());
        assertTrue(nick.isFinishing() && set.isFinishing() && register.isFinishing() && login.isFinishing());
        // a phone user: the mobile can be changed and the password modified
        UserBaseInfoActivity_ profile = profile();
        assertEquals("更换手机号码", text(profile, R.id.tvTip));
        assertTrue(profile.findViewById(R.id.trModify).isShown());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        registered("13700000005", "secret5");
        LoginActivity_ login = loginScreen();
        click(login, R.id.forgetButton);
        UserPasswordForgetActivity_ forget = open(UserPasswordForgetActivity_.class, started(login, UserPasswordForgetActivity_.class));
        // Ten digits are not a mobile number, so the send button stays disabled.
        type(forget, R.id.etMobile, "1370000000");
        assertFalse(forget.findViewById(R.id.btnSMSCode).isEnabled());
        String code = smsCode(forget, R.id.etMobile, R.id.btnSMSCode, "13700000005");
        assertFalse(forget.findViewById(R.id.etMobile).isEnabled());
        // Sixty one-second steps of the main looper run the countdown out, which unlocks the
        // number field and the send button again.
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(forget.findViewById(R.id.etMobile).isEnabled());
        assertTrue(forget.findViewById(R.id.btnSMSCode).isEnabled());

        type(forget, R.id.etCaptcha, code);
        type(forget, R.id.etPassword, "12345");
        // A five-character new password keeps the confirm button disabled.
        assertFalse(forget.findViewById(R.id.btnEnsure).isEnabled());
        type(forget, R.id.etPassword, "newpw5");
        click(forget, R.id.btnEnsure);
        waitFor(forget::isFinishing);
        assertTrue(shown("密码修改成功！"));
        assertEquals(ApiServer.digest("MD5", "newpw5"), password("13700000005"));
    }

    private static void changePassword(Activity screen, String old, String password, String again) {
        // Fills in the old, new and repeated passwords and submits. Each call overwrites the
        // previous entries.
        type(screen, R.id.etOldPasswd, old);
        type(screen, R.id.etPassword, password);
        type(screen, R.id.etPasswordAgain, again);
        click(screen, R.id.btnNext);
    }

    @Test
    public void changePasswordChecksOldAndRepeat() throws Exception {
        registered("13700000006", "secret6");
        login("13700000006", "secret6");
        UserPasswordModifyActivity_ modify = open(UserPasswordModifyActivity_.class, fromProfile(R.id.trModify));
        // The order is a wrong old password, then mismatched repeats, then a valid change. Only
        // the last one updates prefs and the server.
        changePassword(modify, "secret0", "newpw6", "newpw6");
        assertTrue(shown("原始密码输入不正确，请重新输入！"));
        changePassword(modify, "secret6", "newpw6", "newpw7");
        assertTrue(shown("两次密码输入不一致，请重新输入！"));
        changePassword(modify, "secret6", "newpw6", "newpw6");
        waitFor(modify::isFinishing);
        assertEquals(ApiServer.digest("MD5", "newpw6"), prefs.userPassword().get());
        assertEquals(ApiServer.digest("MD5", "newpw6"), password("13700000006"));
    }

    @Test
    public void changeMobileThenVerifyItForGesture() throws Exception {
        registered("13700000007", "secret7");
        login("13700000007", "secret7");
        UserRegisterActivity_ change = open(UserRegisterActivity_.class, fromProfile(R.id.trMobile));
        type(change, R.id.etMobile, "13700000007");
        // The account's own mobile is refused as already registered.
        click(change, R.id.btnSMSCode);
        waitFor(() -> shown("无法修改，此手机号已注册过！"));
        type(change, R.id.etValidate, smsCode(change, R.id.etMobile, R.id.btnSMSCode, "13700000008"));
        click(change, R.id.btnNext);
        waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("13700000008", prefs.userMobile().get());
        // The password moves with the account to the new mobile.
        assertEquals(ApiServer.digest("MD5", "secret7"), password("13700000008"));

        // Page type 3 with justBindForGesture checks that the number is the account's current
        // mobile.
        UserRegisterActivity_ verify = open(UserRegisterActivity_.class,
                UserRegisterActivity_.newIntentBuilder(app()).pageType(3).justBindForGesture(true).get());
        type(verify, R.id.etMobile, "13700000009");
        click(verify, R.id.btnSMSCode);
        // Any other number is rejected as invalid.
        waitFor(() -> shown("该号码无效！"));
        type(verify, R.id.etValidate, smsCode(verify, R.id.etMobile, R.id.btnSMSCode, "13700000008"));
        click(verify, R.id.btnNext);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void editNicknameAndAge() throws Exception {
        registered("13700000011", "secret11");
        login("13700000011", "secret11");
        UserInfoEditActivity_ age = open(UserInfoEditActivity_.class, fromProfile(R.id.trAge));
        // 111 fails the age check, while 42 is accepted and saved on both sides.
        type(age, R.id.etAge, "111");
        click(age, R.id.btnEnsure);
        assertTrue(shown("年龄不符合规范哦！"));
        type(age, R.id.etAge, "42");
        click(age, R.id.btnEnsure);
        waitFor(age::isFinishing);
        assertEquals(42, (int) prefs.userAge().get());
        assertEquals(42, support.user("13700000011").get("age").getAsInt());

        UserInfoEditActivity_ nick = open(UserInfoEditActivity_.class, fromProfile(R.id.trNickName));
        type(nick, R.id.etNickname, "老王");
        click(nick, R.id.btnEnsure);
        waitFor(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("老王", prefs.userNickname().get());
        // Saving the nickname leaves the age on the server at 42.
        assertEquals(42, support.user("13700000011").get("age").getAsInt());
    }

    @Test
    public void loginElsewhereLogsOutAndAsksToLogInAgain() throws Exception {
        registered("13700000010", "secret10");
        login("13700000010", "secret10");
        // A second login made outside the screens makes the token the app holds stale.
        call(h -> ApiClient.getInstance(app()).commonLogin("13700000010", ApiServer.digest("MD5", "secret10"), h));
        UserPasswordModifyActivity_ modify = open(UserPasswordModifyActivity_.class, fromProfile(R.id.trModify));
        changePassword(modify, "secret10", "newpw10", "newpw10");
        // The stale token makes the change fail, logs the app out and shows the logged-elsewhere
        // dialog.
        waitFor(() -> !prefs.userLogined().get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在异地登录，请重新登录！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog starts LoginActivity_ for result under request code 102.
        startedForResult(modify, LoginActivity_.class, 102);
        // The refused change left the server's password as it was.
        assertEquals(ApiServer.digest("MD5", "secret10"), password("13700000010"));
    }
}

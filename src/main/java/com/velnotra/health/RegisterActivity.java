/*
 * Verifies a phone number by SMS for several flows chosen by pageType: registration, binding a
 * phone after a third-party login, changing the phone, and password recovery. checkPhone asks the
 * server whether the number exists, and InfoEditHandler then either warns or calls startCountdown,
 * which requests the SMS code. submitCode sends the typed code to SMSSDK, whose callback reaches
 * onSmsEvent through RegisterSmsEventHandler. On success, proceed opens the password screen,
 * updates the user or returns a result. The SMS handler is registered in initView and removed
 * again in onDestroy.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.StringUtils;
import com.velnotra.view.ClearEditText;
import com.velnotra.widget.ButtonCountdown;

/**
 * 注册和用户补充基础资料新增和修改时共用的Activity类
 * 使用pageType区分具体用途
 * forgetPassword:通过手机号获取密码时的流程
 * bindMode:第三方登录后,没有绑定手机时的绑定手机操作
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * Used directly as an index into titleIds and buttonTextIds, so it must be 0 to 4.
     */
    @Extra
    int pageType = 0;// 0-用户注册,1-用户手机号绑定,2-修改手机号,3-通过手机号找回密码,4-修改密码

    /**
     * When true and the user is not logged in, the bind title is shown whatever the pageType.
     */
    @Extra(value = "justBindForGesture")
    boolean bindOnly = false;

    /**
     * Only changes the text of the next button here.
     */
    @Extra(value = "isThirdPartFirstLogin")
    boolean bindMode = false;

    /**
     * When true, its title replaces any title chosen above.
     */
    @Extra("forgetPwd")
    boolean forgetPassword = false;

    @ViewById(R.id.tvTitle)
    protected TextView titleText;

    @ViewById(R.id.tvTip)
    protected TextView hintText;

    @ViewById(R.id.tvInteraction)
    protected TextView linkText;

    /**
     * Set to this activity in initView; InfoEditHandler uses it to build the result intent.
     */
    Context context;

    @ViewById(R.id.etMobile)
    protected ClearEditText phoneInput;

    @ViewById(R.id.btnNext)
    protected Button nextButton;

    @ViewById(R.id.etValidate)
    EditText codeInput;

    @ViewById(R.id.btnSMSCode)
    Button getCodeButton;

    @ViewById(R.id.cbAgree)
    CheckBox agreeCheck;

    @ViewById(R.id.llOperate)
    LinearLayout protocolLayout;

    /**
     * True when the stored login type is not 0. It forces the bind title, and for pageType 2 it
     * sends the user to set a password instead of updating the phone directly.
     */
    private boolean loggedIn;

    /**
     * Entries follow the pageType order listed above.
     */
    int[] titleIds = new int[]{R.string.user_reg, R.string.bind_mobile, R.string.modify_mobile, R.string.forget_password, R.string.next_step};

    int[] buttonTextIds = new int[]{R.string.next_step, R.string.bind_confirm, R.string.bind_confirm, R.string.next_step, R.string.next_step};

    @Bean
    ServiceApi api;

    @Pref
    UserPrefs app;

    UserInfo userInfo;

    String phone;

    private String verifyCode;

    private ButtonCountdown countDownTimer;

    /**
     * Kept as a field so the same instance can be unregistered in onDestroy.
     */
    private EventHandler smsHandler = new RegisterSmsEventHandler(this);

    @SuppressLint("HandlerLeak")
    private Handler handler = new InfoEditHandler(this);

    /**
     * 获取验证码并开始倒计时
     */
    void startCountdown() {
        // The button is disabled before the request so another tap cannot send a second code; the
        // countdown then drives the button.
        getCodeButton.setEnabled(false);
        // "86" is the country code argument passed with the number.
        SMSSDK.getVerificationCode("86", phone);
        countDownTimer = new ButtonCountdown(getCodeButton, 60, 1);
        countDownTimer.start();
    }

    /**
     * 验证码验证成功后执行的操作
     */
    private void proceed() {
        // The verified number is saved before branching, so every flow finds it in preferences.
        app.edit().userMobile().put(phone).apply();
        // 根据pageType判定，每个流程对应的不同操作
        switch (pageType) {
            case 0:// 注册完毕，设置登录密码
                UserPasswordSetActivity_.intent(this).mobile(phone).pwdType(0).start();
                break;
            case 1:// 第三方登录后，尚未绑定手机的，绑定手机并进入下一步设置密码
                UserPasswordSetActivity_.intent(this).mobile(phone).thirdPartFirstLogin(true).pwdType(1).start();
                break;
            case 2:// 修改手机号：第三方登录的进入设置密码页面，否则直接提交修改
                if (loggedIn) {
                    UserPasswordSetActivity_.intent(this).mobile(phone).thirdPartFirstLogin(true).pwdType(1).start();
                } else {
                    // InfoEditHandler handles the reply; for pageType 2 it saves the phone and
                    // finishes with RESULT_OK.
                    api.updateUser(phone, "", "", -1, -1, handler);
                }
                break;
            case 3:// 找回密码的，直接回退
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Handles only the send-code and submit-code events; every other SMSSDK event is ignored.
     */
    void onSmsEvent(int event, int result, Object data) {
        if (SMSSDK.EVENT_GET_VERIFICATION_CODE == event) {
            // The countdown is already running, so only a message is shown.
            if (result != SMSSDK.RESULT_COMPLETE) {// 如果短信发送失败，提示用户重新获取
                showLongToast("未能成功发送验证码，请重新获取！");
            }
        } else if (SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE == event) {// 提交验证码的返回
            if (result == SMSSDK.RESULT_COMPLETE) {// 如果验证码校验成功
                proceed();
            } else {
                showToast("验证码输入错误！");
            }
        }
    }

    @AfterViews
    void initView() {
        context = this;
        // Login type 0 counts as not logged in; any other value counts as logged in.
        loggedIn = app.loginType().get()!=0;
        if (loggedIn){
            setTitle(titleIds[1]);
        }else{
            setTitle(bindOnly ? titleIds[1] : titleIds[pageType]);
        }
        // Checked after the other title choices so the recovery title wins.
        if(forgetPassword){
            setTitle("找回密码");
        }
        if (bindMode) {
            nextButton.setText("绑定手机");
        } else {
            nextButton.setText(buttonTextIds[pageType]);
        }
        // The agreement row appears only for registration.
        protocolLayout.setVisibility(pageType == 0 ? View.VISIBLE : View.GONE);
        SMSSDK.registerEventHandler(smsHandler);
        // The listener enables the next button and changes its background to match the agreement
        // box.
        agreeCheck.setOnCheckedChangeListener(this);
    }

    // 查看注册协议
    @Click(R.id.tvInteraction)
    void openProtocol() {
        UserProtocolActivity_.intent(this).start();
    }

    // 进入主界面
    @Click(R.id.tvFinish)
    void openMain() {
        // Skips binding by closing every activity except MainActivity_.
        healthApp.finishActivitiesExceptClass(MainActivity_.class);
    }

    @Click(R.id.btnSMSCode)
    void checkPhone() {
        phone = StringUtils.removeSpaces(phoneInput.getText().toString());
        // Spaces are stripped first, so a number typed in groups is checked as one string.
        if (!StringUtils.isMobileNumber(phone)) {
            showToast("请正确输入11位手机号码！");
        } else {
            showLoadingDialog("正在验证号码有效性...");
            api.checkMobileExist(phone, handler);
        }
    }

    @Click(R.id.btnNext)
    void submitCode() {
        // Nothing is sent until the agreement box is ticked.
        if(agreeCheck.isChecked()) {
            phone = StringUtils.removeSpaces(phoneInput.getText().toString());// 去空格
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号码不能为空！");
            } else {
                verifyCode = StringUtils.removeSpaces(codeInput.getText().toString());// 去空格
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码！");
                } else {
                    // The outcome arrives in onSmsEvent as EVENT_SUBMIT_VERIFICATION_CODE.
                    SMSSDK.submitVerificationCode("86", phone, verifyCode);
                }
            }
        }else{
            showToast("请勾选用户协议");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.common_button_selector);
        }else{
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.common_button_disable_bg);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(pageType==1){
            // The skip item appears only for pageType 1 and uses the id R.id.tvFinish.
            menu.add(0, R.id.tvFinish,0,"continue").setTitle(R.string.skip).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops SMSSDK callbacks from reaching a destroyed activity.
        SMSSDK.unregisterEventHandler(smsHandler);
        super.onDestroy();
    }


}

/*
 * Reads a password and uses the pwdType extra to choose what happens next. For registration it
 * passes the password on to the profile-editing screen. For a first third-party login it sends a
 * bind-mobile request, and PasswordSetHandler handles the reply.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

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

/**
 * 用于登录或注册时设置密码
 * 注册时密码由用户在注册时设置
 * 当登录时,检测到账户通过第三方登录并且还没有绑定手机，设置密码用于账户绑定手机.
 * @see RegisterActivity
 */
@EActivity(R.layout.activity_captcha_password)
public class PasswordSetActivity extends BaseActivity {

    @ViewById(R.id.etPassword)
    EditText passwordInput;

    @ViewById(R.id.btnRegister)
    Button submitButton;

    @ViewById(R.id.cbDisplay)
    CheckBox showPasswordCheck;

    @Extra("setPwdType")
    int pwdType;

    @Extra("mobile")
    String phone;

    @Extra(value = "isThirdPartFirstLogin")
    boolean thirdPartFirstLogin = false;

    /**
     * Index 0 labels the button for registration (pwdType 0), and index 1 labels it for any other
     * type.
     */
    int[] buttonTextIds = new int[]{R.string.next_step, R.string.bind_mobile};

    @Bean
    ServiceApi api;

    @Pref
    UserPrefs p;

    UserInfo userInfo;
    /**
     * The plain password is kept here so PasswordSetHandler can encrypt and save it after binding
     * succeeds, so it must be set in submitPassword before the request is sent.
     */
    String password;


    /**
     * Keeps a reference to this activity and receives the bindMobile reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PasswordSetHandler(this);

    @AfterViews
    void initView() {
        setTitle(R.string.set_password);
        passwordInput.setSelection(passwordInput.getText().length());
        // The password starts out shown in plain text, and the checkbox listener switches it after
        // that.
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        showPasswordCheck.setOnCheckedChangeListener(new PasswordSetVisibilityListener(this));
        submitButton.setText(pwdType==0?buttonTextIds[0]:buttonTextIds[1]);
    }

    @Click(R.id.btnRegister)
    void submitPassword() {
        password = StringUtils.removeSpaces(passwordInput.getText().toString());
        // The check runs on the value after removeSpaces, and that same value is the one passed on
        // or encrypted.
        if (!StringUtils.isLengthInRange(password, 6, 18)) {
            showLongToast("密码不能为空，长度6~18位！");
        } else {
            if(pwdType==0){
                // Registration hands the unencrypted password to the next screen.
                UserInfoEditActivity_.intent(this).withRegisterFlag(true).withMobile(phone).withPassword(password).start();
            }else{
                // If pwdType is nonzero and this is not a first third-party login, the click does
                // nothing more.
                if(thirdPartFirstLogin){
                    showLoadingDialog("正在绑定手机...");
                    // The user id pref is sent as a string and the password only in encrypted
                    // form, and the handler closes the loading dialog.
                    api.bindMobile(String.valueOf(p.userId().get()),phone,StringUtils.encryptPassword(password),handler);
                }
            }
        }
    }
}

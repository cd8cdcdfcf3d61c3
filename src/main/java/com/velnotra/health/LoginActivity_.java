/*
 * Binds the login screen onto ThirdPartyLoginActivity. init sets appContext and apiService while
 * lifecycleHelper is the current notifier; onCreate then sets activity_login, and that triggers
 * onViewChanged. onViewChanged looks up the title, password toggle, buttons, third-party labels,
 * avatar, user stub and input fields, attaches click listeners to five of them, and finally calls
 * initViews. The other fields, such as the weibo label and the login and skip buttons, get no
 * listener in this class. intentBuilder returns a LoginActivityBuilder for launching the screen.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.view.ClearEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
        extends ThirdPartyLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static LoginActivityBuilder intentBuilder(Context context) {
        return new LoginActivityBuilder(context);
    }

    /**
     * No extras are read. Only the prefs object, the API client and the listener registration are
     * set up before super.onCreate.
     */
    private void init(Bundle savedInstanceState) {
        this.appContext = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = ApiClient.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews target) {
        titleView = (TextView) target.findViewById(R.id.text_login_title);
        passwordToggle = (CheckBox) target.findViewById(R.id.checkbox_password_toggle);
        loginButton = (Button) target.findViewById(R.id.button_login);
        wechatLabelView = (TextView) target.findViewById(R.id.text_3rd_wechat);
        avatarView = (ImageView) target.findViewById(R.id.avatar);
        stubView = (ViewStub) target.findViewById(R.id.layout_user_stub);
        // Kept as a plain View with no cast, unlike the other lookups.
        blurTarget = target.findViewById(R.id.layout_user_container);
        phoneInput = (ClearEditText) target.findViewById(R.id.input_phone_no);
        qzoneLabelView = (TextView) target.findViewById(R.id.text_3rd_qzone);
        weiboLabelView = (TextView) target.findViewById(R.id.text_3rd_weibo);
        passwordInput = (EditText) target.findViewById(R.id.input_password);
        skipButton = (Button) target.findViewById(R.id.button_skip);
        nextButton = (Button) target.findViewById(R.id.button_next);
        // Each listener is attached only when its view was found. A layout without one of these
        // ids skips that listener instead of failing, and the field still ends up null.
        if (nextButton != null) {
            nextButton.setOnClickListener(new LoginStepOneClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new LoginStepTwoClickListener(this));
        }
        if (titleView != null) {
            titleView.setOnClickListener(new LoginTitleClickListener(this));
        }
        if (qzoneLabelView != null) {
            qzoneLabelView.setOnClickListener(new QzoneLoginClickListener(this));
        }
        if (wechatLabelView != null) {
            wechatLabelView.setOnClickListener(new WechatLoginClickListener(this));
        }
        // Runs after every field is assigned and every listener is attached, so initViews sees the
        // full set.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier once init and super.onCreate have
        // run.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_login);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when getSdkInt() is below 5, and only on the
        // first press. super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before notifyViewChanged is called. The other
        // overloads follow the same order.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same order as the int overload: content first, then the notification that rebinds every
        // field and calls initViews again.
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }
}

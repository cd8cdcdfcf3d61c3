/*
 * Connects PasswordSetActivity to its layout and launch extras. Before super.onCreate, initFields
 * creates the preference store and the API client and copies the "setPwdType", "mobile" and
 * "isThirdPartFirstLogin" extras into fields. Setting the layout fires the activity's own
 * notifier. onViewChanged then binds the password input, the submit button and the display
 * checkbox, attaches the submit listener and calls initView. setIntent reloads the extras.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;

/**
 * Binds the password input and submit button for PasswordSetActivity, and reads its launch
 * extras.
 */
public final class UserPasswordSetActivity_ extends PasswordSetActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder bound to the given context.
     */
    public static PasswordSetIntentBuilder intent(Context context)
    {
        return new PasswordSetIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState)
    {
        // Both helpers and the extras are in place before super.onCreate, so the superclass's
        // onCreate can already use them.
        p = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = ApiClient.getInstance(this);
        loadExtras();
    }

    private void loadExtras()
    {
        // With no extras bundle, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            // Each field changes only when its key is present; for example, an intent carrying
            // only "mobile" updates phone and leaves pwdType and thirdPartFirstLogin unchanged.
            if(extras_.containsKey("setPwdType"))
                pwdType = extras_.getInt("setPwdType");
            if(extras_.containsKey("mobile"))
                phone = extras_.getString("mobile");
            if(extras_.containsKey("isThirdPartFirstLogin"))
                thirdPartFirstLogin = extras_.getBoolean("isThirdPartFirstLogin");
        }
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        passwordInput = (EditText)injectTarget.findViewById(R.id.etPassword);
        submitButton = (Button)injectTarget.findViewById(R.id.btnRegister);
        // The checkbox is bound without a listener here; only the submit button gets one.
        showPasswordCheck = (CheckBox)injectTarget.findViewById(R.id.cbDisplay);
        if(submitButton != null)
            submitButton.setOnClickListener(new PasswordSubmitListener(this));
        // Runs after binding even if some ids were missing from the layout.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        // The layout is set after the notifier is restored; it still reaches onViewChanged through
        // the override below, which notifies via the injector field.
        setContentView(R.layout.activity_captcha_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // The superclass stores the new intent first, so loadExtras reads the new extras; absent
        // keys keep earlier values.
        loadExtras();
    }
}

/*
 * Connects PasswordModifyActivity to its layout. Before super.onCreate, initFields creates the
 * session store and the API client. Setting the layout fires the activity's own notifier.
 * onViewChanged then binds the old-password, new-password and confirm-password inputs, attaches
 * the click listener to the next button and calls initView.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.view.ClearEditText;

/**
 * Binds the three password fields and the submit action for PasswordModifyActivity.
 */
public final class UserPasswordModifyActivity_ extends PasswordModifyActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Notifier this activity registers with in initFields; each setContentView overload below
     * fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder bound to the given context.
     */
    public static UserPasswordModifyIntentBuilder intent(Context context)
    {
        return new UserPasswordModifyIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState)
    {
        // Both helpers are assigned before super.onCreate, so the superclass's onCreate already
        // sees them.
        sessionStore = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userService = ApiClient.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        // A missing id gives null, and the cast passes null through, so the field is then null; a
        // view of another type would throw ClassCastException here.
        View passwordView = injectTarget.findViewById(R.id.etPassword);
        newPasswordEdit = (ClearEditText)passwordView;
        View oldPasswordView = injectTarget.findViewById(R.id.etOldPasswd);
        oldPasswordEdit = (ClearEditText)oldPasswordView;
        View passwordAgainView = injectTarget.findViewById(R.id.etPasswordAgain);
        confirmPasswordEdit = (ClearEditText)passwordAgainView;
        // The next button is not kept in a field; only its click listener refers back to this
        // activity.
        View nextButton = injectTarget.findViewById(R.id.btnNext);
        if(nextButton != null)
            nextButton.setOnClickListener(new PasswordModifyClickListener(this));
        // Runs whether or not the three inputs were found.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        // Setting the layout triggers onViewChanged, which binds the fields and then calls
        // initView.
        setContentView(R.layout.activity_user_pwd_modify);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        // The superclass always gets the key event and decides the return value.
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // Inflation must come before notifying, since onViewChanged looks views up by id.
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
}

/*
 * Connects PasswordResetActivity to its layout. It binds the phone, code and password inputs and
 * the send-code and submit buttons, attaches click listeners and a text watcher on each input, and
 * then calls initView. SMS events can come from any thread. onSmsEvent posts them to a handler on
 * the main looper, so the superclass handles them on the UI thread. Two helpers reach the
 * superclass implementation directly without that posting.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;

/**
 * Binds the inputs, buttons and text watchers for PasswordResetActivity, and moves SMS
 * callbacks onto the main thread.
 */
public final class UserPasswordForgetActivity_ extends PasswordResetActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Notifier this activity registers with in initFields; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the instance is built, so posted runnables run on the UI
     * thread whichever thread calls onSmsEvent.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static UserPasswordForgetIntentBuilder intent(Context context)
    {
        return new UserPasswordForgetIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so the superclass's onCreate can already use the client.
        userService = ApiClient.getInstance(this);
    }

    // Deliver the SMS callback on the main thread
    @Override
    public void onSmsEvent(final int event, final int result, final Object data)
    {
        // post returns at once; the superclass handles events later in the order they were posted,
        // not on the caller's stack.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The qualified super call is needed: a plain onSmsEvent call here would reach
                // this override again and repost without end.
                UserPasswordForgetActivity_.super.onSmsEvent(event, result, data);
            }
        });
    }

    // Lets SmsResultRunnable reach the superclass implementation.
    static void callSuperOnSmsEvent(UserPasswordForgetActivity_ owner, int event, int result, Object data)
    {
        // Static and package-private; it runs the superclass handler on the caller's thread,
        // without the main-thread posting that onSmsEvent adds.
        owner.superOnSmsEvent(event, result, data);
    }

    private void superOnSmsEvent(int event, int result, Object data)
    {
        // Calls the superclass directly and skips this class's posting override.
        super.onSmsEvent(event, result, data);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        submitButton = (Button)injectTarget.findViewById(R.id.btnEnsure);
        sendCodeButton = (Button)injectTarget.findViewById(R.id.btnSMSCode);
        passwordEdit = (EditText)injectTarget.findViewById(R.id.etPassword);
        codeEdit = (EditText)injectTarget.findViewById(R.id.etCaptcha);
        phoneEdit = (EditText)injectTarget.findViewById(R.id.etMobile);
        // Each listener is attached only when its view exists; missing ids leave the field null.
        if(sendCodeButton != null)
            sendCodeButton.setOnClickListener(new PasswordForgetSendClickListener(this));
        if(submitButton != null)
            submitButton.setOnClickListener(new PasswordForgetSubmitClickListener(this));
        // The same etMobile view is fetched again as a TextView for its watcher; findViewById
        // returns the same object that phoneEdit holds.
        TextView mobileView = (TextView)injectTarget.findViewById(R.id.etMobile);
        if(mobileView != null)
            mobileView.addTextChangedListener(new PhoneTextWatcher(this, mobileView));
        // Same pattern for etPassword and, below, etCaptcha: each view gets its own watcher, which
        // receives the view it watches.
        TextView passwordView = (TextView)injectTarget.findViewById(R.id.etPassword);
        if(passwordView != null)
            passwordView.addTextChangedListener(new PasswordTextWatcher(this, passwordView));
        TextView captchaView = (TextView)injectTarget.findViewById(R.id.etCaptcha);
        if(captchaView != null)
            captchaView.addTextChangedListener(new CodeTextWatcher(this, captchaView));
        // Called after all listeners and watchers are attached.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        setContentView(R.layout.activity_user_pwd_forget);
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

}

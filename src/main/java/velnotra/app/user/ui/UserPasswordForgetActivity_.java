/*
 * Binds the forgot-password screen of PasswordForgetBaseActivity to its layout using
 * AndroidAnnotations. onCreate registers this activity on its own view notifier, runs the base
 * onCreate and then sets the layout, and each setContentView overload fires onViewChanged. That
 * callback resolves the mobile, password and captcha inputs and the two buttons, sends clicks to
 * sendSmsCode and ensure, and attaches text watchers so that every edit of the three inputs calls
 * the matching on...Changed method. It finishes with setupViews. The nested builder starts the
 * screen and declares no named extra setters.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotra.health.R;

public final class UserPasswordForgetActivity_ extends PasswordForgetBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Listener store for this screen; the registration in init reaches it only because onCreate
     * makes it current first.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserPasswordForgetIntentBuilder createIntentBuilder(Context context)
    {
        return new UserPasswordForgetIntentBuilder(context);
    }

    /**
     * Only registers the listener; this screen reads no extras from its intent.
     */
    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        // Each field is null when the current layout lacks the id; the listeners below check for
        // that before attaching.
        mobileInput = (EditText) viewFinder
                .findViewById(R.id.etMobile);
        passwordInput = (EditText) viewFinder
                .findViewById(R.id.etPassword);
        ensureButton = (Button) viewFinder
                .findViewById(R.id.btnEnsure);
        smsCodeButton = (Button) viewFinder
                .findViewById(R.id.btnSMSCode);
        captchaInput = (EditText) viewFinder
                .findViewById(R.id.etCaptcha);
        // The click is wired only when the button exists in the layout; without btnSMSCode, no tap
        // can reach sendSmsCode.
        View target = smsCodeButton;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    sendSmsCode();
                }

            }
);
        }
        target = ensureButton;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ensure();
                }

            }
);
        }
        // The inputs are looked up again by id and held in final locals, so each anonymous watcher
        // can pass that exact view to its handler.
        final TextView passwordText = (TextView) viewFinder
                .findViewById(R.id.etPassword);
        if (passwordText != null)
        {
            passwordText.addTextChangedListener(new TextWatcher() {

                // Only onTextChanged does any work; the before and after callbacks are left empty.
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Fires on every change, including each typed or deleted character and setText
                    // calls, so onPasswordChanged sees the text after the change.
                    onPasswordChanged(passwordText);
                }
            }
);
        }
        final TextView mobileText = (TextView) viewFinder
                .findViewById(R.id.etMobile);
        if (mobileText != null)
        {
            mobileText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Same pattern for the mobile field: one call to onMobileChanged per text
                    // change.
                    onMobileChanged(mobileText);
                }
            }
);
        }
        final TextView captchaText = (TextView) viewFinder
                .findViewById(R.id.etCaptcha);
        if (captchaText != null)
        {
            captchaText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Captcha edits reach onCaptchaChanged the same way.
                    onCaptchaChanged(captchaText);
                }
            }
);
        }
        // Called after all lookups and listeners, so the base class works with fully wired views.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current while init and the base onCreate run, then restores the
        // previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView and has to follow the
        // notifier restore above.
        setContentView(R.layout.activity_user_pwd_forget);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the back key does not reach onBackPressed on its own
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView makes the new layout the one that onViewChanged
        // searches.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Adds no named extra setters; it only targets this activity class and picks how the start is
     * made.
     */
    public static class UserPasswordForgetIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserPasswordForgetIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        /**
         * fragmentSupport is checked first, then fragment. With neither set, the builder's
         * context starts the activity.
         */
        @Override
        public void startForResult(int requestCode)
        {
            if(fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity)
            {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else
            {
                context.startActivity(intent);
            }
        }

        /**
         * Points the intent at this concrete class, so this wiring runs and not just the base
         * activity.
         */
        public UserPasswordForgetIntentBuilder(Context context)
        {
            super(context, UserPasswordForgetActivity_.class);
        }
    }

}

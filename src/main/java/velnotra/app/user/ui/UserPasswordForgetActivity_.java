package velnotra.app.user.ui;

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

/**
 * Password reset screen. Its intent builder adds no extras, so nothing is read from the intent.
 */
public final class UserPasswordForgetActivity_ extends PasswordForgetBaseActivity
    implements org.androidannotations.a.c.a_2, org.androidannotations.a.c.b_2
{

    private final org.androidannotations.a.c.c viewNotifier = new org.androidannotations.a.c.c();

    public static UserPasswordForgetIntentBuilder createIntentBuilder(Context context)
    {
        return new UserPasswordForgetIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.a.c.c.a((org.androidannotations.a.c.b_2) this);
    }

    /**
     * Wires both buttons and three text watchers, then calls setupViews. The watchers are attached
     * before setupViews, so any text that setupViews puts into these fields already fires the
     * change handlers.
     */
    @Override
    public void a(org.androidannotations.a.c.a_2 viewFinder)
    {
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
        // Same view as passwordInput, fetched again into a final local so the anonymous watcher
        // can capture it.
        final TextView passwordText = (TextView) viewFinder
                .findViewById(R.id.etPassword);
        if (passwordText != null)
        {
            passwordText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                // Fires on every edit, including setText from code and deleting down to empty. The
                // handler gets the view, not the changed text, so it must read the current content
                // itself.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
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
                    // Runs once per edit: pasting eleven digits is one call, typing them is eleven
                    // calls.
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
                    // Same pattern for the captcha field. Deleting the last character also
                    // triggers it, with the field then empty.
                    onCaptchaChanged(captchaText);
                }
            }
);
        }
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The returned value is restored after super.onCreate, so only init and the base onCreate
        // run with viewNotifier swapped in.
        org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c.a(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.a.c.c.a(previousNotifier);
        // The layout is set after the restore. The setContentView overrides then call
        // viewNotifier.
        setContentView(R.layout.activity_user_pwd_forget);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the back key does not reach onBackPressed on its own
        if(org.androidannotations.a.b_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The back key still goes to super after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All overloads call super before viewNotifier. Keep them alike.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.a((org.androidannotations.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.a((org.androidannotations.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.a((org.androidannotations.a.c.a_2) this);
    }

    public static class UserPasswordForgetIntentBuilder extends org.androidannotations.a.a.a_2<UserPasswordForgetIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.a.j fragmentSupport;

        /**
         * fragmentSupport is checked first, then fragment. With neither set, the base class's a
         * handles the request code.
         */
        @Override
        public void a(int requestCode)
        {
            if(fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(b, requestCode);
            } else
            if(fragment != null)
            {
                fragment.startActivityForResult(b, requestCode);
            } else
            {
                super.a(requestCode);
            }
        }

        public UserPasswordForgetIntentBuilder(Context context)
        {
            super(context, UserPasswordForgetActivity_.class);
        }
    }

}

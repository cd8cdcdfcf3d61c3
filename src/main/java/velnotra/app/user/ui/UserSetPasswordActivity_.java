/*
 * Connects the password screen of SetPasswordBaseActivity to its layout, its launch extra and its
 * controls with AndroidAnnotations. onCreate registers this activity on its own view notifier,
 * reads the "mobile" string extra, runs the base onCreate and then sets the layout. The resulting
 * onViewChanged resolves the content field, the three password fields and the top layout, routes
 * btnOK clicks to submit and btnEnsure clicks to ensure, and maps the cbDisplay checkbox state to
 * setPasswordVisible. It finishes with setupViews. setIntent re-reads the mobile extra, and the
 * nested builder carries it in.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

public final class UserSetPasswordActivity_ extends SetPasswordBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds this activity as its listener after init; the setContentView overloads fire it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserSetPasswordIntentBuilder createIntentBuilder(Context context)
    {
        return new UserSetPasswordIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Copies the "mobile" extra only when it is present; an intent without it leaves mobile at its
     * previous value.
     */
    private void loadExtras()
    {
        Bundle args = getIntent().getExtras();
        if(args != null)
        {
            if(args.containsKey("mobile"))
            {
                // Bundle.getString yields null when the stored value is null or is not a String.
                mobile = args.getString("mobile");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        contentView = (EditText) viewFinder
                .findViewById(R.id.etContent);
        oldPasswordView = (ClearEditText) viewFinder
                .findViewById(R.id.etOldPasswd);
        passwordView = (ClearEditText) viewFinder
                .findViewById(R.id.etPassword);
        topLayout = (LinearLayout) viewFinder
                .findViewById(R.id.llTop);
        passwordAgainView = (ClearEditText) viewFinder
                .findViewById(R.id.etPasswordAgain);
        // btnOK and btnEnsure are needed only for their clicks, so one local variable is reused
        // for both lookups.
        View view = viewFinder
                .findViewById(R.id.btnOK);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    submit();
                }

            }
);
        }
        view = viewFinder
                .findViewById(R.id.btnEnsure);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ensure();
                }

            }
);
        }
        // Each check or uncheck passes the new state straight through: checking calls
        // setPasswordVisible(true), unchecking calls setPasswordVisible(false).
        CompoundButton displayToggle = (CompoundButton) viewFinder
                .findViewById(R.id.cbDisplay);
        if (displayToggle != null)
        {
            displayToggle.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    setPasswordVisible(isChecked);
                }
            }
);
        }
        // Follows all listener setup, so the base class starts from fully wired views.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current for init, then restores the previous notifier after the base
        // onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        // Runs after loadExtras, so mobile is already available to the base onCreate.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override below.
        setContentView(R.layout.activity_user_pwd_modify);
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

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Keeps mobile in step with the newest intent.
        loadExtras();
    }

    public static class UserSetPasswordIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserSetPasswordIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        /**
         * Stored under "mobile", the same key that loadExtras reads.
         */
        public UserSetPasswordIntentBuilder withMobile(String mobile)
        {
            return super.extra("mobile", mobile);
        }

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

        public UserSetPasswordIntentBuilder(Context context)
        {
            super(context, UserSetPasswordActivity_.class);
        }
    }

}

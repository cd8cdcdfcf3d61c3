/*
 * Wires the mobile-binding screen of BindMobileBaseActivity to its layout, its click handlers and
 * its launch extra using AndroidAnnotations. onCreate registers this activity as a view listener
 * on its own notifier and reads the "actionCode" extra, then runs the base onCreate and sets the
 * layout. Each setContentView call fires onViewChanged, which looks up the two buttons and two
 * text fields, attaches the click handlers and ends with setupViews. The nested builder lets
 * callers start this screen with an action code, and setIntent re-reads that code when a new
 * intent is set.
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
import android.widget.Button;
import android.widget.EditText;

import com.velnotra.health.R;

public final class UserBindMobileActivity_ extends BindMobileBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered during init; every setContentView overload fires it, so
     * onViewChanged runs once per content change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserBindMobileIntentBuilder createIntentBuilder(Context context)
    {
        return new UserBindMobileIntentBuilder(context);
    }

    /**
     * Runs from onCreate only while viewNotifier is the current notifier, so the registration
     * binds this activity to viewNotifier and not to whichever notifier was active before.
     */
    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Leaves actionCode at its current value when the intent has no extras or no "actionCode" key;
     * an intent built without withActionCode therefore keeps the field as it was.
     */
    private void loadExtras()
    {
        Bundle args = getIntent().getExtras();
        if(args != null)
        {
            if(args.containsKey("actionCode"))
            {
                actionCode = args.getInt("actionCode");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        // A lookup returns null when the current layout lacks that id; the fields are reassigned
        // on every content change.
        btnEnsure = (Button) viewFinder
                .findViewById(R.id.btnEnsure);
        btnSMSCode = (Button) viewFinder
                .findViewById(R.id.btnSMSCode);
        etValidate = (EditText) viewFinder
                .findViewById(R.id.etValidate);
        etMobile = (EditText) viewFinder
                .findViewById(R.id.etMobile);
        // A listener is attached only to a view that exists, so a layout without btnEnsure skips
        // that handler instead of failing.
        View target = ((View) (btnEnsure));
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
        target = btnSMSCode;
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
        // Runs last, so the base class sees all four view fields already assigned.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this activity's notifier current so the registration inside init targets it; the
        // previous notifier is restored right after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        // Runs after loadExtras, so the base onCreate can already read actionCode.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged through viewNotifier.
        setContentView(R.layout.activity_user_bind_mobile);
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
        // Notifies only after the layout is installed, so findViewById in onViewChanged resolves
        // views from the new layout.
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
        // Keeps actionCode in step with the latest intent, for example when a new intent is
        // delivered while the activity is already running.
        loadExtras();
    }

    public static class UserBindMobileIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserBindMobileIntentBuilder>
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
         * Stores the value under the same "actionCode" key that loadExtras reads; the two keys
         * must stay identical.
         */
        public UserBindMobileIntentBuilder withActionCode(int actionCode)
        {
            return super.extra("actionCode", actionCode);
        }

        /**
         * Points the intent at this concrete class, so the view and extra wiring above runs when
         * the screen starts.
         */
        public UserBindMobileIntentBuilder(Context context)
        {
            super(context, UserBindMobileActivity_.class);
        }
    }

}

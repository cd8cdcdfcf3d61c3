/*
 * Wires the age-setting screen of SetAgeBaseActivity to its layout, its launch extra and its
 * option menu using AndroidAnnotations. onCreate registers this activity on its own view notifier
 * and reads a serialized UserInfo from the "userInfo" extra before the base onCreate runs, then
 * sets the layout. The resulting onViewChanged resolves the flag, age and content views, sends
 * btnEnsure clicks to ensure and calls setupViews. A menu item with id menuItem calls submit, and
 * setIntent reloads userInfo when a newer intent is set.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.R;

public final class UserSetAgeActivity_ extends SetAgeBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Receives the listener registered in init; each setContentView overload fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserSetAgeIntentBuilder createIntentBuilder(Context context)
    {
        return new UserSetAgeIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * The cast expects the extra to have been stored as a UserInfo, as withUserInfo does; without
     * the key, userInfo keeps its current value.
     */
    private void loadExtras()
    {
        Bundle args = getIntent().getExtras();
        if(args != null)
        {
            if(args.containsKey("userInfo"))
            {
                userInfo = ((UserInfo)args.getSerializable("userInfo"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        flagView = (ImageView) viewFinder
                .findViewById(R.id.ivFlag);
        ageView = (TextView) viewFinder
                .findViewById(R.id.tvAge);
        contentLayout = (LinearLayout) viewFinder
                .findViewById(R.id.llContent);
        // The ensure button is not kept in a field; it is looked up only so its click listener can
        // be attached.
        View ensureView = viewFinder
                .findViewById(R.id.btnEnsure);
        if (ensureView != null)
        {
            ensureView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ensure();
                }

            }
);
        }
        // Runs after the three fields are assigned, so the base class can fill them in.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current so the registration in init targets this activity's notifier;
        // the old notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        // The base onCreate runs after loadExtras, so userInfo is already set when it runs.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_set_age);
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The base class gets the first chance at the item. Only if it declines is the id matched
        // here: menuItem calls submit and returns true, and any other id returns false so the item
        // passes on to other handlers.
        boolean result = true;
        if(super.onOptionsItemSelected(item))
        {
            return true;
        }
        switch(item.getItemId())
        {
        case R.id.menuItem: 
            submit();
            break;

        default:
            result = false;
            break;
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifies after the layout is installed, so onViewChanged finds its views.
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
        // Refreshes userInfo from the new intent; without this the field would still hold the
        // value from the launching intent.
        loadExtras();
    }

    public static class UserSetAgeIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserSetAgeIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        /**
         * Writes under "userInfo", the key that loadExtras reads back with getSerializable.
         */
        public UserSetAgeIntentBuilder withUserInfo(UserInfo userInfo)
        {
            return super.extra("userInfo", userInfo);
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

        public UserSetAgeIntentBuilder(Context context)
        {
            super(context, UserSetAgeActivity_.class);
        }
    }

}

/*
 * Wires the sex-selection screen of SetSexBaseActivity to its layout, its launch extra and its
 * option menu using AndroidAnnotations. onCreate registers this activity on its own view notifier,
 * reads the serialized UserInfo from the "userInfo" extra, runs the base onCreate and then
 * installs the layout. The resulting onViewChanged sends tvMan clicks to selectMale and tvWoman
 * clicks to selectFemale, then calls setupViews; no view is stored in a field. The menuItem option
 * calls submit, and setIntent reloads userInfo.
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

import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.R;

public final class UserSetSexActivity_ extends SetSexBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Gets its listener from init while it is the current notifier; each setContentView overload
     * fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserSetSexIntentBuilder createIntentBuilder(Context context)
    {
        return new UserSetSexIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * Reads userInfo before the base onCreate runs; a missing key leaves the field unchanged.
     */
    private void loadExtras()
    {
        Bundle args = getIntent().getExtras();
        if(args != null)
        {
            if(args.containsKey("userInfo"))
            {
                // The cast expects the object written by withUserInfo; a different Serializable
                // under this key would throw ClassCastException.
                userInfo = ((UserInfo)args.getSerializable("userInfo"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        // The two labels act as the choices; each gets a listener only if it exists in the current
        // layout.
        View v = viewFinder
                .findViewById(R.id.tvMan);
        if (v != null)
        {
            v.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    selectMale();
                }

            }
);
        }
        v = viewFinder
                .findViewById(R.id.tvWoman);
        if (v != null)
        {
            v.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    selectFemale();
                }

            }
);
        }
        // Called only after both listeners are attached.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current so init registers this activity with it, and restores the
        // previous notifier afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, after the base onCreate has run.
        setContentView(R.layout.activity_user_set_sex);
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
        // Base handling wins. Otherwise menuItem calls submit and returns true, and every other id
        // returns false.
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
        // Notifies after installing the layout, so lookups in onViewChanged see the new views.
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
        // Re-reads userInfo so that a replacement intent updates the field.
        loadExtras();
    }

    public static class UserSetSexIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserSetSexIntentBuilder>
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
         * Uses the "userInfo" key that loadExtras reads back.
         */
        public UserSetSexIntentBuilder withUserInfo(UserInfo userInfo)
        {
            return super.extra("userInfo", userInfo);
        }

        public UserSetSexIntentBuilder(Context context)
        {
            super(context, UserSetSexActivity_.class);
        }
    }

}

package velnotra.app.user.ui;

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

/**
 * Age editor. It expects a UserInfo under "userInfo", passed in with withUserInfo.
 */
public final class UserSetAgeActivity_ extends SetAgeBaseActivity
    implements org.androidannotations.a.c.a_2, org.androidannotations.a.c.b_2
{

    private final org.androidannotations.a.c.c viewNotifier = new org.androidannotations.a.c.c();

    public static UserSetAgeIntentBuilder createIntentBuilder(Context context)
    {
        return new UserSetAgeIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.a.c.c.a((org.androidannotations.a.c.b_2) this);
        loadExtras();
    }

    /**
     * If there are no extras or the key is missing, userInfo is left unchanged. After setIntent, a
     * new intent without the key keeps the old object.
     */
    private void loadExtras()
    {
        Bundle args = getIntent().getExtras();
        if(args != null)
        {
            if(args.containsKey("userInfo"))
            {
                // The stored value must be a UserInfo, or the cast throws ClassCastException. A
                // key present with a null value sets userInfo to null.
                userInfo = ((UserInfo)args.getSerializable("userInfo"));
            }
        }
    }

    /**
     * Looks up three views and wires btnEnsure to ensure without keeping a field for it.
     * setupViews is called once everything is assigned.
     */
    @Override
    public void a(org.androidannotations.a.c.a_2 viewFinder)
    {
        flagView = (ImageView) viewFinder
                .findViewById(R.id.ivFlag);
        ageView = (TextView) viewFinder
                .findViewById(R.id.tvAge);
        contentLayout = (LinearLayout) viewFinder
                .findViewById(R.id.llContent);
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
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c.a(viewNotifier);
        // init runs before super.onCreate, so userInfo is loaded when the base onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.a.c.c.a(previousNotifier);
        setContentView(R.layout.activity_user_set_age);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the back key does not reach onBackPressed on its own
        if(org.androidannotations.a.b_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The base class gets the item first. Only if it returns false does menuItem trigger submit.
     * Any other id returns false, so normal menu handling continues.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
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

    @Override
    public void setIntent(Intent newIntent)
    {
        // Re-reading extras lets the new intent's userInfo replace the old one.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class UserSetAgeIntentBuilder extends org.androidannotations.a.a.a_2<UserSetAgeIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.a.j fragmentSupport;

        /**
         * The key must stay "userInfo" to match loadExtras.
         */
        public UserSetAgeIntentBuilder withUserInfo(UserInfo userInfo)
        {
            return super.a("userInfo", userInfo);
        }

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

        public UserSetAgeIntentBuilder(Context context)
        {
            super(context, UserSetAgeActivity_.class);
        }
    }

}

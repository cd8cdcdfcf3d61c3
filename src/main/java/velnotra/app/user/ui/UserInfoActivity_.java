/*
 * Connects the user profile screen of InfoBaseActivity to its layout and to row clicks through
 * AndroidAnnotations. onCreate registers this activity with its own view notifier, runs the base
 * onCreate and then installs the profile layout. Each setContentView overload fires onViewChanged,
 * which resolves the thirteen view fields, routes taps on the avatar and on five table rows to
 * onItemClick, and ends with setupViews. The class reads no intent extras and has no intent
 * builder.
 */
package velnotra.app.user.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.health.R;

public final class UserInfoActivity_ extends InfoBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered in init; every setContentView overload below fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * The cast picks the listener overload. This runs only from onCreate, while viewNotifier is
     * swapped in.
     */
    private void init(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder)
    {
        // A layout missing one of these ids leaves the matching field null; every handler below is
        // attached only when its view is non-null.
        birthdayView = (TextView) viewFinder
                .findViewById(R.id.tvBirthday);
        nickNameRow = (TableRow) viewFinder
                .findViewById(R.id.trNickName);
        mobileRow = (TableRow) viewFinder
                .findViewById(R.id.trMobile);
        settingView = (TextView) viewFinder
                .findViewById(R.id.tvSetting);
        birthdayRow = (TableRow) viewFinder
                .findViewById(R.id.trBirthday);
        modifyRow = (TableRow) viewFinder
                .findViewById(R.id.trModify);
        sexRow = (TableRow) viewFinder
                .findViewById(R.id.trSex);
        contentView = (TextView) viewFinder
                .findViewById(R.id.tvContent);
        tipView = (TextView) viewFinder
                .findViewById(R.id.tvTip);
        nicknameView = (TextView) viewFinder
                .findViewById(R.id.tvNickname);
        avatarView = (SimpleDraweeView) viewFinder
                .findViewById(R.id.ivAvatar);
        mobileView = (TextView) viewFinder
                .findViewById(R.id.tvMobile);
        sexView = (TextView) viewFinder
                .findViewById(R.id.tvSex);
        // All six clickable views share onItemClick, which receives the tapped view itself; that
        // handler is what tells the avatar and the rows apart.
        View target = ((View) (avatarView));
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        target = nickNameRow;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        target = sexRow;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        target = birthdayRow;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        target = modifyRow;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        target = mobileRow;
        if (target != null)
        {
            target.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick(view);
                }

            }
);
        }
        // Runs after every field is assigned and every click listener is set, so the base class
        // can fill in views that already exist.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current so that init registers this activity with it; the previous
        // notifier is put back after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below then triggers onViewChanged
        // through viewNotifier.
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the back key does not reach onBackPressed on its own
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The event still goes to the base class, so on API level 5 and above back handling is
        // left entirely to the framework.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Fires only after the layout is in place, so the lookups in onViewChanged find the new
        // views.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Same order for a view passed in directly: install it first, then notify.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        // Same order again when layout params are supplied with the view.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

}

/*
 * Builds the health-helper screen on top of HealthHelperBaseActivity. onCreate sets the
 * preferences model and the HealthDataController instance, reads the login flag from the launching
 * Intent, and then inflates activity_health_helper. That inflation goes through the overridden
 * setContentView, which makes the injector call onViewChanged. onViewChanged looks up the view
 * fields, routes clicks to onViewClicked and onCoverFlowItemClicked, and finishes with afterViews.
 * The nested builder writes the same "isLogin" key that readIntentExtras reads, so both sides must
 * keep that key in step.
 */
package velnotra.app.healtharchive.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.UserInfoPrefs;

public final class HealthHelperActivity_ extends HealthHelperBaseActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. It collects the listeners registered during onCreate and
     * later tells them, through notifyViewChanged, that the content views exist.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Entry point for callers. It returns a builder aimed at this class; extras are added through
     * methods such as withLogin before the activity is started.
     */
    public static HealthHelperIntentBuilder intentFor(Context context) {
        return new HealthHelperIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so model, controller and loggedIn are already set when the base
     * class's onCreate executes. The listener is registered while this activity's own injector is
     * the current notifier, and that is what lets later setContentView calls reach onViewChanged.
     */
    private void initialize(Bundle savedInstanceState) {
        model = new UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        controller = HealthDataController.getInstance(this);
        readIntentExtras();
    }

    /**
     * Variant for support-library fragments. startForResult on the returned builder delivers the
     * result to that fragment rather than to its activity.
     */
    public static HealthHelperIntentBuilder intentForFragment(android.support.v4.app.Fragment supportFragment) {
        return new HealthHelperIntentBuilder(supportFragment);
    }

    /**
     * A field is overwritten only when its key is present. If the Intent has no extras or lacks
     * "isLogin", loggedIn keeps its current value, so a later setIntent without the key does not
     * reset it.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isLogin")) {
                loggedIn = extras_.getBoolean("isLogin");
            }
        }
    }

    /**
     * Runs after each setContentView call. A lookup yields null if the layout lacks that id, and
     * the null checks below then skip wiring that listener. afterViews comes last so it sees every
     * field and listener in place.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        loggedInNoAgeOrSexNote1 = (TextView) finder.findViewById(R.id.tv_logined_NoageORsex_Note1);
        diseaseViewPager = (ViewPager) finder.findViewById(R.id.disease_ViewPager);
        loginNoAgeOrSexLayout = (RelativeLayout) finder.findViewById(R.id.rl_login_NoageORsex);
        loggedInContentLayout = (RelativeLayout) finder.findViewById(R.id.rlHealth_Logined_Content);
        coverFlow = (FancyCoverFlow) finder.findViewById(R.id.coverFlow);
        unloginContentLayout = (RelativeLayout) finder.findViewById(R.id.rlHealth_Unlogin_Content);
        loggedInDownImage1 = (ImageView) finder.findViewById(R.id.iv_Logined_down1);
        noNetworkLayout = (LinearLayout) finder.findViewById(R.id.llNoNetwork);
        loggedInDownLayout = (RelativeLayout) finder.findViewById(R.id.rl_Logined_down);
        loggedInNote = (TextView) finder.findViewById(R.id.tv_Logined_Note);
        loggedInDownImage2 = (ImageView) finder.findViewById(R.id.iv_Logined_down2);
        leftButton = (ImageView) finder.findViewById(R.id.iv_Leftbtn);
        unloginEmptyHeadImage = (ImageView) finder.findViewById(R.id.iv_Unlogin_Empty_Head);
        contentLayout = (RelativeLayout) finder.findViewById(R.id.rlContent);
        rightButton = (ImageView) finder.findViewById(R.id.iv_Rightbtn);
        loginNoAgeOrSexNote2 = (TextView) finder.findViewById(R.id.tv_login_NoageORsex_Note2);
        // The setting button is kept only as a local variable, because it needs a click listener
        // but no field.
        View settingButton = finder.findViewById(R.id.btnSetting);
        // The four click targets share one handler, onViewClicked. It receives the clicked View,
        // which is the only thing passed that tells the targets apart.
        if (unloginEmptyHeadImage != null) {
            unloginEmptyHeadImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthHelperActivity_.this.onViewClicked(view);
                }
            });
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthHelperActivity_.this.onViewClicked(view);
                }
            });
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthHelperActivity_.this.onViewClicked(view);
                }
            });
        }
        if (settingButton != null) {
            settingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthHelperActivity_.this.onViewClicked(view);
                }
            });
        }
        // Only the item position is forwarded; the adapter view, item view and row id are dropped.
        if (coverFlow != null) {
            coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    HealthHelperActivity_.this.onCoverFlowItemClicked(position);
                }
            });
        }
        afterViews();
    }

    /**
     * The order of steps matters. Swapping in this.injector before initialize makes the
     * registration land on this activity's notifier, and restoring the previous notifier after
     * super.onCreate leaves other components untouched. setContentView comes last, so view binding
     * and afterViews happen after the base onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_health_helper);
    }

    /**
     * Only on platform levels below 5, a first, non-repeated press of key code 4 is mapped to
     * onBackPressed. The event is passed to the superclass in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The superclass is asked first. If it declines, onMenuItemClicked runs only for
     * R.id.menuItem, and every other id returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (super.onOptionsItemSelected(menuItem)) {
            return true;
        }
        if (menuItem.getItemId() != R.id.menuItem) {
            return false;
        }
        onMenuItemClicked();
        return true;
    }

    /**
     * All three overloads notify the injector after inflating. Replacing the layout at runtime
     * therefore re-binds every view field and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Keeps the fields in step with a new Intent. Extras missing from that Intent leave the old
     * values in place.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Builder for launching Intents; it stores extras under the keys that readIntentExtras reads.
     */
    public static class HealthHelperIntentBuilder extends ActivityIntentBuilder<HealthHelperIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public HealthHelperIntentBuilder(Context context) {
            super(context, HealthHelperActivity_.class);
        }

        public HealthHelperIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HealthHelperActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then framework fragment, then an
         * Activity context. A plain Context cannot receive a result, so it falls back to
         * startActivity and the request code is ignored.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * Stores the flag under "isLogin". For example, withLogin(true) makes the started activity
         * set loggedIn to true.
         */
        public HealthHelperIntentBuilder withLogin(boolean isLogin) {
            return ((HealthHelperIntentBuilder) super.extra("isLogin", isLogin));
        }
    }
}

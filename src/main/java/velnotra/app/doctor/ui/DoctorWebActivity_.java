/*
 * Adds launch-extra loading, view binding and click wiring on top of BaseDoctorWebActivity, then
 * hands control to afterViews. onCreate makes this instance's OnViewChangedNotifier current while
 * init registers the activity as its listener. The later setContentView call with
 * activity_web_doctor fires that notifier, which runs onViewChanged: it finds views, attaches
 * listeners and ends in afterViews. Extras are read in init and again whenever setIntent supplies
 * a new intent. DoctorWebIntentBuilder writes the same key strings that loadExtras reads, so a key
 * renamed on one side must be renamed on the other.
 */
package velnotra.app.doctor.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.model.UserInfoPrefs;

public final class DoctorWebActivity_
    extends BaseDoctorWebActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Held per instance and fired by every setContentView overload, so view binding follows each
     * content change rather than only the first one.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Returns a chainable builder bound to the caller's context; the launch method chosen on it
     * decides whether a result can come back.
     */
    public static DoctorWebActivity_ .DoctorWebIntentBuilder intentBuilder(Context context) {
        return new DoctorWebActivity_ .DoctorWebIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the prefs object and the extra fields are already set when
     * the base class's onCreate and, later, afterViews run.
     */
    private void init(Bundle savedInstanceState) {
        presenter = new UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field is assigned only when its key is present, so an absent key leaves the field at
     * its previous value, and an intent with no extras changes nothing. Example: a first intent
     * with url "a" followed by one that carries only title leaves url at "a" after setIntent
     * reloads.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mobile")) {
                mobile = extras_.getString("mobile");
            }
            if (extras_.containsKey("isNeedWapSign")) {
                isNeedWapSign = extras_.getBoolean("isNeedWapSign");
            }
            if (extras_.containsKey("isBaiduOrder")) {
                isBaiduOrder = extras_.getBoolean("isBaiduOrder");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    /**
     * findViewById returns null for an id missing from the layout, and each listener block skips a
     * null view. A view of another class under a bound id would throw ClassCastException at its
     * cast. afterViews runs last, so it sees every field bound and every listener attached.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        webView = ((WebView) finder.findViewById(R.id.webview));
        llTip = ((LinearLayout) finder.findViewById(R.id.llTip));
        llBlank = ((LinearLayout) finder.findViewById(R.id.llBlank));
        llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        btnLogin = ((TextView) finder.findViewById(R.id.btnLogin));
        {
            // btnSetting is looked up only to attach its listener and is not stored in a field.
            View view = finder.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DoctorWebActivity_ .this.onSettingClick();
                    }

                }
                );
            }
        }
        {
            // Reuses the field bound above instead of a second lookup, so the listener goes on
            // whatever view llBlank holds at this point.
            LinearLayout view = llBlank;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DoctorWebActivity_ .this.onBlankClick();
                    }

                }
                );
            }
        }
        {
            TextView view = btnLogin;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DoctorWebActivity_ .this.onLoginClick();
                    }

                }
                );
            }
        }
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init are bound to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // init must come before super.onCreate so that its registration lands on this instance's
        // notifier, which is current only until the restore two lines below.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below notifies viewChangedNotifier through the field, so binding still
        // happens even though the static current notifier has just been restored.
        setContentView(R.layout.activity_web_doctor);
    }

    /**
     * The notifier fires after the super call so the views exist when onViewChanged looks them up;
     * calling any overload again rebinds the fields, re-attaches the listeners and runs afterViews
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads extras from the replacement intent, under loadExtras' rule that absent keys
        // keep their old values.
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * A repeat count of 0 limits the call to the first event of a held key, and super's result is
     * still returned so normal key handling goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setter stores one extra under the key loadExtras reads and returns the builder for
     * chaining.
     */
    public static class DoctorWebIntentBuilder
        extends ActivityIntentBuilder<DoctorWebActivity_ .DoctorWebIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public DoctorWebIntentBuilder(Context context) {
            super(context, DoctorWebActivity_.class);
        }

        public DoctorWebActivity_ .DoctorWebIntentBuilder setMobile(String mobile) {
            return super.extra("mobile", mobile);
        }

        public DoctorWebActivity_ .DoctorWebIntentBuilder setNeedWapSign(boolean needWapSign) {
            return super.extra("isNeedWapSign", needWapSign);
        }

        /**
         * Picks where the result returns: the support fragment first, then the platform fragment,
         * then an Activity context. Any other Context cannot receive a result, so the activity is
         * started plainly and requestCode is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public DoctorWebActivity_ .DoctorWebIntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        public DoctorWebActivity_ .DoctorWebIntentBuilder setBaiduOrder(boolean baiduOrder) {
            return super.extra("isBaiduOrder", baiduOrder);
        }

        public DoctorWebActivity_ .DoctorWebIntentBuilder setUrl(String url) {
            return super.extra("url", url);
        }

    }

}

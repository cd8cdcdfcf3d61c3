/*
 * Runs the common symptoms screen on top of BaseSymptomsActivity. Launch extras for the query
 * object and the hideMemberPop flag are copied into inherited fields before the base onCreate
 * runs. Once the layout is set, views are looked up, the age label and back label get click
 * handlers, and initViews is called. The nested builder starts the screen with the hideMemberPop
 * extra.
 */
package velnotra.app.main.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;

import velnotra.view.pageflow.PageFlowView;

public final class CommonSymptomsActivity_ extends BaseSymptomsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Installed as the current notifier during onCreate so this activity registers on it; fired by
     * each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static CommonSymptomsActivityBuilder intent(Context context) {
        return new CommonSymptomsActivityBuilder(context);
    }

    private void initAnnotations(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    /**
     * A missing bundle or missing key leaves fields untouched. A queryObject entry that is not a
     * QueryObject makes the cast throw ClassCastException.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("queryObject")) {
            queryObject = (QueryObject) bundle.getSerializable("queryObject");
        }
        if (bundle.containsKey("hideMemberPop")) {
            hideMemberPop = bundle.getBoolean("hideMemberPop");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder) {
        // pageView, tvNothing and tvTip are only looked up here; just tvAge and tvBack get
        // listeners. Any of them is null if the layout lacks its id.
        tvAge = (TextView) viewfinder.findViewById(R.id.tvAge);
        pageView = (PageFlowView) viewfinder.findViewById(R.id.pageview);
        tvNothing = (TextView) viewfinder.findViewById(R.id.tvNothing);
        tvBack = (TextView) viewfinder.findViewById(R.id.tvBack);
        tvTip = (TextView) viewfinder.findViewById(R.id.tvTip);
        if (tvAge != null) {
            // Tapping the age label opens settings through onSettingClick.
            tvAge.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSettingClick();
                }

            }
);
        }
        if (tvBack != null) {
            tvBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
);
        }
        // Called last, so extras and view fields are already filled; it reruns on every later
        // setContentView.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registration in initAnnotations lands on whichever notifier is current, hence the swap
        // before it and the restore after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_common_symptoms);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyvent) {
        // Only SDK versions below 5 take this branch, where onBackPressed runs on the first back
        // press and super still receives the key.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyvent);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Firing after super.setContentView makes the new views findable in onViewChanged.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replaced intent refreshes only the keys it carries.
        loadExtras();
    }

    public static class CommonSymptomsActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CommonSymptomsActivity_.CommonSymptomsActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Stores the flag under the key loadExtras reads; returns the builder so calls can chain.
         */
        public CommonSymptomsActivityBuilder setHideMemberPop(boolean flag) {
            return super.extra("hideMemberPop", flag);
        }

        @Override
        public void startForResult(int i) {
            // Tries the support fragment, then the framework fragment, then an Activity context;
            // otherwise it starts without a result and ignores the request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, i);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, i);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, i);
            } else {
                context.startActivity(intent);
            }
        }

        public CommonSymptomsActivityBuilder(Context context) {
            super(context, velnotra.app.main.ui.CommonSymptomsActivity_.class);
        }
    }

}

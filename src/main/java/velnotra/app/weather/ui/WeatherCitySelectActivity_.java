/*
 * Runs the city-selection screen. onCreate injects the preferences and data providers, then
 * inflates the layout. Each setContentView variant fires this activity's own notifier, so
 * onViewChanged binds the icon, name, flag, list and letter-index views and calls setupViews. The
 * nested builder starts this subclass from a context or a support fragment, with or without a
 * request code.
 */
package velnotra.app.weather.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.DataProvider;
import com.velnotra.health.R;
import com.velnotra.health.bean.HealthRecordProvider;
import com.velnotra.view.LetterListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.model.UserInfoPrefs;

public final class WeatherCitySelectActivity_
        extends WeatherCitySelectActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: it holds the listener registered in initDependencies and is fired
     * after each setContentView.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static WeatherCitySelectActivityBuilder intentFor(Context context) {
        return new WeatherCitySelectActivityBuilder(context);
    }

    /**
     * The fragment's host activity becomes the builder's context, and the fragment is kept so
     * startForResult can send the result back to the fragment.
     */
    public static WeatherCitySelectActivityBuilder intentForFragment(android.support.v4.app.Fragment fragment) {
        return new WeatherCitySelectActivityBuilder(fragment);
    }

    /**
     * Runs while lifecycleHelper is the current notifier, so the static registration below
     * attaches this activity to its own notifier.
     */
    private void initDependencies(Bundle savedInstanceState) {
        presenter = new UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataProvider = DataProvider.getInstance(this);
        healthRecordProvider = HealthRecordProvider.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivIcon = (ImageView) hasViews.findViewById(R.id.ivIcon);
        tvName = (TextView) hasViews.findViewById(R.id.tvName);
        tvFlag = (TextView) hasViews.findViewById(R.id.tvFlag);
        lvContent = (ListView) hasViews.findViewById(R.id.lvContent);
        letterListView = (LetterListView) hasViews.findViewById(R.id.letterListView);
        // Called last so setupViews sees every field above assigned; a view missing from the
        // layout leaves its field null.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while dependencies are injected
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Must come before super.onCreate so the parent's onCreate already sees presenter and the
        // providers.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the earlier notifier keeps later registrations elsewhere off this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms need the back key routed to onBackPressed by hand
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-runs onViewChanged, and with it setupViews, each time the content view is replaced.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static class WeatherCitySelectActivityBuilder
            extends ActivityIntentBuilder<WeatherCitySelectActivityBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public WeatherCitySelectActivityBuilder(Context context) {
            super(context, WeatherCitySelectActivity_.class);
        }

        public WeatherCitySelectActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WeatherCitySelectActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Takes the first launcher it has: support fragment, then platform fragment, then Activity
         * context. A builder made by intentForFragment goes through supportFragment, so that
         * fragment gets the requestCode result.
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
                // A non-Activity context cannot return a result, so requestCode is dropped and the
                // activity is simply started.
                context.startActivity(intent);
            }
        }

    }

}

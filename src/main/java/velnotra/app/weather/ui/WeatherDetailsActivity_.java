/*
 * Runs the weather-details screen. onCreate reads the cityCode extra and injects preferences and
 * disease-info providers before the parent's onCreate, then inflates the layout. The resulting
 * notification makes onViewChanged bind the views, send their clicks to onViewClick or the grid
 * item handlers, and call setupViews. loadWeather runs on a background executor and
 * setNoNetworkVisible is posted to the main thread, so the latter can be called from that worker.
 * The builder launches this subclass and carries the city code as an extra.
 */
package velnotra.app.weather.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.health.R;
import com.velnotra.health.bean.DiseaseInfoProvider;
import com.velnotra.view.NoScrollGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.model.UserInfoPrefs;
import velnotra.view.MyLineChartView;
import velnotra.view.WaveView;

public final class WeatherDetailsActivity_
        extends WeatherDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initDependencies and is fired by each setContentView
     * override.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WeatherDetailsActivityBuilder intentFor(Context context) {
        return new WeatherDetailsActivityBuilder(context);
    }

    /**
     * Runs while lifecycleHelper is the current notifier (see onCreate), so the registration below
     * targets this activity's own notifier.
     */
    private void initDependencies(Bundle savedInstanceState) {
        presenter = new UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        diseaseInfoProvider = DiseaseInfoProvider.getInstance(this);
        diseaseInfoProvider2 = DiseaseInfoProvider.getInstance(this);
        diseaseInfoProvider3 = DiseaseInfoProvider.getInstance(this);
        diseaseInfoProvider4 = DiseaseInfoProvider.getInstance(this);
        // Reading the extra here, before super.onCreate, lets the parent's onCreate use cityCode.
        loadCityCode();
    }

    private void loadCityCode() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no such key, cityCode keeps its current value rather than being
        // cleared. The key must match the one written by withCityCode.
        if (extras_ != null && extras_.containsKey("cityCode")) {
            this.cityCode = extras_.getString("cityCode");
        }
    }

    /**
     * A lookup returns null when the layout lacks that id, so listeners below are attached only to
     * views that exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        noDiseaseBG = (WaveView) hasViews.findViewById(R.id.wvNoDiseaseBG);
        haveDiseaseContent = (RelativeLayout) hasViews.findViewById(R.id.rlHaveDiseaseContent);
        diseaseInfoGrid = (NoScrollGridView) hasViews.findViewById(R.id.gvDiseaseInfo);
        dayWeather3Icon = (SimpleDraweeView) hasViews.findViewById(R.id.sdvdayWeather3);
        diseaseBG = (WaveView) hasViews.findViewById(R.id.wvDiseaseBG);
        topLayout = (RelativeLayout) hasViews.findViewById(R.id.rlTop);
        myLineChart = (MyLineChartView) hasViews.findViewById(R.id.myLCV1);
        seasonInfo = (RelativeLayout) hasViews.findViewById(R.id.llSeasonInfo);
        seasonDiseaseInfoGrid = (NoScrollGridView) hasViews.findViewById(R.id.gvSeasonDiseaseInfo);
        bgImage = (SimpleDraweeView) hasViews.findViewById(R.id.sdvBG);
        weatherBg1 = (ImageView) hasViews.findViewById(R.id.ivWeatherBG1);
        tomorrowButton = (Button) hasViews.findViewById(R.id.btTomorrow);
        dayWeather2 = (SimpleDraweeView) hasViews.findViewById(R.id.sdvdayWeather2);
        dayWeather4Text = (TextView) hasViews.findViewById(R.id.tvdayWeather4);
        dayWeather4 = (SimpleDraweeView) hasViews.findViewById(R.id.sdvdayWeather4);
        weatherBg4 = (ImageView) hasViews.findViewById(R.id.ivWeatherBG4);
        dayTemperatureInfo2 = (TextView) hasViews.findViewById(R.id.tvDayTemperatureInfo2);
        seasonCareTitle = (TextView) hasViews.findViewById(R.id.tvseasonCareTitle);
        content = (RelativeLayout) hasViews.findViewById(R.id.rlContent);
        cityText = (TextView) hasViews.findViewById(R.id.tvCity);
        waveViewContainer = (FrameLayout) hasViews.findViewById(R.id.flForWaveView);
        dayWeather1Text = (TextView) hasViews.findViewById(R.id.tvdayWeather1);
        noNetworkLayout = (LinearLayout) hasViews.findViewById(R.id.llNoNetwork);
        noHaveDiseaseContent = (RelativeLayout) hasViews.findViewById(R.id.rlNoHaveDiseaseContent);
        weatherBg3 = (ImageView) hasViews.findViewById(R.id.ivWeatherBG3);
        dayWeather2Text = (TextView) hasViews.findViewById(R.id.tvdayWeather2);
        dayTemperatureInfo1 = (TextView) hasViews.findViewById(R.id.tvDayTemperatureInfo1);
        todayButton = (Button) hasViews.findViewById(R.id.btToday);
        dayWeather1 = (SimpleDraweeView) hasViews.findViewById(R.id.sdvdayWeather1);
        dayWeather3Text = (TextView) hasViews.findViewById(R.id.tvdayWeather3);
        weatherBg2 = (ImageView) hasViews.findViewById(R.id.ivWeatherBG2);
        diseaseShowContainer = (FrameLayout) hasViews.findViewById(R.id.flDiseaseShow);
        noWaveViewContainer = (FrameLayout) hasViews.findViewById(R.id.flNoForWaveView);
        afterTomorrowButton = (Button) hasViews.findViewById(R.id.btAfterTomorrow);
        {
            // Views used only for clicks are looked up into a block-local variable instead of a
            // field.
            View view = hasViews.findViewById(R.id.backtv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeatherDetailsActivity_.this.onViewClick(view);
                    }
                });
            }
        }
        // Every button and clickable view shares onViewClick, which gets the clicked view to tell
        // them apart.
        if (cityText != null) {
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WeatherDetailsActivity_.this.onViewClick(view);
                }
            });
        }
        if (todayButton != null) {
            todayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WeatherDetailsActivity_.this.onViewClick(view);
                }
            });
        }
        if (tomorrowButton != null) {
            tomorrowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WeatherDetailsActivity_.this.onViewClick(view);
                }
            });
        }
        if (afterTomorrowButton != null) {
            afterTomorrowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WeatherDetailsActivity_.this.onViewClick(view);
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.vGoHotHabit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeatherDetailsActivity_.this.onViewClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnSetting);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeatherDetailsActivity_.this.onViewClick(view);
                    }
                });
            }
        }
        if (diseaseInfoGrid != null) {
            diseaseInfoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Only the item position is passed on; the adapter view, row view and id are
                    // ignored.
                    WeatherDetailsActivity_.this.onDiseaseItemClick(position);
                }
            });
        }
        if (seasonDiseaseInfoGrid != null) {
            seasonDiseaseInfoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    WeatherDetailsActivity_.this.onSeasonItemClick(position);
                }
            });
        }
        // Last, so setupViews runs with every field above already bound.
        setupViews();
    }

    @Override
    public void setNoNetworkVisible(final boolean visible) {
        // Posting keeps the parent's view update on the UI thread even when called from the
        // loadWeather worker. This method returns before that update happens.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WeatherDetailsActivity_.super.setNoNetworkVisible(visible);
            }
        });
    }

    @Override
    public void loadWeather() {
        // The parent's loadWeather runs on the background executor, so this call returns at once
        // and UI changes made from it need a main-thread hop such as setNoNetworkVisible.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WeatherDetailsActivity_.super.loadWeather();
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught-exception handler with the
                    // worker thread rather than being swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while dependencies are injected
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Injection and the cityCode extra are ready before super.onCreate, so the parent can use
        // them there.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the earlier notifier keeps later registrations off this activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Inflating reaches onViewChanged through the setContentView override below.
        setContentView(R.layout.activity_weather_details);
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
        // Each setContentView variant notifies, so replacing the content view rebinds every field
        // and re-runs setupViews.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps cityCode in step with a replacement intent. An intent without the extra leaves the
        // old code in place.
        loadCityCode();
    }

    public static class WeatherDetailsActivityBuilder
            extends ActivityIntentBuilder<WeatherDetailsActivityBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public WeatherDetailsActivityBuilder(Context context) {
            super(context, WeatherDetailsActivity_.class);
        }

        /**
         * Order of preference: support fragment, platform fragment, Activity context. A builder
         * from intentFor(activity) ends in the Activity branch and starts with requestCode.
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
                // A non-Activity context has no way to return a result, so the request code is
                // dropped.
                context.startActivity(intent);
            }
        }

        /**
         * Writes under the same key loadCityCode reads. Passing null still creates the key, so
         * loadCityCode would then set cityCode to null.
         */
        public WeatherDetailsActivityBuilder withCityCode(String cityCode) {
            return super.extra("cityCode", cityCode);
        }

    }

}

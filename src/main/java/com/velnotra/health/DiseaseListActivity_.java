/*
 * Creates dataService and adapter and reads the extras before the parent's onCreate. Its
 * setContentView then triggers onViewChanged, which binds the list and hint and calls setup.
 * delayedReload is overridden to queue a background task, and loadNextPage to post a runnable to
 * the main thread. The static callSuper methods let other classes reach the parent's own versions
 * past these overrides.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ApiClient;
import com.velnotra.health.adapter.ItemAdapterImpl;

/**
 * Subclass of DiseaseListActivity that reads the title and category id from the intent, binds the
 * list, runs delayedReload in the background and loadNextPage on the UI thread.
 */
public final class DiseaseListActivity_ extends DiseaseListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static DiseaseListActivity_.IntentBuilder_ intent(Context context) {
        return new DiseaseListActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so both exist when the parent's onCreate runs.
        dataService = ApiClient.getInstance(this);
        adapter = ItemAdapterImpl.create(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves the field as it was; setIntent re-reads both keys.
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("diseaseId")) {
                diseaseId = extras_.getInt("diseaseId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (PullToRefreshListView) hasViews.findViewById(R.id.lvContent);
        hintView = (TextView) hasViews.findViewById(R.id.tvTip);
        // setup runs only after listView and hintView are set or left null.
        setup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_disease_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's handling wins. Only when it declines is menuSearch checked, and any other
        // item returns false.
        if (super.onOptionsItemSelected(item)) return true;
        if (item.getItemId() == R.id.menuSearch) {
            openSearch();
            return true;
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void delayedReload() {
        // Each call queues a new DiseaseListTask holding this activity on the background executor,
        // so the caller returns at once.
        BackgroundExecutor.execute(new DiseaseListTask(this, "", 0, ""));
    }

    @Override
    void loadNextPage() {
        // Posts to handler_, so the work runs later on the main thread, even when called from it.
        handler_.post(new DiseaseListReloader(this));
    }

    /**
     * callSuperLoadDiseases reaches the parent's delayedReload and callSuperShowDiseasesOfParts
     * the parent's loadNextPage. Calling the overrides instead would only queue another task.
     */
    static void callSuperLoadDiseases(DiseaseListActivity_ activity) {
        activity.superDelayedReload();
    }

    static void callSuperShowDiseasesOfParts(DiseaseListActivity_ activity) {
        activity.superLoadNextPage();
    }

    private void superDelayedReload() {
        super.delayedReload();
    }

    private void superLoadNextPage() {
        super.loadNextPage();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseListActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, DiseaseListActivity_.class);
        }

        /**
         * Without an Activity context the request code is dropped and the activity starts without
         * a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * The keys match what injectExtras_ reads: "title" as a String and "diseaseId" as an int.
         */
        public DiseaseListActivity_.IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public DiseaseListActivity_.IntentBuilder_ diseaseId(int diseaseId) {
            return super.extra("diseaseId", diseaseId);
        }
    }
}

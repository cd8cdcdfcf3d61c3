/*
 * Wires the self-check screen onto IndexSelfCheckActivity. On creation it fills adapter and
 * apiService, reads examineItems, diseaseName and diseaseId from the launching intent, and then
 * sets the activity_index_self_check layout. Setting the content makes lifecycleHelper call
 * onViewChanged, which looks up the list, progress bar and label views and only then calls
 * initViews, so initViews can rely on the fields that init set earlier. setIntent reads the extras
 * again, and intentBuilder hands out an IndexSelfCheckIntentBuilder for starting the screen.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.health.adapter.DoctorAdapterImpl;
import com.velnotra.view.CustomerRoundProgressBar;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexSelfCheckActivity_
        extends IndexSelfCheckActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier. onCreate installs it while init runs, so the registration in init
     * attaches this activity to it, and each setContentView overload fires it to trigger
     * onViewChanged.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static IndexSelfCheckIntentBuilder intentBuilder(Context context) {
        return new IndexSelfCheckIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so adapter, apiService and the extras are all set before the
     * superclass's onCreate and before any view is bound.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = DoctorAdapterImpl.create(this);
        apiService = ApiClient.getInstance(this);
        loadExtras();
    }

    private void loadExtras() {
        // A missing extras bundle leaves all three fields untouched. Each key is copied only when
        // present, so an absent key keeps whatever value the field already held.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("examineItems")) {
                examineItems = (List) extras_.getSerializable("examineItems");
            }
            if (extras_.containsKey("diseaseName")) {
                diseaseName = extras_.getString("diseaseName");
            }
            if (extras_.containsKey("diseaseId")) {
                diseaseId = extras_.getString("diseaseId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews target) {
        listView = (ListView) target.findViewById(R.id.listview);
        progressBar = (CustomerRoundProgressBar) target.findViewById(R.id.progress_bar);
        labelView = (TextView) target.findViewById(R.id.text_label);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier after init and super.onCreate, so
        // both run between the two calls.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_index_self_check);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only when getSdkInt() is below 5, and only on the
        // first press, not auto-repeats. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the content is in place before notifyViewChanged is called. All
        // three overloads keep this order.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent goes first so that loadExtras reads the new intent through getIntent.
        // For example, a new intent carrying only diseaseName updates that field and leaves
        // examineItems and diseaseId as they were.
        super.setIntent(newIntent);
        loadExtras();
    }
}

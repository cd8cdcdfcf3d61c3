/*
 * The extras go into fields with other names: "disease" into diseaseInfo, "sex" into selectedTab,
 * "age" into progress. onCreate makes this activity's notifier current while init_ and the
 * parent's onCreate run, puts the previous one back, then sets the layout. Setting the layout runs
 * onViewChanged, so initData starts with every view bound. The collect menu item goes to
 * onMenuClicked when the parent does not claim it.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.view.BlankView;
import com.velnotra.view.CenterRadioButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills DiseaseDetailActivity's fields from the intent ("disease", "sex", "age"), binds the tabs,
 * the pager and the blank view, then runs initData.
 */
public final class DiseaseMainActivity_ extends DiseaseDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * intent and newIntentBuilder are the same: each returns a fresh DiseaseMainIntentBuilder on
     * the given context.
     */
    public static DiseaseMainIntentBuilder intent(Context context) {
        return new DiseaseMainIntentBuilder(context);
    }

    public static DiseaseMainIntentBuilder newIntentBuilder(Context context) {
        return new DiseaseMainIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so diseaseManager and the extras are set when the parent's
     * onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        diseaseManager = ApiClient.getInstance(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("disease")) {
                // The serializable is cast to Disease, so any other type under "disease" throws
                // ClassCastException.
                diseaseInfo = (Disease) extras_.getSerializable("disease");
            }
            if (extras_.containsKey("sex")) {
                selectedTab = extras_.getInt("sex");
            }
            if (extras_.containsKey("age")) {
                // A float. DiseaseChooseSymptomActivity sends -1 when the age month is -1.
                progress = extras_.getFloat("age");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        blankView = (BlankView) hasViews.findViewById(R.id.vBlank);
        diseaseTab = (CenterRadioButton) hasViews.findViewById(R.id.tvDisease);
        drugTab = (CenterRadioButton) hasViews.findViewById(R.id.tvDrug);
        relatedTab = (CenterRadioButton) hasViews.findViewById(R.id.tvRelate);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        overviewTab = (CheckedTextView) hasViews.findViewById(R.id.ctv1);
        detailTab = (CheckedTextView) hasViews.findViewById(R.id.ctv2);
        // initData runs after all seven lookups; an id missing from the layout leaves its field
        // null.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_disease_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only below API level 5, and only for the first, unrepeated
        // back press; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent's handling wins. Only then is menuCollect checked, and any other item returns
        // false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.menuCollect) {
            onMenuClicked();
            return true;
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload reruns onViewChanged, so views are bound again and initData
        // runs again.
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
        // A new intent re-reads the extras but does not rerun initData.
        injectExtras_();
    }
}

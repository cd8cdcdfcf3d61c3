/*
 * Binds the symptom-choosing screen to DiseaseChooseSymptomActivity through the AndroidAnnotations
 * view-binding runtime. During onCreate it registers the activity on its own notifier, gets the
 * service provider and symptom helper, and copies the symptom, multiSymptoms and queryObject
 * extras into fields, all before the superclass runs. Inflating R.layout.disease_select_symptoms
 * then triggers onViewChanged. That binds the search, cover-flow, pager and flow-layout views,
 * attaches the back, search-list and cover-flow listeners and calls afterViews. setIntent re-reads
 * the extras when the intent is replaced.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.core.ServiceProvider;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.view.ClearEditText;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.pageIndicator.CirclePageIndicator;

public final class DiseaseChooseSymptomActivity_
    extends DiseaseChooseSymptomActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static DiseaseChooseSymptomIntentBuilder intent(Context context) {
        return new DiseaseChooseSymptomIntentBuilder(context);
    }

    /**
     * Builder for starting this screen from a support-library Fragment instead of a Context.
     */
    public static DiseaseChooseSymptomIntentBuilder intent(Fragment supportFragment) {
        return new DiseaseChooseSymptomIntentBuilder(supportFragment);
    }

    /**
     * The listener is registered while annotationsHelper_ is the current notifier, and the helpers
     * and extras are in place before super.onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceProvider = ServiceProvider.getInstance_(this);
        symptomHelper = com.velnotra.health.helper.SymptomHelper.getInstance_(this);
        readIntentExtras();
    }

    /**
     * A field is assigned only when its key is present, so a null bundle or a missing key leaves
     * the field at the value it already held. For example, an intent carrying only "symptom" sets
     * symptom and keeps the earlier multiSymptoms and queryObject.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("symptom")) {
                symptom = extras_.getString("symptom");
            }
            if (extras_.containsKey("multiSymptoms")) {
                multiSymptoms = extras_.getStringArray("multiSymptoms");
            }
            if (extras_.containsKey("queryObject")) {
                // The extra is read back as a Serializable and cast to QueryObject.
                queryObject = ((QueryObject) extras_.getSerializable("queryObject"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        searchLayout = hasViews.findViewById(R.id.searchLayout);
        clearSearchInputButton = ((ImageButton) hasViews.findViewById(R.id.clearSearchInputButton));
        fancyCoverFlow = ((FancyCoverFlow) hasViews.findViewById(R.id.fancyCoverFlow));
        searchCatalogGroup = ((LinearLayout) hasViews.findViewById(R.id.searchCatalogGroup));
        catHeadIcon = ((TextView) hasViews.findViewById(R.id.catHeadIcon));
        moreText = ((TextView) hasViews.findViewById(R.id.more));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        searchResultGroup = ((LinearLayout) hasViews.findViewById(R.id.searchResultGroup));
        choosedSymptomPager = ((ViewPager) hasViews.findViewById(R.id.choosedSymptomPager));
        cateSymptomRoot = ((FlowLayout) hasViews.findViewById(R.id.cateSymptomRoot));
        keyword = ((ClearEditText) hasViews.findViewById(R.id.keyword));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.choosedCount));
        hotSymptomsGroup = hasViews.findViewById(R.id.hotSymptomsGroup);
        countDown = ((TextView) hasViews.findViewById(R.id.countDown));
        hotRoot = ((FlowLayout) hasViews.findViewById(R.id.hotRoot));
        title = ((TextView) hasViews.findViewById(R.id.title));
        searchList = ((ListView) hasViews.findViewById(R.id.searchList));
        doneButton = ((Button) hasViews.findViewById(R.id.btnSure));
        firstIcon = ((ImageView) hasViews.findViewById(R.id.first_icon));
        // The back view is not kept in a field; it is looked up only to attach the back click
        // listener, and only if the layout contains it.
        View view_ = hasViews.findViewById(R.id.back);
        if (view_ != null) {
            view_.setOnClickListener(new DiseaseChooseSymptomBackClickListener(this));
        }
        // As with back, listeners are attached only to views present in the layout.
        if (searchList!= null) {
            searchList.setOnItemClickListener(new DiseaseChooseSymptomSearchItemClickListener(this));
        }
        if (fancyCoverFlow != null) {
            fancyCoverFlow.setOnItemClickListener(new DiseaseChooseSymptomCoverFlowItemClickListener(this));
        }
        // afterViews runs after every field above is bound, including any lookups that returned
        // null.
        afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here calls the overridden setContentView, which notifies the listener and so
        // binds the views.
        setContentView(R.layout.disease_select_symptoms);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, the first back press is sent to onBackPressed, and the key
        // is still passed on to the superclass.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        annotationsHelper_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationsHelper_.notifyViewChanged(this);
    }

    /**
     * Replacing the intent refreshes the extras fields, with the same keep-if-absent rule as
     * readIntentExtras.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}

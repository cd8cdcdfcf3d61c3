/*
 * onCreate makes this activity's notifier current and runs init_, which creates apiService and
 * both adapters and reads the extras. It then runs the parent's onCreate, restores the old
 * notifier and sets the layout. Setting the layout calls onViewChanged. That binds the views,
 * gives each clickable view present in the layout a listener holding this activity, and finally
 * calls initViews. queryCondition is never null once init_ has run.
 */
package com.velnotra.health;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.GroupedStringAdapterImpl;
import com.velnotra.health.adapter.SelectableStringAdapterImpl;
import com.velnotra.view.GroupHeaderIndicator;

/**
 * Subclass of DiseaseSearchActivity that fills the parent's fields from the intent, binds the views
 * of activity_disease_search and attaches the click listeners; the screen logic stays in the
 * parent.
 */
public final class DiseaseSearchActivity_ extends DiseaseSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Two entry points: from a context, or from a support fragment so that results go back to that
     * fragment.
     */
    public static DiseaseSearchIntentBuilder intent(Context context) {
        return new DiseaseSearchIntentBuilder(context);
    }

    public static DiseaseSearchIntentBuilder intent(Fragment supportFragment) {
        return new DiseaseSearchIntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = ApiClient.getInstance(this);
        // Both adapters exist before the parent's onCreate runs.
        groupAdapter = GroupedStringAdapterImpl.create(this);
        suggestionAdapter = SelectableStringAdapterImpl.create(this);
        injectExtras_();
    }

    /**
     * Without a "queryObject" extra the search is for everyone: sex and age -1.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("queryObject")) {
                queryCondition = (QueryObject) extras_.getSerializable("queryObject");
            }
            if (extras_.containsKey("searchType")) {
                // searchType keeps its earlier value when the key is absent.
                queryType = extras_.getInt("searchType");
            }
        }
        // This also covers a "queryObject" key holding null. After setIntent with no such key, the
        // earlier object stays.
        if (queryCondition == null) {
            queryCondition = new QueryObject(-1, 0, null, -1);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchInput = (EditText) hasViews.findViewById(R.id.etSearch);
        queryLabel = (TextView) hasViews.findViewById(R.id.tvSexAndAge);
        modeLabel = (TextView) hasViews.findViewById(R.id.tvFlag);
        matchHint = (TextView) hasViews.findViewById(R.id.tvTip);
        noResultHint = (TextView) hasViews.findViewById(R.id.tvNoResult);
        resultList = (ListView) hasViews.findViewById(R.id.lvContent);
        groupList = (ExpandableListView) hasViews.findViewById(R.id.elvContent);
        loadingBar = (ProgressBar) hasViews.findViewById(R.id.progressBar);
        // The group header gets a GroupHeaderIndicator and a collapse listener only when present;
        // no field keeps the header view itself.
        TextView groupHeader = (TextView) hasViews.findViewById(R.id.tvGroup);
        if (groupHeader != null) {
            groupHeaderIndicator = new GroupHeaderIndicator(groupHeader);
            groupHeader.setOnClickListener(new CollapseClickListener(this));
        }
        View back = hasViews.findViewById(R.id.tvBack);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        // A missing modeLabel or queryLabel stays null and gets no listener.
        if (modeLabel != null) {
            modeLabel.setOnClickListener(new FilterButtonClickListener(this));
        }
        View searchButton = hasViews.findViewById(R.id.btnSearch);
        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchClickListener(this));
        }
        if (queryLabel != null) {
            queryLabel.setOnClickListener(new RelativesClickListener(this));
        }
        // Only the flat result list gets an item listener here; groupList gets none.
        if (resultList != null) {
            resultList.setOnItemClickListener(new SuggestionItemClickListener(this));
        }
        // initViews runs last, once every view field is set or left null.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate. setContentView comes last so the
        // views exist when onViewChanged runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_disease_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only below API level 5, and only for the first, unrepeated
        // back press; the event still reaches super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload reruns onViewChanged, so new listeners and a new
        // GroupHeaderIndicator are made and initViews runs again.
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
        // A new intent re-reads the extras, and a null queryCondition is again replaced by the
        // default.
        injectExtras_();
    }
}

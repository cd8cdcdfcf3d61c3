/*
 * Home fragment that sends an area request and a hot-word request through the activity's service,
 * shows the hot words as pager pages and starts the disease search. initViews must run first: it
 * fetches the activity and its service, which onVisible, the listeners and the search flow all
 * use. A search tap opens one of three screens, depending on the stored query object and its
 * timestamp. The two picker screens report back to onActivityResult, which stores or uses the
 * returned object and then opens the search with the current tab's mode and, when one is selected,
 * the hot word.
 */
package com.velnotra.health.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.DiseaseSearchActivity_;
import com.velnotra.health.DiseaseSearchResultActivity_;
import com.velnotra.health.QueryObjectActivity_;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.health.MainTabActivity;
import com.velnotra.health.adapter.PagedFragmentAdapter;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.pageIndicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.Date;

/**
 * Home screen fragment. It shows the hot-word pages in a pager, a notice line and a search entry
 * whose mode is chosen by two tabs.
 */
public class BaseHomeFragment extends BaseFragment {
    
    /**
     * These views must be set before initViews, which registers listeners on the two tabs and the
     * indicator.
     */
    Button tabOne, tabTwo;
    ImageView iconView;
    TextView hintView, noticeView;
    ListView listView;
    TextView emptyView;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    
    /**
     * Null until initViews; onVisible, onSearchClick and onActivityResult all dereference it.
     */
    MainTabActivity mainActivity;
    ServiceApi requester;
    /**
     * Either 1 or 2, set by the tab buttons and passed on as the search mode when the search
     * screen opens.
     */
    int tabType = 1;
    
    /**
     * Null until showPages receives a non-empty list, which is why the search code checks it
     * before reading a title.
     */
    PagedFragmentAdapter resultAdapter;
    /**
     * Cleared whenever a picker opens, and reassigned from the adapter's title when the picker's
     * result returns.
     */
    String searchKey;
    
    /**
     * click listener for the two tabs and the empty view
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The empty view shares this listener, so tapping it repeats both requests in
            // onVisible.
            if (v == emptyView) {
                onVisible();
            } else if (v == tabOne) {
                iconView.setImageResource(R.drawable.iconfont2);
                tabType = 1;
                hintView.setText(R.string.search_hint_tab_one);
            } else if (v == tabTwo) {
                iconView.setImageResource(R.drawable.iconfont_weibiao_collect);
                tabType = 2;
                hintView.setText(R.string.search_hint_tab_two);
            }
        }
    };
    
    /**
     * handle all messages related with this fragment
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new HomeMessageHandler(this);
    
    /**
     * mainActivity and requester are assigned here, before onVisible runs, because onVisible and
     * the message handler use both of them.
     */
    void initViews() {
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mainActivity = (MainTabActivity) getActivity();
        requester = mainActivity.getApiService();
        onVisible();
        // Makes the activity build its options menu again.
        mainActivity.invalidateOptionsMenu();
        tabOne.setOnClickListener(tabClickListener);
        tabTwo.setOnClickListener(tabClickListener);
        pageIndicator.setOnPageChangeListener(new HomePageChangeListener(this));
    }
    
    @Override
    public void onVisible() {
        mainActivity.showLoadingDialog(null);
        requester.sendRequestByName(ServerConfig.areaUrl(), messageHandler);
        requester.searchHotWords(messageHandler);
    }
    
    /**
     * There are three paths. With no stored query object, the user picks one first. With a stored
     * one whose timestamp is not today, the user picks a relative first. Otherwise search opens at
     * once with the stored object. The first two paths continue in onActivityResult with request
     * code 0.
     */
    void onSearchClick() {
        // Logs an analytics event on every tap, whichever path follows.
        com.umeng.analytics.MobclickAgent.onEvent(mainActivity, "sousuokuang");
        // a symptom kept from an earlier tag tap is not the subject of this search
        if (resultAdapter != null) {
            resultAdapter.setTitle(null);
        }
        // Both values come from the user manager: the stored query object as JSON, and the time in
        // milliseconds when it was last chosen.
        String queryLocal = mainActivity.getUserManager().selectedQueryObject().get();
        Date lastUpdate = new Date(mainActivity.getUserManager().lastSelectedQueryObjectDate().get());
        Date today = new Date();
        // The date is compared in the device time zone. A value stored at 23:59 counts as stale
        // one minute later.
        boolean sameday =
                lastUpdate.getYear() == today.getYear() && lastUpdate.getMonth() == today.getMonth()
                        && lastUpdate.getDate() == today.getDate();
        if (StringUtils.isEmpty(queryLocal)) {
            searchKey = null;
            // Request code 0 sends the result to the storing branch of onActivityResult.
            QueryObjectActivity_.fragmentIntentBuilder(this).startForResult(0);
            // Only this path writes the timestamp. The relative-picker path leaves it unchanged,
            // so the picker keeps opening on later days.
            mainActivity.getUserManager().lastSelectedQueryObjectDate().put(System.currentTimeMillis());
        } else if (!sameday) {
            searchKey = null;
            UserRelativesListActivity_.newIntentBuilder(this).startForResult(0);
        } else {
            // No picker is shown on this path: the stored JSON is turned back into a QueryObject,
            // and the current tab's mode is passed along with it.
            DiseaseSearchActivity_.intent(this).setQueryCondition(JsonUtil.fromJson(queryLocal, QueryObject.class))
                    .setSearchType(tabType).start();
        }
    }
    
    void showPages(String[] pages) {
        // A null or empty list shows the empty view and keeps any adapter that is already set.
        if (pages == null || pages.length == 0) {
            emptyView.setText("产品火热计算分析中，请稍等...");
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The pages are child fragments of this fragment. Each call builds a new adapter, which
        // replaces the one that held any earlier title.
        resultAdapter = new PagedFragmentAdapter(getChildFragmentManager(), Arrays.asList(pages));
        viewPager.setAdapter(resultAdapter);
        // bind the slide indicator view to the pager
        pageIndicator.setViewPager(viewPager);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes from onSearchClick. Only code 0 saves the returned object as the stored
        // default, and code 115 only uses it for this search.
        if ((requestCode == 115 || requestCode == 0)
                && resultCode == Activity.RESULT_OK) {
            // The picker returns the object under the extra queryObject.
            QueryObject queryObject = (QueryObject) data.getSerializableExtra("queryObject");
            if (requestCode == 0) {
                // Stored as JSON, which onSearchClick reads back on later taps.
                mainActivity.getUserManager().selectedQueryObject().put(JsonUtil.toJson(queryObject));
            }
            // If a hot-word page is selected, the search opens as a keyword result. Otherwise the
            // plain search screen opens.
            searchKey = resultAdapter == null ? null : resultAdapter.getTitle();
            if (searchKey == null) {
                DiseaseSearchActivity_.intent(this).setQueryCondition(queryObject).setSearchType(tabType).start();
            } else {
                // The selected hot word becomes the symptom of a direct result search that uses
                // the returned object.
                DiseaseSearchResultActivity_.intentFor(this).symptom(searchKey).queryObject(queryObject).start();
            }
        }
    }
}

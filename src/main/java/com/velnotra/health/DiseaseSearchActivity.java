/*
 * Runs the symptom and disease search screen. When the box has focus and text, keyword suggestions
 * are fetched into expandable groups. A submit or a group expansion runs a full search whose
 * results fill the flat list or the expanded group, and an empty box lists recent searches
 * instead. Small listener classes forward view events into these methods. Every service call here
 * reports to searchHandler, and the shared fields queryType, searchType and expandedGroup tell
 * each step what the lists currently hold.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.GroupedStringAdapter;
import com.velnotra.health.adapter.SelectableStringAdapter;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.GroupHeaderIndicator;

import java.util.ArrayList;
import java.util.List;
import android.util.TypedValue;

public class DiseaseSearchActivity extends BaseActivity {
    ServiceApi apiService;
    EditText searchInput;
    TextView queryLabel;
    TextView modeLabel;
    ListView resultList;
    TextView historyFooter;
    ExpandableListView groupList;
    ProgressBar loadingBar;
    GroupedStringAdapter groupAdapter;
    SelectableStringAdapter suggestionAdapter;
    /**
     * Milliseconds of the last suggestion call. It is set in initViews and on every non-empty
     * searchSuggestions call, and it throttles suggestion requests.
     */
    long lastSearchTime;
    TextView matchHint;
    TextView noResultHint;
    PopupWindow filterPopup;
    GroupHeaderIndicator groupHeaderIndicator;
    List<String> historyList;
    /**
     * Sex and age-in-months filter passed to the symptom result screen. A value of -1 in either
     * field means that field is not filtered.
     */
    QueryObject queryCondition;
    int searchType; // type of the listed results, 1: symptom, 2: disease
    int queryType = 1; // 1: symptom search, 2: disease search
    int expandedGroup; // expanded group, -1: search results listed, -2: history listed
    private View.OnClickListener popupClickListener = new FilterPopupClickListener(this);

    @SuppressLint("HandlerLeak")
	Handler searchHandler = new SearchResultHandler(this);

    final void searchSuggestions(String query) {
        noResultHint.setVisibility(View.GONE);
        matchHint.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(query)) {
            resultList.setVisibility(View.GONE);
            long current = System.currentTimeMillis();
            // A request goes out only if more than 600 ms passed since the previous call, and
            // every non-empty call resets the clock. For example, calls at 1000, 1300 and 2000 ms
            // after a reset send at 1000 and at 2000 (700 ms later), but not at 1300.
            if (current - lastSearchTime > 600L) {
                loadingBar.setVisibility(View.VISIBLE);
                apiService.thinkKeyword(query.trim(), queryType, searchHandler);
            }
            lastSearchTime = current;
        } else {
            // -2 marks the flat list as showing history, so a tap there is read as a history pick
            // or as the clear footer.
            expandedGroup = -2;
            resultList.setVisibility(View.VISIBLE);
            suggestionAdapter.clearItems();
            historyFooter.setVisibility(View.VISIBLE);
            if (historyList == null) {
                // History is read from preferences only while the in-memory list is null. After
                // that the list in memory is reused.
                String json = AppContext.getPrefs().diseaseSearchHistory().get();
                if (StringUtils.isNotEmpty(json))
                    historyList = (List<String>) JsonUtil.fromJson(json, new HistoryTypeToken(this).getType());
            }
            if (historyList != null && historyList.size() > 0) {
                suggestionAdapter.addItems(historyList, true);
                historyFooter.setVisibility(View.VISIBLE);
            } else {
                historyFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A full search, shared by the search box and group expansion. It shows the loading dialog
     * that searchHandler dismisses, asks the service, and records the keyword in history before
     * any reply arrives.
     */
    final void runSearch(String keyword) {
        com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "sousuoanniu");
        showLoadingDialog(null);
        apiService.searchKeyword(keyword, queryType, searchHandler);
        addToHistory(keyword);
    }

    /**
     * Shows a fixed label when both filters are -1. Otherwise it joins a sex part (1 gives one
     * text, any other value except -1 the other) with an age part. Under 36 months the age shows
     * years plus leftover months: 14 gives 1 and 2, 5 gives 0 and 5, and 24 gives only 2 years.
     * From 36 months up it shows whole years only, so 40 shows 3.
     */
    private void updateQueryLabel() {
        if (queryCondition.getSex() == -1 && queryCondition.getAgeMonth() == -1) {
            queryLabel.setText("\u5168\u90E8\u4EBA\u7FA4");
        } else {
            String label = "";
            if (queryCondition.getSex() != -1)
                if (queryCondition.getSex() == 1)
                    label += "\u7537 ";
                else
                    label += "\u5973 ";
            if (queryCondition.getAgeMonth() != -1) {
                if (queryCondition.getAgeMonth() < 36) {
                    int years = queryCondition.getAgeMonth() / 12;
                    int months = queryCondition.getAgeMonth() % 12;
                    if (years == 0)
                        label += "0\u5C81" + months + "\u4E2A\u6708";
                    else
                        label += years + "\u5C81" + (months <= 0 ? "" : months + "\u4E2A\u6708");
                } else {
                    label += queryCondition.getAgeMonth() / 12 + "\u5C81";
                }
            }
            // trim drops the trailing space left by the sex part when no age is set.
            queryLabel.setText(label.trim());
        }
    }

    /**
     * -2 is WRAP_CONTENT for both sizes. The background drawable together with outside-touchable
     * lets a touch outside the popup dismiss it. Both buttons share one listener, which tells them
     * apart by id.
     */
    private void createFilterPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.view_search_select_item, null);
        filterPopup = new PopupWindow(popupView, -2, -2);
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_filter_popup));
        filterPopup.setOutsideTouchable(true);
        Button btnSymptom = (Button) popupView.findViewById(R.id.btnSymptom);
        Button btnDisease = (Button) popupView.findViewById(R.id.btnDisease);
        btnSymptom.setOnClickListener(popupClickListener);
        btnDisease.setOnClickListener(popupClickListener);
    }

    /**
     * When expandedGroup is -1 the list holds search results, which open according to searchType.
     * Otherwise it holds history, and a position past the items is the footer.
     */
    void onSuggestionSelected(int position) {
        if (expandedGroup == -1) {
            String str = suggestionAdapter.getText(position);
            if (searchType == 2) {
                Disease disease = new Disease();
                disease.setDiseaseName(str);
                disease.setDiseaseId(-1);
                DiseaseMainActivity_.intent(this).setDisease(disease).start();
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "jibingdianj");
            } else if (searchType == 1) {
                DiseaseSearchResultActivity_.intentFor(this).symptom(str).queryObject(queryCondition).start();
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "zhengzhdianj");
            }
        } else {
            // the footer after the last item clears the history
            if (position >= suggestionAdapter.getItems().size()) {
                // Empties the in-memory list, the adapter and the stored JSON together, so a later
                // empty-box call shows no old entries.
                if (historyList != null) {
                    historyList.clear();
                    suggestionAdapter.clearItems();
                    AppContext.getPrefs().diseaseSearchHistory().remove();
                }
            } else {
            	com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "lianxiangdianji");
                String query = suggestionAdapter.getText(position);
                searchInput.setText(query);
                searchInput.setSelection(query.length());
            }
        }
    }

    /**
     * Keeps unique entries, newest first, and saves the whole list as JSON on every call. A new
     * query goes to index 0 and the tail is trimmed to five: with five entries, adding one gives
     * size 6 and the loop removes index 5. A repeated query is only moved to the front.
     */
    public void addToHistory(String query) {
        if (historyList == null)
            historyList = new ArrayList<String>();
        if (!historyList.contains(query)) {
            historyList.add(0, query);
            int historySize = historyList.size();
            if(historySize > 5) {        	
	            for(int i = historySize; i > 5; i--){
	            	historyList.remove(i-1);
	            }
            }
        } else {
            historyList.remove(query);
            historyList.add(0, query);
        }
        AppContext.getPrefs().diseaseSearchHistory().put(JsonUtil.toJson(historyList));
    }

    /**
     * The footer is added before setAdapter, which older ListView versions require. It sits after
     * the items, which is why onSuggestionSelected reads positions past the item count as the
     * footer.
     */
    void initViews() {
        historyFooter = new TextView(this);
        historyFooter.setText("\u6E05\u9664\u641C\u7D22\u5386\u53F2");
        historyFooter.setTextColor(getResources().getColor(R.color.gray_dark));
        historyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        int padding = DensityUtils.dip2px(this, 10F);
        historyFooter.setPadding(padding, padding, padding, padding);
        resultList.addFooterView(historyFooter);
        resultList.setAdapter(suggestionAdapter);
        groupList.setAdapter(groupAdapter);
        groupList.setOnScrollListener(groupHeaderIndicator);
        updateQueryLabel();
        if (queryType == 1) {
            modeLabel.setText(R.string.symptom);
            searchInput.setHint(R.string.search_symptom);
        } else if (queryType == 2) {
            modeLabel.setText(R.string.disease);
            searchInput.setHint(R.string.search_disease);
        }
        groupList.setOnGroupExpandListener(new GroupExpandListener(this));
        groupList.setOnChildClickListener(new ChildClickListener(this));
        // Starting the clock here means a suggestion call within 600 ms of setup sends no request.
        lastSearchTime = System.currentTimeMillis();
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.addTextChangedListener(new KeywordTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Ignores an empty box. Otherwise it sets expandedGroup to -1 before searching, so the reply
     * fills the flat list.
     */
    void doSearch() {
        String kw = searchInput.getText().toString();
        if (StringUtils.isNotEmpty(kw)) {
            suggestionAdapter.clearItems();
            resultList.setVisibility(View.VISIBLE);
            historyFooter.setVisibility(View.GONE);
            expandedGroup = -1;
            runSearch(kw);
        }
    }

    void goBack() {
        finish();
    }

    void toggleFilterPopup() {
        if (filterPopup == null)
            createFilterPopup();
        if (filterPopup.isShowing())
            filterPopup.dismiss();
        else
            filterPopup.showAsDropDown(modeLabel, -20, 0);
    }

    void collapseExpandedGroup() {
        groupList.collapseGroup(expandedGroup);
    }

    /**
     * Request code 115 is matched in onActivityResult to take back a new filter.
     */
    void openRelatives() {
        UserRelativesListActivity_.newIntentBuilder(this).startForResult(115);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 115 replaces the filter, which is read from the
        // queryObject extra, and then refreshes the label.
        if (requestCode == 115 && resultCode == RESULT_OK) {
            queryCondition = (QueryObject) data.getSerializableExtra("queryObject");
            updateQueryLabel();
        }
    }
}

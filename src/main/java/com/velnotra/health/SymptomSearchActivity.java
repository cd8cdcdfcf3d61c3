/*
 * Symptom search screen. The keyword, plus any preset multiSymptoms, form the selected tags at the
 * head of tagFlowLayout, and related symptoms that the user can tap follow them. refreshTags sends
 * the selected symptoms, with the sex and age from queryParams, to symptomService. ResultHandler
 * parses the reply into results, symptomNames and symptomFlags and calls showResults, which
 * appends the related tags and fills the cover flow. TagClickListener and TagMoveEndListener move
 * tapped tags and query again. keyword, queryParams, symptomService, suggestionAdapter and the
 * views must be set before initViews, which creates the shared lists.
 */
package com.velnotra.health;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.SelectableStringAdapter;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

public class SymptomSearchActivity extends BaseActivity {
    /**
     * When selectedSymptoms is empty, refreshTags places the keyword at index 0 of both
     * tagFlowLayout and selectedSymptoms.
     */
    String keyword;

    /** Further symptoms chosen with the keyword, selected after it on the first query. */
    String[] multiSymptoms;

    CoverFlowAdapter adapter;

    FancyCoverFlow coverFlow;

    EditText searchInput;

    FlowLayout tagFlowLayout;

    ScrollView scrollView;

    LinearLayout bottomPanel;

    LinearLayout headerLayout;

    LinearLayout contentLayout;

    View expandToggleView;

    CheckedTextView expandButton;

    ListView suggestionList;

    TextView searchHint;

    TextView emptyText;

    TextView statusText;

    CheckedTextView selectAllToggle;


    ServiceApi symptomService;

    SelectableStringAdapter suggestionAdapter;

    QueryObject queryParams;

    /**
     * Bottom pixel of contentLayout, recorded by LayoutPreDrawListener and compared with the
     * header by TagClickListener.
     */
    int contentBottom;

    private MenuItem editMenuItem;

    /**
     * Set while a tag is being moved or the tags are rebuilt; TagClickListener ignores tag taps
     * while it is true.
     */
    boolean animating;

    private int commonTagCount;

    /**
     * Selected symptoms in tag order. They match the first children of tagFlowLayout, and the
     * related tags follow them.
     */
    List<String> selectedSymptoms;
    List<Disease> results;
    List<String> symptomNames;
    /**
     * symptomNames reordered with the common symptoms first. It stays null until toggleFilter
     * builds it and is emptied together with the other lists.
     */
    List<String> sortedSymptoms;
    /**
     * Runs parallel to symptomNames: the flag at index i belongs to name i, and 1 marks a common
     * symptom.
     */
    List<Integer> symptomFlags;
    /**
     * ResultHandler uses Handler's no-argument constructor, so it is bound to the looper of the
     * thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new ResultHandler(this);

    /**
     * One instance serves the tags, expandButton and expandToggleView; TagClickListener tells them
     * apart by identity and type.
     */
    View.OnClickListener tagClickListener = new TagClickListener(this);

    /**
     * Inserts a tag at index in tagFlowLayout and fades it in. animatePosition staggers the fade,
     * so position 5 starts after 150 ms and finishes 200 ms later. Callers restyle the returned
     * view.
     */
    CheckedTextView addTagView(String tagText, int index, int animatePosition) {
        CheckedTextView tagView = new CheckedTextView(SymptomSearchActivity.this);
        tagView.setBackgroundResource(R.drawable.selector_symptom_tag);
        tagView.setTextAppearance(SymptomSearchActivity.this, R.style.txt_gray_light_normal);
        tagView.setTextColor(getResources().getColor(R.color.gray_dark));
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(tagText);
        // The text doubles as the view tag, which TagClickListener reads back to identify the
        // symptom.
        tagView.setTag(tagText);
        tagView.setAlpha(0);
        if (symptomNames.contains(tagText)) {
            // Looks up the flag at the name's first position in symptomNames; names not in the
            // latest reply get flag 0.
            int isCommon = symptomFlags.get(symptomNames.indexOf(tagText));
            tagView.setTag(R.id.common, isCommon);
            // Once at least one symptom is selected, the quick-diagnose toggle appears when a
            // common tag is added while the toggle is hidden. showResults hides it again before
            // adding a new set.
            if (selectedSymptoms.size() >= 1 && isCommon == 1 && selectAllToggle.getVisibility() == View.GONE) {
                selectAllToggle.setVisibility(View.VISIBLE);
                selectAllToggle.setText(R.string.diagnose_quickly);
                selectAllToggle.setChecked(false);
            }
        } else {
            tagView.setTag(R.id.common, 0);
        }
        tagView.setOnClickListener(tagClickListener);
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagFlowLayout.addView(tagView, index, params);

        ObjectAnimator animator = ObjectAnimator.ofFloat(tagView, "alpha", 0, 1)
                .setDuration(200);
        animator.setStartDelay(animatePosition * 30);
        animator.start();
        return tagView;
    }


    /**
     * Sets the menu title from queryParams, where -1 means a value is not set. editMenuItem is
     * assigned in onCreateOptionsMenu, so the menu must exist before this runs.
     */
    private void updateQueryTitle() {
        if (queryParams.getSex() == -1 && queryParams.getAgeMonth() == -1) {
            editMenuItem.setTitle("全部人群");
        } else {
            String queryTitle = "";
            if (queryParams.getSex() != -1) {
                // Sex 1 is labelled 男 and any other set value 女; the trailing space is trimmed at
                // the end when no age follows.
                if (queryParams.getSex() == 1) {
                    queryTitle += "男 ";
                } else {
                    queryTitle += "女 ";
                }
            }

            if (queryParams.getAgeMonth() != -1) {
                String age = "";
                // Under three years, the age shows years and months: 7 months gives 0岁7个月, 14
                // gives 1岁2个月 and 24 gives 2岁. From 36 months on, only whole years show, so 40
                // gives 3岁.
                if (queryParams.getAgeMonth() < 36) {
                    int years = queryParams.getAgeMonth() / 12;
                    int month = queryParams.getAgeMonth() % 12;
                    if (years == 0) {
                        age += "0岁" + month + "个月";
                    } else {
                        age += years + "岁" + (month > 0 ? (month + "个月") : "");
                    }
                } else {
                    age += queryParams.getAgeMonth() / 12 + "岁";
                }

                queryTitle += age;
            }

            editMenuItem.setTitle(queryTitle.trim());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 115 is the request code that openRelativesList uses. The returned settings replace
        // queryParams, the related tags after the selected ones are removed, and the selected
        // symptoms are queried again.
        if (requestCode == 115 && resultCode == RESULT_OK) {
            queryParams = (QueryObject) data.getSerializableExtra("queryObject");
            updateQueryTitle();
            while (tagFlowLayout.getChildCount() > selectedSymptoms.size()) {
                tagFlowLayout.removeViewAt(selectedSymptoms.size());
            }
            refreshTags();
        }
    }


    /**
     * Called by ResultHandler after a successful reply has filled the lists. It adds related tags
     * but removes none, so each caller of refreshTags clears the old related tags first.
     */
    final void showResults() {
        expandToggleView.setVisibility(View.GONE);
        selectAllToggle.setVisibility(View.GONE);
        expandButton.setChecked(false);
        if (symptomNames.size() <= 0) {
            // With no related symptoms and only the keyword selected, the status text says there
            // are none and the expand button is hidden.
            if (selectedSymptoms.size() == 1) {
                statusText.setText("暂无相关症状");
                expandButton.setVisibility(View.GONE);
            }
        } else {
            statusText.setText(R.string.find_other_symptom);
            for (int i = 0; i < symptomNames.size(); i++) {
                // Related tags go after the selected ones: with two symptoms selected, name 0
                // lands at index 2.
                int tempIndex = i;
                if (selectedSymptoms != null) {
                    tempIndex += selectedSymptoms.size();
                }
                addTagView(symptomNames.get(i), tempIndex, i);
            }
        }
        // Registered after the tags are added, so LayoutPreDrawListener measures a layout that
        // includes them.
        tagFlowLayout.getViewTreeObserver().addOnPreDrawListener(new LayoutPreDrawListener(this));
        if (results.size() > 0) {
            showOverlay();
            emptyText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // The adapter is notified before the first card is selected, so the cover flow already
            // sees the new count.
            coverFlow.setSelection(0, true);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown only until the user dismisses it, which sets the preference. An application window
     * over this screen, so it needs no permission. FLAG_NOT_FOCUSABLE leaves key input with the
     * window behind.
     */
    private void showOverlay() {
        if (!getUserManager().noticeSearchResult().get()) {
            final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
            final WindowManager wm = (WindowManager) getSystemService(getApplicationContext().WINDOW_SERVICE);
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity with full width and height spreads the notice over the whole
            // window.
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            mParams.y = 0;
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            final View view = LayoutInflater.from(this).inflate(R.layout.view_search_result_notice, null);
            view.findViewById(R.id.swipe_btn).setOnClickListener(new OverlayDismissListener(this, wm, view));
            wm.addView(view, mParams);
        }
    }

    /**
     * Restarts the search from a suggestion. Its text becomes the keyword, and every shared list
     * and all tags are cleared. refreshTags then adds the keyword as the only selected tag and
     * sends a new query.
     */
    void selectHistoryItem(int position) {
        keyword = suggestionAdapter.getText(position);
        clearSearchFocus();
        selectedSymptoms.clear();
        results.clear();
        symptomNames.clear();
        symptomFlags.clear();
        if (sortedSymptoms != null)
            sortedSymptoms.clear();
        tagFlowLayout.removeAllViews();
        refreshTags();
    }

    void openDiseaseDetail(int position) {
        final Disease disease = results.get(position);
        // Age is passed in whole years: the division is done on ints before the cast, so 30 months
        // becomes 2.0, while an unset age stays -1.
        DiseaseMainActivity_.intent(this)
                .setDisease(disease)
                .setSex(queryParams.getSex())
                .setAge(queryParams.getAgeMonth() == -1 ? -1 : (float) (queryParams.getAgeMonth() / 12))
                .start();
        com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "jiblbdj");
    }

    void openRelativesList() {
        // The result comes back through onActivityResult under request code 115.
        UserRelativesListActivity_.newIntentBuilder(this).startForResult(115);
    }


    /**
     * Creates the lists that addTagView, the adapter and the listeners read, then sends the first
     * query. sortedSymptoms is left null for toggleFilter.
     */
    void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("症状");
        searchInput.setText(keyword);
        selectedSymptoms = new ArrayList<String>();
        results = new ArrayList<Disease>();
        symptomNames = new ArrayList<String>();
        symptomFlags = new ArrayList<Integer>();
        // Negative spacing makes neighbouring cards overlap.
        coverFlow.setSpacing(-50);
        adapter = new CoverFlowAdapter(this);
        coverFlow.setAdapter(adapter);
        // The lists and the adapter above must exist first, because refreshTags adds tags and the
        // reply refills the adapter.
        refreshTags();
        searchInput.setOnFocusChangeListener(new SymptomSearchFocusListener(this));

        searchInput.addTextChangedListener(new SearchInputWatcher(this));
        searchInput.setOnEditorActionListener(new SymptomSearchEditorActionListener(this));
        suggestionList.setAdapter(suggestionAdapter);
        expandToggleView.setOnClickListener(tagClickListener);
    }

    void clearSearchFocus() {
        searchInput.clearFocus();
    }

    /**
     * Switches the related tags between reply order and common-first order. It chooses the
     * direction by the toggle's current label and then flips that label.
     */
    void toggleFilter() {
        if (StringUtils.isEqual(selectAllToggle.getText().toString(), getString(R.string.diagnose_quickly))) {
            animating = true;
            selectAllToggle.setChecked(true);
            // The sorted list is built once per reply and then cached; clearResults and
            // selectHistoryItem empty it, so the next reply rebuilds it. Names a, b and c with
            // flags 0, 1 and 1 become b, c and a, with commonTagCount 2.
            if (sortedSymptoms == null || sortedSymptoms.size() == 0) {
                commonTagCount = 0;
                sortedSymptoms = new ArrayList<String>();
                List<String> allTags = new ArrayList<String>();
                List<String> diffTags = new ArrayList<String>();
                for (int i = 0; i < symptomFlags.size(); i++) {
                    if (symptomFlags.get(i) == 1) {
                        commonTagCount += 1;
                        allTags.add(symptomNames.get(i));
                    } else {
                        diffTags.add(symptomNames.get(i));
                    }
                }
                sortedSymptoms.addAll(allTags);
                sortedSymptoms.addAll(diffTags);
            }
            // Drops the related tags but keeps the selected ones at the head, then adds the
            // related tags again in the new order.
            while (tagFlowLayout.getChildCount() > selectedSymptoms.size()) {
                tagFlowLayout.removeViewAt(selectedSymptoms.size());
            }
            for (int i = 0; i < sortedSymptoms.size(); i++) {
                int tempIndex = i;
                if (selectedSymptoms != null) {
                    tempIndex += selectedSymptoms.size();
                }
                CheckedTextView tagView = addTagView(sortedSymptoms.get(i), tempIndex, i);
                // The first commonTagCount tags are the common ones and get the highlighted style.
                if (i < commonTagCount) {
                    tagView.setBackgroundResource(R.drawable.bg_tag_common);
                    tagView.setTextColor(getResources().getColor(R.color.txt_red_dark));
                }
            }
            animating = false;
            selectAllToggle.setText(R.string.cancel_diagnose_quickly);
        } else {
            // Restores the related tags in the order of symptomNames, with the default style.
            selectAllToggle.setChecked(false);
            while (tagFlowLayout.getChildCount() > selectedSymptoms.size()) {
                tagFlowLayout.removeViewAt(selectedSymptoms.size());
            }
            for (int i = 0; i < symptomNames.size(); i++) {
                int tempIndex = i;
                if (selectedSymptoms != null) {
                    tempIndex += selectedSymptoms.size();
                }
                addTagView(symptomNames.get(i), tempIndex, i);
            }
            selectAllToggle.setText(R.string.diagnose_quickly);
        }

    }

    /**
     * Sends the selected symptoms to the service. The reply arrives in ResultHandler, which
     * dismisses the loading dialog and calls showResults.
     */
    public void refreshTags() {
        // On the first query, the keyword becomes tag 0, white on the keyword background. It has
        // no click listener, so it cannot be deselected.
        if (selectedSymptoms.size() == 0) {
            CheckedTextView checkedTextView = addTagView(keyword, 0, 0);
            checkedTextView.setTextColor(getResources().getColor(R.color.white));
            checkedTextView.setBackgroundResource(R.drawable.bg_tag_keyword);
            checkedTextView.setOnClickListener(null);
            selectedSymptoms.add(keyword);
        }
        // Preset symptoms are appended once as selected tags, skipping any that are already
        // selected. multiSymptoms is then cleared so that later queries do not add them again.
        if (multiSymptoms != null) {
            for (String symptom : multiSymptoms) {
                if (!selectedSymptoms.contains(symptom)) {
                    CheckedTextView tagView = addTagView(symptom, selectedSymptoms.size(), 0);
                    tagView.setChecked(true);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    selectedSymptoms.add(symptom);
                }
            }
            multiSymptoms = null;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // A zero bottom margin expands the content again; LayoutPreDrawListener recomputes the
        // margin after showResults.
        params.bottomMargin = 0;
        contentLayout.setLayoutParams(params);
        showLoadingDialog(null);
        // The symptoms are joined with a leading semicolon that deleteCharAt removes, so k and a
        // give k;a. The list is never empty here, because the keyword is added above when it is.
        StringBuilder query = new StringBuilder();
        for (String symptom : selectedSymptoms) {
            query.append(";").append(symptom);
        }
        query.deleteCharAt(0);
        symptomService.loadMoreProbability(query.toString(), queryParams.getSex(), queryParams.getAgeMonth(), resultHandler);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item starts with the title edit, and updateQueryTitle replaces it at once, so
        // queryParams must be set before the menu is created.
        editMenuItem = menu.add(Menu.NONE, R.id.menuItem, Menu.NONE, "edit");
        editMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        updateQueryTitle();
        return super.onCreateOptionsMenu(menu);
    }


}

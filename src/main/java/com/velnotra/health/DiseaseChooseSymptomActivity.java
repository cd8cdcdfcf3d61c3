/*
 * Holds the chosen symptoms in chosenSymptoms and redraws everything from that list in refresh.
 * refresh empties results and the related lists, then asks serviceApi for new ones, and the
 * replies come back through resultHandler. The adapters for the search list, the disease cards and
 * the symptom pages read this activity's lists directly. afterViews has to run once, after the
 * fields are injected and before any other method, because it creates serviceApi and the adapters
 * that everything else uses.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.core.ServiceProvider;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.SelectableStringAdapter;
import com.velnotra.health.adapter.SelectableStringAdapterImpl;
import com.velnotra.health.helper.SymptomHelper;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.ClearEditText;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;
import com.velnotra.view.pageIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Symptom chooser. The chosen symptoms (at most MAX_SYMPTOMS) show in pages of PAGE_SIZE; every
 * change asks for the probable diseases, shown as cards, and for the symptoms that go with them,
 * shown as tags to add. Typing searches symptoms; the done button shows the symptom results for
 * the chosen ones.
 */
public class DiseaseChooseSymptomActivity extends BaseActivity {
    static final int MAX_SYMPTOMS = 6;
    static final int PAGE_SIZE = 3;
    /** Related tags shown until "more" is tapped. */
    static final int FEW_TAGS = 8;

    /**
     * Initial symptom; afterViews puts it first in chosenSymptoms. Null means none.
     */
    String symptom;
    /**
     * Extra symptoms added after symptom, skipping repeats and any that would go past
     * MAX_SYMPTOMS.
     */
    String[] multiSymptoms;
    /**
     * When null, afterViews replaces it with new QueryObject(-1, 0, null, -1). It supplies sex and
     * age months to each request.
     */
    QueryObject queryObject;
    ServiceProvider serviceProvider;
    SymptomHelper symptomHelper;
    View searchLayout;
    View hotSymptomsGroup;
    ImageButton clearSearchInputButton;
    FancyCoverFlow fancyCoverFlow;
    LinearLayout searchCatalogGroup;
    LinearLayout searchResultGroup;
    TextView catHeadIcon;
    TextView moreText;
    TextView titleText;
    TextView countDown;
    TextView title;
    ViewPager choosedSymptomPager;
    FlowLayout cateSymptomRoot;
    FlowLayout hotRoot;
    ClearEditText keyword;
    CirclePageIndicator pageIndicator;
    ListView searchList;
    Button doneButton;
    ImageView firstIcon;

    ServiceApi serviceApi;
    final List<String> chosenSymptoms = new ArrayList<String>();
    final List<Disease> results = new ArrayList<Disease>();
    /**
     * Parallel to relatedSymptoms: relatedFlags.get(i) is the flag of relatedSymptoms.get(i).
     * refresh clears both together.
     */
    final List<String> relatedSymptoms = new ArrayList<String>();
    final List<Integer> relatedFlags = new ArrayList<Integer>();
    /**
     * Whether showRelated shows every related tag or only the first FEW_TAGS; toggleMore flips it.
     */
    boolean showAllRelated;
    SelectableStringAdapter searchAdapter;
    DiseaseCardAdapter cardAdapter;
    ChosenSymptomPagerAdapter pagerAdapter;
    /**
     * One listener is shared by every tag, the clear button, more and done.
     */
    View.OnClickListener clickListener = new ChooseSymptomClickListener(this);

    @SuppressLint("HandlerLeak")
    Handler resultHandler = new ChooseSymptomHandler(this);

    void afterViews() {
        serviceApi = serviceProvider.getServiceApi();
        if (queryObject == null) {
            queryObject = new QueryObject(-1, 0, null, -1);
        }
        title.setText("选择症状");
        // symptom is added without a limit check; multiSymptoms then fill up to MAX_SYMPTOMS. For
        // example, symptom plus eight distinct extras keeps symptom and the first five extras.
        if (symptom != null) {
            chosenSymptoms.add(symptom);
        }
        if (multiSymptoms != null) {
            for (String s : multiSymptoms) {
                if (!chosenSymptoms.contains(s) && chosenSymptoms.size() < MAX_SYMPTOMS) {
                    chosenSymptoms.add(s);
                }
            }
        }
        searchAdapter = SelectableStringAdapterImpl.create(this);
        searchList.setAdapter(searchAdapter);
        cardAdapter = new DiseaseCardAdapter(this);
        // Negative spacing makes neighbouring cards overlap.
        fancyCoverFlow.setSpacing(-50);
        fancyCoverFlow.setAdapter(cardAdapter);
        pagerAdapter = new ChosenSymptomPagerAdapter(this);
        choosedSymptomPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(choosedSymptomPager);
        keyword.addTextChangedListener(new ChooseSymptomTextWatcher(this));
        clearSearchInputButton.setOnClickListener(clickListener);
        moreText.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        for (String hot : symptomHelper.getCommonSymptoms()) {
            hotRoot.addView(newTag(hot));
        }
        // showSearch(false) sets the starting panels. refresh then sends the first disease request
        // if symptoms were passed in.
        showSearch(false);
        refresh();
    }

    TextView newTag(String text) {
        TextView tagView = new TextView(this);
        tagView.setBackgroundResource(R.drawable.selector_symptom_tag);
        tagView.setTextAppearance(this, R.style.txt_gray_light_normal);
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(text);
        // The tag holds the symptom text, so a click handler can tell from the view alone which
        // symptom was tapped.
        tagView.setTag(text);
        tagView.setOnClickListener(clickListener);
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4 dp on every side, converted to pixels for the screen.
        int margin = DensityUtils.dp2px(this, 4);
        params.setMargins(margin, margin, margin, margin);
        tagView.setLayoutParams(params);
        return tagView;
    }

    /**
     * Shows the search results in place of the catalogue and the common symptoms, or back.
     */
    void showSearch(boolean searching) {
        searchResultGroup.setVisibility(searching ? View.VISIBLE : View.GONE);
        // The catalogue shows only outside search, and only when there is at least one related
        // symptom.
        searchCatalogGroup.setVisibility(!searching && relatedSymptoms.size() > 0 ? View.VISIBLE : View.GONE);
        hotSymptomsGroup.setVisibility(searching ? View.GONE : View.VISIBLE);
    }

    void searchSymptoms(String text) {
        // Blank or space-only text clears the old hits and returns to the catalogue. Otherwise the
        // trimmed text is sent, and the reply comes to resultHandler.
        if (text.trim().length() == 0) {
            searchAdapter.clearItems();
            showSearch(false);
        } else {
            showSearch(true);
            serviceApi.searchSymptom(text.trim(), resultHandler);
        }
    }

    /**
     * Adds a symptom, unless it is chosen already or the chooser is full, and clears the search.
     */
    void addSymptom(String text) {
        if (chosenSymptoms.contains(text)) {
            return;
        }
        if (chosenSymptoms.size() >= MAX_SYMPTOMS) {
            showToast("最多选择" + MAX_SYMPTOMS + "个症状");
            return;
        }
        chosenSymptoms.add(text);
        keyword.setText("");
        refresh();
    }

    void removeSymptom(String text) {
        // Removing a symptom that is not in the list changes nothing, but the screen still
        // refreshes.
        chosenSymptoms.remove(text);
        refresh();
    }

    /**
     * Redraws the chosen symptoms and asks again for the diseases that go with them.
     */
    void refresh() {
        pagerAdapter.notifyDataSetChanged();
        pageIndicator.invalidate();
        // Example: 2 chosen shows 6 - 2 = 4 left.
        countDown.setText("还可选择" + (MAX_SYMPTOMS - chosenSymptoms.size()) + "个症状");
        firstIcon.setVisibility(chosenSymptoms.isEmpty() ? View.GONE : View.VISIBLE);
        doneButton.setEnabled(!chosenSymptoms.isEmpty());
        // The lists are cleared before the request, so old cards and tags disappear while loading.
        // With nothing chosen they simply stay empty.
        results.clear();
        relatedSymptoms.clear();
        relatedFlags.clear();
        cardAdapter.notifyDataSetChanged();
        showRelated();
        if (!chosenSymptoms.isEmpty()) {
            titleText.setText(chosenSymptoms.get(0) + "的伴随症状");
            // Needs a non-empty first symptom, since the icon shows its first character.
            catHeadIcon.setText(chosenSymptoms.get(0).substring(0, 1));
            // Each symptom is prefixed with ';' and the leading one is cut off: [fever, cough]
            // builds ";fever;cough", and substring(1) sends "fever;cough".
            StringBuilder query = new StringBuilder();
            for (String s : chosenSymptoms) {
                query.append(";").append(s);
            }
            showLoadingDialog(null);
            serviceApi.loadMoreProbability(query.substring(1), queryObject.getSex(), queryObject.getAgeMonth(), resultHandler);
        }
    }

    /**
     * The related symptoms as tags, common ones (flag 1) first; the first FEW_TAGS until "more".
     */
    void showRelated() {
        cateSymptomRoot.removeAllViews();
        List<String> ordered = new ArrayList<String>();
        // Two passes keep the reply's order within each group: first flag 1, then every other
        // flag. Flags [0,1,2,1] for [a,b,c,d] give b, d, a, c.
        for (int flag = 1; flag >= 0; flag--) {
            for (int i = 0; i < relatedSymptoms.size(); i++) {
                if ((relatedFlags.get(i) == 1) == (flag == 1)) {
                    ordered.add(relatedSymptoms.get(i));
                }
            }
        }
        // With 10 ordered tags, 8 show until showAllRelated is set. "more" is visible only above
        // 8.
        int count = showAllRelated ? ordered.size() : Math.min(FEW_TAGS, ordered.size());
        for (int i = 0; i < count; i++) {
            cateSymptomRoot.addView(newTag(ordered.get(i)));
        }
        moreText.setVisibility(ordered.size() > FEW_TAGS ? View.VISIBLE : View.GONE);
        moreText.setText(showAllRelated ? "收起" : "更多");
        // Re-applies the current search state so the catalogue appears or hides with the new tag
        // count.
        showSearch(searchResultGroup.getVisibility() == View.VISIBLE);
    }

    void toggleMore() {
        showAllRelated = !showAllRelated;
        showRelated();
    }

    void onSearchItemClick(int position) {
        addSymptom(searchAdapter.getText(position));
    }

    void onDiseaseClick(int position) {
        Disease disease = results.get(position);
        // An age of -1 months passes on as -1; any other value is divided by 12 before going on as
        // a float.
        DiseaseMainActivity_.intent(this).setDisease(disease).setSex(queryObject.getSex())
                .setAge(queryObject.getAgeMonth() == -1 ? -1 : (float) (queryObject.getAgeMonth() / 12)).start();
    }

    /**
     * The symptom results for the chosen symptoms: the first is the keyword, the rest come selected
     * after it.
     */
    void done() {
        // With nothing chosen done does nothing; refresh also disables the button then.
        if (chosenSymptoms.isEmpty()) {
            return;
        }
        // With a single symptom, subList(1, 1) is empty and others is an empty array, not null.
        String[] others = chosenSymptoms.subList(1, chosenSymptoms.size()).toArray(new String[0]);
        DiseaseSearchResultActivity_.intentFor(this).symptom(chosenSymptoms.get(0)).multiSymptoms(others)
                .queryObject(queryObject).start();
    }

    void goBack() {
        finish();
    }
}

/*
 * Shows disease categories as radio buttons built from a bundled JSON asset, and pages the
 * diseases of the checked category into lvContent, loading the next page when the list is scrolled
 * to its end. Switching category clears the list and restarts at page 1. page, loading and request
 * track the paging state and drop stale replies. initViews checks the first category, which
 * triggers the first load.
 */
package velnotra.app.diseaseprediction.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import velnotra.model.entity.CommItem;

/**
 * 疾病分类：科室分类（随应用附带，格式同 CommItem.buildDiseaseCategorys）为标签，列出选中科室的疾病，
 * 滑到底加载下一页；点疾病看详情，点搜索栏按同样的年龄、性别搜索
 */
public class BaseDiseaseSortActivity extends BaseActivity {

    private static final String CATEGORIES_ASSET = "disease/categories.json";
    private static final int PAGE_SIZE = 10;

    int age;
    int sex;
    LinearLayout llSearch;
    LinearLayout blankView;
    LinearLayout llNoNetwork;
    RadioGroup rgContent;
    ListView lvContent;

    /**
     * Kept parallel to adapter: the same entries in the same order, added and cleared together, so
     * onContentItemClicked can index it by row.
     */
    private final List<Disease> diseases = new ArrayList<Disease>();
    private ArrayAdapter<String> adapter;
    private int categoryId;
    /** 下一页，0 表示没有更多 */
    private int page;
    /**
     * Set while a page request is in flight, so repeated onScroll calls at the bottom don't send
     * duplicates.
     */
    private boolean loading;
    /**
     * Count of requests sent. A reply is used only when its number is still the latest.
     */
    private int request;

    void initViews() {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvContent.setAdapter(adapter);
        lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last visible row reaches the last item, e.g. first 5 plus visible
                // 5 against total 10. Total 0 skips the empty list, and page 0 means the last page
                // was short.
                if (total > 0 && first + visible >= total && page > 0 && !loading) {
                    loadPage();
                }
            }
        });
        List<Map<String, String>> categories = CommItem.buildDiseaseCategorys(readAsset());
        for (int i = 0; categories != null && i < categories.size(); i++) {
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_disease_sort, rgContent, false);
            // RadioGroup checks buttons by id, so each inflated button needs its own.
            button.setId(View.generateViewId());
            button.setText(categories.get(i).get("text"));
            // The category id travels as an Integer tag and is read back in onCheckedChanged. An
            // id that isn't a number throws NumberFormatException here.
            button.setTag(Integer.valueOf(categories.get(i).get("id")));
            rgContent.addView(button);
        }
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                // Checking the category already shown does nothing, keeping the pages already
                // loaded.
                if (button == null || button.getTag().equals(categoryId)) {
                    return;
                }
                categoryId = (Integer) button.getTag();
                diseases.clear();
                adapter.clear();
                // page is set before loadPage because the request reads it.
                page = 1;
                loadPage();
            }
        });
        if (rgContent.getChildCount() > 0) {
            // Fires onCheckedChanged, which loads the first page of the first category. With no
            // categories, nothing loads.
            rgContent.check(rgContent.getChildAt(0).getId());
        }
    }

    void onSearchClicked() {
        DiseaseSearchActivity_.newIntent(this).age(age).sex(sex).start();
    }

    void onContentItemClicked(int position) {
        DiseaseMainActivity_.intent(this).setDisease(diseases.get(position)).setSex(sex).setAge(age).start();
    }

    /**
     * 换了科室之后才到的结果不再显示
     */
    private void loadPage() {
        loading = true;
        // The category and request number are captured so the handler can compare them with the
        // current fields when the reply arrives.
        final int category = categoryId;
        final int current = ++request;
        ApiClient.getInstance(this).loadDiseaseList(category, page, PAGE_SIZE, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A dropped reply leaves loading true, but that only happens when a newer request
                // is in flight whose reply resets it.
                if (category == categoryId && current == request) {
                    showDiseases((Result) msg.obj);
                }
            }
        });
    }

    private void showDiseases(Result result) {
        loading = false;
        if (result.getStatus() == 200) {
            List<Disease> list = Disease.parseList(result.getData());
            // A full page of PAGE_SIZE moves on to the next page. Fewer, e.g. 7 of 10, or an
            // unparseable list sets page to 0 and stops further loads.
            if (list == null || list.size() < PAGE_SIZE) {
                page = 0;
            } else {
                page++;
            }
            if (list != null) {
                for (Disease disease : list) {
                    diseases.add(disease);
                    adapter.add(disease.getDiseaseName());
                }
            }
        } else if (result.getStatus() != -10000) {
            handleError(result);
        }
        // llNoNetwork shows only while nothing is loaded, so a failed later page keeps the list on
        // screen.
        llNoNetwork.setVisibility(result.getStatus() == -10000 && diseases.isEmpty() ? View.VISIBLE : View.GONE);
        blankView.setVisibility(result.getStatus() == 200 && diseases.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String readAsset() {
        try {
            return new Scanner(getAssets().open(CATEGORIES_ASSET), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // An unreadable asset gives an empty string, which is passed on to
            // buildDiseaseCategorys. A null result from it adds no buttons.
            return "";
        }
    }
}

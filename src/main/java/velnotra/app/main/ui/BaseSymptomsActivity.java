/*
 * Shows common symptoms as pages, one page per department. The department categories come from a
 * bundled JSON asset, and one disease-list request is sent for each category; the symptom names of
 * that category's diseases become the page's tags. All requests run at once and reply on the main
 * looper, and a shared counter finds the last reply, which alone builds the pages and skips
 * categories with no symptoms. Tapping a tag opens the symptom check for the current query member.
 * The member can be changed in the member list screen and is read again from the user manager when
 * that screen returns OK.
 */
package velnotra.app.main.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.model.entity.CommItem;
import velnotra.view.pageflow.PageFlowView;

/**
 * 常见症状：按科室分页列出该科疾病的症状（科室随应用附带，疾病和症状来自服务器），点症状开始自查
 */
public class BaseSymptomsActivity extends BaseActivity {

    /**
     * Request code that matches the member-list result in onActivityResult.
     */
    private static final int REQUEST_MEMBER = 1;
    /**
     * Each category asks for page 1 with this page size, so at most this many diseases supply a
     * page's symptoms.
     */
    private static final int DISEASES_PER_CATEGORY = 50;
    private static final String CATEGORIES_ASSET = "disease/categories.json";

    QueryObject queryObject;
    boolean hideMemberPop;
    TextView tvAge;
    TextView tvNothing;
    TextView tvBack;
    TextView tvTip;
    PageFlowView pageView;

    void initViews() {
        if (queryObject == null) {
            queryObject = SymptomDataHelper.currentMember(getUserManager());
        }
        tvAge.setText(SymptomDataHelper.memberLabel(queryObject));
        pageView.setOnTagClickListener(new PageFlowView.OnTagClickListener() {
            @Override
            public void onTagClick(int page, String tag) {
                ChooseSymptomActivity_.builder(BaseSymptomsActivity.this).withMember(queryObject)
                        .withMultiSymptoms(new String[]{tag}).start();
            }
        });
        loadPages();
    }

    /**
     * 更换查询对象（hideMemberPop 时不提供）
     */
    void onSettingClick() {
        if (!hideMemberPop) {
            UserRelativesListActivity_.newIntentBuilder(this).startForResult(REQUEST_MEMBER);
        }
    }

    void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // 选好的查询对象存为当前查询对象
            queryObject = SymptomDataHelper.currentMember(getUserManager());
            tvAge.setText(SymptomDataHelper.memberLabel(queryObject));
        }
    }

    private void loadPages() {
        String json;
        try {
            // The \A delimiter makes next() return the whole stream as one token. Any failure to
            // open or read the asset hands an empty string to the parser.
            json = new Scanner(getAssets().open(CATEGORIES_ASSET), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            json = "";
        }
        final List<Map<String, String>> categories = CommItem.buildDiseaseCategorys(json);
        // With no categories, no request is sent: the empty page list shows tvNothing with the
        // common-symptoms text and hides tvTip.
        if (categories == null || categories.isEmpty()) {
            showPages(new ArrayList<String>(), new ArrayList<List<String>>(), false);
            return;
        }
        showLoadingDialog(null);
        final List<List<String>> symptoms = new ArrayList<List<String>>();
        // Single-element arrays let the anonymous handlers, which can only capture final locals,
        // share a mutable reply count and offline flag across all categories.
        final int[] pending = {categories.size()};
        final boolean[] offline = {false};
        for (int i = 0; i < categories.size(); i++) {
            // LinkedHashSet drops repeated symptom names across a category's diseases and keeps
            // the order in which they were first seen.
            final Set<String> found = new LinkedHashSet<String>();
            // Slot i is reserved now, so each reply can fill its own page by index, whatever order
            // the replies arrive in.
            symptoms.add(null);
            final int page = i;
            ApiClient.getInstance(this).loadDiseaseList(Integer.parseInt(categories.get(i).get("id")), 1,
                    DISEASES_PER_CATEGORY, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Result result = (Result) msg.obj;
                            // A single reply with status -10000 sets the flag for the whole load,
                            // and the flag picks the no-network text.
                            offline[0] |= result.getStatus() == -10000;
                            // A non-200 reply gives no diseases, so its page ends up empty and is
                            // dropped later.
                            List<Disease> diseases = result.getStatus() == 200 ? Disease.parseList(result.getData()) : null;
                            for (int d = 0; diseases != null && d < diseases.size(); d++) {
                                String[] names = diseases.get(d).getSymptoms();
                                for (int s = 0; names != null && s < names.length; s++) {
                                    found.add(names[s]);
                                }
                            }
                            symptoms.set(page, new ArrayList<String>(found));
                            // Only the last reply builds the pages. All handlers run on the main
                            // looper, so the decrements never overlap. This relies on each request
                            // delivering exactly one message.
                            if (--pending[0] == 0) {
                                dismissLoadingDialog();
                                List<String> titles = new ArrayList<String>();
                                List<List<String>> pages = new ArrayList<List<String>>();
                                for (int c = 0; c < categories.size(); c++) {
                                    // Every slot holds a list by now. For example, with three
                                    // categories where the second has no symptoms, titles and
                                    // pages get two entries each, from the first and third
                                    // categories in that order.
                                    if (!symptoms.get(c).isEmpty()) {
                                        titles.add(categories.get(c).get("text"));
                                        pages.add(symptoms.get(c));
                                    }
                                }
                                showPages(titles, pages, offline[0]);
                            }
                        }
                    });
        }
    }

    private void showPages(List<String> titles, List<List<String>> pages, boolean offline) {
        pageView.setPages(titles, pages);
        tvNothing.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is set even when tvNothing is hidden; offline picks no_network over the plain
        // empty-list text.
        tvNothing.setText(offline ? R.string.no_network : R.string.common_symptoms_nothing);
        tvTip.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

/*
 * Lists the symptoms tied to the chosen lab indexes as tag pages and opens ChooseSymptomActivity
 * for a tapped symptom. afterViews fills in defaults for the member and index list and wires the
 * tag click. It then either shows the blank layout or asks SymptomDataHelper for symptoms and
 * splits them into pages. Choosing a member elsewhere only relabels the screen.
 */
package velnotra.app.symptom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.model.entity.CommItem;
import velnotra.view.pageflow.PageFlowView;

/**
 * 化验指标相关的症状：所选指标可能对应的疾病的症状分页列出，点一个症状带着指标进入症状自查
 */
public class ChooseIndexSymptomActivity extends BaseActivity {

    private static final int REQUEST_MEMBER = 1;
    private static final int PAGE_SIZE = 12;

    List<ExamineItem> examineIndexs;
    QueryObject member;
    PageFlowView pageView;
    LinearLayout blankLayout;

    /**
     * Missing extras default to the stored member and an empty list, so the code below never sees
     * null.
     */
    void afterViews() {
        if (member == null) {
            member = SymptomDataHelper.currentMember(getUserManager());
        }
        if (examineIndexs == null) {
            examineIndexs = new ArrayList<ExamineItem>();
        }
        showMember();
        pageView.setOnTagClickListener(new PageFlowView.OnTagClickListener() {
            @Override
            public void onTagClick(int page, String tag) {
                // Passes the indexes and the member, with the tapped tag as the only selected
                // symptom.
                ChooseSymptomActivity_.builder(ChooseIndexSymptomActivity.this).withExamineIndexs(examineIndexs)
                        .withMember(member).withMultiSymptoms(new String[]{tag}).start();
            }
        });
        if (examineIndexs.isEmpty()) {
            blankLayout.setVisibility(View.VISIBLE);
            return;
        }
        showLoadingDialog(null);
        SymptomDataHelper.getInstance(this).loadByIndexes(examineIndexs, new SymptomDataHelper.Callback() {
            @Override
            public void onLoaded(Result result, List<Disease> diseases, List<CommItem> symptoms) {
                dismissLoadingDialog();
                // On an error the helper still supplies empty lists, so no pages are built and the
                // blank layout shows.
                if (result.getStatus() != 200) {
                    handleError(result);
                }
                List<String> titles = new ArrayList<String>();
                List<List<String>> pages = new ArrayList<List<String>>();
                // A new page starts every PAGE_SIZE items: 25 symptoms give pages of 12, 12 and 1,
                // all under the same title.
                for (int i = 0; i < symptoms.size(); i++) {
                    if (i % PAGE_SIZE == 0) {
                        titles.add(getString(R.string.index_symptom_title));
                        pages.add(new ArrayList<String>());
                    }
                    pages.get(pages.size() - 1).add(symptoms.get(i).getName());
                }
                pageView.setPages(titles, pages);
                blankLayout.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    void editSexAndAge() {
        UserRelativesListActivity_.newIntentBuilder(this).startForResult(REQUEST_MEMBER);
    }

    void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The index query takes no member, so only the label is refreshed and the pages are not
        // reloaded.
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // 选好的查询对象存为当前查询对象
            member = SymptomDataHelper.currentMember(getUserManager());
            showMember();
        }
    }

    private void showMember() {
        ((TextView) findViewById(R.id.tvSexAndAge)).setText(SymptomDataHelper.memberLabel(member));
    }
}

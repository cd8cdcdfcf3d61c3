/*
 * Runs the symptom self-check for a query member, using the selected symptoms and an optional list
 * of lab indexes. Each change to the selection or member goes through load(), which asks
 * SymptomDataHelper for likely diseases and related symptoms. Its callback refreshes the disease
 * list, the candidate tags and the tip, then showTags() redraws the tag area for whichever tab is
 * checked. goNext() toggles the finished state and saves a QueryRecord when entering it. names()
 * and dataStatus() build the text used for the tip, the saved record and sharing.
 */
package velnotra.app.symptom.ui;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.examine.ui.ExamineMainActivity_;
import velnotra.app.main.ui.BaseWebActivity;
import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.model.entity.CommItem;
import velnotra.model.entity.QueryRecord;
import velnotra.model.entity.Symptom;
import velnotra.view.pageflow.PageFlowView;

/**
 * 症状自查：为查询对象选症状（或按化验指标），列出可能的疾病及可能性；相关症状点一下加入，
 * 已选症状点一下弹出删除/详情。下一步把这次查询存入查询记录并收起选择区，再点回到选择
 */
public class ChooseSymptomActivity extends BaseActivity {

    private static final int REQUEST_MEMBER = 1;

    /**
     * load() uses it for both query kinds, so it must be assigned before afterViews runs.
     */
    SymptomDataHelper symptomSource;
    /**
     * When present it supplies the member, symptoms and indexes, and takes precedence over
     * multiSymptoms.
     */
    QueryRecord queryRecord;
    List<ExamineItem> examineIndexs;
    String[] multiSymptoms;
    QueryObject member;
    LinearLayout examineLayout;
    LinearLayout nextLayout;
    LinearLayout floatLayout;
    LinearLayout noNetworkLayout;
    TextView countView;
    TextView nextView;
    TextView tipView;
    TextView sexAndAgeView;
    TextView backView;
    TextView nextButton;
    FrameLayout tipFrame;
    FrameLayout contentFrame;
    CheckedTextView chooseCheck;
    CheckedTextView commonCheck;
    ListView diseaseList;
    ImageView shareImage;
    RelativeLayout contentLayout;
    RelativeLayout bottomLayout;
    View contentView;
    ViewStub viewStub;

    /**
     * Symptoms from extras and tag taps pass through addSymptom, which skips names already
     * present.
     */
    private final List<Symptom> selected = new ArrayList<Symptom>();
    /**
     * Related symptoms from the last response, minus those already selected.
     */
    private final List<CommItem> candidates = new ArrayList<CommItem>();
    private final List<Disease> diseases = new ArrayList<Disease>();
    private ArrayAdapter<Disease> diseaseAdapter;
    private FlowLayout tagLayout;
    private ChooseSymptomPopView popView;
    /** 已存入查询记录、选择区收起 */
    private boolean finished;

    void afterViews() {
        if (queryRecord != null) {
            member = queryRecord.getQueryObject();
            if (queryRecord.getSelectedSymptoms() != null) {
                selected.addAll(queryRecord.getSelectedSymptoms());
            }
            if (queryRecord.isFromIndex()) {
                // Indexes are restored only for an index-based record, so fromIndex() stays false
                // otherwise.
                examineIndexs = queryRecord.getSelectedItems();
            }
        } else if (multiSymptoms != null) {
            for (String name : multiSymptoms) {
                addSymptom(name);
            }
        }
        // Neither the record nor the extras set a member, so the stored current member is used.
        if (member == null) {
            member = SymptomDataHelper.currentMember(getUserManager());
        }
        sexAndAgeView.setText(SymptomDataHelper.memberLabel(member));
        tagLayout = new FlowLayout(this);
        contentFrame.addView(tagLayout);
        // Two-line rows, with the disease name above its formatted probability.
        diseaseAdapter = new ArrayAdapter<Disease>(this, android.R.layout.simple_list_item_2, android.R.id.text1, diseases) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Disease disease = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(disease.getDiseaseName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getString(R.string.choose_symptom_probability,
                        disease.getProbability()));
                return row;
            }
        };
        diseaseList.setAdapter(diseaseAdapter);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks exactly the tapped tab and unchecks the other before the tags are
                // redrawn.
                commonCheck.setChecked(v == commonCheck);
                chooseCheck.setChecked(v == chooseCheck);
                showTags();
            }
        };
        commonCheck.setOnClickListener(tabListener);
        chooseCheck.setOnClickListener(tabListener);
        // The related-symptoms tab is shown first.
        commonCheck.setChecked(true);
        load();
    }

    /**
     * 选择中：存入查询记录并收起选择区；已收起：回到选择
     */
    void goNext() {
        // An index-based query may go on with no symptoms; an empty selection without indexes is
        // refused.
        if (selected.isEmpty() && !fromIndex()) {
            showToast(getString(R.string.choose_symptom_empty));
            return;
        }
        // Each call toggles: the first saves and hides the selection area, the next reopens it
        // without saving.
        finished = !finished;
        if (finished) {
            // Copies of the lists are saved, so later changes to selected or examineIndexs do not
            // alter the saved lists.
            QueryRecord.save(fromIndex(), member, dataStatus(), new ArrayList<Symptom>(selected),
                    examineIndexs == null ? null : new ArrayList<ExamineItem>(examineIndexs));
            tipView.setText(R.string.choose_symptom_saved);
        }
        contentFrame.setVisibility(finished ? View.GONE : View.VISIBLE);
        nextView.setText(finished ? R.string.choose_symptom_finished : R.string.choose_symptom_next_tip);
        nextButton.setText(finished ? R.string.choose_symptom_again : R.string.choose_symptom_next);
    }

    void openSettings() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 把所选症状和可能的疾病分享到微信
     */
    void share() {
        // Shares the same text that dataStatus builds for the saved record.
        BaseWebActivity.share(this, getString(R.string.choose_symptom_share_title), dataStatus(), null);
    }

    /**
     * 加化验指标：化验单自检
     */
    void openExamine() {
        ExamineMainActivity_.intentBuilder(this).setForCheck(true).start();
    }

    void toggleContent() {
        contentFrame.setVisibility(contentFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void editSexAndAge() {
        UserRelativesListActivity_.newIntentBuilder(this).startForResult(REQUEST_MEMBER);
    }

    void goBack() {
        finish();
    }

    void selectDisease(int position) {
        // Header rows shift list positions: with one header, position 1 is diseases[0].
        Disease disease = diseases.get(position - diseaseList.getHeaderViewsCount());
        SymptomDataHelper.openDisease(this, disease.getDiseaseName(), disease.getDiseaseId(), member);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            // 选好的查询对象存为当前查询对象
            member = SymptomDataHelper.currentMember(getUserManager());
            sexAndAgeView.setText(SymptomDataHelper.memberLabel(member));
            load();
        }
    }

    /**
     * True only with at least one index; an empty list counts as a symptom query.
     */
    private boolean fromIndex() {
        return examineIndexs != null && !examineIndexs.isEmpty();
    }

    /**
     * 有症状时按症状查，只有化验指标时按指标查
     */
    private void load() {
        // When offline, the content is hidden and nothing is requested, so the previous lists stay
        // as they were.
        if (!CommonUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // The row for adding lab indexes is hidden once indexes are in use.
        examineLayout.setVisibility(fromIndex() ? View.GONE : View.VISIBLE);
        SymptomDataHelper.Callback callback = new SymptomDataHelper.Callback() {
            @Override
            public void onLoaded(Result result, List<Disease> found, List<CommItem> symptoms) {
                dismissLoadingDialog();
                // Status -10000 returns before the lists are touched, keeping the previous results
                // in memory but hidden.
                if (result.getStatus() == -10000) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    return;
                }
                // Other errors are reported, and the helper's empty lists still replace the
                // display.
                if (result.getStatus() != 200) {
                    handleError(result);
                }
                diseases.clear();
                diseases.addAll(found);
                diseaseAdapter.notifyDataSetChanged();
                candidates.clear();
                for (CommItem symptom : symptoms) {
                    // Related symptoms that are already selected are left out, so one tag cannot
                    // be added twice.
                    if (indexOf(symptom.getName()) < 0) {
                        candidates.add(symptom);
                    }
                }
                countView.setText(getString(R.string.choose_symptom_count, diseases.size()));
                tipView.setText(diseases.isEmpty() ? getString(R.string.choose_symptom_no_disease)
                        : getString(R.string.choose_symptom_tip, names()));
                showTags();
            }
        };
        showLoadingDialog(null);
        // Symptoms take precedence: with both symptoms and indexes present, only the symptoms are
        // sent.
        if (!selected.isEmpty()) {
            List<String> names = new ArrayList<String>();
            for (Symptom symptom : selected) {
                names.add(symptom.getName());
            }
            symptomSource.loadBySymptoms(names, member, callback);
        } else if (fromIndex()) {
            symptomSource.loadByIndexes(examineIndexs, callback);
        } else {
            dismissLoadingDialog();
            diseases.clear();
            diseaseAdapter.notifyDataSetChanged();
            candidates.clear();
            countView.setText(getString(R.string.choose_symptom_count, 0));
            tipView.setText(R.string.choose_symptom_empty);
            showTags();
        }
    }

    /**
     * “相关症状”下点一个加入已选并重新查询；“已选症状”下点一个弹出删除/详情
     */
    private void showTags() {
        tagLayout.removeAllViews();
        boolean chosen = chooseCheck.isChecked();
        // The floating area shows only on the selected tab, and only when something is selected.
        floatLayout.setVisibility(chosen && !selected.isEmpty() ? View.VISIBLE : View.GONE);
        if (chosen) {
            for (final Symptom symptom : selected) {
                PageFlowView.addTag(tagLayout, symptom.getDisplay(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPop(v, symptom);
                    }
                });
            }
        } else {
            for (final CommItem symptom : candidates) {
                PageFlowView.addTag(tagLayout, symptom.getName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds the tapped candidate and reloads, and the reload rebuilds the
                        // candidates without it.
                        addSymptom(symptom.getName());
                        load();
                    }
                });
            }
        }
    }

    private void showPop(View anchor, final Symptom symptom) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused.
        if (popView == null) {
            popView = (ChooseSymptomPopView) viewStub.inflate();
        }
        // The listener is replaced on every show so its buttons act on the symptom just tapped.
        // Tag 1 removes the symptom and reloads; tag 2 writes its detail into the tip.
        popView.setOutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(1).equals(v.getTag())) {
                    selected.remove(symptom);
                    load();
                } else if (Integer.valueOf(2).equals(v.getTag())) {
                    tipView.setText(detail(symptom.getName()));
                }
            }
        });
        popView.setAnchorView(anchor);
    }

    /**
     * 症状详情：已列出的疾病中有这个症状的
     */
    private String detail(String name) {
        // Searches only the diseases from the last response, so the answer follows the current
        // list.
        List<String> found = new ArrayList<String>();
        for (Disease disease : diseases) {
            for (int i = 0; disease.getSymptoms() != null && i < disease.getSymptoms().length; i++) {
                if (name.equals(disease.getSymptoms()[i])) {
                    found.add(disease.getDiseaseName());
                }
            }
        }
        return found.isEmpty() ? getString(R.string.choose_symptom_detail_none, name)
                : getString(R.string.choose_symptom_detail, name, TextUtils.join("、", found));
    }

    private void addSymptom(String name) {
        // Compares by name, so adding a name that is already selected does nothing.
        if (indexOf(name) < 0) {
            selected.add(new Symptom(name, Symptom.TYPE_MAIN));
        }
    }

    private int indexOf(String name) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Display texts of the selected symptoms come first, then the index names when indexes are in
     * use, all joined with "、".
     */
    private String names() {
        List<String> names = new ArrayList<String>();
        for (Symptom symptom : selected) {
            names.add(symptom.getDisplay());
        }
        if (fromIndex()) {
            for (ExamineItem item : examineIndexs) {
                names.add(item.getName());
            }
        }
        return TextUtils.join("、", names);
    }

    /**
     * 查询记录中的结果：所选内容及最可能的三种疾病
     */
    private String dataStatus() {
        StringBuilder text = new StringBuilder(names()).append("：");
        // Takes at most the first three diseases in response order. With five diseases, only the
        // first three are appended after the colon, each followed by its formatted probability.
        for (int i = 0; i < diseases.size() && i < 3; i++) {
            text.append(i == 0 ? "" : "、").append(diseases.get(i).getDiseaseName())
                    .append(getString(R.string.choose_symptom_probability, diseases.get(i).getProbability()));
        }
        return text.toString();
    }
}

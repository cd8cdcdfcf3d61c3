/*
 * Lets the user build a set of examination items from three sources: keyword search, a category
 * chosen in a dialog, or the current selection. All three share one list view backed by shown.
 * Every source goes through showList, which copies the items into shown and picks between the
 * list, the nothing-found panel and the initial blank panel. Row checks read selectedExamineItems,
 * which onContentItemClick toggles by item id. onEnsureClick either passes the selection to the
 * symptom chooser and leaves this page open, or returns it as RESULT_OK data and finishes.
 */
package velnotra.app.examine.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.entity.ExamineCategory;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import velnotra.app.examine.logic.ExamineIndexHelper;
import velnotra.app.symptom.ui.ChooseIndexSymptomActivity_;
import velnotra.model.UserInfoPrefs;

/**
 * 查找检查指标：按名称（或拼音）搜索，或按分类列出；点一行选中或取消，底栏显示已选数目。
 * 确定时，化验单自检（isForCheck）接着选症状，否则把已选指标（"selectedExamineItems"）返回
 */
public class BaseSearchExamineIndexActivity extends BaseActivity {

    UserInfoPrefs presenter;
    ExamineIndexHelper examineIndexHelper;
    int ageMonth;
    int sex;
    QueryObject member;
    List<ExamineItem> selectedExamineItems;
    boolean isForCheck;
    LinearLayout llNoNetwork;
    LinearLayout llBottom;
    LinearLayout llChoose;
    LinearLayout llThinkBlank;
    LinearLayout llBlank;
    TextView btnSearch;
    TextView btnEnsure;
    TextView tvFlag;
    TextView tvBody;
    TextView tvCount;
    ListView lvContent;
    ClearEditText etSearch;

    /**
     * Backing list of the adapter. It changes only inside showList, so the adapter is always
     * notified.
     */
    private final List<ExamineItem> shown = new ArrayList<ExamineItem>();
    private ArrayAdapter<ExamineItem> adapter;

    void afterViews() {
        setTitle(R.string.examine_index_search);
        // An empty list lets the rest of the page assume a non-null selection.
        if (selectedExamineItems == null) {
            selectedExamineItems = new ArrayList<ExamineItem>();
        }
        adapter = new ArrayAdapter<ExamineItem>(this, android.R.layout.simple_list_item_multiple_choice,
                android.R.id.text1, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row from the multiple-choice layout is a CheckedTextView, and its check
                // state is set from the selection on every bind.
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                ExamineItem item = getItem(position);
                row.setText(item.getName());
                row.setChecked(ExamineIndexHelper.indexOf(selectedExamineItems, item) >= 0);
                return row;
            }
        };
        lvContent.setAdapter(adapter);
        tvBody.setText(isForCheck ? R.string.examine_search_tip_check : R.string.examine_search_tip);
        // Starts with an empty list and searched false, so only the initial blank panel shows.
        showList(new ArrayList<ExamineItem>(), false);
        showSelection();
    }

    void onSearchClick() {
        final String keyword = etSearch.getText().toString().trim();
        if (keyword.length() == 0) {
            showToast(getString(R.string.examine_search_empty));
            return;
        }
        if (!CommonUtil.isNetworkConnected(this)) {
            llNoNetwork.setVisibility(View.VISIBLE);
            return;
        }
        llNoNetwork.setVisibility(View.GONE);
        hideKeyboard();
        showLoadingDialog(null);
        // loadAll skips categories already fetched. On a partial failure the error is shown, but
        // the items fetched so far are still searched, so with two of three categories loaded the
        // search covers those two.
        examineIndexHelper.loadAll(new ExamineIndexHelper.Callback() {
            @Override
            public void onLoaded(boolean success) {
                dismissLoadingDialog();
                if (!success) {
                    showNetworkError();
                }
                showList(examineIndexHelper.search(keyword), true);
            }
        });
    }

    /**
     * 按分类列出指标
     */
    void onChooseClick() {
        final List<ExamineCategory> categories = examineIndexHelper.getCategories();
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getInspectName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.examine_choose_category)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ExamineCategory category = categories.get(which);
                        showLoadingDialog(null);
                        // A failed fetch keeps the previous list; on success the category's own
                        // item list is shown.
                        examineIndexHelper.loadItems(category, new ExamineIndexHelper.Callback() {
                            @Override
                            public void onLoaded(boolean success) {
                                dismissLoadingDialog();
                                if (!success) {
                                    showNetworkError();
                                    return;
                                }
                                showList(category.getExamineItems(), true);
                            }
                        });
                    }
                }).show();
    }

    /**
     * 列出已选的指标
     */
    void onFlagClick() {
        // Shown as a snapshot: unticking a row removes it from the selection, but the row stays
        // listed and can be ticked again.
        showList(new ArrayList<ExamineItem>(selectedExamineItems), true);
    }

    void onContentItemClick(int position) {
        // The position indexes shown, the list currently displayed.
        ExamineIndexHelper.toggle(selectedExamineItems, shown.get(position));
        adapter.notifyDataSetChanged();
        showSelection();
    }

    void onEnsureClick() {
        // While the selection is empty, only a toast appears.
        if (selectedExamineItems.isEmpty()) {
            showToast(getString(R.string.examine_select_empty));
            return;
        }
        if (isForCheck) {
            ChooseIndexSymptomActivity_.builder(this).withExamineIndexs(selectedExamineItems).withMember(member).start();
            return;
        }
        // The extra key must match the one ExamineCategoryFragment reads back.
        setResult(RESULT_OK, new Intent().putExtra("selectedExamineItems", (Serializable) selectedExamineItems));
        finish();
    }

    void onBackClick() {
        finish();
    }

    void onSettingClick() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * searched：是否已查找过；查找无结果时显示llThinkBlank，还没查找时显示llBlank
     */
    private void showList(List<ExamineItem> items, boolean searched) {
        shown.clear();
        shown.addAll(items);
        adapter.notifyDataSetChanged();
        lvContent.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // With searched true and no items, only llThinkBlank shows. With searched false, llBlank
        // shows whatever the items, and the list shows whenever items is non-empty.
        llThinkBlank.setVisibility(searched && items.isEmpty() ? View.VISIBLE : View.GONE);
        llBlank.setVisibility(!searched ? View.VISIBLE : View.GONE);
    }

    private void showSelection() {
        int count = selectedExamineItems.size();
        llBottom.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The count fills the format string, and the bottom bar is hidden at zero.
        tvCount.setText(getString(R.string.examine_selected_count, count));
    }
}

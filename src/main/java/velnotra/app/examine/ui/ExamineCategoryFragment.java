/*
 * Shows one category's items in a two-line list, fetched through ExamineIndexHelper when the view
 * is created, and ticks those in its own selection. Tapping an item opens its detail page. The
 * search link opens the search page with the host's member, check mode and selection, and a
 * RESULT_OK reply replaces the selection and redraws the ticks. The host must be a
 * BaseExamineMainActivity. The adapter is nulled with the view so that late replies skip the
 * destroyed list.
 */
package velnotra.app.examine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.entity.ExamineCategory;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.examine.logic.ExamineIndexHelper;

/**
 * 检查首页的一页：一个分类的指标，已选的打勾；点指标看详情，“查找指标”打开指标查找（自检时接着选症状，
 * 否则带回所选指标）
 */
public class ExamineCategoryFragment extends Fragment {

    private static final String CATEGORY = "category";
    private static final int REQUEST_SEARCH = 1;

    private final List<ExamineItem> items = new ArrayList<ExamineItem>();
    /**
     * Replaced, not edited, on each search result; this is the list handed to the search page.
     */
    private ArrayList<ExamineItem> selected = new ArrayList<ExamineItem>();
    private ArrayAdapter<ExamineItem> adapter;

    /**
     * The argument is a position in the helper's category list, starting at 0.
     */
    static ExamineCategoryFragment newInstance(int category) {
        ExamineCategoryFragment fragment = new ExamineCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_examine_category, container, false);
        page.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });
        ListView list = (ListView) page.findViewById(R.id.lvContent);
        adapter = new ArrayAdapter<ExamineItem>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1,
                items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ExamineItem item = getItem(position);
                boolean chosen = ExamineIndexHelper.indexOf(selected, item) >= 0;
                ((TextView) row.findViewById(android.R.id.text1)).setText((chosen ? "✓ " : "") + item.getName());
                // Range and unit are joined by a space and trimmed. "4-10" with unit "g/L" gives
                // "4-10 g/L", and with no unit "4-10". Without a range the second line is empty
                // even if a unit exists.
                String range = StringUtils.isEmpty(item.getNormalRange()) ? "" : item.getNormalRange() + " "
                        + (item.getUnit() == null ? "" : item.getUnit());
                ((TextView) row.findViewById(android.R.id.text2)).setText(range.trim());
                return row;
            }
        };
        list.setAdapter(adapter);
        // The tip shows while the list is empty, including before the fetch replies and after a
        // failed fetch.
        list.setEmptyView(page.findViewById(R.id.tvTip));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamineItemDetailActivity_.fragmentBuilder(ExamineCategoryFragment.this).setItem(items.get(position))
                        .start();
            }
        });
        final ExamineCategory category = ExamineIndexHelper.getInstance(getActivity()).getCategories()
                .get(getArguments().getInt(CATEGORY));
        ExamineIndexHelper.getInstance(getActivity()).loadItems(category, new ExamineIndexHelper.Callback() {
            @Override
            public void onLoaded(boolean success) {
                // A failed fetch leaves the list empty, and the null check skips replies that
                // arrive after onDestroyView.
                if (success && adapter != null) {
                    items.clear();
                    items.addAll(category.getExamineItems());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            // The returned list is copied into a new ArrayList, which becomes this fragment's own
            // selection for the next search.
            selected = new ArrayList<ExamineItem>((List<ExamineItem>) data.getSerializableExtra("selectedExamineItems"));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void openSearch() {
        BaseExamineMainActivity host = (BaseExamineMainActivity) getActivity();
        QueryObject member = host.member();
        // Sex and age are passed as -1 when no member is saved.
        SearchExamineIndexActivity_.fragmentBuilder(this).setMember(member).setSelectedExamineItems(selected)
                .setForCheck(host.isForCheck).setAgeMonth(member == null ? -1 : member.getAgeMonth())
                .setSex(member == null ? -1 : member.getSex()).startForResult(REQUEST_SEARCH);
    }
}

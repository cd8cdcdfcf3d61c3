/*
 * Lists the stored family members, not the user's own entry, so one can be chosen to record the
 * disease and symptoms passed in. Choosing a member opens the record detail screen with that
 * member's id, sex and month age. When that screen returns RESULT_OK, its result is passed on and
 * this screen closes. The members list is shared with the adapter and refilled in place by
 * loadMembers after an add or a swipe delete.
 */
package velnotra.app.healtharchive.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.data.entity.Disease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.entity.Symptom;

/**
 * 选择家人：为带来的疾病和症状记一份病历。左滑一行可删除该家人，“添加”新建家人
 */
public class BaseFamilyMemberActivity extends BaseActivity {

    /**
     * Separate request codes tell an added member apart from a finished record in
     * onActivityResult.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_RECORD = 2;

    Disease disease;
    List<Symptom> selectedSymptoms;
    SwipeMenuListView lvRelatives;
    Button btnAdd;

    /**
     * One list instance for the whole screen, because the adapter keeps a reference to it.
     */
    private final List<ArchiveDisease> members = new ArrayList<ArchiveDisease>();
    private ArrayAdapter<ArchiveDisease> adapter;

    void afterViews() {
        setTitle(R.string.family_member_choose);
        adapter = new ArrayAdapter<ArchiveDisease>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                members) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ArchiveDisease member = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(member.getNickName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        HealthDataController.sexAndAge(member.getSex(), member.getAgeMonthInt()));
                return row;
            }
        };
        lvRelatives.setAdapter(adapter);
        lvRelatives.setEmptyView(findViewById(R.id.tvTip));
        lvRelatives.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets a single delete item on swipe.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getBaseContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DensityUtils.dip2px(getBaseContext(), 80));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        });
        lvRelatives.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletes the member and their records, then rereads the stored list rather than
                // removing the row directly.
                HealthDataController.getInstance(BaseFamilyMemberActivity.this)
                        .deleteMember(members.get(position).getIdLong());
                loadMembers();
            }
        });
        loadMembers();
    }

    void onAddClick() {
        startActivityForResult(new Intent(this, ArchiveDealActivity_.class).putExtra("isAdd", true), REQUEST_ADD);
    }

    /**
     * 为选中的家人填写病历，保存后本页也关闭
     */
    void onItemSelected(int position) {
        ArchiveDisease member = members.get(position);
        SicknessRecordDetailActivity_.intentFor(this).withMemberId(member.getIdLong()).withSex(member.getSex())
                .withAgeMonth(member.getAgeMonthInt()).withDisease(disease).withSelectedSymptoms(selectedSymptoms)
                .startForResult(REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            loadMembers();
        } else if (requestCode == REQUEST_RECORD) {
            // Passes the record screen's data back to this screen's caller.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void loadMembers() {
        members.clear();
        // Refills the same list in place and notifies the adapter so it shows the new contents.
        members.addAll(HealthDataController.getInstance(this).getFamilyMembers());
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows one family member's sickness records in a two-line list and opens the detail screen to
 * edit a tapped record or add a new one. afterViews must run first: it builds the adapter over the
 * shared records list, and loadRecords then refills that list from HealthDataController. The
 * member's id, sex and age in months are passed to every detail screen it starts. Results come
 * back through onActivityResult: a saved record triggers a reload, and an edited member updates
 * sex and ageMonth or closes this screen if the member was deleted.
 */
package velnotra.app.healtharchive.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.entity.CommItem;

/**
 * 一位家人的病历：患病时间近的在前，点一条编辑，“添加”新记一条；菜单编辑这位家人的档案
 */
public class SicknessRecordBaseActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a returning detail screen from a returning
     * member-archive screen.
     */
    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_MEMBER = 2;

    /**
     * Sex and age are forwarded to each detail screen and are refreshed after the member's archive
     * is edited, so later launches use the new values.
     */
    int ageMonth;
    int sex;
    long familyMemberId;
    ListView contentList;
    TextView tipText;

    /**
     * The adapter is built over this same list object, so loadRecords changes it in place instead
     * of replacing it.
     */
    private final List<CommItem> records = new ArrayList<CommItem>();
    private ArrayAdapter<CommItem> adapter;

    void afterViews() {
        setTitle(R.string.sickness_record);
        adapter = new ArrayAdapter<CommItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                CommItem record = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(record.getName());
                // For a record with time T and content "cough", the second line reads "T  cough";
                // with no content it shows only the time.
                String symptoms = StringUtils.isEmpty(record.getContent()) ? "" : "  " + record.getContent();
                ((TextView) row.findViewById(android.R.id.text2)).setText(record.getTime() + symptoms);
                return row;
            }
        };
        contentList.setAdapter(adapter);
        contentList.setEmptyView(tipText);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes records directly, which matches the adapter because both
                // use the same list.
                SicknessRecordDetailActivity_.intentFor(SicknessRecordBaseActivity.this).withRecord(records.get(position))
                        .withMemberId(familyMemberId).withSex(sex).withAgeMonth(ageMonth).startForResult(REQUEST_RECORD);
            }
        });
        loadRecords();
    }

    void onAddClicked() {
        SicknessRecordDetailActivity_.intentFor(this).withMemberId(familyMemberId).withSex(sex).withAgeMonth(ageMonth)
                .startForResult(REQUEST_RECORD);
    }

    /**
     * 编辑这位家人的档案；删除了就关闭本页
     */
    void onMenuItemClicked() {
        HealthDataController controller = HealthDataController.getInstance(this);
        ArchiveDisease member = controller.getMember(familyMemberId);
        if (member == null) {
            return;
        }
        ArchiveDisease self = controller.getMyself();
        // mySelf is true only when a stored self record exists and its id equals this member's id;
        // with no self record it is false.
        boolean mySelf = self != null && self.getIdLong() == familyMemberId;
        startActivityForResult(new Intent(this, ArchiveDealActivity_.class).putExtra("archiveDisease", member)
                .putExtra("isMySelf", mySelf), REQUEST_MEMBER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sickness_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so nothing is reloaded or
        // updated in those cases.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_RECORD) {
            loadRecords();
        } else if (requestCode == REQUEST_MEMBER) {
            if (data.getBooleanExtra("deleted", false)) {
                finish();
                return;
            }
            // Sex and age are taken from the returned archive so the next detail screen gets the
            // edited values.
            ArchiveDisease member = (ArchiveDisease) data.getSerializableExtra("archiveDisease");
            sex = member.getSex();
            ageMonth = member.getAgeMonthInt();
        }
    }

    private void loadRecords() {
        // loadRecords needs the adapter from afterViews, since it calls notifyDataSetChanged on
        // it.
        records.clear();
        records.addAll(HealthDataController.getInstance(this).getRecords(familyMemberId));
        adapter.notifyDataSetChanged();
    }
}

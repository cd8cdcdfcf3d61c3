/*
 * Shows saved symptom query records from app preferences, each row giving the person queried, the
 * chosen symptoms and the record time. The stored JSON is parsed into records, which backs both
 * the list adapter and selectItem, so a tapped position maps straight to its record. A tap reopens
 * symptom selection with that record and its member. When the record came from the index path, the
 * chosen exam indexes are passed on as well.
 */
package velnotra.app.user.ui;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnotra.app.base.BaseApp_;
import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.model.UserInfoPrefs;
import velnotra.model.entity.QueryRecord;
import velnotra.model.entity.Symptom;

/**
 * 查询记录：QueryRecord.save 存下的症状查询，最新的在前；点一条重新打开那次查询
 */
public class BaseQueryRecordActivity extends BaseActivity {

    UserInfoPrefs presenter;
    ListView lvContent;
    TextView tvTip;

    private List<QueryRecord> records = new ArrayList<QueryRecord>();

    void afterViews() {
        setTitle("查询记录");
        // When the parse result is null an empty list is used, and tvTip then shows in place of
        // rows.
        List<QueryRecord> stored = JsonUtil.fromJson(BaseApp_.getInstance().getAppPrefs().queryRecords().get(),
                new TypeToken<List<QueryRecord>>() {}.getType());
        records = stored == null ? new ArrayList<QueryRecord>() : stored;
        // One formatter serves every row; it is made once here rather than per row and is fixed to
        // Locale.CHINA.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        lvContent.setAdapter(new ArrayAdapter<QueryRecord>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base class inflates the two-line row, whose texts are then replaced below.
                View row = super.getView(position, convertView, parent);
                QueryRecord record = getItem(position);
                StringBuilder symptoms = new StringBuilder();
                if (record.getSelectedSymptoms() != null) {
                    for (Symptom symptom : record.getSelectedSymptoms()) {
                        // Symptoms are joined with 、, for example 头痛、发热 for two entries; a null
                        // list gives empty text.
                        symptoms.append(symptoms.length() == 0 ? "" : "、").append(symptom.getDisplay());
                    }
                }
                // A record without a query object shows only the separator and the symptoms.
                String person = record.getQueryObject() == null ? "" : record.getQueryObject().getName();
                ((TextView) row.findViewById(android.R.id.text1)).setText(person + "：" + symptoms);
                ((TextView) row.findViewById(android.R.id.text2)).setText(format.format(new Date(record.getRecordTime())));
                return row;
            }
        });
        lvContent.setEmptyView(tvTip);
    }

    void selectItem(int position) {
        QueryRecord record = records.get(position);
        ChooseSymptomActivity_.IntentBuilder_ builder = ChooseSymptomActivity_.builder(this).withQueryRecord(record)
                .withMember(record.getQueryObject());
        // Only records started from the index screen pass their selected items on.
        if (record.isFromIndex()) {
            builder.withExamineIndexs(record.getSelectedItems());
        }
        builder.start();
    }

    void showHelp() {
        HelpFeedbackActivity_.intentBuilder(this).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_help, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

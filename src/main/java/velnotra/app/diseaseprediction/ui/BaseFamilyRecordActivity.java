/*
 * Edits a family disease history as tags in flowLayout. initViews fills them from selectedStr, and
 * typed names are added with the add button. onMoreClicked fetches up to MORE_SIZE diseases for a
 * multi-choice dialog, and the confirmed picks are added as tags too. The menu item returns
 * TagList.join of the tags as "selectedStr". The handler receives the disease list on the main
 * thread.
 */
package velnotra.app.diseaseprediction.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;

import java.util.List;

/**
 * 家族病史：输入或从疾病列表中多选添加为标签，点标签删除，菜单项返回以逗号连接的病名（"selectedStr"）
 */
public class BaseFamilyRecordActivity extends BaseActivity {

    /** 可选疾病一次取的条数 */
    private static final int MORE_SIZE = 50;

    int ageMonth;
    int sex;
    String selectedStr;
    FlowLayout flowLayout;
    ImageView btnAdd;
    EditText etSearch;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed first, so every status, including errors, closes the dialog shown by
            // onMoreClicked.
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            if (result.getStatus() == 200) {
                chooseFrom(Disease.parseList(result.getData()));
            } else if (result.getStatus() == -10000) {
                showNetworkError();
            } else {
                handleError(result);
            }
        }
    };

    void initViews() {
        setTitle(R.string.family_disease_record);
        TagList.fill(flowLayout, selectedStr);
    }

    void onAddClicked() {
        // The field is cleared only when TagList.add reports success, so rejected input stays for
        // editing.
        if (TagList.add(flowLayout, etSearch.getText().toString())) {
            etSearch.setText("");
        }
    }

    void onMoreClicked() {
        showLoadingDialog(null);
        // Requests page 1 of category 0 with MORE_SIZE rows. The reply goes to handler.
        ApiClient.getInstance(this).loadDiseaseList(0, 1, MORE_SIZE, handler);
    }

    void onMenuItemClicked() {
        setResult(RESULT_OK, new Intent().putExtra("selectedStr", TagList.join(flowLayout)));
        finish();
    }

    private void chooseFrom(List<Disease> diseases) {
        // A null (unparseable) or empty list shows the no-data toast and no dialog.
        if (diseases == null || diseases.isEmpty()) {
            showNoDataToast();
            return;
        }
        final String[] items = new String[diseases.size()];
        final boolean[] checked = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = diseases.get(i).getDiseaseName();
            // Names already present as tags start checked.
            checked[i] = TagList.contains(flowLayout, items[i]);
        }
        new AlertDialog.Builder(this).setTitle(R.string.family_disease_more)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The dialog writes into checked in place. The tags change only when the
                        // positive button is pressed.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only checked names are added. Unchecking a name that is already a tag
                        // leaves the tag in place.
                        for (int i = 0; i < items.length; i++) {
                            if (checked[i]) {
                                TagList.add(flowLayout, items[i]);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

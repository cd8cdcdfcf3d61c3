/*
 * Edits one sickness record: the date, a disease chosen from a server search, symptom tags, photos
 * and a free-text memo. afterViews either starts a new record pre-filled from disease and
 * selectedSymptoms, or loads an existing record's comma-joined symptoms, memo and image URIs.
 * Until saving, symptoms exist only as TextView tags inside contentFlow, and photos only in the
 * images list behind the grid. Disease search goes from onDiseaseClicked through ApiClient to
 * searchHandler and chooseDisease. onEnsureClicked checks the fields, writes tags, memo and photos
 * back into record, then saveRecordInBackground stores it and returns it with RESULT_OK.
 */
package velnotra.app.healtharchive.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.Disease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.entity.CommItem;
import velnotra.model.entity.DiseaseImg;
import velnotra.model.entity.Symptom;

/**
 * 病历：患病时间、疾病（按名称查找）、症状标签（从该病的症状中选，或自己填写）、照片、病情描述；
 * 保存在后台进行，完成后把病历（"record"）返回
 */
public class SicknessRecordDetailBaseActivity extends BaseActivity {

    /**
     * Symptom tags are joined with this separator into the record's content when saving and split
     * on it when loading.
     */
    static final String SEPARATOR = ",";
    /**
     * Request code for the system content picker that supplies a photo.
     */
    private static final int REQUEST_PHOTO = 1;

    /**
     * selectedSymptoms and disease only pre-fill a new record; disease also supplies the checkbox
     * choices in onAddClicked.
     */
    List<Symptom> selectedSymptoms;
    int sex;
    int ageMonth;
    long memberId;
    CommItem record;
    Disease disease;
    TextView timeText;
    TextView diseaseText;
    TextView detailText;
    TextView tipText;
    TextView countText;
    TextView blankText;
    ImageView addButton;
    LinearLayout contentLayout;
    Button ensureButton;
    EditText contentEdit;
    GridView contentGrid;
    FlowLayout contentFlow;

    /**
     * Picked photo URI strings, one per grid cell; the grid always has one more cell after them
     * for the add icon.
     */
    private final List<DiseaseImg> images = new ArrayList<DiseaseImg>();
    private BaseAdapter imageAdapter;

    @SuppressLint("HandlerLeak")
    private final Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            if (result.getStatus() != 200) {
                handleError(result);
                return;
            }
            List<Disease> found = null;
            try {
                found = Disease.buildDiseases(new JSONObject(result.getData()).optJSONArray("diseases"));
            } catch (Exception e) {
            }
            if (found == null || found.isEmpty()) {
                showToast(getString(R.string.record_disease_none));
                return;
            }
            chooseDisease(found);
        }
    };

    void afterViews() {
        // A null record means a new record is being added.
        setTitle(record == null ? R.string.record_add : R.string.record_edit);
        if (record == null) {
            record = new CommItem();
            if (disease != null) {
                record.setName(disease.getName());
                // The record's type holds the chosen disease's id and its name holds the disease
                // name.
                record.setType(disease.getId());
            }
            if (selectedSymptoms != null) {
                for (Symptom symptom : selectedSymptoms) {
                    addTag(symptom.getName());
                }
            }
        } else {
            if (StringUtils.isNotEmpty(record.getContent())) {
                // Content "a,b" becomes tags a and b; addTag trims them and drops blanks and
                // duplicates, so "a,,a" gives a single tag.
                for (String symptom : record.getContent().split(SEPARATOR)) {
                    addTag(symptom);
                }
            }
            contentEdit.setText(record.getMemo());
            if (record.getImgs() != null) {
                for (String img : record.getImgs()) {
                    images.add(new DiseaseImg(img));
                }
            }
        }
        timeText.setText(record.getTime());
        diseaseText.setText(record.getName());
        // The memo area starts hidden when the record has no memo; onDetailClicked toggles it.
        contentLayout.setVisibility(StringUtils.isEmpty(record.getMemo()) ? View.GONE : View.VISIBLE);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The character count is refreshed after every memo edit.
                showCount();
            }
        });
        imageAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra cell is the add-photo cell.
                return images.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Positions past the photos return a new add-icon placeholder, so the last cell
                // always shows the add icon.
                return position < images.size() ? images.get(position) : new DiseaseImg(true);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new 72dp square cell is created on every call, and convertView is not reused.
                ImageView cell = new ImageView(SicknessRecordDetailBaseActivity.this);
                int size = DensityUtils.dp2px(SicknessRecordDetailBaseActivity.this, 72);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DiseaseImg image = (DiseaseImg) getItem(position);
                if (image.isAddIcon()) {
                    cell.setImageResource(R.drawable.ic_add_detail);
                } else {
                    // Each stored string is parsed back into a URI, such as the content URI
                    // returned by the picker.
                    cell.setImageURI(Uri.parse(image.getImgUrl()));
                }
                return cell;
            }
        };
        contentGrid.setAdapter(imageAdapter);
        showCount();
        showHints();
    }

    void onTimeClicked() {
        Calendar date = Calendar.getInstance();
        if (StringUtils.isNotEmpty(record.getTime())) {
            // Expects the time as year-month-day joined with hyphens; the month is lowered by one
            // because Calendar months start at 0. With no time yet, the picker opens on today.
            String[] parts = record.getTime().split("-");
            date.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is 0-based, so month index 0 with day 5 is formatted as "01"
                // and "05"; Locale.US keeps the digits ASCII.
                record.setTime(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                timeText.setText(record.getTime());
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Dates after now cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * 输入疾病名称，在服务器查找后从结果中选一个
     */
    void onDiseaseClicked() {
        final EditText input = new EditText(this);
        input.setHint(R.string.record_disease_hint);
        input.setText(record.getName());
        new AlertDialog.Builder(this).setTitle(R.string.record_disease).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.record_search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank keyword sends no request and shows no loading dialog; the dialog
                        // just closes.
                        String keyword = input.getText().toString().trim();
                        if (keyword.length() > 0) {
                            showLoadingDialog(null);
                            ApiClient.getInstance(SicknessRecordDetailBaseActivity.this).searchDisease(keyword,
                                    searchHandler);
                        }
                    }
                }).show();
    }

    /**
     * 症状选择：勾选所患疾病的常见症状，其余症状可自己填写（逗号或顿号分隔）
     */
    void onAddClicked() {
        // Without a disease or its symptom list there are no checkboxes, and only typed symptoms
        // can be added.
        final String[] candidates = disease != null && disease.getSymptoms() != null ? disease.getSymptoms() : new String[0];
        // The checked flags are shared by the multi-choice listener and the OK button, so they
        // hold the ticks at the moment OK is pressed.
        final boolean[] checked = new boolean[candidates.length];
        final EditText input = new EditText(this);
        input.setHint(R.string.record_symptom_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.record_symptom).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> picked = new ArrayList<String>();
                        for (int i = 0; i < candidates.length; i++) {
                            if (checked[i]) {
                                picked.add(candidates[i]);
                            }
                        }
                        String typed = input.getText().toString().trim();
                        onSymptomsSelected(picked.toArray(new String[picked.size()]),
                                typed.length() == 0 ? new String[0] : typed.split("[,，、\\s]+"));
                    }
                });
        if (candidates.length > 0) {
            builder.setMultiChoiceItems(candidates, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            });
        }
        builder.show();
    }

    /**
     * Checked symptoms are added before typed ones; addTag skips duplicates, so a symptom both
     * ticked and typed appears once.
     */
    void onSymptomsSelected(String[] firstItems, String[] secondItems) {
        for (String symptom : firstItems) {
            addTag(symptom);
        }
        for (String symptom : secondItems) {
            addTag(symptom);
        }
        showHints();
    }

    void onDetailClicked() {
        contentLayout.setVisibility(contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 最后一格添加照片，点照片可删除
     */
    void onGridItemClicked(final int position) {
        // The cell at images.size() is the add cell and opens the system picker for any image
        // type.
        if (position >= images.size()) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.record_photo_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured when the dialog opened is removed; the grid then
                        // shifts the remaining photos down.
                        images.remove(position);
                        imageAdapter.notifyDataSetChanged();
                        showHints();
                    }
                }).show();
    }

    void onEnsureClicked() {
        // Date is checked first, then disease; symptoms, memo and photos are optional.
        if (StringUtils.isEmpty(record.getTime())) {
            showToast(getString(R.string.record_time_empty));
            return;
        }
        if (StringUtils.isEmpty(record.getName())) {
            showToast(getString(R.string.record_disease_empty));
            return;
        }
        StringBuilder symptoms = new StringBuilder();
        // Tags are joined in their on-screen order, so tags "a" and "b" are stored as "a,b", and
        // no tags give an empty string.
        for (int i = 0; i < contentFlow.getChildCount(); i++) {
            symptoms.append(i > 0 ? SEPARATOR : "").append(((TextView) contentFlow.getChildAt(i)).getText());
        }
        record.setContent(symptoms.toString());
        record.setMemo(contentEdit.getText().toString().trim());
        ArrayList<String> imgs = new ArrayList<String>();
        for (DiseaseImg image : images) {
            imgs.add(image.getImgUrl());
        }
        // With no photos the record's image list is set to null instead of an empty list.
        record.setImgs(imgs.isEmpty() ? null : imgs);
        showLoadingDialog(getString(R.string.archive_saving));
        // The loading dialog shown just before is dismissed inside saveRecordInBackground.
        saveRecordInBackground();
    }

    void saveRecordInBackground() {
        HealthDataController.getInstance(this).saveRecord(memberId, record);
        // Dismissing, setting the result and finishing are posted with runOnUiThread so they reach
        // the main thread whichever thread ran saveRecord.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // The saved record goes back to the caller under "record", along with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("record", record));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data URI is ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each picked URI is appended as its string; picking the same image twice adds it
            // twice.
            images.add(new DiseaseImg(data.getData().toString()));
            imageAdapter.notifyDataSetChanged();
            showHints();
        }
    }

    /**
     * names is parallel to found, so the dialog's index selects the matching Disease.
     */
    private void chooseDisease(final List<Disease> found) {
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = found.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.record_disease).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing a disease changes the checkbox choices for later symptom dialogs, while
                // tags already added stay.
                disease = found.get(which);
                record.setName(disease.getName());
                record.setType(disease.getId());
                diseaseText.setText(disease.getName());
            }
        }).show();
    }

    /**
     * 空白和已有的症状不再添加，点标签删除
     */
    private void addTag(String symptom) {
        // Null and whitespace-only symptoms become empty and are dropped.
        symptom = symptom == null ? "" : symptom.trim();
        if (symptom.length() == 0) {
            return;
        }
        // Duplicates are found by exact, case-sensitive comparison with each existing tag's text
        // after trimming.
        for (int i = 0; i < contentFlow.getChildCount(); i++) {
            if (symptom.equals(((TextView) contentFlow.getChildAt(i)).getText().toString())) {
                return;
            }
        }
        TextView tag = new TextView(this);
        tag.setBackgroundResource(R.drawable.selector_symptom_tag);
        tag.setGravity(Gravity.CENTER);
        tag.setText(symptom);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a tag removes it, and that removed tag is left out when the record is
                // saved.
                contentFlow.removeView(view);
                showHints();
            }
        });
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(this, 4);
        params.setMargins(margin, margin, margin, margin);
        contentFlow.addView(tag, params);
    }

    private void showCount() {
        // Counts the memo's current length, including whitespace that onEnsureClicked later trims.
        countText.setText(getString(R.string.record_count, contentEdit.length()));
    }

    private void showHints() {
        // The symptom tip shows only when there are no tags, and the blank-photo text only when
        // there are no photos.
        tipText.setVisibility(contentFlow.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        blankText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

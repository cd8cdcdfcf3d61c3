/*
 * Edits one family member archive held in archiveDisease. afterViews copies it into the form, and
 * each row opens a child screen. onActivityResult writes the returned "selectedStr" or photo URI
 * into the matching field and redraws the summaries. Name, sex and the display checkbox stay only
 * in the form until menuItem copies them in and returns the archive as "archiveDisease". Child
 * screens get the sex currently checked in the form, not the saved one.
 */
package velnotra.app.diseaseprediction.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;
import com.velnotra.view.CircleImageView;
import com.velnotra.view.FlowLayout;

import velnotra.app.healtharchive.ui.BaseArchiveDealActivity;
import velnotra.app.healtharchive.ui.HealthHelperActivity_;
import velnotra.app.healtharchive.ui.SicknessRecordActivity_;
import velnotra.model.entity.CommItem;

/**
 * 家庭成员档案：姓名、性别、出生日期（年龄由此算出）、地区、头像，以及病史、药物过敏、过敏、生活习惯、
 * 手术外伤、婚育史、家族病史各项，分别在对应页面编辑；保存时把档案（"archiveDisease"）返回给上一页。
 * 新建时（"isAdd"）从空档案开始
 */
public class BasePatientChartActivity extends BaseActivity {

    /**
     * One request code per child screen. onActivityResult routes each result by it.
     */
    private static final int REQUEST_DRUG_ALLERGY = 1;
    private static final int REQUEST_ALLERGY = 2;
    private static final int REQUEST_HABIT = 3;
    private static final int REQUEST_OPERATION = 4;
    private static final int REQUEST_MARRIAGE = 5;
    private static final int REQUEST_FAMILY = 6;
    private static final int REQUEST_PHOTO = 7;

    boolean isAdd;
    ArchiveDisease archiveDisease;
    TextView tvDisease;
    TextView tvDateOfBirth;
    TextView tvCare;
    TextView tvInfo;
    TextView tvRegist;
    TextView tvTitle;
    TextView tvAddress;
    TextView tvAge;
    TextView tvWarning;
    TextView tvName;
    TextView btnSure;
    TextView tvBody;
    EditText etBirthday;
    EditText etNickname;
    LinearLayout llHomeHealthHelper;
    LinearLayout llHeader;
    LinearLayout llHabit;
    LinearLayout llAttention;
    LinearLayout llMedicine;
    LinearLayout llDisease;
    LinearLayout llOperate;
    RelativeLayout rlPickNickName;
    RelativeLayout rlHeadPhoto;
    RadioGroup rgSort;
    RadioButton rbAutoSort;
    RadioButton rbAround;
    SimpleDraweeView ivContent;
    CircleImageView ivBlank;
    FlowLayout flNickName;
    CheckBox cbDisplay;

    void afterViews() {
        if (isAdd || archiveDisease == null) {
            archiveDisease = new ArchiveDisease();
            // Sex -1 matches neither button, so no sex is checked at first.
            archiveDisease.setSex(-1);
        }
        setTitle(isAdd ? R.string.archive_add : R.string.archive_title);
        for (String name : getResources().getStringArray(R.array.archive_nick_names)) {
            // Preset nickname choices. The listeners below are set on every child, so clicking any
            // tag copies its text into etNickname.
            TagList.add(flNickName, name);
        }
        for (int i = 0; i < flNickName.getChildCount(); i++) {
            flNickName.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etNickname.setText(((TextView) view).getText());
                }
            });
        }
        // The presets are shown only when adding an archive.
        rlPickNickName.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        etNickname.setText(archiveDisease.getNickName());
        // 1 checks rbAutoSort and 2 checks rbAround. Any other value passes -1, which clears the
        // group.
        rgSort.check(archiveDisease.getSex() == 1 ? R.id.rbAutoSort : archiveDisease.getSex() == 2 ? R.id.rbAround : -1);
        cbDisplay.setChecked(archiveDisease.checked);
        // Removing the key listener stops typing in etBirthday, so the date comes only from the
        // picker opened on click.
        etBirthday.setKeyListener(null);
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateOfBirthClick();
            }
        });
        // Joins province and city with one space. trim drops the space when city is empty, e.g.
        // only province "X" gives "X".
        String place = (StringUtils.isEmpty(archiveDisease.getProvince()) ? "" : archiveDisease.getProvince() + " ")
                + (StringUtils.isEmpty(archiveDisease.getCity()) ? "" : archiveDisease.getCity());
        tvAddress.setText(place.trim());
        showBirthDay();
        showPhoto();
        showItems();
    }

    void onDateOfBirthClick() {
        // The callback redraws the date and age after the picker returns.
        BaseArchiveDealActivity.pickBirthDay(this, archiveDisease, new Runnable() {
            @Override
            public void run() {
                showBirthDay();
            }
        });
    }

    /**
     * 家族病史
     */
    void onBottomClick() {
        Intent intent = FamilyDiseaseRecordActivity_.newIntent(this).selectedStr(archiveDisease.getJzbs()).get();
        // Sends the sex checked in the form and the age in months from the archive.
        intent.putExtra("ageMonth", archiveDisease.getAgeMonthInt()).putExtra("sex", checkedSex());
        startActivityForResult(intent, REQUEST_FAMILY);
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.llMedicine) {
            editItems(REQUEST_DRUG_ALLERGY, BaseObjActivity.TYPE_DRUG_ALLERGY, R.string.archive_drug_allergy, archiveDisease.getYwgm());
        } else if (id == R.id.llAttention) {
            editItems(REQUEST_ALLERGY, BaseObjActivity.TYPE_ALLERGY, R.string.archive_allergy, archiveDisease.getGm());
        } else if (id == R.id.llHabit) {
            editItems(REQUEST_HABIT, BaseObjActivity.TYPE_HABIT, R.string.archive_habit, archiveDisease.getCustom());
        } else if (id == R.id.llOperate) {
            editItems(REQUEST_OPERATION, BaseObjActivity.TYPE_OPERATION, R.string.archive_operation, archiveDisease.getSsWs());
        } else if (id == R.id.llHeader) {
            // The marriage screen gets the age in years, while the family and sickness screens get
            // months.
            MarriageActivity_.intentBuilder(this).setSelectedStr(archiveDisease.getHys())
                    .setSex(checkedSex()).setAge(archiveDisease.getAgeInt()).startForResult(REQUEST_MARRIAGE);
        } else if (id == R.id.llDisease) {
            // Started without a result, so illness histories edited there are not read back by
            // onActivityResult.
            SicknessRecordActivity_.intentFor(this).withFamilyMemberId(archiveDisease.getIdLong())
                    .withSex(checkedSex()).withAgeMonth(archiveDisease.getAgeMonthInt()).start();
        } else if (id == R.id.llHomeHealthHelper) {
            HealthHelperActivity_.intentFor(this).withLogin(isLoggedIn()).start();
        } else if (id == R.id.rlHeadPhoto) {
            // Lets the user pick an image document. The returned URI is handled under
            // REQUEST_PHOTO.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*"), REQUEST_PHOTO);
        } else if (id == R.id.btnSure) {
            menuItem();
        }
    }

    /**
     * 保存：名字不能为空
     */
    void menuItem() {
        String nickName = etNickname.getText().toString().trim();
        // A name that is empty after trim blocks saving with a toast, and nothing is written into
        // the archive.
        if (nickName.length() == 0) {
            showToast(getString(R.string.archive_name_empty));
            return;
        }
        archiveDisease.setNickName(nickName);
        archiveDisease.setSex(checkedSex());
        // The form-only values reach the archive only here, just before it is returned.
        archiveDisease.checked = cbDisplay.isChecked();
        setResult(RESULT_OK, new Intent().putExtra("archiveDisease", archiveDisease));
        finish();
    }

    /**
     * The sex checked in the form, which is saved with the archive and handed to the screens it opens.
     */
    private int checkedSex() {
        int checkedSex = rgSort.getCheckedRadioButtonId();
        // rbAutoSort maps to 1, rbAround to 2 and no choice to -1, the same values afterViews
        // reads.
        return checkedSex == R.id.rbAutoSort ? 1 : checkedSex == R.id.rbAround ? 2 : -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // Keeps read access to the picked document beyond this session, so the stored URI
            // string can be loaded later.
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            archiveDisease.setPhoto(String.valueOf(data.getData()));
            showPhoto();
            return;
        }
        // Every other request returns "selectedStr". A result without it sets the field to null.
        String selected = data.getStringExtra("selectedStr");
        if (requestCode == REQUEST_DRUG_ALLERGY) {
            archiveDisease.setYwgm(selected);
        } else if (requestCode == REQUEST_ALLERGY) {
            archiveDisease.setGm(selected);
        } else if (requestCode == REQUEST_HABIT) {
            archiveDisease.setCustom(selected);
        } else if (requestCode == REQUEST_OPERATION) {
            archiveDisease.setSsWs(selected);
        } else if (requestCode == REQUEST_MARRIAGE) {
            archiveDisease.setHys(selected);
        } else if (requestCode == REQUEST_FAMILY) {
            archiveDisease.setJzbs(selected);
        }
        // Redraws every summary row, since any of them may have changed.
        showItems();
    }

    private void editItems(int requestCode, int type, int title, String selected) {
        // One editor screen serves four items. type picks its tip, and requestCode tells
        // onActivityResult which field to update.
        EditObjActivity_.newIntent(this).selectedStr(selected).type(type).title(getString(title)).startForResult(requestCode);
    }

    /**
     * 年龄按出生日期算到今天：满一岁显示岁数，不满一岁显示月数
     */
    private void showBirthDay() {
        String birthDay = archiveDisease.getBirthDay();
        etBirthday.setText(birthDay);
        // An empty date clears the age instead of computing one.
        if (StringUtils.isEmpty(birthDay)) {
            tvAge.setText("");
            return;
        }
        int months = BaseArchiveDealActivity.updateAge(archiveDisease);
        // updateAge gives months: 30 shows as 2 years (30 / 12), and 11 shows as 11 months.
        tvAge.setText(months >= 12 ? getString(R.string.age_years, months / 12) : getString(R.string.age_months, months));
    }

    private void showPhoto() {
        // An empty photo string shows the ivBlank placeholder instead of ivContent.
        boolean hasPhoto = StringUtils.isNotEmpty(archiveDisease.getPhoto());
        ivContent.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        ivBlank.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        if (hasPhoto) {
            ImageLoader.getInstance().displayImage(archiveDisease.getPhoto(), ivContent);
        }
    }

    private void showItems() {
        // Falls back to the add-archive label while the name is empty.
        tvTitle.setText(StringUtils.isEmpty(archiveDisease.getNickName()) ? getString(R.string.archive_add) : archiveDisease.getNickName());
        StringBuilder diseases = new StringBuilder();
        if (archiveDisease.getIllnessHistories() != null) {
            for (CommItem item : archiveDisease.getIllnessHistories()) {
                // Joins the illness history names with TagList.SEPARATOR, with no separator before
                // the first.
                diseases.append(diseases.length() > 0 ? TagList.SEPARATOR : "").append(item.getName());
            }
        }
        tvDisease.setText(diseases);
        tvWarning.setText(archiveDisease.getYwgm());
        tvCare.setText(archiveDisease.getGm());
        tvInfo.setText(archiveDisease.getCustom());
        tvBody.setText(archiveDisease.getSsWs());
        tvRegist.setText(archiveDisease.getHys());
        tvName.setText(archiveDisease.getJzbs());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

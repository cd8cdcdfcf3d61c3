/*
 * Edits one archive entry held in archiveDisease. The nickname is typed or taken from preset tags,
 * sex comes from two check images, the birth date comes from a date dialog that also recomputes
 * the age, and the photo is a document URI the user picks. save checks name, sex and birth date. A
 * family member is then stored through HealthDataController and returned at once. The user's own
 * entry is instead sent to the server, and the screen returns only after the handler sees status
 * 200. pickBirthDay and updateAge are static so other screens can use them on any ArchiveDisease.
 */
package velnotra.app.healtharchive.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.CircleImageView;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.Calendar;
import java.util.Locale;

import velnotra.app.base.BaseApp_;
import velnotra.app.healtharchive.controller.HealthDataController;

/**
 * 添加或编辑一位家人：头像、称呼（可从预设称呼中选）、性别、出生日期，保存后把档案（"archiveDisease"）返回。
 * 本人（"isMySelf"）的性别和年龄保存到服务器和用户资料；底部“删除”只对已有的家人显示
 */
public class BaseArchiveDealActivity extends BaseActivity {

    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;

    String title;
    /**
     * Callers pass these as extras named isMySelf and isAdd, along with an optional archiveDisease
     * to edit.
     */
    boolean isMySelf;
    boolean isAdd;
    ArchiveDisease archiveDisease;
    TextView tvAddress;
    TextView tvDateOfBirth;
    ImageView ivDateOfBirth;
    ImageView ivCheckFemale;
    ImageView ivCheckMale;
    ImageView ivPickNickName;
    ImageView ivSave;
    FlowLayout flNickName;
    RelativeLayout rlPickNickName;
    RelativeLayout rlBottom;
    RelativeLayout rlContent;
    EditText etNickname;
    CircleImageView civPersonHeadPhoto;
    LinearLayout llNoNetwork;

    /**
     * Receives the Result of the updateUser call made in save.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is closed on every reply, success or not.
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            // Only status 200 copies nickname, sex, age and birth date into the local user
            // profile, so getMyself sees the new values, and then returns the entry.
            if (result.getStatus() == 200) {
                BaseApp_.getInstance().getUserInfoPrefs().edit().nickName().value(archiveDisease.getNickName())
                        .sex().value(archiveDisease.getSex()).age().value(archiveDisease.getAgeInt())
                        .birthDay().value(archiveDisease.getBirthDay()).commit();
                finishSaved();
            } else {
                handleError(result);
            }
        }
    };

    void afterViews() {
        if (archiveDisease == null) {
            // For the user's own entry with nothing passed in, the profile-based entry is loaded.
            archiveDisease = isMySelf ? HealthDataController.getInstance(this).getMyself() : null;
        }
        // Adding, or having no entry at all, starts from a blank one whose sex of -1 means
        // unchosen, which save refuses.
        if (isAdd || archiveDisease == null) {
            archiveDisease = new ArchiveDisease();
            archiveDisease.setSex(-1);
        }
        setTitle(StringUtils.isNotEmpty(title) ? title : getString(isAdd ? R.string.archive_add : R.string.archive_title));
        // Each preset nickname becomes a tag that copies its text into the name field and folds
        // the tag panel again.
        for (String name : getResources().getStringArray(R.array.archive_nick_names)) {
            TextView tag = new TextView(this);
            tag.setBackgroundResource(R.drawable.selector_symptom_tag);
            tag.setGravity(Gravity.CENTER);
            tag.setText(name);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etNickname.setText(((TextView) view).getText());
                    flNickName.setVisibility(View.GONE);
                }
            });
            FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dp2px(this, 4);
            params.setMargins(margin, margin, margin, margin);
            flNickName.addView(tag, params);
        }
        // The tag panel starts folded and is toggled through ivPickNickName.
        flNickName.setVisibility(View.GONE);
        rlPickNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row is routed to the same toggle.
                onViewClick(ivPickNickName);
            }
        });
        // The user's own entry has no preset nicknames. The delete row appears only for an
        // existing family member, that is, neither adding nor self.
        rlPickNickName.setVisibility(isMySelf ? View.GONE : View.VISIBLE);
        rlBottom.setVisibility(isAdd || isMySelf ? View.GONE : View.VISIBLE);
        llNoNetwork.setVisibility(View.GONE);
        etNickname.setText(archiveDisease.getNickName());
        // Province and city are joined by a space, each left out when empty; trim removes the
        // trailing space when only the province is set.
        String place = (StringUtils.isEmpty(archiveDisease.getProvince()) ? "" : archiveDisease.getProvince() + " ")
                + (StringUtils.isEmpty(archiveDisease.getCity()) ? "" : archiveDisease.getCity());
        tvAddress.setText(place.trim());
        showSex();
        showBirthDay();
        showPhoto();
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPickNickName) {
            flNickName.setVisibility(flNickName.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.ivCheckMale) {
            // Sex codes 1 and 2 match the ones sexAndAge and save expect.
            archiveDisease.setSex(1);
            showSex();
        } else if (id == R.id.ivCheckFemale) {
            archiveDisease.setSex(2);
            showSex();
        } else if (id == R.id.rlDateOfBirth || id == R.id.ivDateOfBirth) {
            pickBirthDay();
        } else if (id == R.id.civPersonHeadPhoto) {
            // ACTION_OPEN_DOCUMENT is used so that a persistable read permission can be taken on
            // the result.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*"), REQUEST_PHOTO);
        } else if (id == R.id.ivSave) {
            save();
        } else if (id == R.id.btnSetting) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /**
     * 删除这位家人（及其病历），确认后返回
     */
    void onBottomClick() {
        // On confirm, deleteMember removes the member and their records. The screen then returns
        // RESULT_OK with "deleted" set to true.
        new AlertDialog.Builder(this).setMessage(getString(R.string.archive_delete_confirm, archiveDisease.getNickName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HealthDataController.getInstance(BaseArchiveDealActivity.this)
                                .deleteMember(archiveDisease.getIdLong());
                        setResult(RESULT_OK, new Intent().putExtra("deleted", true));
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The persistable read permission keeps the stored URI readable on later launches,
            // where showPhoto and the helper's cover flow load it again.
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            archiveDisease.setPhoto(data.getData().toString());
            showPhoto();
        }
    }

    private void save() {
        String nickName = etNickname.getText().toString().trim();
        // An empty nickname is allowed only for the user's own entry.
        if (nickName.length() == 0 && !isMySelf) {
            showToast(getString(R.string.archive_name_empty));
            return;
        }
        // Sex must be 1 or 2, which blocks the -1 of a blank entry.
        if (archiveDisease.getSex() != 1 && archiveDisease.getSex() != 2) {
            showToast(getString(R.string.archive_sex_empty));
            return;
        }
        if (StringUtils.isEmpty(archiveDisease.getBirthDay())) {
            showToast(getString(R.string.archive_birthday_empty));
            return;
        }
        archiveDisease.setNickName(nickName);
        if (isMySelf) {
            showLoadingDialog(getString(R.string.archive_saving));
            // Sends sex and the age in years that updateAge stored when the birth date was shown
            // or picked. The screen closes later, from handler.
            ApiClient.getInstance(this).updateUser("", "", nickName, archiveDisease.getSex(),
                    archiveDisease.getAgeInt(), handler);
        } else {
            // A family member is saved locally and returned at once, with the id and info that
            // saveMember set.
            HealthDataController.getInstance(this).saveMember(archiveDisease);
            finishSaved();
        }
    }

    private void finishSaved() {
        // Returns the same object, including any id and info just assigned.
        setResult(RESULT_OK, new Intent().putExtra("archiveDisease", archiveDisease));
        finish();
    }

    private void pickBirthDay() {
        pickBirthDay(this, archiveDisease, new Runnable() {
            @Override
            public void run() {
                showBirthDay();
            }
        });
    }

    /**
     * 选出生日期（不晚于今天，从档案原有的日期开始），选好后存入档案并执行 onSet
     */
    public static void pickBirthDay(Context context, final ArchiveDisease archive, final Runnable onSet) {
        // Starts from today, or from a stored yyyy-MM-dd birth date. The month is lowered by one
        // because Calendar months count from 0.
        Calendar date = Calendar.getInstance();
        if (StringUtils.isNotEmpty(archive.getBirthDay())) {
            String[] parts = archive.getBirthDay().split("-");
            date.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Month is raised back to 1-based and zero-padded in Locale.US so the digits stay
                // ASCII and the text splits cleanly on dashes. For example, month index 2 and day
                // 5 give yyyy-03-05.
                archive.setBirthDay(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                onSet.run();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Birth dates cannot be later than now.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showSex() {
        ivCheckMale.setSelected(archiveDisease.getSex() == 1);
        ivCheckFemale.setSelected(archiveDisease.getSex() == 2);
    }

    /**
     * 年龄（月数与岁数）由出生日期算到今天
     */
    private void showBirthDay() {
        String birthDay = archiveDisease.getBirthDay();
        tvDateOfBirth.setText(birthDay);
        // With no birth date the age is left as it is, since updateAge needs all three parts.
        if (StringUtils.isEmpty(birthDay)) {
            return;
        }
        updateAge(archiveDisease);
    }

    /**
     * 由档案的出生日期（不为空）算到今天的月数，存为月龄和岁数并返回月数
     */
    public static int updateAge(ArchiveDisease archive) {
        String[] parts = archive.getBirthDay().split("-");
        Calendar today = Calendar.getInstance();
        // Counts whole months from birth to today: the year difference times 12, plus today's
        // 0-based month + 1 minus the birth month, minus one if today's day is before the birth
        // day. For example, born on day 20 of month 3 and today day 10 of month 5 in the same year
        // gives 0 + 5 − 3 − 1 = 1.
        int months = (today.get(Calendar.YEAR) - Integer.parseInt(parts[0])) * 12
                + today.get(Calendar.MONTH) + 1 - Integer.parseInt(parts[1])
                - (today.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(parts[2]) ? 1 : 0);
        // A birth date later than today yields 0 months rather than a negative age.
        months = Math.max(0, months);
        archive.setAgeMonth(String.valueOf(months));
        // Years are whole months / 12, so 35 months gives 2.
        archive.setAge(String.valueOf(months / 12));
        return months;
    }

    private void showPhoto() {
        // With no photo the image view keeps its layout default.
        if (StringUtils.isNotEmpty(archiveDisease.getPhoto())) {
            civPersonHeadPhoto.setImageURI(Uri.parse(archiveDisease.getPhoto()));
        }
    }
}

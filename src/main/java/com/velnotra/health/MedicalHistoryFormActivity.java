/*
 * Shows the user's illness history as tappable tags in a FlowLayout and lets the user add, delete
 * and save entries, plus toggle a gesture password from the action bar. loadDiseases sends the
 * request whose reply MedicalHistoryHandler turns into the diseases list and tag views. Each tag
 * carries its Disease, so DiseaseDeleteClickListener and the handler can find it again. Added
 * diseases arrive through onActivityResult, and onBackPressed writes the list to cacheStore as
 * JSON before leaving.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Disease;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicalHistoryFormActivity extends BaseActivity {

    TextView hintView;
    TextView addButton;
    CheckBox deleteModeCheckBox;
    FlowLayout diseaseContainer;

    ServiceApi apiService;
    UserPrefs cacheStore;

    /**
     * Disease whose delete request is in flight; MedicalHistoryHandler removes it from diseases
     * and from the container when the reply succeeds.
     */
    Disease selectedDisease;

    /**
     * Null until the load reply or an add result arrives; onBackPressed treats null and empty
     * differently.
     */
    List<Disease> diseases;

    CheckedTextView gesturePwdCheck;

    private View.OnClickListener diseaseClickListener = new DiseaseDeleteClickListener(this);

    @SuppressLint ("HandlerLeak")
    Handler handler = new MedicalHistoryHandler(this);

    TextView addDiseaseView(Disease disease) {
        TextView diseaseView = new TextView(this);
        diseaseView.setBackgroundResource(R.drawable.bg_disease_selectable);
        diseaseView.setTextAppearance(this, R.style.TextLabel);
        diseaseView.setTextColor(getResources().getColor(R.color.text_gold_dark));
        diseaseView.setText(disease.getDiseaseName());
        // Tagging with the Disease itself lets the delete listener read it back and lets
        // findViewWithTag locate this view after deletion.
        diseaseView.setTag(disease);
        diseaseView.setOnClickListener(diseaseClickListener);

        // -2 is WRAP_CONTENT for both width and height. New tags always get the selectable
        // background, and the add path clears delete mode first so they match.
        diseaseContainer.addView(diseaseView, new FlowLayoutParams(-2, -2));

        return diseaseView;
    }

    final void showBindPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("输入手机号，便于保护账号安全");
        builder.setPositiveButton("绑定手机", new BindPhoneDialogListener(this)).setNegativeButton
                ("放弃加密", new GesturePwdCancelListener(this));
        AlertDialog dialog = builder.create();
        // Neither back nor an outside tap closes the dialog, so one of the two buttons always
        // settles the toggle.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void onButtonClick(View view) {
        if (view.getId() == R.id.ibBack || view.getId() == R.id.tvTitle) {
            // Goes through onBackPressed so the list is saved to cacheStore before the screen
            // closes.
            this.onBackPressed();
        }
        else if (view.getId() == R.id.btnAdd) {
            deleteModeCheckBox.setChecked(false);

            // Stays null when no list has loaded; otherwise it holds the ids in list order, e.g.
            // diseases with ids 3 and 7 give [3, 7], so the add screen receives the existing ids.
            ArrayList<Integer> diseaseIds = null;

            if (diseases != null) {
                diseaseIds = new ArrayList<Integer>();
                for (Disease disease : diseases) {
                    diseaseIds.add(disease.getDiseaseId());
                }
            }

            UserMedicalAddActivity_.intent(this).withHistoryDiseaseIds(diseaseIds).startForResult(4);
        }
    }

    void updateDeleteMode() {
        if (deleteModeCheckBox.isChecked()) {
            for (int i = 0; i < diseaseContainer.getChildCount(); i++) {
                diseaseContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_disease_selected);
            }
            deleteModeCheckBox.setText(R.string.finish);
            addButton.setEnabled(false);
        }
        else {
            for (int i = 0; i < diseaseContainer.getChildCount(); i++) {
                diseaseContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_disease_selectable);
            }
            deleteModeCheckBox.setText(R.string.delete);
            addButton.setEnabled(true);
        }
    }

    void loadDiseases() {
        setTitle(R.string.user_ill_history);
        // MedicalHistoryHandler dismisses this dialog when the reply arrives, whatever its status.
        showLoadingDialog(null);
        apiService.loadIllnessHistory(handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 sets a pattern: the toggle ends checked only if one was saved, and request 2,
        // cancelling, turns it off only on success.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                gesturePwdCheck.setChecked(true);
            } else {
                gesturePwdCheck.setChecked(false);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                gesturePwdCheck.setChecked(false);
            } else {
                gesturePwdCheck.setChecked(true);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                GesturePasswordActivity_.intentFor(this).setSetPwd(true).startForResult(1);
            }
            else {
                gesturePwdCheck.setChecked(false);
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Each returned disease is appended and gets a tag; the list is created on first use
            // if nothing had loaded.
            List<Disease> _diseases = (List<Disease>) data.getSerializableExtra("diseases");

            for (Disease disease : _diseases) {
                if (diseases == null) {
                    diseases = new ArrayList<Disease>();
                }
                diseases.add(disease);

                addDiseaseView(disease);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (diseases != null && diseases.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Disease disease : diseases) {
                    JSONObject jsonObject = new JSONObject();
                    // Each disease becomes a one-key object mapping name to id, e.g. a single
                    // disease named A with id 3 gives [{"A":3}].
                    jsonObject.put(disease.getDiseaseName(), disease.getDiseaseId());
                    jsonArray.put(jsonObject);
                }
                cacheStore.userMedicalHistory().put(jsonArray.toString());
            } else if (diseases != null) {
                cacheStore.userMedicalHistory().remove();
            }
            // A list that never loaded (diseases null) leaves the stored history as it was.
        } catch (Exception e) {
            // Any exception while building or storing the JSON clears the stored history; the
            // screen still closes below.
            cacheStore.userMedicalHistory().remove();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, R.id.menu_gesture, 0, "");
        // Created once and reused when the menu is rebuilt, so its checked state is kept; it
        // starts checked when a gesture password is stored.
        if (gesturePwdCheck == null) {
            gesturePwdCheck = new CheckedTextView(this);
            gesturePwdCheck.setCheckMarkDrawable(R.drawable.select_gesture_password);
            gesturePwdCheck.setPadding(0, 0, DensityUtils.dipToPx(this, 10), 0);

            CommonUtil.logInfo("Test", "gesturepwd is null:" + StringUtils.isNotEmpty(cacheStore
                    .gesturePassword().get()));

            gesturePwdCheck.setChecked(StringUtils.isNotEmpty(cacheStore.gesturePassword().get()));
            gesturePwdCheck.setOnClickListener(new GesturePwdToggleListener(this));
        }

        item.setActionView(gesturePwdCheck);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
}

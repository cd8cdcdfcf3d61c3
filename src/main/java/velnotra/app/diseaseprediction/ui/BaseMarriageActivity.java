/*
 * Asks marriage and childbirth questions through three radio groups, the third shown only for sex
 * 2, and restores earlier answers from selectedStr. menuItem joins the texts of the checked
 * buttons with TagList.SEPARATOR and returns them as "selectedStr". afterViews restores before
 * attaching the rgMain listener, so restored answers don't trigger its default.
 */
package velnotra.app.diseaseprediction.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

/**
 * 婚育史：婚姻、生育两问，女性另有孕产一问；答案以逗号连接（"selectedStr"），菜单项返回
 */
public class BaseMarriageActivity extends BaseActivity {

    int sex;
    int age;
    String selectedStr;
    RadioGroup rgContent;
    RadioGroup rgCategory;
    RadioGroup rgMain;
    TextView tvNickName;
    LinearLayout llBottom;

    void afterViews() {
        setTitle(R.string.marriage_title);
        // Sex 2 selects the female label and shows llBottom. Any other value is shown as male.
        boolean female = sex == 2;
        tvNickName.setText(getString(female ? R.string.female : R.string.male) + " " + getString(R.string.age_years, age));
        llBottom.setVisibility(female ? View.VISIBLE : View.GONE);
        if (selectedStr != null) {
            // Each stored answer is tried against every group. A part matching no button text is
            // ignored.
            for (String answer : selectedStr.split(TagList.SEPARATOR)) {
                check(rgMain, answer);
                check(rgCategory, answer);
                check(rgContent, answer);
            }
        }
        // 未婚时生育一问默认未育
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fills rgCategory only when nothing is chosen there yet, so an existing answer is
                // kept.
                if (checkedId == R.id.rbUnmarried && rgCategory.getCheckedRadioButtonId() == -1) {
                    rgCategory.check(R.id.rbNoChild);
                }
            }
        });
    }

    void menuItem() {
        StringBuilder answers = new StringBuilder();
        // The hidden rgContent is left out, so an answer restored into it is dropped on save when
        // llBottom is hidden.
        RadioGroup[] groups = llBottom.getVisibility() == View.VISIBLE
                ? new RadioGroup[]{rgMain, rgCategory, rgContent} : new RadioGroup[]{rgMain, rgCategory};
        for (RadioGroup group : groups) {
            RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            if (checked != null) {
                // The separator goes only between answers, and unanswered groups are skipped. For
                // example, with rgCategory empty the result is the rgMain and rgContent texts
                // joined once.
                answers.append(answers.length() > 0 ? TagList.SEPARATOR : "").append(checked.getText());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("selectedStr", answers.toString()));
        finish();
    }

    private static void check(RadioGroup group, String answer) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // The answer is trimmed so spaces around separators don't stop a match. Every child
            // must be a RadioButton or the cast fails.
            if (button.getText().toString().equals(answer.trim())) {
                group.check(button.getId());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

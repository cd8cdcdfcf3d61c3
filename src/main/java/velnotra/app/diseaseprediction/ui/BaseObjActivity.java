/*
 * Edits one archive item as tags. initViews shows the tip for type and fills flowLayout from
 * selectedStr, the add button turns typed text into a tag, and the menu item returns the tags
 * joined by TagList as "selectedStr".
 */
package velnotra.app.diseaseprediction.ui;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;

/**
 * 编辑档案中的一项条目（过敏、药物过敏、手术外伤、生活习惯）：输入后添加为标签，点标签删除，
 * 菜单项返回以逗号连接的条目（"selectedStr"）
 */
public class BaseObjActivity extends BaseActivity {

    /**
     * Used as indexes into R.array.edit_obj_tips.
     */
    static final int TYPE_ALLERGY = 0;
    static final int TYPE_DRUG_ALLERGY = 1;
    static final int TYPE_OPERATION = 2;
    static final int TYPE_HABIT = 3;

    String selectedStr;
    String title;
    int type;
    TextView tvTip;
    EditText etSearch;
    FlowLayout flowLayout;
    ImageView btnAdd;

    void initViews() {
        setTitle(title);
        String[] tips = getResources().getStringArray(R.array.edit_obj_tips);
        // A type outside the array falls back to the TYPE_HABIT tip, which needs the array to hold
        // at least four entries.
        tvTip.setText(tips[type >= 0 && type < tips.length ? type : TYPE_HABIT]);
        TagList.fill(flowLayout, selectedStr);
    }

    void onAddClicked() {
        // Clears the field only when TagList.add reports success.
        if (TagList.add(flowLayout, etSearch.getText().toString())) {
            etSearch.setText("");
        }
    }

    void onMenuItemClicked() {
        setResult(RESULT_OK, new Intent().putExtra("selectedStr", TagList.join(flowLayout)));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

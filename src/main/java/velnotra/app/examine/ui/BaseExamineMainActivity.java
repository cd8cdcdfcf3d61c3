/*
 * Builds one radio-button tab per examination category and shows an ExamineCategoryFragment for
 * the checked tab. Above the tabs, a header shows the current query member's sex and age. Each
 * tab's tag holds its position in the helper's category list, which is the index the fragment
 * receives. With no network, no tabs or fragments are created. The member is read from the user
 * manager's saved JSON and reread after the member picker returns RESULT_OK. Fragments read it
 * through member and isForCheck.
 */
package velnotra.app.examine.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnotra.data.entity.ExamineCategory;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.JsonUtil;

import java.util.List;

import velnotra.app.examine.logic.ExamineIndexHelper;
import velnotra.app.healtharchive.controller.HealthDataController;

/**
 * 检查首页：每个检查分类一个标签，选中的分类在下方列出其指标（ExamineCategoryFragment）；顶部显示查询对象的
 * 性别年龄，点击可更换（hideMemberPop时不显示）。isForCheck为化验单自检
 */
public class BaseExamineMainActivity extends BaseActivity {

    private static final int REQUEST_MEMBER = 1;

    boolean isForCheck;
    boolean hideMemberPop;
    LinearLayout llNoNetwork;
    TextView tvTip;
    TextView tvBack;
    TextView tvSexAndAge;
    RadioGroup rgMain;

    void afterViews() {
        setTitle(isForCheck ? R.string.examine_self_check : R.string.examine_main);
        tvTip.setText(isForCheck ? R.string.examine_tip_check : R.string.examine_tip);
        tvSexAndAge.setVisibility(hideMemberPop ? View.GONE : View.VISIBLE);
        showMember();
        boolean online = CommonUtil.isNetworkConnected(this);
        llNoNetwork.setVisibility(online ? View.GONE : View.VISIBLE);
        rgMain.setVisibility(online ? View.VISIBLE : View.GONE);
        if (!online) {
            return;
        }
        List<ExamineCategory> categories = ExamineIndexHelper.getInstance(this).getCategories();
        int padding = DensityUtils.dp2px(this, 12);
        for (int i = 0; i < categories.size(); i++) {
            RadioButton tab = new RadioButton(this);
            // RadioGroup tracks the checked button by view id, so each tab needs a unique id for
            // check and the listener to work.
            tab.setId(View.generateViewId());
            tab.setTag(i);
            // A transparent button drawable hides the radio circle, leaving the selector
            // background as the only checked cue.
            tab.setButtonDrawable(android.R.color.transparent);
            tab.setBackgroundResource(R.drawable.label_selector);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(categories.get(i).getInspectName());
            rgMain.addView(tab);
        }
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tag is the list position starting at 0, not the category's inspect id, which
                // starts at 1.
                int index = (Integer) group.findViewById(checkedId).getTag();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.examinePage, ExamineCategoryFragment.newInstance(index)).commit();
            }
        });
        // Checking the first tab after the listener is set fires the listener, which shows the
        // first category's fragment.
        rgMain.check(rgMain.getChildAt(0).getId());
    }

    void onSettingClick() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 更换查询对象
     */
    void onSexAndAgeClick() {
        // With hideMemberPop the header is hidden and taps are ignored, so the member cannot be
        // changed here.
        if (!hideMemberPop) {
            UserRelativesListActivity_.newIntentBuilder(this).startForResult(REQUEST_MEMBER);
        }
    }

    void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK) {
            showMember();
        }
    }

    /**
     * 当前查询对象（没有选或性别年龄都不限时为“全部人群”）
     */
    QueryObject member() {
        return JsonUtil.fromJson(getUserManager().selectedQueryObject().get(), QueryObject.class);
    }

    private void showMember() {
        QueryObject member = member();
        // Shows the "all people" text both when no member is saved and when sexAndAge returns an
        // empty string.
        String text = member == null ? "" : HealthDataController.sexAndAge(member.getSex(), member.getAgeMonth());
        tvSexAndAge.setText(text.length() == 0 ? getString(R.string.examine_all_people) : text);
    }
}

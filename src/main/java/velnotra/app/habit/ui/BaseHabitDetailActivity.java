/*
 * Turns a habit plan into a HealthCare summary and shows it. buildCare sorts the plan's items by
 * title into diet can/cannot, sport, rest and care groups, and adds any item that fits no group
 * straight into llHabit as a text row. afterViews then fills the sections and hides the empty
 * ones. The empty-page check reads llHabit's child count, so buildCare must run first. Without a
 * plan, the top and bottom bars and every section are hidden and only the blank panel shows.
 * Joining opens the calendar with the plan.
 */
package velnotra.app.habit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.CalendarActivity_;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import velnotra.model.entity.HabitPlan;
import velnotra.model.entity.HealthCare;

/**
 * 习惯计划详情：计划说明、加入人数，以及饮食（宜、忌）、运动、休息、保健各项建议；计划的每日事项按标题归入各项
 * （标题为“饮食”的按副标题“宜”“忌”），其余事项列在计划下。“加入”打开计划日历
 */
public class BaseHabitDetailActivity extends com.velnotra.health.BaseActivity {

    private static final String DIET = "饮食";
    private static final String GOOD = "宜";
    private static final String BAD = "忌";
    private static final String SPORT = "运动";
    private static final String REST = "休息";
    private static final String NURSE = "保健";

    HabitPlan habitPlan;
    LinearLayout llCan;
    LinearLayout llTop;
    LinearLayout ivTop;
    LinearLayout llNurse;
    LinearLayout llDiet;
    LinearLayout llBlank;
    LinearLayout llSport;
    LinearLayout llHabit;
    LinearLayout llBottom;
    LinearLayout llCannot;
    LinearLayout llRest;
    ImageView ivRest;
    ImageView ivDiet;
    ImageView ivSport;
    ImageView ivNurse;
    TextView tvJoinPeopleCount;
    TextView tvDisease;
    TextView tvBad;
    TextView tvInfo;
    TextView tvGood;

    void afterViews() {
        setTitle(R.string.habit_detail);
        // buildCare must run before the empty check below, because it is what adds rows to
        // llHabit.
        HealthCare care = habitPlan == null ? null : buildCare(habitPlan);
        // The page counts as empty only if the description, both diet texts and all three groups
        // are missing and no ungrouped rows were added.
        boolean empty = care == null || (StringUtils.isEmpty(care.getDesc()) && StringUtils.isEmpty(care.getDietCan())
                && StringUtils.isEmpty(care.getDietCannot()) && care.getSportItems() == null
                && care.getRestItems() == null && care.getNurseItems() == null && llHabit.getChildCount() == 0);
        llBlank.setVisibility(empty ? View.VISIBLE : View.GONE);
        llTop.setVisibility(habitPlan == null ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(habitPlan == null ? View.GONE : View.VISIBLE);
        if (care == null) {
            llDiet.setVisibility(View.GONE);
            llSport.setVisibility(View.GONE);
            llRest.setVisibility(View.GONE);
            llNurse.setVisibility(View.GONE);
            return;
        }
        tvDisease.setText(care.getPlanName());
        tvJoinPeopleCount.setText(getString(R.string.habit_join_count, care.getJoinCount()));
        tvInfo.setText(care.getDesc());
        tvInfo.setVisibility(StringUtils.isEmpty(care.getDesc()) ? View.GONE : View.VISIBLE);
        tvGood.setText(care.getDietCan());
        llCan.setVisibility(StringUtils.isEmpty(care.getDietCan()) ? View.GONE : View.VISIBLE);
        tvBad.setText(care.getDietCannot());
        llCannot.setVisibility(StringUtils.isEmpty(care.getDietCannot()) ? View.GONE : View.VISIBLE);
        // The diet section shows when either part has text. A lone "cannot" entry still shows it,
        // with the "can" row hidden.
        llDiet.setVisibility(llCan.getVisibility() == View.VISIBLE || llCannot.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        List<String> sports = new ArrayList<String>();
        if (care.getSportItems() != null) {
            for (HealthCare.SportItem item : care.getSportItems()) {
                sports.add(item.getContent());
            }
        }
        // Sport items are reduced to their content strings, and an empty list becomes null so
        // showItems hides the section.
        showItems(llSport, sports.isEmpty() ? null : sports.toArray(new String[sports.size()]));
        showItems(llRest, care.getRestItems());
        showItems(llNurse, care.getNurseItems());
    }

    /**
     * 加入计划：打开计划日历
     */
    void onEnsureClick() {
        if (habitPlan != null) {
            CalendarActivity_.builder(this).withHabitPlan(habitPlan).start();
        }
    }

    /**
     * 计划的各项建议放进HealthCare；不属于任何一项的事项列进llHabit
     */
    private HealthCare buildCare(HabitPlan plan) {
        HealthCare care = new HealthCare();
        care.setHabitPlan(plan);
        care.setPlanId(plan.getPlanId());
        care.setPlanName(plan.getPlanName());
        care.setJoinCount(plan.getJoinCount());
        care.setDesc(plan.getInfo());
        List<HealthCare.SportItem> sports = new ArrayList<HealthCare.SportItem>();
        List<String> rests = new ArrayList<String>();
        List<String> nurses = new ArrayList<String>();
        if (plan.getPlanItems() != null) {
            for (HabitPlan.PlanItem item : plan.getPlanItems()) {
                // Under the DIET title, the subtitle decides the group, so title DIET with
                // subtitle GOOD sets the can text. Other titles are matched directly, so a plain
                // GOOD title does too.
                String group = DIET.equals(item.getTitle()) ? item.getSubTitle() : item.getTitle();
                if (GOOD.equals(group)) {
                    // A later item in the same diet group replaces the earlier text instead of
                    // adding to it.
                    care.setDietCan(item.getContent());
                } else if (BAD.equals(group)) {
                    care.setDietCannot(item.getContent());
                } else if (SPORT.equals(group)) {
                    sports.add(new HealthCare.SportItem(item.getContent()));
                } else if (REST.equals(group)) {
                    rests.add(item.getContent());
                } else if (NURSE.equals(group)) {
                    nurses.add(item.getContent());
                } else {
                    // Items in no group, including DIET items with any other subtitle, show as
                    // "title：content", or as the title alone when the content is empty.
                    TextView text = new TextView(this);
                    text.setText(StringUtils.isEmpty(item.getContent()) ? item.getTitle()
                            : item.getTitle() + "：" + item.getContent());
                    llHabit.addView(text);
                }
            }
        }
        // Empty groups are left unset, so afterViews treats them as absent.
        if (!sports.isEmpty()) {
            care.setSportItems(sports.toArray(new HealthCare.SportItem[sports.size()]));
        }
        if (!rests.isEmpty()) {
            care.setRestItems(rests.toArray(new String[rests.size()]));
        }
        if (!nurses.isEmpty()) {
            care.setNurseItems(nurses.toArray(new String[nurses.size()]));
        }
        return care;
    }

    /**
     * 一项建议：标题行之后每条一行；没有就隐藏
     */
    private void showItems(LinearLayout section, String[] items) {
        // Rows go after whatever children the section already has, so each call adds rows instead
        // of replacing them.
        section.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        for (String item : items) {
            TextView text = new TextView(this);
            text.setText(item);
            section.addView(text);
        }
    }
}

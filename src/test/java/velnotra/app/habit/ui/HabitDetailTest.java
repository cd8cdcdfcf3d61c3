/*
 * Opens the habit detail screen with a hand-built plan and checks that each advice section is
 * filled from the plan items, sorted by title and subtitle. It then checks that joining starts the
 * calendar screen carrying the same plan.
 */
package velnotra.app.habit.ui;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.CalendarActivity_;
import com.velnotra.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velnotra.model.entity.HabitPlan;

/**
 * A habit plan's advice by section, and joining it.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitDetailTest {

    /**
     * Builds a plan item whose first argument is -1; only the title, subtitle and content are read
     * by the assertions here.
     */
    private static HabitPlan.PlanItem item(String title, String subTitle, String content) {
        HabitPlan.PlanItem item = new HabitPlan.PlanItem(-1, title, content);
        item.setSubTitle(subTitle);
        return item;
    }

    @Test
    public void planAdviceBySectionAndJoin() {
        HabitPlan plan = new HabitPlan();
        plan.setPlanId(3);
        plan.setPlanName("早睡早起少生病");
        plan.setInfo("坚持二十一天养成作息习惯");
        plan.setJoinCount(12);
        // Two items share the title "饮食" and split by subtitle into tvGood (宜) and tvBad (忌). "运动"
        // and "休息" fill their own sections, while llNurse has no item and stays hidden. "早起"
        // matches no section and is listed in llHabit as title, full-width colon, then content.
        plan.setPlanItems(new HabitPlan.PlanItem[] {item("饮食", "宜", "清淡饮食"), item("饮食", "忌", "睡前喝浓茶"),
                item("运动", "", "傍晚散步三十分钟"), item("休息", "", "二十三点前入睡"), item("早起", "", "七点前起床")});
        Intent intent = HabitDetailActivity_.newIntentBuilder(app()).setHabitPlan(plan).get();
        HabitDetailActivity_ screen = open(HabitDetailActivity_.class, intent);
        View root = screen.getWindow().getDecorView();

        assertEquals("早睡早起少生病", text(root, R.id.tvDisease));
        // The join count 12 is shown with the suffix "人已加入".
        assertEquals("12人已加入", text(root, R.id.tvJoinPeopleCount));
        assertEquals("清淡饮食", text(root, R.id.tvGood));
        assertEquals("睡前喝浓茶", text(root, R.id.tvBad));
        LinearLayout sport = (LinearLayout) root.findViewById(R.id.llSport);
        // The sport advice is the last child of llSport, placed after whatever the layout already
        // holds.
        assertEquals("傍晚散步三十分钟", ((TextView) sport.getChildAt(sport.getChildCount() - 1)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.llRest).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llNurse).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llBlank).getVisibility());
        assertEquals("早起：七点前起床", ((TextView) ((LinearLayout) root.findViewById(R.id.llHabit)).getChildAt(0))
                .getText().toString());

        root.findViewById(R.id.btnEnsure).performClick();
        Intent calendar = shadowOf(screen).getNextStartedActivity();
        assertEquals(CalendarActivity_.class.getName(), calendar.getComponent().getClassName());
        // The calendar gets the whole plan as the "habitPlan" extra, checked here by its id 3.
        assertEquals(3, ((HabitPlan) calendar.getSerializableExtra("habitPlan")).getPlanId());
    }
}

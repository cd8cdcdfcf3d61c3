/*
 * Opens the habit and utility screens with the intents their builders produce, and checks what
 * they render and return. item and openPlan build a HabitPlan whose record day holds two items,
 * one of them checked, and whose next day holds one. cell digs a day view out of the calendar's
 * current month page by row and column. allowNetworkImages runs after every test so that the
 * network refusal one test sets on the shared ImageLoader does not carry over. assertPlanOpens
 * follows a habit from its detail screen into the calendar it starts.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnotra.data.entity.City;
import com.velnotra.health.provider.HealthRecordProvider;
import com.velnotra.view.CalendarItemView;
import com.velnotra.view.CustomerCalendar;
import com.velnotra.view.LetterListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import velnotra.app.habit.ui.HabitDetailActivity_;
import velnotra.model.entity.HabitPlan;

/**
 * Habit calendar, habit list, care notice, picture browser and city picker, each opened with the
 * intent its builder makes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarHabitsTest {
    final Context context = app();

    static HabitPlan.PlanItem item(String date, String title, boolean checked) {
        // The tests read only the date, title and checked flag set below.
        HabitPlan.PlanItem item = new HabitPlan.PlanItem(0, title, "");
        item.setDate(date);
        item.setChecked(checked);
        return item;
    }

    /** The day cell in row, col of the month the calendar shows. */
    static CalendarItemView cell(CustomerCalendar calendar, int row, int col) {
        // Child 1 of the month page holds the week rows. Each row holds containers whose first
        // child is the CalendarItemView, and the tests tap the container, not the item view.
        ViewGroup days = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(1);
        return (CalendarItemView) ((ViewGroup) ((ViewGroup) days.getChildAt(row)).getChildAt(col)).getChildAt(0);
    }

    CalendarActivity_ openPlan() {
        HabitPlan plan = new HabitPlan();
        plan.setPlanName("早睡早起");
        plan.setRecordDate("2024-02-28");
        // The plan has 10 days, with 4 signed and 6 remaining. The tip shows the 4 signed days.
        plan.setPlanDays(10);
        plan.setPlanSignDays(4);
        plan.setPlanRemainDays(6);
        plan.setPlanItems(new HabitPlan.PlanItem[] { item("2024-02-28", "早睡", true),
                item("2024-02-28", "早起", false), item("2024-02-29", "散步", false) });
        return open(CalendarActivity_.class, CalendarActivity_.builder(context).withHabitPlan(plan).get());
    }

    @Test
    public void calendarShowsThePlanDayByDayAndByMonth() {
        CalendarActivity_ activity = openPlan();
        assertEquals("2024-02-28", text(activity, R.id.tvDate));
        // The flag counts checked items over all items on the shown day: 1 of 2 on the record day,
        // 0 of 1 on the next day, and a no-plan text on a day without items.
        assertEquals("已签到 1/2", text(activity, R.id.tvFlag));
        assertEquals("已坚持4天", text(activity, R.id.tvTip));
        assertEquals(2, activity.lvContent.getAdapter().getCount());
        // Row 0 is the checked item, so its CheckedTextView is checked.
        assertTrue(((CheckedTextView) activity.lvContent.getAdapter().getView(0, null, activity.lvContent)).isChecked());

        click(activity, R.id.btnNextDay);
        assertEquals("2024-02-29", text(activity, R.id.tvDate));
        assertEquals("已签到 0/1", text(activity, R.id.tvFlag));
        click(activity, R.id.btnNextDay);
        assertEquals("2024-03-01", text(activity, R.id.tvDate));
        assertEquals("今日无计划", text(activity, R.id.tvFlag));
        click(activity, R.id.btnPrevDay);
        assertEquals("2024-02-29", text(activity, R.id.tvDate));

        // The month page opens on the shown day's month; a tapped day opens that day.
        click(activity, R.id.ivFlag);
        assertEquals(1, activity.viewFlipper.getDisplayedChild());
        assertEquals("2024年2月", text(activity, R.id.tvTitle));
        // The cell at row 4, column 4 is the 29th. Its getFull is 1, the number of items on that
        // day.
        assertEquals(1, cell(activity.calendar, 4, 4).getMcp().getFull());
        click(activity, R.id.tvNext);
        assertEquals("2024年3月", text(activity, R.id.tvTitle));
        click(activity, R.id.tvPre);
        assertEquals("2024年2月", text(activity, R.id.tvTitle));
        ((View) cell(activity.calendar, 4, 3).getParent()).performClick();
        assertEquals(0, activity.viewFlipper.getDisplayedChild());
        assertEquals("2024-02-28", text(activity, R.id.tvDate));
    }

    @Test
    public void monthGridKeepsFirstAndLastDaysAndLeapFebruary() {
        CalendarActivity_ activity = openPlan();
        CustomerCalendar calendar = activity.calendar;
        // February 2024 starts on a Thursday: January 28-31 lead, the 29th ends it, March follows.
        assertEquals("28", cell(calendar, 0, 0).getDateNumber());
        assertEquals("1", cell(calendar, 0, 4).getDateNumber());
        assertEquals("29", cell(calendar, 4, 4).getDateNumber());
        assertEquals("1", cell(calendar, 4, 5).getDateNumber());
        // showMonth takes the month as 1 to 12. In a non-leap February the 28th sits at row 4,
        // column 2, and the next month's 1st follows at column 3.
        calendar.showMonth(2023, 2);
        assertEquals("28", cell(calendar, 4, 2).getDateNumber());
        assertEquals("1", cell(calendar, 4, 3).getDateNumber());
        // A tapped day of the next month opens that day.
        ((View) cell(calendar, 4, 3).getParent()).performClick();
        assertEquals("2023-03-01", text(activity, R.id.tvDate));
        // December steps into January of the next year and back.
        calendar.showMonth(2023, 12);
        // This month's 31st falls in row 5, so the grid reaches a sixth row.
        assertEquals("31", cell(calendar, 5, 0).getDateNumber());
        click(activity, R.id.tvNext);
        assertEquals("2024年1月", text(activity, R.id.tvTitle));
        // Next from December rolls the year over, and the new January's 1st sits at column 1.
        assertEquals("1", cell(calendar, 0, 1).getDateNumber());
        click(activity, R.id.tvPre);
        assertEquals("2023年12月", text(activity, R.id.tvTitle));
    }

    @After
    public void allowNetworkImages() {
        // Loads still waiting are dropped before the network is allowed again.
        ImageLoader loader = ImageLoader.getInstance();
        loader.pause();
        loader.stop();
        loader.resume();
        loader.denyNetworkDownloads(false);
    }

    @Test
    public void habitListShowsHabitsTogglesAndOpensDetail() {
        // The rows' icons are on a fixed image host: refused, so the placeholder stays.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        UserHabitListActivity_ activity = open(UserHabitListActivity_.class, new Intent(context, UserHabitListActivity_.class));
        ListView list = (ListView) activity.findViewById(R.id.lvContent);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        TextView name = (TextView) row.findViewById(R.id.tvName);
        assertEquals("21天去除黑眼圈", name.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable. It holds the placeholder because
        // the icon download is refused.
        assertNotNull("placeholder icon", name.getCompoundDrawables()[0]);
        CheckedTextView check = (CheckedTextView) row.findViewById(R.id.ctvCommon);
        assertTrue(!check.isChecked());
        // Toggling the row's check also writes isCheck, as the string true, into that row's
        // adapter map.
        check.performClick();
        assertTrue(check.isChecked());
        assertEquals("true", ((Map<?, ?>) list.getAdapter().getItem(1)).get("isCheck"));

        // Clicking position 1 opens the habit detail for that row. The second habit has 4 plan
        // items and the first has 5.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HabitDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertPlanOpens(next, "21天去除黑眼圈", "958人已加入", "多吃胡萝卜、猕猴桃等富含维生素的食物", 4, "12:00  饮食");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertPlanOpens(shadowOf(activity).getNextStartedActivity(), "早睡早起少生病", "1286人已加入", "晚餐清淡，七分饱", 5,
                "07:00  早起");
    }

    /** The habit's detail shows its plan; joining opens the calendar on today with the plan's items, marked in the month. */
    void assertPlanOpens(Intent detail, String name, String joined, String good, int items, String first) {
        HabitDetailActivity_ screen = open(HabitDetailActivity_.class, detail);
        View root = screen.getWindow().getDecorView();
        assertEquals(name, text(root, R.id.tvDisease));
        assertEquals(joined, text(root, R.id.tvJoinPeopleCount));
        assertEquals(good, text(root, R.id.tvGood));
        root.findViewById(R.id.btnEnsure).performClick();
        CalendarActivity_ calendar = open(CalendarActivity_.class, shadowOf(screen).getNextStartedActivity());
        // Joining starts the calendar on the current date, formatted yyyy-MM-dd, with nothing yet
        // signed.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(calendar, R.id.tvDate));
        assertEquals("已签到 0/" + items, text(calendar, R.id.tvFlag));
        assertEquals(first, ((TextView) calendar.lvContent.getAdapter().getView(0, null, calendar.lvContent)).getText()
                .toString());
        click(calendar, R.id.ivFlag);
        // Today's cell has a full count equal to the plan's item count, so every item is placed on
        // today in the month view.
        assertEquals(items, calendar.calendar.getTodayView().getMcp().getFull());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void careNoticeFoldsLongTextWithItsToggle() {
        NoticeCareActivity_ activity = open(NoticeCareActivity_.class, new Intent(context, NoticeCareActivity_.class));
        TextView first = (TextView) activity.findViewById(R.id.text_expand_item_info_1);
        CheckedTextView toggle = (CheckedTextView) activity.findViewById(R.id.text_expand_item_toggle_1);
        assertEquals(2, first.getMaxLines());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // Only text longer than two lines gets a toggle, so the second item's toggle is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.text_expand_item_toggle_2).getVisibility());
        // Each click flips the toggle between expanded, with more than two max lines, and folded
        // back to 2.
        click(activity, R.id.text_expand_item_toggle_1);
        assertEquals("隐藏部分", toggle.getText().toString());
        assertTrue(first.getMaxLines() > 2);
        click(activity, R.id.text_expand_item_toggle_1);
        assertEquals("展开全部", toggle.getText().toString());
        assertEquals(2, first.getMaxLines());
    }

    @Test
    public void pictureBrowserShowsTheImageOfTheUrl() throws Exception {
        File file = File.createTempFile("picture", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureBrowseActivity_ activity = open(PictureBrowseActivity_.class,
                PictureBrowseActivity_.builder(context).withImageUrl("file://" + file.getPath()).get());
        waitFor(() -> activity.ivContent.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) activity.ivContent.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cityPickerJumpsByLetterAndReturnsThePick() {
        SelectCityActivity_ activity = open(SelectCityActivity_.class, SelectCityActivity_.builder(context).get());
        assertEquals("未选择", text(activity, R.id.tvName));
        ListView list = activity.lvContent;
        LetterListView letters = activity.letterListView;
        // Touches the middle of the 19th of 26 equal letter slots (index 18, S) at x = 5. For a
        // view of height h, y = h × 18.5 / 26.
        float y = letters.getHeight() * (18 + 0.5f) / 26; // S
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        City first = (City) list.getAdapter().getItem(list.getFirstVisiblePosition());
        assertEquals("上海", first.getName());

        // Tapping the first visible row returns that city with RESULT_OK and stores it through
        // HealthRecordProvider. A reopened picker then shows it as the current choice.
        list.performItemClick(null, list.getFirstVisiblePosition(), 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("101020100", ((City) shadowOf(activity).getResultIntent().getSerializableExtra("city")).getAreaId());
        assertEquals("上海", HealthRecordProvider.getInstance(context).getCity().getName());
        assertEquals("上海", text(open(SelectCityActivity_.class, SelectCityActivity_.builder(context).get()), R.id.tvName));
    }
}

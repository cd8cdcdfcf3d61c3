/*
 * Shows one plan day at a time and a month calendar, both fed by DataProvider. getMonthCarePlans
 * fills the calendar once, and getPlanItems fills the day page each time showDay runs. shownDay is
 * the only moving state: the day buttons step it and call showDay, and a calendar tap sets it from
 * the tapped date and flips back to the day page. showDay also moves the calendar to the shown
 * month, so both pages stay on the same date.
 */
package com.velnotra.health;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnotra.data.DataProvider;
import com.velnotra.util.DateUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.CustomerCalendar;
import com.velnotra.view.ProgressCircle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnotra.model.entity.HabitPlan;

/**
 * 生活方案日历。第一页是某一天：日期、当天签到情况、方案进度环和当天的方案项，可前后翻天；
 * ivFlag 翻到第二页的月历，月历可左右滑动或点上月/下月换月，点某天回到第一页显示那天。
 */
public class CalendarActivity extends BaseActivity {
    /** ProgressCircle 一圈的格数 */
    private static final int PROGRESS_SEGMENTS = 40;

    HabitPlan habitPlan;
    DataProvider dataProvider;
    TextView tvTitle;
    TextView tvPre;
    TextView tvDate;
    TextView tvFlag;
    TextView tvNext;
    TextView tvTip;
    TextView tvTip1;
    TextView tvContent;
    CustomerCalendar calendar;
    ListView lvContent;
    LinearLayout llCalendar;
    LinearLayout llAll;
    ProgressCircle progressBar;
    ViewFlipper viewFlipper;
    RelativeLayout rlContent;
    ImageView ivFlag;

    /** 当前显示的那一天（0 点） */
    Calendar shownDay;

    void afterViews() {
        // Without a plan the header stays empty, but the calendar and day list still work, because
        // DataProvider returns empty results for a null plan.
        if (habitPlan != null) {
            setTitle(habitPlan.getPlanName());
            tvTip.setText(getString(R.string.calendar_sign_days, habitPlan.getPlanSignDays()));
            tvTip1.setText(getString(R.string.calendar_remain_days, habitPlan.getPlanRemainDays()));
            tvContent.setText(habitPlan.getInfo());
            if (habitPlan.getPlanDays() > 0) {
                // Multiplying first keeps integer precision: 12 signed days of 30 gives 40*12/30 =
                // 16 segments. The planDays check avoids a division by zero.
                progressBar.setProgress(PROGRESS_SEGMENTS * habitPlan.getPlanSignDays() / habitPlan.getPlanDays());
            }
        }
        calendar.setOnCalendarDateChangedListener(new CustomerCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month) {
                tvTitle.setText(getString(R.string.calendar_month_title, year, month));
            }
        });
        calendar.setOnCalendarClickListener(new CustomerCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // The tapped date arrives as yyyy-MM-dd text and is parsed back into a Date.
                showDay(DateUtils.parseDate(dateFormat, "yyyy-MM-dd"));
                // Child 0 is the day page and child 1 the month calendar.
                viewFlipper.setDisplayedChild(0);
            }
        });
        // Set once, so the marks show check states as they were when the screen opened.
        calendar.setCarePlanData(dataProvider.getMonthCarePlans(habitPlan));
        // 从方案的记录日期开始，没有时从今天开始
        Date start = habitPlan == null ? null : DateUtils.parseDate(habitPlan.getRecordDate(), "yyyy-MM-dd");
        showDay(start == null ? new Date() : start);
    }

    void showDay(Date day) {
        // Truncated to midnight so that day steps land on calendar days and the formatted text
        // matches the item dates.
        shownDay = DateUtils.toCalendar(DateUtils.truncateToDay(day));
        // Locale.US keeps the digits ASCII, so this key matches the dates DataProvider builds.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(shownDay.getTime());
        tvDate.setText(date);
        final List<HabitPlan.PlanItem> items = dataProvider.getPlanItems(habitPlan, date);
        // Counts checked items for the caption: 2 checked of 3 gives calendar_day_signed with 2
        // and 3.
        int signed = 0;
        for (HabitPlan.PlanItem item : items) {
            if (item.isChecked()) {
                signed++;
            }
        }
        tvFlag.setText(items.isEmpty() ? getString(R.string.calendar_day_empty)
                : getString(R.string.calendar_day_signed, signed, items.size()));
        // items is final and captured by the adapter, so each row reads the plan item at its own
        // position.
        lvContent.setAdapter(new ArrayAdapter<HabitPlan.PlanItem>(this, android.R.layout.simple_list_item_checked, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_checked inflates a CheckedTextView, which is why the cast
                // holds.
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                HabitPlan.PlanItem item = items.get(position);
                // A clock time, when present, goes before the title with two spaces between them;
                // otherwise only the title shows.
                view.setText(StringUtils.isEmpty(item.getClockTime()) ? item.getTitle()
                        : item.getClockTime() + "  " + item.getTitle());
                view.setChecked(item.isChecked());
                return view;
            }
        });
        // 月历跟着翻到这一天所在的月
        calendar.showMonth(shownDay.get(Calendar.YEAR), shownDay.get(Calendar.MONTH) + 1);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnPrevDay) {
            // shownDay is changed in place and then rebuilt by showDay from its own time, so steps
            // cross month ends: one day back from the 1st gives the last day of the previous
            // month.
            shownDay.add(Calendar.DAY_OF_MONTH, -1);
            showDay(shownDay.getTime());
        } else if (id == R.id.btnNextDay) {
            shownDay.add(Calendar.DAY_OF_MONTH, 1);
            showDay(shownDay.getTime());
        } else if (id == R.id.tvPre) {
            // The month buttons only move the calendar page; the shown day stays the same.
            calendar.showPreviousMonth();
        } else if (id == R.id.tvNext) {
            calendar.showNextMonth();
        } else if (id == R.id.ivFlag) {
            viewFlipper.setDisplayedChild(1);
        }
    }
}

/*
 * Shows one month as a 6-by-7 grid of day cells inside a ViewFlipper that holds two identical
 * pages, both built once in init, so a month change can fill the hidden page and then slide it in.
 * refreshDays fills the page held in currentPage. For each cell it writes a yyyy-MM-dd key into
 * dateGrid, binds a CalendarItemView with the matching MonthCarePlan, and adds or removes a tag
 * image. showMonth, showNextMonth, showPreviousMonth and setCarePlanData change calendarDate or
 * the plan map and then call refreshDays. Horizontal flings seen by the GestureDetector call the
 * next or previous method, and cell taps report row, column and that cell's dateGrid key.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnotra.util.ListRangeUtil;
import com.velnotra.util.ScreenUtils;
import com.velnotra.data.entity.MonthCarePlan;
import com.velnotra.health.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 日历控件 */
public class CustomerCalendar extends ViewFlipper implements
        GestureDetector.OnGestureListener {

    /**
     * Read from a dimension resource in buildGrid and used only by updateTag, which sizes tag
     * images to 70% of it.
     */
    private float cellSize;
    /**
     * The page that getCell and refreshDays write to; the month methods switch it to the other
     * page before refreshing.
     */
    private LinearLayout currentPage;

    /**
     * Always the first day of the shown month, in Date's deprecated fields: year minus 1900, month
     * 0-based, getDay 0 for Sunday.
     */
    private Date calendarDate;

    /**
     * Keyed by the formatDate string of a day; may be null, in which case every cell is bound with
     * a null plan.
     */
    private Map<String, MonthCarePlan> carePlans;
    /**
     * Six rows fit any month: at most 6 leading cells plus 31 days is 37, within 42 cells.
     */
    private int rowsTotal = 6;
    private int columnsTotal = 7;

    public final static int textColor = Color.parseColor("#ff818286");// 周几颜色
    public final static int dateTextColor = Color.parseColor("#555555");// 字体颜色
    public final static int borderColor = Color.parseColor("#ffcccccc");// 网格颜色
    public final static int backgroundColor = Color.parseColor("#ffffffff");// 背景颜色

    /**
     * Sized once from the row and column counts; after each refresh it holds the key of every cell
     * on the refreshed page, and the click listeners read it.
     */
    private String[][] dateGrid = new String[rowsTotal][columnsTotal];
    /**
     * Starts on Sunday to match Date.getDay(), so a day's weekday number is also its column index.
     */
    private String[] weekdayNames = new String[] { "日", "一", "二", "三", "四", "五", "六" };
    /**
     * 0-based month and full four-digit year of the shown month, kept in step with calendarDate.
     */
    private int month;
    private int year;
    /**
     * Read only by init to choose the first month shown.
     */
    private Date thisDay = new Date();
    private GestureDetector gestureDetector;

    private Animation pushLeftIn;
    private Animation pushLeftOut;
    private Animation pushRightIn;
    private Animation pushRightOut;

    /**
     * Keyed like dateGrid; a day with an entry gets its drawable drawn as a tag in updateTag.
     */
    private Map<String, Integer> tagResIds = new HashMap<>();// 标志图片 map
    /**
     * Keyed like dateGrid; leading and trailing cells of neighbouring months whose day has no
     * entry are set to a transparent background.
     */
    private Map<String, Integer> dayBgColors = new HashMap<>();// 背景颜色 map

    private LinearLayout pageOne;
    private LinearLayout pageTwo;

    /**
     * Set during refreshDays to the current-month cell whose plan reports isEqualTodayMillius.
     */
    private CalendarItemView todayView;

    private OnCalendarDateChangedListener onCalendarDateChangedListener;
    private OnCalendarClickListener onCalendarClickListener;

    /**
     * init builds both pages and shows the current month, so the view is filled as soon as it is
     * constructed.
     */
    public CustomerCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerCalendar(Context context) {
        super(context);
        init();
    }

    /** 返回某月一共多少天 */
    @SuppressWarnings("deprecation")
    private int daysInMonth(int year, int month) {
        // Takes Date-style arguments (year minus 1900, 0-based month); clear() drops the current
        // time so only year and month count. Example: daysInMonth(124, 1) is February 2024, giving
        // 29.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Calendar.YEAR, year + 1900);
        time.set(Calendar.MONTH, month);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @SuppressWarnings("deprecation")
    private String formatDate(Date date) {
        // Builds the key shared by dateGrid, carePlans, tagResIds and dayBgColors; e.g. new
        // Date(124, 2, 5) gives "2024-03-05".
        return padNumber(date.getYear() + 1900, 4) + "-"
                + padNumber(date.getMonth() + 1, 2) + "-"
                + padNumber(date.getDate(), 2);
    }

    /** 日历网格 */
    private void buildGrid(LinearLayout layout) {
        // Adds exactly two children to the page: child 0 is the weekday header and child 1 holds
        // the day rows; getCell and the click listener rely on this order.
        int PD = 10;
        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(LinearLayout.HORIZONTAL);
        ScreenUtils.dp2px(getContext(), PD * 1.0f);
        // Header weight 1 against the day area's weight 7 gives the header one eighth of the page
        // height.
        LinearLayout.LayoutParams weekLp = new LinearLayout.LayoutParams(-1,
                0, 1.0f);
        // Set on each call; both pages read the same resource, so the value does not change.
        cellSize = getResources().getDimension(R.dimen.historyscore_tb);
        week.setLayoutParams(weekLp);
        layout.addView(week);

        for (int r = 0; r < columnsTotal; r++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(weekdayNames[r]);
            tv.setTextColor(textColor);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,
                    -1, 1.0f);
            tv.setLayoutParams(lp1);
            week.addView(tv);
        }
        LinearLayout days = new LinearLayout(getContext());
        days.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams daysLp = new LinearLayout.LayoutParams(-1, 0,
                7);
        days.setLayoutParams(daysLp);
        layout.addView(days);
        // Each row is an equal-weight horizontal strip of seven equal-weight RelativeLayout cells;
        // the CalendarItemView and the tag are added to them later by refreshDays.
        for (int i = 0; i < rowsTotal; i++) {
            LinearLayout linedays = new LinearLayout(getContext());
            linedays.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linedaysLp = new LinearLayout.LayoutParams(
                    -1, 0, 1);
            linedays.setLayoutParams(linedaysLp);
            days.addView(linedays);
            for (int j = 0; j < columnsTotal; j++) {
                RelativeLayout cell = new RelativeLayout(getContext());
                LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(0,
                        -1, 1.0f);
                cell.setLayoutParams(lpc);
                linedays.addView(cell);

                // The tapped cell's row and column are found from its index within its row and the
                // row's index within the day area. dateGrid holds the most recent refresh, which
                // after a flip is the page now shown.
                cell.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewGroup vg = (ViewGroup) v.getParent();
                        int idx = 0;
                        for (int i = 0; i < vg.getChildCount(); i++) {
                            if (v.equals(vg.getChildAt(i))) {
                                idx = i;
                                break;
                            }
                        }
                        ViewGroup vgp = (ViewGroup) vg.getParent();
                        int idxp = 0;
                        for (int i = 0; i < vgp.getChildCount(); i++) {
                            if (vg.equals(vgp.getChildAt(i))) {
                                idxp = i;
                                break;
                            }
                        }

                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(idxp, idx,
                                    dateGrid[idxp][idx]);
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts the 0-based Date month to 1-12.
     */
    @SuppressWarnings("deprecation")
    public int getCalendarMonth() {
        return (calendarDate.getMonth() + 1);
    }

    @SuppressWarnings("deprecation")
    public int getCalendarYear() {
        return (calendarDate.getYear() + 1900);
    }

    /** 设置自定义标签 */
    private void updateTag(RelativeLayout itemView, int i, int j) {
        // Child 0 of a cell is its CalendarItemView and child 1, when present, is the tag image.
        int ChildCount = itemView.getChildCount();
        Integer resId = tagResIds.get(dateGrid[i][j]);
        if (resId != null) {
            // A tag is only added when the cell has just its CalendarItemView, so repeated
            // refreshes do not stack images.
            if (ChildCount < 2) {
                // Square of 70% of cellSize, pinned to the bottom-right corner with a 1 px margin.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) (this.cellSize * 0.7),
                        (int) (this.cellSize * 0.7));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 1, 1);
                ImageView view = new ImageView(getContext());
                view.setImageResource(resId);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.calendar_bg_tag);
                itemView.addView(view);
            }
        } else {
            // Days with no tag entry lose any tag image left from the date the cell showed before.
            if (ChildCount > 1) {
                itemView.removeView(itemView.getChildAt(1));
            }
        }
    }

    /**
     * Left-pads with zeros to width 2 or 4; other widths return the number unchanged. Examples:
     * padNumber(7, 2) gives "07", padNumber(2024, 4) gives "2024".
     */
    private static String padNumber(int c, int num) {
        String ret;
        if (num == 2) {
            if (c < 10)
                ret = "0" + c;
            else
                ret = "" + c;
        } else if (num == 4) {
            if (c < 10)
                ret = "000" + c;
            else if (c < 100 && c > 10)
                ret = "00" + c;
            else if (c < 1000 && c > 100)
                ret = "0" + c;
            else
                ret = "" + c;
        } else {
            ret = "" + c;
        }
        return ret;
    }

    /**
     * Order matters: both pages must be added and their grids built before refreshDays, because
     * getCell looks up cells through currentPage's child views.
     */
    private void init() {
        setBackgroundColor(backgroundColor);

        // This view is its own gesture listener; only onFling acts, all other callbacks do
        // nothing.
        this.gestureDetector = new GestureDetector(this);

        // 引用补间动画
        pushLeftIn = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_in);
        pushLeftOut = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_out);
        pushRightIn = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_in);
        pushRightOut = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_out);

        // Every slide lasts 400 ms, whatever the animation resources say.
        pushLeftIn.setDuration(400l);
        pushLeftOut.setDuration(400l);
        pushRightIn.setDuration(400l);
        pushRightOut.setDuration(400l);

        pageOne = new LinearLayout(getContext());
        pageOne.setOrientation(LinearLayout.VERTICAL);
        pageOne.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        pageTwo = new LinearLayout(getContext());
        pageTwo.setOrientation(LinearLayout.VERTICAL);
        pageTwo.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // pageOne is the first child and the one the flipper shows at the start, so the first
        // refresh fills the visible page.
        this.currentPage = pageOne;

        this.addView(pageOne);
        this.addView(pageTwo);

        buildGrid(pageOne);
        buildGrid(pageTwo);

        @SuppressWarnings("deprecation")
        int myyear = thisDay.getYear() + 1900;
        @SuppressWarnings("deprecation")
        int mymonth = thisDay.getMonth();

        this.year = myyear;
        this.month = mymonth;

        // Date wants the year minus 1900; day 1 makes getDay() in refreshDays give the month's
        // starting weekday.
        calendarDate = new Date(myyear - 1900, mymonth, 1);

        refreshDays();

    }

    /** 刷新日历 */
    @SuppressWarnings("deprecation")
    private void refreshDays() {
        // What weekday is the first day of the month?
        // 返回 int 类型，一周的某一天（例如，Sunday）
        int firstDayOfWeek = calendarDate.getDay();
        // 一个月的总天数
        int daysInCurrentMonth = daysInMonth(calendarDate.getYear(),
                calendarDate.getMonth());
        // 下个月的天数
        int nextMonthDay = 1;
        // 本月的天数
        int currentMonthDay = 1;
        for (int i = 0; i < rowsTotal; i++) {
            for (int j = 0; j < columnsTotal; j++) {
                // 第一行开头用上个月的日期填满本月第一天之前的格子
                if (i == 0 && j == 0 && firstDayOfWeek != 0) {
                    // 如果是 当月 上一月份
                    int lastmonthYear;
                    // The first cell fills the whole run of leading days, the days before the 1st,
                    // in one pass and then skips the loop past them; a month starting on Sunday
                    // has none and goes straight to the else branch.
                    int lastMonth;
                    // January borrows from December of the year before.
                    if (calendarDate.getMonth() == 0) {
                        lastmonthYear = calendarDate.getYear() - 1;
                        lastMonth = 11;// 表示1月的前一个月 - 12月
                    } else {
                        lastmonthYear = calendarDate.getYear();
                        lastMonth = calendarDate.getMonth() - 1;
                    }
                    // 上月的天数
                    int pday = daysInMonth(lastmonthYear, lastMonth);
                    // First leading day shown. Example: March 2024 starts on Friday (5) and
                    // February 2024 has 29 days, so cells 0 to 4 show 25 to 29.
                    int dayindex = pday - firstDayOfWeek + 1;

                    for (int d = 0; d < firstDayOfWeek; d++) {// 得到上个月
                        int dayvalue = dayindex + d;
                        RelativeLayout itemView = getCell(i, d);
                        itemView.setGravity(Gravity.CENTER);
                        CalendarItemView calendarItemView = null;
                        // Cells get their CalendarItemView on the first refresh and reuse it after
                        // that.
                        if (itemView.getChildCount() > 0) {
                            calendarItemView = (CalendarItemView) itemView
                                    .getChildAt(0);
                        } else {
                            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                                    -1, -1);
                            calendarItemView = new CalendarItemView(
                                    getContext());
                            calendarItemView.setLayoutParams(lp);
                            itemView.addView(calendarItemView);
                        }
                        dateGrid[0][d] = formatDate(new Date(lastmonthYear,
                                lastMonth, dayvalue));
                        calendarItemView.bindData(Integer.toString(dayvalue),
                                carePlans == null ? null : carePlans
                                        .get(dateGrid[0][d]));
                        if (this.dayBgColors.get(dateGrid[0][d]) == null) {
                            calendarItemView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        updateTag(itemView, 0, d);
                    }
                    // The outer loop's j++ then continues at the column of the 1st.
                    j = firstDayOfWeek - 1;
                } else {

                    RelativeLayout itemView = getCell(i, j);
                    itemView.setGravity(Gravity.CENTER);
                    CalendarItemView calendarItemView = null;
                    if (itemView.getChildCount() > 0) {
                        calendarItemView = (CalendarItemView) itemView
                                .getChildAt(0);
                    } else {
                        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                                -1, -1);
                        calendarItemView = new CalendarItemView(getContext());
                        calendarItemView.setLayoutParams(lp);
                        itemView.addView(calendarItemView);
                    }
                    // Current-month days count up from 1; once they run out the rest of the grid
                    // takes the next month's days. Example: a 31-day month starting on Saturday
                    // uses 6 plus 31 cells, leaving 5 cells for days 1 to 5 of the next month.
                    if (currentMonthDay <= daysInCurrentMonth) {// 遍历本月
                        dateGrid[i][j] = formatDate(new Date(
                                calendarDate.getYear(), calendarDate.getMonth(),
                                currentMonthDay));
                        // The plan decides which cell is today, so todayView depends on the plans
                        // passed to setCarePlanData.
                        if (carePlans != null
                                && carePlans.get(dateGrid[i][j]) != null
                                && carePlans.get(dateGrid[i][j])
                                        .isEqualTodayMillius()) {
                            todayView = calendarItemView;
                        }
                        calendarItemView.bindData(
                                Integer.toString(currentMonthDay),
                                carePlans == null ? null : carePlans
                                        .get(dateGrid[i][j]));
                        ListRangeUtil.log("Test", "date[" + i + "][" + j + "]:"
                                + dateGrid[i][j]);
                        if (this.dayBgColors.get(dateGrid[i][j]) != null) {
                        }
                        updateTag(itemView, i, j);
                        currentMonthDay++;
                    } else {// 下个月的日期
                        // December rolls over to January of the following year.
                        if (calendarDate.getMonth() == 11) {
                            dateGrid[i][j] = formatDate(new Date(
                                    calendarDate.getYear() + 1, 0,
                                    nextMonthDay));
                        } else {
                            dateGrid[i][j] = formatDate(new Date(
                                    calendarDate.getYear(),
                                    calendarDate.getMonth() + 1, nextMonthDay));
                        }
                        calendarItemView.bindData(
                                Integer.toString(nextMonthDay),
                                carePlans == null ? null : carePlans
                                        .get(dateGrid[i][j]));
                        ListRangeUtil.log("Test", "date[" + i + "][" + j + "]:"
                                + dateGrid[i][j]);
                        if (this.dayBgColors.get(dateGrid[i][j]) == null) {
                            calendarItemView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        updateTag(itemView, i, j);

                        nextMonthDay++;
                    }
                }
            }
        }
    }

    /** 显示某月（month 1-12），不翻页动画 */
    public synchronized void showMonth(int year, int month) {
        // The month argument is 1-12 and is stored 0-based. There is no page swap or animation, so
        // the page on screen is redrawn in place.
        this.year = year;
        this.month = month - 1;
        this.calendarDate = new Date(this.year - 1900, this.month, 1);
        refreshDays();
        if (this.onCalendarDateChangedListener != null) {
            // The listener gets the arguments as passed, month still 1-based.
            this.onCalendarDateChangedListener.onDateChanged(year, month);
        }
    }

    public synchronized void showNextMonth() {

        // 切换到另一页，在其上绘制新月份
        if (this.currentPage == pageOne) {
            this.currentPage = pageTwo;
        } else {
            this.currentPage = pageOne;
        }

        this.setInAnimation(pushRightIn);
        this.setOutAnimation(pushLeftOut);

        // Rolls December over to January of the next year.
        if (this.month == 11) {
            this.year += 1;
            this.month = 0;

        } else {
            this.month += 1;
        }

        this.calendarDate = new Date(this.year - 1900, this.month, 1);
        refreshDays();

        // With exactly two children, showNext brings in the other page, the one just filled.
        this.showNext();

        if (this.onCalendarDateChangedListener != null) {
            // Converts the stored 0-based month back to 1-12 for the listener.
            this.onCalendarDateChangedListener.onDateChanged(year, month + 1);
        }
    }

    public synchronized void showPreviousMonth() {

        // 切换到另一页，在其上绘制新月份
        if (this.currentPage == pageOne) {
            this.currentPage = pageTwo;
        } else {
            this.currentPage = pageOne;
        }
        this.setInAnimation(pushLeftIn);
        this.setOutAnimation(pushRightOut);
        // January rolls back to December of the previous year.
        if (this.month == 0) {

            this.month = 11;
            this.year = year - 1;
        } else {
            this.month = month - 1;
        }

        this.calendarDate = new Date(this.year - 1900, this.month, 1);
        refreshDays();
        // With two children, showPrevious also lands on the other page, which now holds the
        // refreshed month.
        this.showPrevious();

        if (this.onCalendarDateChangedListener != null) {
            this.onCalendarDateChangedListener.onDateChanged(year, month + 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the day cells do, so a fling across cells still
        // changes the month; the event reaches the cells unless the detector reports it handled.
        if (this.gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public Map<String, Integer> getDayBgColorMap() {
        return dayBgColors;
    }

    public OnCalendarClickListener getOnCalendarClickListener() {
        return onCalendarClickListener;
    }

    public OnCalendarDateChangedListener getOnCalendarDateChangedListener() {
        return onCalendarDateChangedListener;
    }

    private RelativeLayout getCell(int i, int j) {
        // Child 1 of the page is the day area (child 0 is the weekday header), then row i, then
        // column j.
        LinearLayout rowView = (LinearLayout) currentPage.getChildAt(1);
        LinearLayout columnView = (LinearLayout) rowView.getChildAt(i);
        RelativeLayout cellView = (RelativeLayout) columnView.getChildAt(j);
        return cellView;
    }

    public int getROWS_TOTAL() {
        return rowsTotal;
    }

    public Date getThisday() {
        return thisDay;
    }

    public CalendarItemView getTodayView() {
        return this.todayView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // Only horizontal travel counts: a swipe of more than 20 px to the left shows the next
        // month, more than 20 px to the right the previous one, anything shorter is ignored.
        // Example: down at x=300, up at x=250 gives 50, so the next month.
        if (e1.getX() - e2.getX() > 20) {
            this.showNextMonth();
        } else if (e1.getX() - e2.getX() < -20) {
            this.showPreviousMonth();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {

        // Passes the smaller of the two spec sizes for both dimensions, so the calendar is
        // measured square.
        if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec
                .getSize(heightMeasureSpec)) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** 设置计划数据 */
    public void setCarePlanData(Map<String, MonthCarePlan> carePlans) {
        // Replaces the plan map and redraws the current page at once; a null map binds every cell
        // with no plan.
        this.carePlans = carePlans;
        this.refreshDays();
    }

    public void setDayBgColorMap(final Map<String, Integer> dayBgColorMap) {
        // Stores the map itself without refreshing; the change shows at the next refreshDays.
        this.dayBgColors = dayBgColorMap;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener mOnRangeClickListener) {
        this.onCalendarClickListener = mOnRangeClickListener;
    }

    public void setOnCalendarDateChangedListener(
            OnCalendarDateChangedListener mOnCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = mOnCalendarDateChangedListener;
    }

    public void setROWS_TOTAL(int rows) {
        this.rowsTotal = rows;
        this.invalidate();
    }

    public void setThisday(Date day) {
        // init has already used thisDay to pick the first month, so changing it later does not
        // change the month shown.
        this.thisDay = day;
    }

    /**
     * Called after every month change with the full year and a 1-12 month.
     */
    public static interface OnCalendarDateChangedListener {
        public void onDateChanged(int year, int month);
    }

    /**
     * row and col locate the tapped cell; dateFormat is its yyyy-MM-dd date, which may lie in the
     * previous or next month.
     */
    public static interface OnCalendarClickListener {
        public void onCalendarClick(int row, int col, String dateFormat);
    }

}

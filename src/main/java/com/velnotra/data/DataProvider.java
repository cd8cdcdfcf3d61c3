/*
 * Builds per-day views of a habit plan for the calendar screens and loads the city list from
 * assets. Both plan methods spread undated plan items over the same range of days from
 * getPlanDays, so the counts from getMonthCarePlans agree with the items that getPlanItems returns
 * for any date. The city list is cached after the first successful read.
 */
package com.velnotra.data;

import android.content.Context;

import com.velnotra.data.entity.City;
import com.velnotra.data.entity.MonthCarePlan;
import com.velnotra.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import velnotra.model.entity.HabitPlan;

/**
 * 本地数据：生活方案按天的签到情况，城市列表（assets/citys.json）
 */
public class DataProvider {
    private static DataProvider instance;

    private final Context context;
    private List<City> cities;

    private DataProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized lazy creation; only the application context of the first caller is kept.
     */
    public static synchronized DataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DataProvider(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * One entry per day that has plan items, keyed yyyy-MM-dd: full is the day's item count,
     * finished the signed ones. An empty map for a plan without items.
     */
    public Map<String, MonthCarePlan> getMonthCarePlans(HabitPlan plan) {
        Map<String, MonthCarePlan> plans = new HashMap<String, MonthCarePlan>();
        if (plan == null || plan.getPlanItems() == null) {
            return plans;
        }
        // Computed once per call, before the loop, so every undated item shares one list of days.
        List<String> planDays = getPlanDays(plan);
        for (HabitPlan.PlanItem item : plan.getPlanItems()) {
            // A dated item counts only on its own date; an undated one counts on every plan day.
            // Example: planDays 3, one undated unchecked item and one checked item dated today
            // give today full 2, finished 1, and the next two days full 1, finished 0.
            for (String date : StringUtils.isEmpty(item.getDate()) ? planDays : Collections.singletonList(item.getDate())) {
                MonthCarePlan day = plans.get(date);
                if (day == null) {
                    day = new MonthCarePlan();
                    day.setDate(date);
                    plans.put(date, day);
                }
                day.setFull(day.getFull() + 1);
                if (item.isChecked()) {
                    day.setFinished(day.getFinished() + 1);
                }
            }
        }
        return plans;
    }

    /** 某天（yyyy-MM-dd）的方案项 */
    public List<HabitPlan.PlanItem> getPlanItems(HabitPlan plan, String date) {
        List<HabitPlan.PlanItem> items = new ArrayList<HabitPlan.PlanItem>();
        if (plan == null || plan.getPlanItems() == null) {
            return items;
        }
        List<String> planDays = getPlanDays(plan);
        for (HabitPlan.PlanItem item : plan.getPlanItems()) {
            // && binds tighter than ||, so an item matches if it is dated exactly this day, or if
            // it is undated and the day falls within the plan range. date must not be null, or
            // equals throws.
            if (date.equals(item.getDate()) || StringUtils.isEmpty(item.getDate()) && planDays.contains(date)) {
                items.add(item);
            }
        }
        return items;
    }

    /** 没有日期的方案项每天都有：从今天起方案总天数里的每一天（yyyy-MM-dd） */
    private static List<String> getPlanDays(HabitPlan plan) {
        List<String> days = new ArrayList<String>();
        // Locale.US keeps the digits ASCII, so these strings compare equal to the other yyyy-MM-dd
        // dates whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        // Day 0 is today on the device clock and each step adds one calendar day, so planDays 3 on
        // the 31st gives the 31st, the 1st and the 2nd. A planDays of 0 or less gives an empty
        // list.
        for (int i = 0; i < plan.getPlanDays(); i++) {
            days.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** 城市列表，按字母顺序；读不到时为空 */
    public synchronized List<City> getCities() {
        // The null check runs under the method's lock, so concurrent callers read the asset once.
        // A failed read, or a null from buildCitys, leaves cities null, and the next call tries
        // the asset again.
        if (cities == null) {
            try {
                InputStream in = context.getAssets().open("citys.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                cities = City.buildCitys(out.toString("UTF-8"));
            } catch (IOException e) {
                cities = null;
            }
            if (cities == null) {
                // A fresh empty list is returned instead of being cached, so a later call retries
                // the asset.
                return new ArrayList<City>();
            }
        }
        return cities;
    }
}

package com.velnotra.data;

import android.content.Context;

import com.velnotra.data.entity.City;
import com.velnotra.data.entity.MonthCarePlan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        for (HabitPlan.PlanItem item : plan.getPlanItems()) {
            MonthCarePlan day = plans.get(item.getDate());
            if (day == null) {
                day = new MonthCarePlan();
                day.setDate(item.getDate());
                plans.put(item.getDate(), day);
            }
            day.setFull(day.getFull() + 1);
            if (item.isChecked()) {
                day.setFinished(day.getFinished() + 1);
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
        for (HabitPlan.PlanItem item : plan.getPlanItems()) {
            if (date.equals(item.getDate())) {
                items.add(item);
            }
        }
        return items;
    }

    /** 城市列表，按字母顺序；读不到时为空 */
    public synchronized List<City> getCities() {
        if (cities == null) {
            try {
                InputStream in = context.getAssets().open("citys.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                cities = City.buildCitys(out.toString("UTF-8"));
            } catch (IOException e) {
                cities = null;
            }
            if (cities == null) {
                return new ArrayList<City>();
            }
        }
        return cities;
    }
}

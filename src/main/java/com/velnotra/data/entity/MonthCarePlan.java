/*
 * Holds per-day plan counts and compares a plan's date with today. builMonthCarePlans reads the
 * date_states array into a map keyed by each entry's date string. The two comparison methods parse
 * that string with the pattern yyyy-MM-dd and compare it against the start of the current day,
 * which DateUtils.truncateToDay gives.
 */
package com.velnotra.data.entity;

import com.velnotra.util.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthCarePlan implements Serializable {
    private static final long serialVersionUID = 1302157799190480549L;
    private String date;
    private int full;
    private int finished;

    /**
     * Returns null when date_states is missing or empty, or when any entry fails, since one bad
     * entry ends the loop and the map built so far is dropped. A missing full or finished value
     * becomes "" through optString, which Integer.parseInt rejects. When two entries share a date,
     * only the later one stays in the map.
     */
    public static Map<String, MonthCarePlan> builMonthCarePlans(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("date_states");
            if (array != null && array.length() > 0) {
                Map<String, MonthCarePlan> plans = new HashMap<>();
                for (int i = 0; i < array.length(); i++) {
                    MonthCarePlan plan = new MonthCarePlan();
                    JSONObject object = array.optJSONObject(i);
                    plan.setFull(Integer.parseInt(object.optString("full")));
                    plan.setFinished(Integer.parseInt(object.optString("finished")));
                    plan.setDate(object.optString("date"));
                    plans.put(plan.getDate(), plan);
                }
                return plans;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String getDate() {
        return date;
    }

    public int getFinished() {
        return finished;
    }

    public int getFull() {
        return full;
    }

    public boolean isEqualTodayMillius() {
        Date today = DateUtils.truncateToDay(new Date());
        long todayMillius = DateUtils.toCalendar(today).getTimeInMillis();
        Date queryDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        long queryMillius = DateUtils.toCalendar(queryDate).getTimeInMillis();
        return queryMillius == todayMillius;
    }

    /**
     * True only for dates after today; today itself gives false here and true from
     * isEqualTodayMillius.
     */
    public boolean isLargerThanTodayMillius() {
        Date today = DateUtils.truncateToDay(new Date());
        long todayMillius = DateUtils.toCalendar(today).getTimeInMillis();
        Date queryDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        long queryMillius = DateUtils.toCalendar(queryDate).getTimeInMillis();
        return queryMillius > todayMillius;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setFull(int full) {
        this.full = full;
    }
}

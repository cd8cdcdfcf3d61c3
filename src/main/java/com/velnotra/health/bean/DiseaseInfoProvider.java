/*
 * Reads a bundled JSON asset once and answers two lookups from it: a city's daily weather and the
 * season entry for a month. The parsed object is cached in the instance, and getInstance keeps one
 * instance per application context. Both public methods lock the instance, which also guards the
 * lazy load in data.
 */
package com.velnotra.health.bean;

import android.content.Context;

import com.velnotra.data.entity.Weather;
import com.velnotra.data.entity.WeatherDisease;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * 天气与疾病数据（随应用附带的 weather/forecast.json）：城市四天的天气从今天起排日期，
 * 以及某月所在季节的当季疾病、天气相关疾病和保健提示
 */
public class DiseaseInfoProvider {

    private static final String ASSET = "weather/forecast.json";
    private static DiseaseInfoProvider instance;

    private final Context context;
    private JSONObject data;

    private DiseaseInfoProvider(Context context) {
        this.context = context;
    }

    public static synchronized DiseaseInfoProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, and the new instance reads the
        // asset again.
        if (instance == null || instance.context != app) {
            instance = new DiseaseInfoProvider(app);
        }
        return instance;
    }

    /**
     * 城市的天气，今天在前；没有该城市时为空表。tempDiff 为当天温差，tempChange 为最高温比前一天的变化
     */
    public synchronized List<Weather> weathers(String cityCode) {
        List<Weather> weathers = new ArrayList<Weather>();
        JSONArray list = data().optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject city = list.optJSONObject(i);
            if (!city.optString("areaId").equals(cityCode)) {
                continue;
            }
            JSONArray days = city.optJSONArray("days");
            // Dates start at the device's today and move forward one day per entry, whatever dates
            // the asset holds.
            Calendar date = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (int d = 0; days != null && d < days.length(); d++) {
                Weather weather = Weather.buildWeather(days.optJSONObject(d));
                weather.setAreaId(cityCode);
                weather.setAreaName(city.optString("areaName"));
                weather.setForcastDate(format.format(date.getTime()));
                weather.setTempDiff(weather.getMaxTemp() - weather.getMinTemp());
                // Example: maximums of 20, 23 and 18 give changes of 0, 3 and -5; with a minimum
                // of 12, the first day's tempDiff is 8.
                weather.setTempChange(d == 0 ? 0 : weather.getMaxTemp() - weathers.get(d - 1).getMaxTemp());
                weathers.add(weather);
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return weathers;
    }

    /**
     * month 为 1 至 12；没有对应季节时为 null
     */
    public synchronized WeatherDisease seasonDiseases(int month) {
        JSONArray seasons = data().optJSONArray("seasons");
        for (int i = 0; seasons != null && i < seasons.length(); i++) {
            JSONArray months = seasons.optJSONObject(i).optJSONArray("months");
            for (int m = 0; months != null && m < months.length(); m++) {
                // The first season that lists the month is returned, even if a later season lists
                // it too.
                if (months.optInt(m) == month) {
                    return WeatherDisease.buildDetailsWeatherDisease(seasons.optJSONObject(i));
                }
            }
        }
        return null;
    }

    private JSONObject data() {
        if (data == null) {
            try {
                // The \A delimiter makes next() return the whole stream as one token. A missing
                // asset, bad JSON or an empty file all end in the catch, and the empty object is
                // cached, so later calls find no lists and return empty results without retrying.
                data = new JSONObject(new Scanner(context.getAssets().open(ASSET), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                data = new JSONObject();
            }
        }
        return data;
    }
}

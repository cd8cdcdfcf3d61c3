/*
 * Reads and writes the chosen city as JSON in the app preferences. Each getInstance call wraps a
 * new AppPrefs, so instances share nothing except the stored value.
 */
package com.velnotra.health.provider;

import android.content.Context;

import com.velnotra.data.entity.City;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import velnotra.model.AppPrefs;

/**
 * 用户选定的城市，以 JSON 存在 AppPrefs.city()（推送消息也从那里读）
 */
public class HealthRecordProvider {
    private final AppPrefs prefs;

    private HealthRecordProvider(Context context) {
        prefs = new AppPrefs(context);
    }

    /** The state lives in the prefs, so each caller may hold its own instance. */
    public static HealthRecordProvider getInstance(Context context) {
        return new HealthRecordProvider(context);
    }

    /** null when no city has been chosen */
    public City getCity() {
        String json = prefs.city().get();
        // Both null and an empty string count as no city.
        return StringUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, City.class);
    }

    public void saveCity(City city) {
        prefs.city().put(JsonUtil.toJson(city));
    }
}

/*
 * Holds one area's weather forecast as plain strings and builds it from JSON. buildCityWeather
 * parses JSON text and passes the object to buildCityWeatherFromJson, which copies each key into
 * its field through the setters. Both return null instead of throwing when anything fails, so
 * callers must check the result. Numeric values such as temperatures are stored as the text
 * org.json gives for them, and callers parse them if needed.
 */
package com.velnotra.data.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class CityWeather implements Serializable {
    /**
     * Pinned explicitly so the serialized form does not rely on the compiler-computed default;
     * adding, removing or retyping fields still changes what older streams hold.
     */
    private static final long serialVersionUID = -9073609862817895952L;
    private String areaId;
    private String areaName;
    private String dayWeather;
    private String forcastDate;
    private String gmtModified;
    private String maxTemp;
    private String minTemp;
    private String nightWeather;
    private String tempChange;
    private String tempDiff;
    private String dayWeatherBgImg;
    private String dayWeatherImg;
    private String nightWeathe;
    private String nightWeatherBgImg;

    /**
     * Used by buildCityWeatherFromJson; every field stays null until its setter runs.
     */
    public CityWeather() {
    }

    /**
     * All fourteen parameters are Strings, so a swapped argument still compiles; callers must keep
     * this exact order, which matches the field declarations.
     */
    public CityWeather(String areaId, String areaName, String dayWeather, String forcastDate, String gmtModified, String maxTemp, String minTemp, String nightWeather, String tempChange, String tempDiff, String dayWeatherBgImg, String dayWeatherImg, String nightWeathe, String nightWeatherBgImg) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.dayWeather = dayWeather;
        this.forcastDate = forcastDate;
        this.gmtModified = gmtModified;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.nightWeather = nightWeather;
        this.tempChange = tempChange;
        this.tempDiff = tempDiff;
        this.dayWeatherBgImg = dayWeatherBgImg;
        this.dayWeatherImg = dayWeatherImg;
        this.nightWeathe = nightWeathe;
        this.nightWeatherBgImg = nightWeatherBgImg;
    }

    /**
     * Calls optString for fourteen keys, and optString yields an empty string for a missing key,
     * so absent data becomes "" rather than null. A numeric JSON value such as 31 becomes "31". If
     * jo is null, the first optString throws and the catch returns null.
     */
    public static CityWeather buildCityWeatherFromJson(JSONObject jo) {
        CityWeather cityWeather = null;
        try {
            cityWeather = new CityWeather();
            cityWeather.setAreaId(jo.optString("areaId"));
            cityWeather.setAreaName(jo.optString("areaName"));
            cityWeather.setDayWeather(jo.optString("dayWeather"));
            cityWeather.setDayWeatherBgImg(jo.optString("dayWeatherBgImg"));
            cityWeather.setForcastDate(jo.optString("forcastDate"));
            cityWeather.setDayWeatherImg(jo.optString("dayWeatherImg"));
            cityWeather.setGmtModified(jo.optString("gmtModified"));
            cityWeather.setMaxTemp(jo.optString("maxTemp"));
            cityWeather.setMinTemp(jo.optString("minTemp"));
            // Both nightWeathe and nightWeather read the "nightWeather" key, so after a JSON build
            // they always hold the same text.
            cityWeather.setNightWeathe(jo.optString("nightWeather"));
            cityWeather.setNightWeather(jo.optString("nightWeather"));
            cityWeather.setNightWeatherBgImg(jo.optString("nightWeatherBgImg"));
            cityWeather.setTempChange(jo.optString("tempChange"));
            cityWeather.setTempDiff(jo.optString("tempDiff"));
        } catch (Exception e) {
            // Drops any partly filled object, so callers get either a fully copied instance or
            // null.
            cityWeather = null;
        }
        return cityWeather;
    }

    /**
     * Malformed or null text makes the JSONObject constructor throw; the empty catch turns that
     * into a null return. For example, {"areaId":"7"} gives areaId "7" and "" for the other
     * thirteen fields.
     */
    public static CityWeather buildCityWeather(String jstr) {
        CityWeather cityWeather = null;
        try {
            JSONObject jo = new JSONObject(jstr);
            cityWeather = buildCityWeatherFromJson(jo);
        } catch (Exception e) {
        }
        return cityWeather;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayWeatherBgImg() {
        return dayWeatherBgImg;
    }

    public String getDayWeatherImg() {
        return dayWeatherImg;
    }

    public String getForcastDate() {
        return forcastDate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getNightWeathe() {
        return nightWeathe;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getNightWeatherBgImg() {
        return nightWeatherBgImg;
    }

    public String getTempChange() {
        return tempChange;
    }

    public String getTempDiff() {
        return tempDiff;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setDayWeatherBgImg(String dayWeatherBgImg) {
        this.dayWeatherBgImg = dayWeatherBgImg;
    }

    public void setDayWeatherImg(String dayWeatherImg) {
        this.dayWeatherImg = dayWeatherImg;
    }

    public void setForcastDate(String forcastDate) {
        this.forcastDate = forcastDate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public void setNightWeathe(String nightWeathe) {
        this.nightWeathe = nightWeathe;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setNightWeatherBgImg(String nightWeatherBgImg) {
        this.nightWeatherBgImg = nightWeatherBgImg;
    }

    public void setTempChange(String tempChange) {
        this.tempChange = tempChange;
    }

    public void setTempDiff(String tempDiff) {
        this.tempDiff = tempDiff;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes as the word null, for example areaName='null',
        // while an empty string prints as areaName='', which tells an unset instance apart from a
        // JSON-built one.
        return "CityWeather{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", dayWeather='" + dayWeather + '\'' +
                ", forcastDate='" + forcastDate + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", maxTemp='" + maxTemp + '\'' +
                ", minTemp='" + minTemp + '\'' +
                ", nightWeather='" + nightWeather + '\'' +
                ", tempChange='" + tempChange + '\'' +
                ", tempDiff='" + tempDiff + '\'' +
                ", dayWeatherBgImg='" + dayWeatherBgImg + '\'' +
                ", dayWeatherImg='" + dayWeatherImg + '\'' +
                ", nightWeathe='" + nightWeathe + '\'' +
                ", nightWeatherBgImg='" + nightWeatherBgImg + '\'' +
                '}';
    }
}

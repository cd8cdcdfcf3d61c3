/*
 * Turns weather-forecast JSON into Weather objects, one per forecast entry. buildWeathers(String)
 * reads the array under the "list" key of a root object and hands it to buildWeathers(JSONArray),
 * which calls buildWeather for each element in array order. Each builder catches exceptions and
 * returns null instead of throwing, so callers must check both for a null list and for null
 * entries inside it.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气实体类
 */
public class Weather implements Serializable{

    private String areaId;//地区id
    private String areaName;//地区名称
    private String dayWeather;//白天天气
    private String dayWeatherBgImg;//白天天气背景图片
    private String dayWeatherImg;//白天天气图片
    private String forcastDate;//预报日期
    private String gmtModified;//数据更新时间
    /**
     * Temperatures come through optInt, so a missing key reads as 0 and cannot be told apart from
     * a real zero.
     */
    private int maxTemp;//最高温
    private int minTemp;//最低温
    private String nightWeather;//夜间天气
    private String nightWeatherBgImg;//夜间天气背景图片
    private String nightWeatherImg;//夜间天气图片
    private int tempChange;//温度走势
    private int tempDiff;//温差
    
    /**
     * 使用json对象创建天气
     */
    public static Weather buildWeather(JSONObject json){
        // A null json makes the first optString throw, which is caught and gives null. Absent keys
        // give "" or 0 rather than null.
        Weather w = null;
        try{
        	w = new Weather();
        	
            w.setAreaId(json.optString("areaId"));
            w.setAreaName(json.optString("areaName"));
            w.setDayWeather(json.optString("dayWeather"));
            w.setForcastDate(json.optString("forcastDate"));
            w.setGmtModified(json.optString("gmtModified"));
            w.setMaxTemp(json.optInt("maxTemp"));
            w.setMinTemp(json.optInt("minTemp"));
            w.setNightWeather(json.optString("nightWeather"));
            w.setTempChange(json.optInt("tempChange"));
            w.setTempDiff(json.optInt("tempDiff"));
            w.setDayWeatherBgImg(json.optString("dayWeatherBgImg"));
            w.setDayWeatherImg(json.optString("dayWeatherImg"));
            w.setNightWeatherBgImg(json.optString("nightWeatherBgImg"));
            w.setNightWeatherImg(json.optString("nightWeatherImg"));
            
        }catch(Exception e){
            w = null;
        }
        return w;
    }
    
    public static List<Weather> buildWeathers(String json){
        List<Weather> ws = null;
        try{
        	// Text that is not a JSON object throws from the constructor and ends in null. A root
        	// without "list" passes null on, which the array overload also turns into null.
        	JSONObject root = new JSONObject(json);
        	JSONArray array = root.optJSONArray("list");
            ws = buildWeathers(array);
        }catch(Exception e){}
        return ws;
    }
    
    /**
     * Calling length() on a null array throws and is caught, so the result is null. The list keeps
     * the array's length and order. An element that is not a JSON object gives null from
     * optJSONObject, so buildWeather returns null and that null is added as an entry; e.g. [{...},
     * 5] yields a two-entry list whose second entry is null.
     */
    public static List<Weather> buildWeathers(JSONArray array){
        List<Weather> ws = null;
        try{
            ws = new ArrayList<Weather>(array.length());
            for(int i=0; i<array.length(); i++){
                Weather w = buildWeather(array.optJSONObject(i));
                ws.add(w);
            }
        }catch(Exception e){
            ws = null;
        }
        return ws;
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

    /**
     * Kept as the raw text from the server; no date parsing happens in this class.
     */
    public String getGmtModified() {
        return gmtModified;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getNightWeatherBgImg() {
        return nightWeatherBgImg;
    }

    public String getNightWeatherImg() {
        return nightWeatherImg;
    }

    public int getTempChange() {
        return tempChange;
    }

    public int getTempDiff() {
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

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setNightWeatherBgImg(String nightWeatherBgImg) {
        this.nightWeatherBgImg = nightWeatherBgImg;
    }

    public void setNightWeatherImg(String nightWeatherImg) {
        this.nightWeatherImg = nightWeatherImg;
    }

    public void setTempChange(int tempChange) {
        this.tempChange = tempChange;
    }

    public void setTempDiff(int tempDiff) {
        this.tempDiff = tempDiff;
    }
}

/*
 * Parses weather-related illness advice JSON into WeatherDisease objects used at two levels. A
 * detail entry, built by buildDetailsWeatherDisease from each element of the "list" array, carries
 * date, season and tips plus two lists of simple entries. A simple entry, built by
 * buildSimpleWeatherDisease, carries only a disease name and the people it applies to. Each
 * builder catches exceptions and returns null rather than throwing.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDisease implements Serializable{

	/** 时间 */
	private String date;
	/** 季节 */
	private String season;
	/** 季节当季病症 */
	private List<WeatherDisease> seasonDiseases;
	/** 饮食习惯 */
	private String tips;
	/** 天气病症 */
	private List<WeatherDisease> weatherDiseases;
	/** 病症适宜人群 */
	private String people;
	/** 病症名称 */
	private String diseaseName;
	/**
	 * None of the builders sets this; it is filled only through its setter.
	 */
	private String diseaseImageUrl;
	
    /**
     * A null json is caught and gives null. Each nested list is set only when its array is present
     * and non-empty, so from this builder a day without entries has a null list, not an empty one.
     */
    public static WeatherDisease buildDetailsWeatherDisease(JSONObject json){
        WeatherDisease wd = null;
        try{
        	wd = new WeatherDisease();
        	
        	wd.setDate(json.optString("date"));
        	wd.setSeason(json.optString("season"));
        	wd.setTips(json.optString("tips"));

            JSONArray sArray = json.optJSONArray("season_diseases");
            if(null != sArray && sArray.length() > 0)
            	wd.setSeasonDiseases(buildSimpleWeatherDiseases(sArray));
            
            JSONArray wArray = json.optJSONArray("weather_diseases");
            if(null != wArray && wArray.length() > 0)
            	wd.setWeatherDiseases(buildSimpleWeatherDiseases(wArray));
            
        }catch(Exception e){
        	wd = null;
        }
        return wd;
    }
    
    /**
     * Reads the "list" array of the root object; the result is null when the text is not a JSON
     * object or the key is missing.
     */
    public static List<WeatherDisease> buildDetailsWeatherDiseases(String json){
        List<WeatherDisease> ws = null;
        try{
        	JSONObject root = new JSONObject(json);
        	JSONArray array = root.optJSONArray("list");
            ws = buildDetailsWeatherDiseases(array);
        }catch(Exception e){}
        return ws;
    }
    
    /**
     * Entries keep array order, and a non-object element becomes a null entry instead of being
     * skipped.
     */
    public static List<WeatherDisease> buildDetailsWeatherDiseases(JSONArray array){
        List<WeatherDisease> ws = null;
        try{
            ws = new ArrayList<WeatherDisease>(array.length());
            for(int i=0; i<array.length(); i++){
            	WeatherDisease w = buildDetailsWeatherDisease(array.optJSONObject(i));
                ws.add(w);
            }
        }catch(Exception e){
            ws = null;
        }
        return ws;
    }
    
    /**
     * Only diseaseName and people are read, so the detail fields stay null on a simple entry.
     */
    public static WeatherDisease buildSimpleWeatherDisease(JSONObject json){
        WeatherDisease wd = null;
        try{
        	wd = new WeatherDisease();
        	wd.setDiseaseName(json.optString("diseaseName"));
        	wd.setPeople(json.optString("people"));
        }catch(Exception e){
        	wd = null;
        }
        return wd;
    }
    
    /**
     * buildDetailsWeatherDisease passes only non-empty arrays here; as in the detail list, a
     * non-object element becomes a null entry.
     */
    public static List<WeatherDisease> buildSimpleWeatherDiseases(JSONArray array){
        List<WeatherDisease> ds = null;
        try{
        	ds = new ArrayList<WeatherDisease>(array.length());
            for(int i=0; i<array.length(); i++){
            	WeatherDisease w = buildSimpleWeatherDisease(array.optJSONObject(i));
            	ds.add(w);
            }
        }catch(Exception e){
        	ds = null;
        }
        return ds;
    }
	
	public String getDate() {
		return date;
	}
	public String getDiseaseImageUrl() {
		return diseaseImageUrl;
	}
	public String getDiseaseName() {
		return diseaseName;
	}
	public String getPeople() {
		return people;
	}
	public String getSeason() {
		return season;
	}
	/**
	 * Null when the source had no season_diseases entries, and likewise for getWeatherDiseases
	 * with weather_diseases.
	 */
	public List<WeatherDisease> getSeasonDiseases() {
		return seasonDiseases;
	}
	public String getTips() {
		return tips;
	}
	public List<WeatherDisease> getWeatherDiseases() {
		return weatherDiseases;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDiseaseImageUrl(String diseaseImageUrl) {
		this.diseaseImageUrl = diseaseImageUrl;
	}
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	public void setSeason(String season) {
		this.season = season;
	}
	public void setSeasonDiseases(List<WeatherDisease> seasonDiseases) {
		this.seasonDiseases = seasonDiseases;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setWeatherDiseases(List<WeatherDisease> weatherDiseases) {
		this.weatherDiseases = weatherDiseases;
	}
}

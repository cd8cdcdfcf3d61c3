/*
 * Holds one city entry and parses the server's city list. buildCitys reads name, pinyin, letter
 * and areaId from each element under "list". When the letter is missing, it derives the pinyin and
 * an uppercase index letter from the name with PinyinUtil. The location fields are filled only
 * through their setters, never by the parser, and toString leaves them out.
 */
package com.velnotra.data.entity;

import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import velnotra.util.PinyinUtil;

public class City implements Serializable {

    private static final long serialVersionUID = -1108315728053617641L;
    public String name;
    public String pinyin;


    private String areaId;
    private String letter;

    private String loacteCityName;
    private String addressStr;
    private double latitude;
    private double longitude;

    public City() {
    }

    /**
     * Builds an entry without location data; the letter is stored as given, not derived.
     */
    public City(String name, String pinyin, String areaId, String letter) {
        this.name = name;
        this.pinyin = pinyin;
        this.areaId = areaId;
        this.letter = letter;
    }

    /**
     * Any failure, including malformed JSON, a missing "list" array or a null element, returns
     * null for the whole list rather than skipping the entry.
     */
    public static List<City> buildCitys(String json) {
        List<City> list = null;
        City city = null;
        String pinyin = null;
        try {
            JSONObject jsobj = new JSONObject(json);
            JSONArray jsarr = jsobj.optJSONArray("list");
            list = new ArrayList<City>(jsarr.length());
            for (int i = 0; i < jsarr.length(); i++) {
                city = new City();
                JSONObject obj = jsarr.optJSONObject(i);
                city.setName(obj.optString("name"));
                city.setPinyin(obj.optString("pinyin"));
                city.setLetter(obj.optString("letter"));
                city.setAreaId(obj.optString("areaId"));
                // derive pinyin and index letter from the name when no letter is given
                if (StringUtils.isEmpty(city.getLetter())) {
                    // This replaces any pinyin already read from JSON; a name whose pinyin starts
                    // with 'b' ends up with letter "B". If the conversion gives an empty string,
                    // charAt throws and the whole list becomes null.
                    pinyin = PinyinUtil.toPinyin(city.getName());
                    city.setPinyin(pinyin);
                    pinyin = "" + pinyin.charAt(0);
                    city.setLetter(pinyin.toUpperCase());
                }

                list.add(city);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getAreaId() {
        return areaId;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLetter() {
        return letter;
    }

    public String getLoacteCityName() {
        return loacteCityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setLoacteCityName(String loacteCityName) {
        this.loacteCityName = loacteCityName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", areaId='" + areaId + '\'' +
                ", letter='" + letter + '\'' +
                '}';
    }

}

/*
 * Models a hospital returned by the server and turns JSON responses into hospitals and department
 * filter lists. buildHospitals and parse hand JSON arrays to JsonUtil.fromJson with a TypeToken
 * for List<Hospital>, while parseHospitalDetail fills the content of a Result built by
 * Result.parse. parse also builds two parallel lists of CommItem, one for top-level departments
 * and one for their second-level departments. The static parsers keep no shared state; each call
 * works only on its argument.
 */
package com.velnotra.data.entity;

import com.google.gson.reflect.TypeToken;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.ListRangeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velnotra.model.entity.CommItem;
import velnotra.model.entity.Result;

/**
 * Filled from JSON by JsonUtil.fromJson with a Gson TypeToken type. Some accessor names differ
 * from the fields they read: getId reads hospitalId, getRank reads starLevel, getScks reads
 * hosptDepartList.
 */
public class Hospital implements Serializable {
    /**
     * Fixed serialVersionUID, so Java serialization of a Hospital depends on this number and not
     * on a value computed from the class shape.
     */
    private static final long serialVersionUID = -3725986928135010713L;
    // id
    private int hospitalId;
    // 医院名称
    private String name;
    // 地址
    private String address;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 医院等级
    private String level;
    // 科室
    private List<String> hosptDepartList;
    // 电话
    private String tel;
    // 星级
    private float starLevel;
    // 距离
    private float distance;
    private String img;
    private String register_url;
    /**
     * Starts at 0, so a Hospital made with the no-arg constructor reports 0 until setCanRegister
     * is called.
     */
    private int canRegister = 0;
    private String introduction;
    private String fullAddress;

    /**
     * Reads the hospitals under the "list" key. Returns null when the text is not valid JSON
     * or has no "list" array.
     */
    public static List<Hospital> buildHospitals(String json) {
        List<Hospital> hospitals = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray arraycontent = jsonObject.optJSONArray("list");
            if (arraycontent != null) {
                hospitals = JsonUtil.fromJson(arraycontent.toString(), new TypeToken<List<Hospital>>() {
                }.getType());
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; its stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return hospitals;
    }

    /**
     * Lets Result.parse handle the envelope, then replaces its content with a Hospital when the
     * last content is a JSONObject that ListRangeUtil.isValid accepts. Any exception is swallowed,
     * including a ClassCastException when the last content is not a JSONObject, and the result is
     * returned as Result.parse built it.
     */
    public static Result<Hospital> parseHospitalDetail(String json) {
        Result<Hospital> result = Result.parse(json);
        try {
            JSONObject jsonObject = (JSONObject) result.lastContent();
            if (ListRangeUtil.isValid(jsonObject)) {
                result.setContent(JsonUtil.fromJson(jsonObject.toString(), Hospital.class));
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns a map with up to three keys: "hospitals" when hosptDepartRespList is a non-empty
     * array, and "topOffices" together with "secondOffices" only when ksMap is a non-empty array.
     * Any exception drops the partly filled map and returns null.
     */
    public static Map<String, Object> parse(String result) {
        Map<String, Object> data = null;
        try {
            data = new HashMap<>(2);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray arrayContent = jsonObject.optJSONArray("hosptDepartRespList");
            if (arrayContent != null && arrayContent.length() > 0) {
                List<Hospital> hospitals = JsonUtil.fromJson(arrayContent.toString(),
                        new TypeToken<List<Hospital>>() {
                        }.getType());
                data.put("hospitals", hospitals);
            }
            JSONArray ksMap = jsonObject.optJSONArray("ksMap");
            // Both lists are sized for one leading "综合" entry plus one entry per ksMap element.
            List<CommItem> topOffices = new ArrayList<>(ksMap != null ? ksMap.length() + 1 : 1);
            topOffices.add(new CommItem("综合", false));
            List<List<CommItem>> secondOffices = new ArrayList<List<CommItem>>((ksMap != null ? ksMap.length() + 1 : 1));
            List<CommItem> secondTemp = new ArrayList<>(1);
            secondTemp.add(new CommItem("综合", false));
            // Index 0 of both lists holds the "综合" entry, and each loop pass adds one item to each
            // list, so secondOffices.get(i) is the sub-list for topOffices.get(i). Example: a
            // ksMap with two entries gives three top items and three sub-lists.
            secondOffices.add(secondTemp);
            if (ksMap != null && ksMap.length() > 0) {
                for (int i = 0; i < ksMap.length(); i++) {
                    // An element that is not an object gives null here, and the optString call on
                    // it throws, which sends parse to the catch and returns null.
                    JSONObject topObject = ksMap.optJSONObject(i);
                    topOffices.add(new CommItem(topObject.optString("levelOne"), false));
                    JSONArray array = topObject.optJSONArray("levelTwo");
                    if (array != null && array.length() > 0) {
                        List<CommItem> temp = new ArrayList<>(array.length());
                        for (int j = 0; j < array.length(); j++) {
                            temp.add(new CommItem(array.optString(j), false));
                        }
                        secondOffices.add(temp);
                    } else {
                        // A department without levelTwo items still gets an empty sub-list so the
                        // two lists keep matching indexes.
                        secondOffices.add(new ArrayList<CommItem>(0));
                    }
                }
                data.put("topOffices", topOffices);
                data.put("secondOffices", secondOffices);
            }
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    public String getAddress() {
        return address;
    }

    public int getCanRegister() {
        return canRegister;
    }

    public float getDistance() {
        return distance;
    }

    public int getId() {
        return hospitalId;
    }

    public String getImg() {
        return img;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public float getRank() {
        return starLevel;
    }

    public List<String> getScks() {
        return hosptDepartList;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCanRegister(int canRegister) {
        this.canRegister = canRegister;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.hospitalId = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(float rank) {
        this.starLevel = rank;
    }

    public void setScks(List<String> scks) {
        this.hosptDepartList = scks;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Lists the core fields; register_url, canRegister, introduction and fullAddress are not part
     * of this text.
     */
    @Override
    public String toString() {
        return "Hospital{" +
                "id=" + hospitalId +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", level='" + level + '\'' +
                ", scks=" + hosptDepartList +
                ", tel='" + tel + '\'' +
                ", rank=" + starLevel +
                ", distance='" + distance + '\'' +
                ", img='" + img + '\'' +
                '}';
    }

    public String getRegister_url() {
        return register_url;
    }

    public void setRegister_url(String register_url) {
        this.register_url = register_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}

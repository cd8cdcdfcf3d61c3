/*
 * Groups disease names by month. buildMonthDiseases calls buildMonthDisease for each element of a
 * JSON array, and each call wraps the strings of diseaseNames into Disease objects whose only set
 * value is the name.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthDisease implements Serializable {
    private int month;
    private List<Disease> contentDiseases;

    public static MonthDisease buildMonthDisease(JSONObject root) {
        MonthDisease disease = null;
        try {
            disease = new MonthDisease();
            // optInt leaves month at 0 when the key is missing or not numeric; contentDiseases
            // stays null when diseaseNames is missing or empty.
            disease.setMonth(root.optInt("month"));
            JSONArray diseaseNames = root.optJSONArray("diseaseNames");
            if (diseaseNames != null && diseaseNames.length() > 0) {
                List<Disease> diseases = new ArrayList<>();
                for (int i = 0; i < diseaseNames.length(); i++) {
                    Disease dis = new Disease();
                    dis.setName(diseaseNames.optString(i));
                    diseases.add(dis);
                }
                disease.setContentDiseases(diseases);
            }
        } catch (Exception e) {
            disease = null;
        }
        return disease;
    }

    public static List<MonthDisease> buildMonthDiseases(JSONArray root) {
        List<MonthDisease> diseases = null;
        try {
            diseases = new ArrayList<>(root.length());
            for (int i = 0; i < root.length(); i++) {
                // An element that is not an object makes buildMonthDisease catch the failure and
                // return null, so the list can hold a null entry in place of that element.
                MonthDisease md = buildMonthDisease(root.optJSONObject(i));
                diseases.add(md);
            }
        } catch (Exception e) {
            diseases = null;
        }
        return diseases;
    }

    public List<Disease> getContentDiseases() {
        return contentDiseases;
    }

    public int getMonth() {
        return month;
    }

    public void setContentDiseases(List<Disease> contentDiseases) {
        this.contentDiseases = contentDiseases;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}

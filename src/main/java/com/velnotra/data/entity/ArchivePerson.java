/*
 * Parses a light person entry that carries only nickname, order index and sex from server JSON.
 * buildArchivePersons(String) takes the array under "list" and hands it to the array overload,
 * which calls buildArchivePerson for each element. Every level catches exceptions and returns null
 * instead of throwing.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArchivePerson implements Serializable {


    private String nickName;
    private int orderIndex;
    private int sex;


    /**
     * Only a null jsobj can fail here, since the opt getters default missing values to empty text
     * or 0; the result is then null.
     */
    public static ArchivePerson buildArchivePerson(JSONObject jsobj) {
        ArchivePerson arch = null;
        try {
            arch = new ArchivePerson();
            arch.setNickName(jsobj.optString("nickName"));
            arch.setOrderIndex(jsobj.optInt("orderIndex"));
            arch.setSex(jsobj.optInt("sex"));

        } catch (Exception e) {
            arch = null;
        }
        return arch;
    }


    public static List<ArchivePerson> buildArchivePersons(String json) {
        List<ArchivePerson> list = null;
        try {
            JSONObject jsobj = new JSONObject(json);
            JSONArray jsarr = jsobj.optJSONArray("list");
            list = ArchivePerson.buildArchivePersons(jsarr);
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * A non-object element becomes a null entry rather than ending the loop; a null arr returns
     * null.
     */
    public static List<ArchivePerson> buildArchivePersons(JSONArray arr) {
        List<ArchivePerson> list = null;

        try {

            list = new ArrayList<ArchivePerson>(arr.length());

            for (int j = 0; j < arr.length(); j++) {
                JSONObject jsobj = arr.optJSONObject(j);
                list.add(ArchivePerson.buildArchivePerson(jsobj));
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}

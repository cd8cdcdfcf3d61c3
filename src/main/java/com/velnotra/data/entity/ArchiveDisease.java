/*
 * Turns server JSON into patient archive records. buildArchiveDisease reads one object's fields
 * through the setters, which parse the id and ages. It then builds a display line from sex, age in
 * months and whether the record belongs to the user. The list builders and the single-string
 * variant wrap it, while parseFamilyMembers repeats the same steps inline with small differences
 * in what it reads. Each parser catches every exception and returns null instead of throwing, so
 * callers must check for null, and lists built entry by entry can hold null elements.
 */
package com.velnotra.data.entity;

import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import velnotra.model.entity.CommItem;

/**
 * 患者档案
 */
public class ArchiveDisease implements Serializable{

    private static final long serialVersionUID = -4420851234265580437L;

    /**
     * Numeric copy of id, kept in step by setId; setIdLong changes only this value and leaves the
     * string id as it was.
     */
    private long idLong;
    private String id;
    private String info;
    private String nickName;
    private String userId;
    private String birthDay;
    /**
     * Raw age text; setAge also parses it into ageInt when non-empty, otherwise ageInt keeps its
     * earlier value.
     */
    private String age;
    private int ageInt;
    /**
     * Age in months as text; -1 means unknown and produces the placeholder info text instead of an
     * age.
     */
    private String ageMonth;
    private int ageMonthInt;
    /**
     * Only 1 and -1 are handled specially in the info text; any other value, including 0 when the
     * key is missing, gets the other sex label.
     */
    private int sex;
    private String photo;
    private String season;
    private List<MonthDisease> monthDiseases;

    private String hys;

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private String custom;
    private String city;
    private String gm;

    private String jzbs;
    private String ywgm;
    private String ssWs;

    /**
     * Filled from the illnessHistories entries as CommItem objects; stays null when the key is
     * absent.
     */
    private List<CommItem> illnessHistories;

    /**
     * Public flag that none of the parsers here set, so it starts false.
     */
    public boolean checked;

    /**
     * Any exception, such as a null jsobj or a non-numeric age or ageMonth string rejected by its
     * setter, discards the partial object and returns null.
     */
    public static ArchiveDisease buildArchiveDisease(JSONObject jsobj) {
        ArchiveDisease arch = null;
        try {
            arch = new ArchiveDisease();
            arch.setAge(jsobj.optString("age"));
            arch.setAgeMonth(jsobj.optString("ageMonth"));
            arch.setBirthDay(jsobj.optString("birthDay"));
            // optLong yields 0 for a missing or non-numeric id, so setId always gets a parsable
            // string such as "0".
            arch.setId(jsobj.optLong("id") + "");
            arch.setNickName(jsobj.optString("nickName"));
            arch.setPhoto(jsobj.optString("photo"));
            arch.setSeason(jsobj.optString("season"));
            arch.setSex(jsobj.optInt("sex"));
            // userId is also built from optLong, so when both keys are absent id and userId are
            // both "0" and the record gets the self label.
            arch.setUserId((jsobj.optLong("userId") + ""));


            JSONArray monthsDiseases = jsobj.optJSONArray("monthDiseases");
            // monthDiseases stays null for a missing or empty array rather than becoming an empty
            // list.
            if (monthsDiseases != null && monthsDiseases.length() > 0) {
                arch.setMonthDiseases(MonthDisease.buildMonthDiseases(monthsDiseases));
            }

            // Each non-empty sex label carries a trailing space so it stays apart from the age
            // text that follows.
            String sexStr = arch.getSex() == -1 ? "" : (arch.getSex() == 1 ? "男 " : "女 ");
            String str = "";
            String first = "";
            if (StringUtils.isNotEmpty(arch.getAgeMonth())) {
                // setAgeMonth has already parsed this value, so a non-numeric month count never
                // reaches this line.
                int age = Integer.parseInt(arch.getAgeMonth());
                if (age == -1) {
                    str = "点击完善";
                } else {
                    // Under three years, years and leftover months both show: 26 gives 2 years 2
                    // months, 8 gives only 8 months, and 24 gives 2 years with no month part.
                    if (age < 36) {
                        int year = age / 12;
                        int month = age % 12;
                        first = (year == 0) ? (month + "个月") : (year + "岁" + (month > 0 ? (month + "个月") : ""));
                    } else {
                        // From 36 months on only whole years show, so 40 becomes 3 years.
                        first = (age / 12) + "岁";
                    }
                    str = sexStr + first;
                }
            } else {
                str = "点击完善";
            }
            if (StringUtils.isNotEmpty(str)) {

                // When the archive id equals the owner's user id, the fixed self label replaces
                // the nickname in front of the bracketed details.
                if (arch.getId().equals(arch.getUserId())) {// 是本人
                    arch.setInfo("自己" + " (" + str + ")");
                } else {
                    arch.setInfo(arch.getNickName() + " (" + str + ")");
                }
            }

            // 获取疾病史
            arch.setHys(jsobj.optString("hys"));
            arch.setGm(jsobj.optString("gm"));
            arch.setCity(jsobj.optString("city"));
            arch.setCustom(jsobj.optString("custom"));
            arch.setJzbs(jsobj.optString("jzbs"));
            arch.setYwgm(jsobj.optString("ywgm"));
            arch.setSsWs(jsobj.optString("ssWs"));
            arch.setProvince(jsobj.optString("province"));
            // optString renders any present value as text, so an empty array passes this check and
            // yields an empty list, while a missing key leaves illnessHistories null.
            if (StringUtils.isNotBlank(jsobj.optString("illnessHistories"))) {
                // 处理就诊记录
                CommItem e = null;
                List<CommItem> es = new ArrayList<CommItem>();
                JSONArray jsonArray = jsobj.optJSONArray("illnessHistories");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    e = new CommItem();
                    // Each entry maps diseaseId to type, diseaseName to name, symptomList to
                    // content and illDate to time.
                    e.setId(jsonArray.optJSONObject(i).optLong("id"));
                    e.setType(jsonArray.optJSONObject(i).optInt("diseaseId"));
                    e.setName(jsonArray.optJSONObject(i).optString("diseaseName"));
                    e.setContent(jsonArray.optJSONObject(i).optString("symptomList"));
                    e.setUserId(jsonArray.optJSONObject(i).optLong("userId") + "");
                    e.setTime(jsonArray.optJSONObject(i).optString("illDate"));
                    es.add(e);
                }
                arch.setIllnessHistories(es);
            }
        } catch (Exception e) {
            arch = null;
        }
        return arch;
    }

    /**
     * Parses a raw JSON string into one record; malformed JSON or any failure inside
     * buildArchiveDisease returns null.
     */
    public static ArchiveDisease buildArchiveDiseaseForBack(String json) {
        ArchiveDisease ad = null;
        try {
            JSONObject jsobj = new JSONObject(json);
            ad = ArchiveDisease.buildArchiveDisease(jsobj);
        } catch (Exception e) {
        }
        return ad;
    }

    /**
     * Reads the array under "list"; a missing key or malformed JSON makes the result null rather
     * than an empty list.
     */
    public static List<ArchiveDisease> buildArchiveDiseases(String json) {
        List<ArchiveDisease> list = null;
        try {
            JSONObject jsobj = new JSONObject(json);
            JSONArray jsarr = jsobj.optJSONArray("list");
            list = ArchiveDisease.buildArchiveDiseases(jsarr);
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * One failing entry does not stop the loop: buildArchiveDisease returns null for it, so the
     * list can hold null elements, including for non-object entries. A null arr returns null.
     */
    public static List<ArchiveDisease> buildArchiveDiseases(JSONArray arr) {
        List<ArchiveDisease> list = null;

        try {

            list = new ArrayList<ArchiveDisease>(arr.length());

            for (int j = 0; j < arr.length(); j++) {
                JSONObject jsobj = arr.optJSONObject(j);
                list.add(ArchiveDisease.buildArchiveDisease(jsobj));
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    /**
     * 解析家人
     */
    public static List<ArchiveDisease> parseFamilyMembers(String jsonString) {
        // Uses the same field parsing and info text as buildArchiveDisease, but inline. It skips
        // monthDiseases and leaves CommItem userId unset. Any failure in any member, including a
        // non-object illness entry read through getJSONObject, discards the whole list.
        JSONObject jsonobj = null;
        List<ArchiveDisease> familyMembers = null;
        try {
            jsonobj = new JSONObject(jsonString);
            JSONArray jsonArray = jsonobj.optJSONArray("list");
            // A missing "list" key makes jsonArray null, so the length call throws and the method
            // returns null.
            familyMembers = new ArrayList<ArchiveDisease>(jsonArray.length());
            JSONObject obj = null;
            ArchiveDisease a = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.optJSONObject(i);
                a = new ArchiveDisease();

                a.setAge(obj.optString("age"));
                a.setAgeMonth(obj.optString("ageMonth"));
                a.setBirthDay(obj.optString("birthDay"));
                a.setId(obj.optLong("id") + "");
                a.setNickName(obj.optString("nickName"));
                a.setPhoto(obj.optString("photo"));
                a.setSeason(obj.optString("season"));
                a.setSex(obj.optInt("sex"));
                a.setUserId(obj.optLong("userId") + "");

                a.setHys(obj.optString("hys"));
                a.setGm(obj.optString("gm"));
                a.setCity(obj.optString("city"));
                a.setCustom(obj.optString("custom"));
                a.setJzbs(obj.optString("jzbs"));
                a.setYwgm(obj.optString("ywgm"));
                a.setSsWs(obj.optString("ssWs"));
                a.setProvince(obj.optString("province"));

                String sexStr = a.getSex() == -1 ? "" : (a.getSex() == 1 ? "男 " : "女 ");
                String str = "";
                String first = "";
                if (StringUtils.isNotEmpty(a.getAgeMonth())) {
                    int age = Integer.parseInt(a.getAgeMonth());
                    if (age == -1) {
                        str = "点击完善";
                    } else {
                        if (age < 36) {
                            int year = age / 12;
                            int month = age % 12;
                            first = (year == 0) ? (month + "个月") : (year + "岁" + (month > 0 ? (month + "个月") : ""));
                        } else {
                            first = (age / 12) + "岁";
                        }
                        str = sexStr + first;
                    }
                } else {
                    str = "点击完善";
                }
                if (StringUtils.isNotEmpty(str)) {

                    if (a.getId().equals(a.getUserId())) {// 是本人
                        a.setInfo("自己" + " (" + str + ")");
                    } else {
                        a.setInfo(a.getNickName() + " (" + str + ")");
                    }
                } else {
                    a.setInfo(a.getNickName());
                    if (a.getId().equals(a.getUserId())) {// 是本人
                        a.setInfo("自己");
                    }
                }
                //获取就诊记录
                JSONArray illArr= obj.optJSONArray("illnessHistories");
                // Unlike buildArchiveDisease, an empty illness array leaves illnessHistories null.
                if(illArr!=null && illArr.length()>0){
                    List<CommItem> illList=new ArrayList<CommItem>(illArr.length());
                    for(int k=0;k<illArr.length();k++){
                        JSONObject illobj = illArr.getJSONObject(k);
                        CommItem ccItem=new CommItem();
                        ccItem.setId(illobj.optLong("id"));
                        ccItem.setName(illobj.optString("diseaseName"));
                        ccItem.setType(illobj.optInt("diseaseId"));
                        ccItem.setTime(illobj.optString("illDate"));
                        ccItem.setContent(illobj.optString("symptomList"));
                        illList.add(ccItem);
                    }
                    a.setIllnessHistories(illList);
                }



                familyMembers.add(a);
            }
        } catch (Exception ex) {
            familyMembers = null;
        }
        return familyMembers;
    }

    public String getAge() {
        return age;
    }

    public int getAgeInt() {
        return ageInt;
    }

    public String getAgeMonth() {
        return ageMonth;
    }

    public int getAgeMonthInt() {
        return ageMonthInt;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCity() {
        return city;
    }

    public String getCustom() {
        return custom;
    }

    public String getGm() {
        return gm;
    }

    public String getHys() {
        return hys;
    }

    public String getId() {
        return id;
    }

    public long getIdLong() {
        return idLong;
    }

    public List<CommItem> getIllnessHistories() {
        return illnessHistories;
    }

    public String getInfo() {
        return info;
    }

    public String getJzbs() {
        return jzbs;
    }

    public List<MonthDisease> getMonthDiseases() {
        return monthDiseases;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSeason() {
        return season;
    }

    public int getSex() {
        return sex;
    }

    public String getSsWs() {
        return ssWs;
    }

    public String getUserId() {
        return userId;
    }

    public String getYwgm() {
        return ywgm;
    }

    public void setAge(String age) {
        this.age = age;
        // Parsing here keeps ageInt in step with the text; a non-numeric string throws
        // NumberFormatException to the caller.
        if (StringUtils.isNotEmpty(age)) {
            this.ageInt = Integer.parseInt(age);
        }
    }

    public void setAgeInt(int ageInt) {
        this.ageInt = ageInt;
    }

    public void setAgeMonth(String ageMonth) {
        this.ageMonth = ageMonth;
        // Same rule as setAge: non-numeric text throws, and empty text leaves ageMonthInt at its
        // earlier value.
        if (StringUtils.isNotEmpty(ageMonth)) {
            this.ageMonthInt = Integer.parseInt(ageMonth);
        }
    }

    public void setAgeMonthInt(int ageMonthInt) {
        this.ageMonthInt = ageMonthInt;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public void setHys(String hys) {
        this.hys = hys;
    }

    public void setId(String id) {
        // Parsing happens before either field is stored, so a non-numeric id throws and leaves
        // both fields unchanged.
        this.idLong = Long.parseLong(id);
        this.id = id;
    }

    public void setIdLong(long idLong) {
        this.idLong = idLong;
    }

    public void setIllnessHistories(List<CommItem> illnessHistories) {
        this.illnessHistories = illnessHistories;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setJzbs(String jzbs) {
        this.jzbs = jzbs;
    }

    public void setMonthDiseases(List<MonthDisease> monthDiseases) {
        this.monthDiseases = monthDiseases;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSsWs(String ssWs) {
        this.ssWs = ssWs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYwgm(String ywgm) {
        this.ywgm = ywgm;
    }


}

/*
 * Represents one hospital comment and builds a list of comments from a response's commentList
 * array. The @SerializedName annotations map the JSON keys commentId, userName, starLevel,
 * commTime and commentDesc onto the fields, and parse hands that array to JsonUtil.fromJson with a
 * TypeToken.
 */
package com.velnotra.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 医院评价
 */
public class HospitalEvalute implements Serializable {
    private static final long serialVersionUID = -6007646868684978445L;
    @Expose
    @SerializedName("commentId")
    private int id;
    @Expose
    @SerializedName("userName")
    private String nickName;
    @Expose
    @SerializedName("starLevel")
    private int rank;
    @Expose
    @SerializedName("commTime")
    private String date;
    @Expose
    @SerializedName("commentDesc")
    private String content;

    /**
     * transient keeps this selection flag out of Java serialization; it changes only through
     * setClick.
     */
    private transient boolean isClick = false;

    public HospitalEvalute() {
    }

    /**
     * Leaves id at 0, since the comment id is not a parameter.
     */
    public HospitalEvalute(String nickName, int rank, String date, String content) {
        this.nickName = nickName;
        this.rank = rank;
        this.date = date;
        this.content = content;
    }

    /**
     * Returns null for empty input, for text that is not JSON, or when commentList is missing,
     * because getJSONArray then throws and the exception is swallowed.
     */
    public static List<HospitalEvalute> parse(String result) {
        List<HospitalEvalute> list = null;
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                list = JsonUtil.fromJson(jsonObject.getJSONArray("commentList").toString(),
                        new TypeToken<List<HospitalEvalute>>() {
                        }.getType());
            }
        } catch (Exception e) {
        }
        return list;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean b) {
        this.isClick = b;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

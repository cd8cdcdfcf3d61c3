/*
 * Represents one entry of a JSON list and parses that list. buildCopyItems reads the "list" array
 * and fills one item per element through the setters, returning null instead of throwing on any
 * failure.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CopyItem implements Serializable {
    private static final long serialVersionUID = -6007646868684978445L;

    private int copyId;
    private String copyImg;
    private String copyName;
    private int leaf;
    private int parentId;
    private int participation;
    private String remindTime;

    /**
     * optInt gives 0 for a missing number and also converts numeric text, so "12" becomes 12. A
     * missing or non-array "list" leaves ja null, and ja.length() then throws. An empty array
     * gives an empty list.
     */
    public static List<CopyItem> buildCopyItems(String json) {
        List<CopyItem> result = null;
        try {
            JSONObject jo = new JSONObject(json);
            JSONArray ja = jo.optJSONArray("list");
            result = new ArrayList<>(ja.length());
            for (int i = 0; i < ja.length(); i++) {
                CopyItem item = new CopyItem();
                // Reuses jo for the current element; a non-object element makes jo null, so the
                // next call throws.
                jo = ja.optJSONObject(i);
                item.setCopyId(jo.optInt("copyId"));
                item.setCopyImg(jo.optString("copyImg"));
                item.setCopyName(jo.optString("copyName"));
                item.setLeaf(jo.optInt("leaf"));
                item.setParentId(jo.optInt("parentId"));
                item.setParticipation(jo.optInt("participation"));
                item.setRemindTime(jo.optString("remindTime"));
                result.add(item);
            }
        } catch (Exception e) {
            // Discards items already added, so callers get the whole list or null, never a partial
            // one.
            result = null;
        }
        return result;
    }

    public int getCopyId() {
        return copyId;
    }

    public String getCopyImg() {
        return copyImg;
    }

    public String getCopyName() {
        return copyName;
    }

    public int getLeaf() {
        return leaf;
    }

    public int getParentId() {
        return parentId;
    }

    public int getParticipation() {
        return participation;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }

    public void setCopyImg(String copyImg) {
        this.copyImg = copyImg;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    public void setLeaf(int leaf) {
        this.leaf = leaf;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParticipation(int participation) {
        this.participation = participation;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}

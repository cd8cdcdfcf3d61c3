/*
 * Models one examination index parsed from JSON in three shapes: parseList reads full records
 * under "list", parseIndexList reads only id, name and description under "indexs", and parseOne
 * reads a single object for Disease.parseDetail. Each parser catches its exceptions and returns
 * null, and the two list parsers log every item through toString. The selected and marked flags
 * are client-side state that the parsers either leave false or set to false; they are never read
 * from JSON.
 */
package com.velnotra.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velnotra.util.CommonUtil;

/**
 * 检查项目实体
 */
public class ExamineItem implements Serializable {

    private long indexId;
    private long diseaseId;
    private String indexName;
    /**
     * Boxed so it can be null: items from parseIndexList never set it, while parseList and
     * parseOne store optDouble's result, which is NaN rather than null when "probality" is
     * missing.
     */
    private Double probability;
    private String description;
    private String indexDesc;
    private String referRange;
    private String measureUnits;
    private String diseaseName;
    private boolean selected;
    private boolean marked = false;

    /**
     * A missing "list" key gives a null array whose length() call throws, and any non-object
     * element fails the same way, so either case returns null instead of a partial list.
     */
    public static List<ExamineItem> parseList(String jsonTxt) {
        try {
            JSONObject jsonObject = new JSONObject(jsonTxt);
            JSONArray arr = jsonObject.optJSONArray("list");
            List<ExamineItem> result = new ArrayList<ExamineItem>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                ExamineItem item = new ExamineItem();
                JSONObject o = arr.optJSONObject(i);
                // optInt reads the id as an int before it is widened to long.
                item.setIndexId(o.optInt("indexId"));
                item.setDiseaseId(o.optInt("diseaseId"));
                item.setIndexName(o.optString("indexName"));
                item.setProbability(o.optDouble("probality"));
                item.setDescription(o.optString("description"));
                item.setIndexDesc(o.optString("indexDesc"));
                item.setReferRange(o.optString("referRange"));
                item.setMeasureUnits(o.optString("measureUnits"));

                CommonUtil.logInfo("Test", "ExamineItem :" + item);

                result.add(item);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lighter variant over the "indexs" array: diseaseId stays 0, probability stays null, and
     * every item is explicitly unselected. A missing array or a non-object element returns null.
     */
    public static List<ExamineItem> parseIndexList(String jsonTxt) {
        try {
            JSONObject jsonObject = new JSONObject(jsonTxt);
            JSONArray arr = jsonObject.optJSONArray("indexs");
            List<ExamineItem> result = new ArrayList<ExamineItem>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                ExamineItem item = new ExamineItem();
                JSONObject o = arr.optJSONObject(i);
                item.setIndexId(o.optInt("indexId"));
                item.setIndexName(o.optString("indexName"));
                item.setDescription(o.optString("description"));
                // 标记为未选中
                item.setSelected(false);

                CommonUtil.logInfo("Test", "ExamineItem :" + item);

                result.add(item);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the same fields as one parseList element, but from its own JSON text, so
     * Disease.parseDetail can pass array elements as strings; invalid text yields null.
     */
    public static ExamineItem parseOne(String s) {
        try {
            JSONObject o = new JSONObject(s);
            ExamineItem item = new ExamineItem();
            item.setIndexId(o.optInt("indexId"));
            item.setDiseaseId(o.optInt("diseaseId"));
            item.setIndexName(o.optString("indexName"));
            item.setProbability(o.optDouble("probality"));
            item.setDescription(o.optString("description"));
            item.setIndexDesc(o.optString("indexDesc"));
            item.setReferRange(o.optString("referRange"));
            item.setMeasureUnits(o.optString("measureUnits"));
            return item;
        } catch (Exception e) {
        }
        return null;
    }

    public void setIndexId(long indexId) {
        this.indexId = indexId;
    }

    public void setProbability(Double probability) {
        this.probability = probability;
    }

    /**
     * parseIndexList sets this to false, and the parsers never set it to true.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getIndexId() {
        return indexId;
    }

    public void setDiseaseId(long diseaseId) {
        this.diseaseId = diseaseId;
    }

    /**
     * marked starts false and no parser touches it, so it reflects only caller changes.
     */
    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public Double getProbability() {
        return probability;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIndexDesc() {
        return indexDesc;
    }

    public void setIndexDesc(String indexDesc) {
        this.indexDesc = indexDesc;
    }

    public String getReferRange() {
        return referRange;
    }

    public void setReferRange(String referRange) {
        this.referRange = referRange;
    }

    public String getMeasureUnits() {
        return measureUnits;
    }

    public void setMeasureUnits(String measureUnits) {
        this.measureUnits = measureUnits;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * The parsers' log calls use this text; its labels differ from the field names, for example
     * measureUnits prints as unit and referRange as normalRange.
     */
    @Override
    public String toString() {
        return "ExamineItem{" +
                "id=" + indexId +
                ", diseaseId=" + diseaseId +
                ", diseaseName='" + diseaseName + '\'' +
                ", name='" + indexName + '\'' +
                ", probality=" + probability +
                ", tip='" + description + '\'' +
                ", info='" + indexDesc + '\'' +
                ", normalRange='" + referRange + '\'' +
                ", unit='" + measureUnits + '\'' +
                '}';
    }
}

/*
 * Maps index JSON from several response shapes into ExamineItem objects, with each builder reading
 * its own subset of keys into the shared fields. The string-based builders parse a whole response,
 * which is a single object, a "list" array or an "indexs" array. The JSONObject-based simple
 * builders are fed one element at a time by buildSimpleExamineItems and its ForChoose twin, which
 * ExamineCategory calls for its item arrays. Selection state lives in checkedIndex (a position in
 * indexDegrees, with CHECKED_NULL meaning none), isSelected and isExpand. Builders catch their own
 * exceptions and return null, so a list can hold null entries or be null itself.
 */
package com.velnotra.data.entity;

import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamineItem implements Serializable {
    private static final long serialVersionUID = -7220047446667193999L;


    private long id;
    private long diseaseId;
    private String diseaseName;
    private String name;// 名字
    /**
     * Boxed, so it stays null unless set; when it is read through optDouble, a missing key gives
     * NaN rather than null.
     */
    private Double probality;// 概率
    private String tip;// 描述
    private String info;// 介绍
    private String normalRange;// 正常范围
    private String unit;//单位
    /**
     * The simple builders build this as id + ":" + degree text; for example, id 12 with degree
     * "high" gives "12:high".
     */
    private String helpAnalyseId;
    private String normalValue;//正常值
    private String indicator;//指标含义
    private String significance;//临床意义
    private String attention;//注意事项


    /**
     * Positions into indexDegrees used by checkedIndex: 0 and 1 are the first and second entries,
     * and -1 means no entry matched.
     */
    public static final int CHECKED_FIRST = 0;
    public static final int CHECKED_SECOND = 1;
    public static final int CHECKED_NULL = -1;

    //普查相关
    private String pinyin;
    /**
     * Only stored, read and copied here; no builder sets it.
     */
    private int previousIndex;
    /**
     * Starts at CHECKED_NULL so that an item with no matched degree reports no choice rather than
     * the first entry.
     */
    private int checkedIndex = CHECKED_NULL;

    /**
     * Null unless the JSON carried an "indexDegrees" array.
     */
    private String[] indexDegrees;
    private boolean isExpand = false;
    private boolean isSelected;

    public ExamineItem() {
    }

    /**
     * Takes an int id, which widens into the long field.
     */
    public ExamineItem(int id, String indexName, String normalRange, String unit) {
        this.id = id;
        this.name = indexName;
        this.normalRange = normalRange;
        this.unit = unit;
    }

    public ExamineItem(String diseaseName, String name, Double probality, String tip, String info, String normalRange, String unit) {
        this.diseaseName = diseaseName;
        this.name = name;
        this.probality = probality;
        this.tip = tip;
        this.info = info;
        this.normalRange = normalRange;
        this.unit = unit;
    }


    /**
     * Fills only id, name and the four detail text fields from the detail keys as they stand;
     * every other field keeps its default. Returns null on invalid JSON.
     */
    public static ExamineItem buildDetailExamineItem(String jsonString) {
        ExamineItem ei = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ei = new ExamineItem();
            ei.setId(jsonObject.optInt("indexId"));
            ei.setName(jsonObject.optString("indexName"));
            ei.setNormalValue(jsonObject.optString("zcz"));
            ei.setIndicator(jsonObject.optString("zbhy"));
            ei.setSignificance(jsonObject.optString("lcyy"));
            ei.setAttention(jsonObject.optString("zysx"));

        } catch (Exception e) {
            ei = null;
        }
        return ei;
    }


    public static ExamineItem buildItem(String jsonString) {
        ExamineItem item = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            item = new ExamineItem();
            item.setId(jsonObject.optInt("indexId"));
            item.setDiseaseId(jsonObject.optInt("diseaseId"));
            item.setName(jsonObject.optString("indexName"));
            // optDouble yields NaN, not null, when "probality" is missing or not numeric.
            item.setProbality(jsonObject.optDouble("probality"));
            item.setTip(jsonObject.optString("description"));
            item.setInfo(jsonObject.optString("indexDesc"));
            item.setNormalRange(jsonObject.optString("referRange"));
            item.setUnit(jsonObject.optString("measureUnits"));// 单位
        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    public static List<ExamineItem> buildItems(String jsonString) {
        List<ExamineItem> list = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            // A missing "list" leaves jsonArray null, so the length call throws and the catch
            // turns the whole result into null.
            list = new ArrayList<ExamineItem>(jsonArray.length());
            ExamineItem item = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new ExamineItem();
                // A non-object element makes optJSONObject return null and the next read throw,
                // which discards every item already parsed.
                jsonObject = jsonArray.optJSONObject(i);
                item.setId(jsonObject.optInt("indexId"));
                item.setDiseaseId(jsonObject.optInt("diseaseId"));
                item.setName(jsonObject.optString("indexName"));
                item.setProbality(jsonObject.optDouble("probality"));
                item.setTip(jsonObject.optString("description"));
                item.setInfo(jsonObject.optString("indexDesc"));
                item.setNormalRange(jsonObject.optString("referRange"));
                item.setUnit(jsonObject.optString("measureUnits"));// 单位
                list.add(item);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public static List<ExamineItem> buildItemsByIndex(String jsonString) {
        List<ExamineItem> list = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Same failure rules as buildItems, but the array is "indexs" and only id, name and
            // description are read.
            JSONArray jsonArray = jsonObject.optJSONArray("indexs");
            list = new ArrayList<ExamineItem>(jsonArray.length());
            ExamineItem item = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new ExamineItem();
                jsonObject = jsonArray.optJSONObject(i);
                item.setId(jsonObject.optInt("indexId"));
                item.setName(jsonObject.optString("indexName"));
                item.setTip(jsonObject.optString("description"));
                // Marked unselected explicitly, so each freshly parsed list starts with nothing
                // chosen.
                item.setSelected(false);
                list.add(item);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }


    /**
     * 普查搜索项目的方式
     */
    public static ExamineItem buildSimpleExamineItem(JSONObject jsonObject) {

        ExamineItem ei = null;

        try {
            ei = new ExamineItem();
            ei.setId(jsonObject.optInt("indexId"));
            ei.setName(jsonObject.optString("indexName"));
            ei.setUnit(jsonObject.optString("measureUnits"));
            ei.setNormalRange(jsonObject.optString("referRange"));
            ei.setInfo(jsonObject.optString("indexDesc"));
            ei.setPinyin(jsonObject.optString("pinyin"));


            // Holds the selected degree text, which the loop below matches against each entry of
            // indexDegrees to set checkedIndex.
            String selectedValue = jsonObject.optString("indexDegree");


            JSONArray jsonArray = jsonObject.optJSONArray("indexDegrees");
            if (jsonArray != null) {
                String[] indexDegrees = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    indexDegrees[i] = jsonArray.optString(i);
                    // Worked case: id 12, degrees ["low","normal","high"] and indexDegree "high"
                    // give checkedIndex 2 and helpAnalyseId "12:high", provided equalsAny reports
                    // the match. The loop does not stop at a match, so if several entries match,
                    // the last one wins. With no match, checkedIndex stays CHECKED_NULL and
                    // helpAnalyseId stays null.
                    if (StringUtils.equalsAny(selectedValue, indexDegrees[i])) {
                        ei.setCheckedIndex(i);
                        ei.setHelpAnalyseId(ei.getId() + ":" + selectedValue);
                    }
                }
                // Assigned only after the loop; if an exception is thrown mid-loop, the catch
                // discards the whole item anyway.
                ei.setIndexDegrees(indexDegrees);
            }


        } catch (Exception e) {
            ei = null;
        }

        return ei;
    }


    public static ExamineItem buildSimpleExamineItemForChoose(JSONObject jsonObject) {

        ExamineItem ei = null;

        try {
            ei = new ExamineItem();
            ei.setId(jsonObject.optInt("indexId"));
            ei.setName(jsonObject.optString("indexName"));
            // Here the tip field carries the degree text rather than a description, and
            // helpAnalyseId is always set, even when the degree is missing.
            ei.setTip(jsonObject.optString("indexDegree"));
            ei.setHelpAnalyseId(ei.getId() + ":" + ei.getTip());

        } catch (Exception e) {
            ei = null;
        }

        return ei;
    }

    public static List<ExamineItem> buildSimpleExamineItems(JSONArray jsonArray) {
        List<ExamineItem> eis = null;

        try {
            // A null array makes length() throw, so the method returns null. A bad element only
            // adds a null entry, because buildSimpleExamineItem catches its own failures.
            eis = new ArrayList<ExamineItem>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                eis.add(buildSimpleExamineItem(jsonArray.optJSONObject(i)));
            }
        } catch (Exception e) {
            eis = null;
        }

        return eis;
    }

    public static List<ExamineItem> buildSimpleExamineItemsForChoose(JSONArray jsonArray) {
        List<ExamineItem> eis = null;

        try {
            // Same rules as buildSimpleExamineItems, with each element built by
            // buildSimpleExamineItemForChoose.
            eis = new ArrayList<ExamineItem>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                eis.add(buildSimpleExamineItemForChoose(jsonArray.optJSONObject(i)));
            }
        } catch (Exception e) {
            eis = null;
        }

        return eis;
    }


    /**
     * Returns a new item with the same field values. The strings and the Double are shared, while
     * indexDegrees gets a fresh array, so changing the copy's entries leaves the original intact.
     * checkedIndex and isExpand are not carried over, so the copy starts at CHECKED_NULL and not
     * expanded.
     */
    public ExamineItem copy() {
        ExamineItem item = new ExamineItem();
        item.id = id;
        item.diseaseId = diseaseId;
        item.diseaseName = diseaseName;
        item.name = name;
        item.probality = probality;
        item.tip = tip;
        item.info = info;
        item.normalRange = normalRange;
        item.unit = unit;// 单位
        item.helpAnalyseId = helpAnalyseId;
        item.normalValue = normalValue;
        item.indicator = indicator;
        item.significance = significance;
        item.attention = attention;

        item.pinyin = pinyin;
        item.previousIndex = previousIndex;
        item.isSelected = isSelected;

        if (this.indexDegrees != null) {
            item.indexDegrees = new String[this.indexDegrees.length];
            for (int i = 0; i < this.indexDegrees.length; i++)
                item.indexDegrees[i] = this.indexDegrees[i];
        }


        return item;

    }

    public String getAttention() {
        return attention;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public long getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getHelpAnalyseId() {
        return helpAnalyseId;
    }

    public long getId() {
        return id;
    }

    public String[] getIndexDegrees() {
        return indexDegrees;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getNormalRange() {
        return normalRange;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }

    public Double getProbality() {
        return probality;
    }

    public String getSignificance() {
        return significance;
    }

    public String getTip() {
        return tip;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }


    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setDiseaseId(long diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setHelpAnalyseId(String helpAnalyseId) {
        this.helpAnalyseId = helpAnalyseId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndexDegrees(String[] indexDegrees) {
        this.indexDegrees = indexDegrees;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPreviousIndex(int previousIndex) {
        this.previousIndex = previousIndex;
    }

    public void setProbality(Double probality) {
        this.probality = probality;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSignificance(String significance) {
        this.significance = significance;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Covers only the identity and descriptive fields; the detail texts, pinyin, degrees and
        // selection state are left out.
        return "ExamineItem{" + "id=" + id + ", diseaseId=" + diseaseId + ", diseaseName='" + diseaseName + '\'' + ", name='" + name + '\'' + ", probality=" + probality + ", tip='" + tip + '\'' + ", info='" + info + '\'' + ", normalRange='" + normalRange + '\'' + ", unit='" + unit + '\'' + '}';
    }
}

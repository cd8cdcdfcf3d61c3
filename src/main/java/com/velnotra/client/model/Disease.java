/*
 * Turns response JSON into Disease objects at several levels of detail. fromJson and
 * listFromJsonArray read only the summary fields (id, name, probability, symptoms), parseList
 * unwraps a "list" array, parseDiseaseNames returns only names, and parseDetail fills every field,
 * building DiseaseDistribution, ExamineItem and MedicineInfo children and nested summary diseases
 * through listFromJsonArray. Each static parser catches its own exceptions and returns null
 * instead of throwing, and missing scalar keys fall back to the org.json opt defaults of 0 or the
 * empty string. Array fields are set only for non-empty JSON arrays and otherwise stay null.
 */
package com.velnotra.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velnotra.util.CommonUtil;

/**
 * 疾病实体
 */
public class Disease implements Serializable {
    private int diseaseId;
    private String diseaseName;
    private String commonAge;
    private String probability;
    /**
     * Null unless the source JSON held a non-empty symptoms array; the other array and list fields
     * follow the same rule.
     */
    private String[] symptoms;
    private String[] extraSymptoms;
    private String introduction;
    private String treatment;
    private String[] relatedNames;
    private List<Disease> relateDiseases;
    private List<ExamineItem> indexes;
    private List<DiseaseDistribution> distributes;
    private List<MedicineInfo> drugs;

    /**
     * A null item throws inside the try, so the result is null rather than an exception; commonAge
     * is read here but not in listFromJsonArray.
     */
    public static Disease fromJson(JSONObject item) {
        try {
            Disease o = new Disease();
            o.setDiseaseId(item.optInt("diseaseId"));
            o.setDiseaseName(item.optString("diseaseName"));
            // Probability is read from the JSON key "probality", the spelling used by every parser
            // in this file and by ExamineItem.
            o.setProbability(item.optString("probality"));
            o.setCommonAge(item.optString("commonAge"));
            JSONArray arr = item.optJSONArray("symptoms");
            if (arr != null && arr.length() > 0) {
                String[] symptoms = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    String s = arr.optString(i);
                    symptoms[i] = s;
                }
                o.setSymptoms(symptoms);
            }
            return o;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Builds one summary per element. If any element is not a JSON object, optJSONObject yields
     * null, the next optInt throws, and the whole result is null rather than a partial list; a
     * null array argument also gives null.
     */
    public static List<Disease> listFromJsonArray(JSONArray items) {
        try {
            List<Disease> diseases = new ArrayList<Disease>(items.length());
            for (int i = 0; i < items.length(); ++i) {
                Disease d = new Disease();
                JSONObject o = items.optJSONObject(i);
                d.setDiseaseId(o.optInt("diseaseId"));
                d.setDiseaseName(o.optString("diseaseName"));
                d.setProbability(o.optString("probality"));
                JSONArray arr = o.optJSONArray("symptoms");
                if (arr != null && arr.length() > 0) {
                    String[] symptoms = new String[arr.length()];
                    for (int j = 0; j < arr.length(); ++j) {
                        String s = arr.optString(j);
                        symptoms[j] = s;
                    }
                    d.setSymptoms(symptoms);
                }
                diseases.add(d);
            }
            return diseases;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Expects {"list": [...]}; when "list" is absent or not an array, the null array fails inside
     * listFromJsonArray, which returns null.
     */
    public static List<Disease> parseList(String s) {
        try {
            JSONObject jobj = new JSONObject(s);
            JSONArray arr = jobj.optJSONArray("list");
            return listFromJsonArray(arr);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null for bad JSON, for a missing or non-array "diseases" value and for an empty
     * array alike, so callers never receive an empty list.
     */
    public static List<String> parseDiseaseNames(String s) {
        try {
            JSONObject jobj = new JSONObject(s);
            if (jobj.has("diseases")) {
                JSONArray diseaseArr = jobj.optJSONArray("diseases");
                if (diseaseArr != null && diseaseArr.length() > 0) {
                    List<String> names = new ArrayList<String>();
                    for (int i = 0; i < diseaseArr.length(); i++)
                        names.add(diseaseArr.optString(i));
                    return names;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the full record from one object, filling treatment, introduction, distributions,
     * extra symptoms, related names, exam items, related diseases and drugs as well as the summary
     * fields. A failure anywhere in the distribution loop aborts the whole detail and returns
     * null, while failures inside listFromJsonArray or ExamineItem.parseOne stay local to those
     * calls.
     */
    public static Disease parseDetail(String s) {
        try {
            Disease disease = new Disease();

            JSONObject jobj = new JSONObject(s);
            disease.setDiseaseId(jobj.optInt("diseaseId"));
            disease.setDiseaseName(jobj.optString("diseaseName"));
            disease.setProbability(jobj.optString("probality"));
            disease.setTreatment(jobj.optString("hsjy"));
            disease.setIntroduction(jobj.optString("introduction"));
            JSONArray arr1 = jobj.optJSONArray("distributes");
            if (arr1 != null && arr1.length() > 0) {
                List<DiseaseDistribution> lst = new ArrayList<DiseaseDistribution>();
                for (int i = 0; i < arr1.length(); ++i) {
                    // A non-object element makes o null and the next call throws, so one bad entry
                    // discards the whole detail.
                    JSONObject o = arr1.optJSONObject(i);
                    DiseaseDistribution d = new DiseaseDistribution();
                    d.setSex(o.optInt("sex"));
                    // Each series is a space-separated string, so "1 5 3" splits into
                    // ["1","5","3"]. String.split never returns null or an empty array, so the
                    // length check always passes, and a missing key still reaches CommonUtil.maxOf
                    // as [""].
                    String[] xs = o.optString("planeX").split(" ");
                    d.setPlaneX(xs);
                    if (xs != null && xs.length > 0)
                        d.setPlaneXAverage(CommonUtil.maxOf(xs));

                    String[] ys = o.optString("planeY").split(" ");
                    if (ys != null && ys.length > 0)
                        d.setPlaneYAverage(CommonUtil.maxOf(ys));

                    d.setPlaneY(ys);
                    d.setPlotAges(o.optString("plotAges").split(" "));
                    lst.add(d);
                }
                disease.setDistributes(lst);
            }
            JSONArray arr = jobj.optJSONArray("symptoms");
            if (arr != null && arr.length() > 0) {
                String[] symptoms = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    symptoms[i] = arr.optString(i);
                }
                disease.setSymptoms(symptoms);
            }
            arr = jobj.optJSONArray("jzkses");
            if (arr != null && arr.length() > 0) {
                String[] symptoms = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    String s1 = arr.optString(i);
                    symptoms[i] = s1;
                }
                disease.setExtraSymptoms(symptoms);
            }
            arr = jobj.optJSONArray("xgzds");
            if (arr != null && arr.length() > 0) {
                String[] compares = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    String s1 = arr.optString(i);
                    compares[i] = s1;
                }
                disease.setRelatedNames(compares);
            }
            arr = jobj.optJSONArray("indexs");
            if (arr != null && arr.length() > 0) {
                List<ExamineItem> exams = new ArrayList<ExamineItem>();
                // optString turns each element back into JSON text for ExamineItem.parseOne to
                // re-parse; an element that parseOne cannot parse is added as null rather than
                // skipped.
                for (int i = 0; i < arr.length(); ++i)
                    exams.add(ExamineItem.parseOne(arr.optString(i)));
                disease.setIndexes(exams);
            }
            arr = jobj.optJSONArray("relateDiseaseResponses");
            if (arr != null && arr.length() > 0) {
                // Related diseases carry only the summary fields that listFromJsonArray reads, not
                // commonAge or any detail; if that parse fails, the field is set to null and the
                // rest of the detail is kept.
                disease.setRelateDiseases(listFromJsonArray(arr));
            }
            arr = jobj.optJSONArray("drugs");
            if (arr != null && arr.length() > 0) {
                disease.setDrugs(MedicineInfo.listFromJsonArray(arr));
            }
            return disease;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * True only when the text parses as an object whose "userId" key exists and is not JSON null;
     * an absent key or invalid JSON gives false.
     */
    public static boolean hasUserId(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            if (!obj.isNull("userId")) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public void setCommonAge(String commonAge) {
        this.commonAge = commonAge;
    }

    public void setRelatedNames(String[] relatedNames) {
        this.relatedNames = relatedNames;
    }

    public void setDistributes(List<DiseaseDistribution> distributes) {
        this.distributes = distributes;
    }

    public void setExtraSymptoms(String[] jzkses) {
        this.extraSymptoms = jzkses;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public void setProbability(String probality) {
        this.probability = probality;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDrugs(List<MedicineInfo> drugs) {
        this.drugs = drugs;
    }

    public void setDiseaseId(int diseaseid) {
        this.diseaseId = diseaseid;
    }

    public int getDiseaseId() {
        return this.diseaseId;
    }

    public void setIndexes(List<ExamineItem> exams) {
        this.indexes = exams;
    }

    public void setSymptoms(String[] symptoms) {
        this.symptoms = symptoms;
    }

    public void setRelateDiseases(List<Disease> relateDiseases) {
        this.relateDiseases = relateDiseases;
    }

    public String[] getExtraSymptoms() {
        return extraSymptoms;
    }

    public String getProbability() {
        return probability;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getSymptoms() {
        return symptoms;
    }

    public List<MedicineInfo> getDrugs() {
        return drugs;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<ExamineItem> getIndexes() {
        return indexes;
    }

    public List<DiseaseDistribution> getDistributes() {
        return distributes;
    }

    public String[] getRelatedNames() {
        return relatedNames;
    }
}

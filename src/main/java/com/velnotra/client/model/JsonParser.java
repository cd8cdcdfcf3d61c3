/*
 * Stateless static helpers that turn response text into Disease objects, strings and maps, either
 * by appending into lists the caller supplies or by returning new collections. Every method
 * swallows its exceptions: the list-filling ones keep whatever was appended so far, and the
 * returning ones give null.
 */
package com.velnotra.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser implements Serializable {


    /**
     * Appends to the given lists rather than replacing them. A null list or a missing array skips
     * that half, and a non-object disease entry is added as null because Disease.fromJson returns
     * null for it.
     */
    public static void parseDiseaseSymptoms(String resultTxt, List<Disease> diseases,
                                            List<String> symptoms) {

        try {
            JSONObject jsonObject = new JSONObject(resultTxt);
            JSONArray saveDiseases = jsonObject.optJSONArray("diseases");
            if (saveDiseases != null && diseases != null) {
                for (int i = 0; i < saveDiseases.length(); i++)
                    diseases.add(Disease.fromJson(saveDiseases.optJSONObject(i)));
            }

            JSONArray saveSymptoms = jsonObject.optJSONArray("symptoms");
            if (saveSymptoms != null && symptoms != null) {
                for (int i = 0; i < saveSymptoms.length(); i++)
                    symptoms.add(saveSymptoms.optString(i));
            }

        } catch (Exception e) {
        }
    }

    /**
     * There are no null checks here: a missing "diseases" array throws before any symptom is read,
     * while a missing "symptoms" array keeps the diseases already added. Flag and symptom are
     * appended together for each entry, so index i matches in both lists. For example,
     * {"distinctFlag":1,"symptom":"a"} adds 1 and "a", and an absent flag adds 0.
     */
    public static void parseDiseaseSymptomFlags(String resultTxt,
                                                List<Disease> diseases, List<String> symptoms,
                                                List<Integer> symptomFlags) {

        try {
            JSONObject jsonObject = new JSONObject(resultTxt);
            JSONArray saveDiseases = jsonObject.optJSONArray("diseases");
            for (int i = 0; i < saveDiseases.length(); i++)
                diseases.add(Disease.fromJson(saveDiseases.optJSONObject(i)));

            JSONArray saveSymptoms = jsonObject.optJSONArray("symptoms");
            for (int i = 0; i < saveSymptoms.length(); i++) {
                JSONObject jobj = saveSymptoms.optJSONObject(i);
                symptomFlags.add(jobj.optInt("distinctFlag"));
                symptoms.add(jobj.optString("symptom"));
            }
        } catch (Exception e) {
        }

    }

    /**
     * A missing "list" array makes length() throw, so the result is null rather than an empty
     * array.
     */
    public static String[] parseStringList(String jsonTxt) {
        try {
            JSONObject jsonObject = new JSONObject(jsonTxt);
            JSONArray arr = jsonObject.optJSONArray("list");
            String[] result = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                result[i] = arr.optString(i);
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Each key is put only for a non-empty array, so callers must expect either key to be absent;
     * the map itself is null only when the text does not parse.
     */
    public static Map<String, List<String>> parseDiseaseMap(String resultTxt) {
        try {
            Map<String, List<String>> map = new HashMap<String, List<String>>();
            JSONObject jobj = new JSONObject(resultTxt);
            JSONArray jarr = jobj.optJSONArray("diseases");
            if (jarr != null && jarr.length() > 0) {
                List<String> s = new ArrayList<String>();
                for (int i = 0; i < jarr.length(); i++) {
                    s.add(jarr.optString(i));
                }
                map.put("diseases", s);
            }
            jarr = jobj.optJSONArray("symptoms");
            if (jarr != null && jarr.length() > 0) {
                List<String> s = new ArrayList<String>();
                for (int i = 0; i < jarr.length(); i++) {
                    s.add(jarr.optString(i));
                }
                map.put("symptoms", s);
            }
            return map;
        } catch (Exception e) {
        }
        return null;
    }

    public static Map<String, String> parseNoticeMap(String resultTxt) {
        try {
            JSONObject jobj = new JSONObject(resultTxt);
            Map<String, String> mapped_objs = new HashMap<>();
            mapped_objs.put("disease", jobj.optString("commonDisease"));
            // The id is stored as text: {"diseaseId":12} gives "12", and a missing id gives "0".
            // The output keys differ from the JSON ones, with commonDisease becoming disease and
            // tips becoming noticeText.
            mapped_objs.put("diseaseId", "" + jobj.optInt("diseaseId"));
            mapped_objs.put("noticeText", jobj.optString("tips"));
            return mapped_objs;
        } catch (Exception e) {
        }
        return null;
    }

}

/*
 * Maps the articles array of a disease reply to id and title pairs. Each entry is built only in
 * buildDiseaseArticles, since the class has no setters.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 疾病相关文章（"articles"）
 */
public class DiseaseArticle implements Serializable {
    private int id;
    private String title;

    /**
     * Non-object elements are skipped.
     */
    public static List<DiseaseArticle> buildDiseaseArticles(JSONArray array) {
        List<DiseaseArticle> list = new ArrayList<>();
        // A null array gives an empty list; a missing id reads as 0 and a missing title as an
        // empty string.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null)
                continue;
            DiseaseArticle a = new DiseaseArticle();
            a.id = obj.optInt("id");
            a.title = obj.optString("title");
            list.add(a);
        }
        return list;
    }
}

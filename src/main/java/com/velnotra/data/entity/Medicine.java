/*
 * Maps the short drug entries of a disease reply into summaries. It reads the same drugId,
 * drugName, commonName and price keys as MedicineInfo.fromJson but keeps only those four.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 疾病详情中的相关药品（"drugs"）
 */
public class Medicine implements Serializable {
    private long id;
    private String name;
    private String commonName;
    /**
     * Price stays as the text sent, so no number parsing can fail here.
     */
    private String price;

    /**
     * Non-object elements are skipped.
     */
    public static List<Medicine> buildMedicines(JSONArray array) {
        List<Medicine> list = new ArrayList<>();
        // A null array gives an empty list; non-object elements return null from optJSONObject and
        // are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null)
                continue;
            Medicine m = new Medicine();
            m.id = obj.optLong("drugId");
            m.name = obj.optString("drugName");
            m.commonName = obj.optString("commonName");
            m.price = obj.optString("price");
            list.add(m);
        }
        return list;
    }
}

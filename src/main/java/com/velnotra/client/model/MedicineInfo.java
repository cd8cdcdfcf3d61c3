/*
 * Turns the server's drug JSON into medicine records that can only be read. parse takes raw text,
 * fromJson maps one object key by key, and listFromJsonArray runs fromJson over an array. Fields
 * are assigned only in fromJson, since the class has no setters and no constructor of its own, so
 * every filled record reflects exactly one parsed object.
 */
package com.velnotra.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 药品实体
 */
public class MedicineInfo implements Serializable {
    /**
     * Read from the JSON key drugId rather than id, and 0 when that key is missing.
     */
    private long id;
    /**
     * Read from drugName; commonName keeps its own key.
     */
    private String name;
    private String commonName;
    private String usage;
    private String price;
    private int type;
    private int status;
    private int insuranceFlag;
    private String ingredient;
    private String dosage;
    private String sideEffect;
    private String contraindication;
    private String storage;
    private String manufacturer;
    private String note;

    /**
     * Returns null for a null item.
     */
    public static MedicineInfo fromJson(JSONObject o) {
        if (o == null)
            return null;
        MedicineInfo m = new MedicineInfo();
        // The opt calls never throw on a missing key: numbers fall back to 0 and text to an empty
        // string, so an object holding only a few keys still gives a complete record.
        m.id = o.optLong("drugId");
        m.name = o.optString("drugName");
        m.commonName = o.optString("commonName");
        m.usage = o.optString("usage");
        m.price = o.optString("price");
        m.type = o.optInt("type");
        m.status = o.optInt("status");
        m.insuranceFlag = o.optInt("insuranceFlag");
        m.ingredient = o.optString("ingredient");
        m.dosage = o.optString("dosage");
        m.sideEffect = o.optString("sideEffect");
        m.contraindication = o.optString("contraindication");
        m.storage = o.optString("storage");
        m.manufacturer = o.optString("manufacturer");
        m.note = o.optString("note");
        return m;
    }

    /**
     * 药品详情，JSON 有误时返回 null
     */
    public static MedicineInfo parse(String s) {
        try {
            // Any exception thrown while building the JSONObject is caught, so callers get null
            // instead of an exception and must check for it.
            return fromJson(new JSONObject(s));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Non-object elements are skipped.
     */
    public static List<MedicineInfo> listFromJsonArray(JSONArray items) {
        List<MedicineInfo> list = new ArrayList<MedicineInfo>();
        // The null check sits in the loop condition, so a null array gives an empty list and the
        // result is never null. optJSONObject returns null for a non-object element, fromJson
        // passes that null on, and it is dropped: [{…}, 5, {…}] gives two records.
        for (int i = 0; items != null && i < items.length(); i++) {
            MedicineInfo m = fromJson(items.optJSONObject(i));
            if (m != null)
                list.add(m);
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getUsage() {
        return usage;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getInsuranceFlag() {
        return insuranceFlag;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getDosage() {
        return dosage;
    }

    public String getSideEffect() {
        return sideEffect;
    }

    public String getContraindication() {
        return contraindication;
    }

    public String getStorage() {
        return storage;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getNote() {
        return note;
    }
}

/*
 * Simple id and name pair for one inspection, built directly or from JSON text through parse.
 */
package com.velnotra.client.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 检查项目实体
 */
public class InspectItem implements Serializable {

    private long inspectId;
    private String inspectName;

    public InspectItem() {
    }

    public InspectItem(long id, String name) {
        inspectId = id;
        inspectName = name;
    }

    /**
     * Returns null when the text is not a JSON object; missing keys give id 0 and an empty name.
     */
    public static InspectItem parse(String s) {
        InspectItem item = null;
        try {
            JSONObject obj = new JSONObject(s);
            item = new InspectItem(obj.optLong("inspectId"), obj.optString("inspectName"));
        } catch (Exception e) {
        }
        return item;
    }

    public long getInspectId() {
        return inspectId;
    }

    public String getInspectName() {
        return inspectName;
    }
}

/*
 * Reads a push registration response into a CommItem that carries appid, channel_id and user_id,
 * and keeps the response's request_id as relationId.
 */
package com.velnotra.data.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import velnotra.model.entity.CommItem;

public class PushInfo implements Serializable {
    private static final long serialVersionUID = -992929040588233030L;
    private CommItem item;
    private String relationId;

    /**
     * request_id is optional and becomes an empty string when absent, but response_params and its
     * three keys are required; a missing one throws JSONException and the method returns null
     * rather than a partly filled object.
     */
    public static PushInfo getPushInfo(String result) {
        PushInfo info = new PushInfo();
        try {
            JSONObject jsonObject = new JSONObject(result);
            info.setRelationId(jsonObject.optString("request_id"));
            jsonObject = jsonObject.getJSONObject("response_params");
            CommItem item = new CommItem();
            item.setAppId(jsonObject.getString("appid"));
            item.setChannelId(jsonObject.getString("channel_id"));
            item.setUserId(jsonObject.getString("user_id"));
            info.setItem(item);
        } catch (JSONException e1) {
            e1.printStackTrace();
            info = null;
        }
        return info;
    }

    public CommItem getItem() {
        return item;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setItem(CommItem item) {
        this.item = item;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}

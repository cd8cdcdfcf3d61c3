/*
 * Builds serializable photo records, each holding an order index, a full-size image string and a
 * thumbnail string, from JSON. buildDiseasePhotos walks an array and calls buildDiseasePhoto once
 * per element, keeping array order.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiseasePhoto implements Serializable {

    private int orderIndex;
    private String photo;
    private String thumbPhoto;

    /**
     * Missing keys give 0 and "". A null json throws inside the try and returns null instead of
     * propagating.
     */
    public static DiseasePhoto buildDiseasePhoto(JSONObject json) {
        DiseasePhoto photo = null;
        try {
            photo = new DiseasePhoto();
            photo.setOrderIndex(json.optInt("order_index"));
            photo.setPhoto(json.optString("photo"));
            photo.setThumbPhoto(json.optString("thumb_photo"));
        } catch (Exception e) {
            photo = null;
        }
        return photo;
    }

    /**
     * A null array throws on length() and returns null.
     */
    public static List<DiseasePhoto> buildDiseasePhotos(JSONArray array) {
        List<DiseasePhoto> list = null;
        try {
            list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // A non-object element adds a null entry instead of being skipped, so the list
                // size matches the array length: [obj, "x"] gives [photo, null].
                list.add(buildDiseasePhoto(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThumbPhoto() {
        return thumbPhoto;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setThumbPhoto(String thumbPhoto) {
        this.thumbPhoto = thumbPhoto;
    }
}

/*
 * Holds one place found by a location search: address, name, phone number, uid and map coordinates
 * as a LatLng, plus a distance.
 */
package com.velnotra.data.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class SearchLocation implements Serializable {
	private static final long serialVersionUID = -6007646868684978445L;

    /**
     * Sets every field except distance, which stays 0 until setDistance is called.
     */
    public SearchLocation(String address, String locationName, String tel, String uid, LatLng location) {
        this.address = address;
        this.locationName = locationName;
        this.tel = tel;
        this.uid = uid;
        this.latLng = location;
    }

    private String address;
    private String locationName;
    private String tel;
    private String uid;
    // LatLng
    private LatLng latLng;
    // 距离
    private int distance;

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

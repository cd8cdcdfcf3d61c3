// Data of the Baidu search and location stand-ins: the places and cities in places.json beside this class (bd09ll degrees).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    /** How far from a city's centre a point still lies in that city, in metres. */
    private static final double CITY_REACH = 100000;

    private static JSONArray pois;
    private static JSONArray cities;

    private PlaceData() {
    }

    private static synchronized void load() {
        if (pois != null) {
            return;
        }
        try (InputStream in = PlaceData.class.getResourceAsStream("places.json")) {
            if (in == null) {
                throw new IllegalStateException("com/baidu/mapapi/search/core/places.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject data = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            cities = data.getJSONArray("cities");
            pois = data.getJSONArray("pois");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LatLng point(JSONObject place) {
        return new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
    }

    private static boolean matches(JSONObject poi, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return false;
        }
        JSONArray keywords = poi.optJSONArray("keywords");
        for (int i = 0; keywords != null && i < keywords.length(); i++) {
            if (keyword.equals(keywords.optString(i))) {
                return true;
            }
        }
        return poi.optString("name").contains(keyword);
    }

    private static PoiInfo toPoiInfo(JSONObject poi) {
        PoiInfo info = new PoiInfo();
        info.uid = poi.optString("uid");
        info.name = poi.optString("name");
        info.address = poi.optString("address");
        info.phoneNum = poi.optString("phone");
        info.location = point(poi);
        return info;
    }

    /** The places matching the keyword within radius metres of centre, nearest first. */
    public static List<PoiInfo> nearby(String keyword, final LatLng centre, int radius) {
        load();
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            if (matches(poi, keyword) && DistanceUtil.getDistance(centre, point(poi)) <= radius) {
                found.add(toPoiInfo(poi));
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(centre, a.location),
                        DistanceUtil.getDistance(centre, b.location));
            }
        });
        return found;
    }

    /** The cities that have places matching the keyword, in data order. */
    public static List<String> citiesWith(String keyword) {
        load();
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            if (matches(poi, keyword) && !found.contains(poi.optString("city"))) {
                found.add(poi.optString("city"));
            }
        }
        return found;
    }

    /** The place with that uid, or null. */
    public static PoiInfo find(String uid) {
        load();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            if (poi.optString("uid").equals(uid)) {
                return toPoiInfo(poi);
            }
        }
        return null;
    }

    /** The city whose centre is nearest to the point, or null when none is within reach. */
    public static String cityAt(LatLng point) {
        load();
        String nearest = null;
        double best = CITY_REACH;
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.optJSONObject(i);
            double distance = DistanceUtil.getDistance(point, point(city));
            if (distance <= best) {
                best = distance;
                nearest = city.optString("name");
            }
        }
        return nearest;
    }
}

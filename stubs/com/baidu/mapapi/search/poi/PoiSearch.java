// Stand-in for the Baidu search SDK's PoiSearch: answers from the stand-in's place data, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** Places in one page of a nearby search. */
    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The matching places within the radius, nearest first; none there but some in other cities:
     * AMBIGUOUS_KEYWORD with those cities; none anywhere: RESULT_NOT_FOUND.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed) {
            return false;
        }
        final PoiResult result = new PoiResult();
        // Places come from places.json, unlike the SDK's PoiSearch, which queries Baidu's online
        // service.
        List<PoiInfo> found = PlaceData.nearby(option.keyword, option.location, option.radius);
        if (!found.isEmpty()) {
            // Always the first page of at most ten places, since no page can be asked for here.
            result.pois = new ArrayList<PoiInfo>(found.subList(0, Math.min(PAGE_CAPACITY, found.size())));
        } else {
            List<String> cities = PlaceData.citiesWith(option.keyword);
            if (cities.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
                result.suggestCities = new ArrayList<CityInfo>();
                for (String city : cities) {
                    CityInfo info = new CityInfo();
                    info.city = city;
                    result.suggestCities.add(info);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed) {
            return false;
        }
        final PoiDetailResult result = new PoiDetailResult();
        PoiInfo poi = PlaceData.find(option.uid);
        if (poi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.uid = poi.uid;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    /** Answers still pending are dropped; later searches do nothing. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

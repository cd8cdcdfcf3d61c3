// Stand-in for the Baidu search SDK's PoiDetailResult: the place a detail search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    /**
     * Only the uid; the SDK's PoiDetailResult also carries name, address and location.
     */
    String uid;

    public String getUid() {
        return uid;
    }
}

// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the point asked about and the city it lies in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    AddressComponent address;

    public static class AddressComponent {
        /**
         * The SDK's AddressComponent also has province, district, street and streetNumber.
         */
        public String city;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return address;
    }
}

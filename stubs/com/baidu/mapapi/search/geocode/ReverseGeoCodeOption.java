// Stand-in for the Baidu search SDK, which isn't served: what to reverse-geocode (no service reads it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}

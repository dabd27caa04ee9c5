// Stand-in for the AMap 3D map SDK's MultiPointItem (the SDK can't run here): one point of a
// multi-point overlay.
package com.amap.api.maps.model;

public class MultiPointItem {

    private final LatLng latLng;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}

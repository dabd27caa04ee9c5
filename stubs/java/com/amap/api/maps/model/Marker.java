// Stand-in for the AMap 3D map SDK's Marker (the SDK can't run here): a marker on an AMap at the
// position it was added with.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private LatLng position;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Not kept: no info window is shown here. */
    public void showInfoWindow() {
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

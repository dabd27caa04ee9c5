// Stand-in for the AMap 3D map SDK's PolylineOptions (the SDK can't run here): the points of a
// line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng... added) {
        for (LatLng p : added) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> added) {
        for (LatLng p : added) {
            points.add(p);
        }
        return this;
    }

    /** The live list: changing it changes these options. */
    public List<LatLng> getPoints() {
        return points;
    }

    // Look settings are not kept: nothing is drawn.
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }
}

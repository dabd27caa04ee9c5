// Stand-in for the AMap trace SDK's TraceOverlay (online trace correction can't run here): draws
// the corrected points as one growing polyline and keeps the running distance.
package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public class TraceOverlay {

    private final AMap map;
    private final PolylineOptions options = new PolylineOptions();
    private Polyline polyline;
    private int distance;

    public TraceOverlay(AMap map) {
        this.map = map;
    }

    public void add(List<LatLng> points) {
        options.addAll(points);
        if (polyline == null) {
            polyline = map.addPolyline(options);
        } else {
            polyline.setPoints(options.getPoints());
        }
    }

    public void remove() {
        if (polyline != null) {
            polyline.remove();
        }
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}

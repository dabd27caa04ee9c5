package com.lorlelin.cryc.app.tm.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorlelin.cryc.app.tm.model.MarkerWarn;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one marker per warning on the map, each with its own icon, and frames them around a given
 * centre.
 */
public class MarkerOverlay {
    private AMap mAMap;
    private List<MarkerWarn> mPoints;
    private LatLng mCenter;
    private List<Marker> mMarkers = new ArrayList<>();

    public MarkerOverlay(AMap amap, List<MarkerWarn> points, LatLng center) {
        mAMap = amap;
        mPoints = points;
        mCenter = center;
    }

    public void addToMap() {
        for (MarkerWarn point : mPoints) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(point.getLatLon())
                    .icon(BitmapDescriptorFactory.fromBitmap(point.getMarker()))
                    .draggable(false).setFlat(true).infoWindowEnable(false)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Each point and its mirror image through the centre go into the bounds, so the centre ends up
     * in the middle of the view with every marker visible.
     */
    public void zoomToSpanWithCenter() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (MarkerWarn point : mPoints) {
            builder.include(point.getLatLon());
            builder.include(new LatLng(2 * mCenter.latitude - point.getLat(), 2 * mCenter.longitude - point.getLng()));
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}

// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (the native map engine can't run here):
// camera moves worked out without a screen, so the zoom of a bounds comes from its span alone.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /**
     * Centres on the bounds and picks the largest zoom (3..19) whose 360°/2^zoom view holds the
     * larger span. An empty bounds leaves the camera where it is. padding is not used.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                if (bounds.southwest.latitude > bounds.northeast.latitude) {
                    return current;
                }
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        bounds.northeast.longitude - bounds.southwest.longitude);
                float zoom = span <= 0 ? 19 : (float) Math.min(19, Math.max(3, Math.floor(Math.log(360 / span) / Math.log(2))));
                return new CameraPosition(bounds.getCenter(), zoom);
            }
        };
    }
}

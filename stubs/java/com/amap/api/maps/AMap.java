// Stand-in for the AMap 3D map SDK's AMap (the native map engine can't run here): keeps the
// markers, polylines and camera that the app sets, so they can be read back.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private OnMapLoadedListener loadedListener;
    private boolean loaded;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    void onLoaded() {
        if (!loaded && loadedListener != null) {
            loaded = true;
            loadedListener.onMapLoaded();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Called by Marker.remove. */
    public void removeOverlay(Marker marker) {
        markers.remove(marker);
    }

    /** Called by Polyline.remove. */
    public void removeOverlay(Polyline polyline) {
        polylines.remove(polyline);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Not in the SDK: lets a test read back the drawn lines. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }
}

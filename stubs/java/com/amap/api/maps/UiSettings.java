// Stand-in for the AMap 3D map SDK's UiSettings (the native map engine can't run here): keeps the
// settings the app makes.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }
}

// Stand-in for the AMap 3D map SDK's UiSettings (the native map engine can't run here): the
// settings the app makes are not kept, as there are no map controls to show.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}

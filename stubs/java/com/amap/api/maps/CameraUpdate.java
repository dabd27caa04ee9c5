// Stand-in for the AMap 3D map SDK's CameraUpdate (the native map engine can't run here): turns
// the current camera into the new one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current);
}

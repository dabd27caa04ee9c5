// Stand-in for the AMap 3D map SDK's BitmapDescriptor (the SDK can't run here): a marker or line
// image; nothing is drawn, so the image is not kept.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}

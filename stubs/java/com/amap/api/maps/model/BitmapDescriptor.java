// Stand-in for the AMap 3D map SDK's BitmapDescriptor (the SDK can't run here): a marker or line
// image, given as a bitmap or a drawable resource id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Not in the SDK: the resource id given to fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }
}

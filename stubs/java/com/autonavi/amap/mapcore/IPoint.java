// Stand-in for the AMap 3D map SDK's IPoint (the SDK can't run here): a point in map pixels.
package com.autonavi.amap.mapcore;

public class IPoint {

    public int x;
    public int y;

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

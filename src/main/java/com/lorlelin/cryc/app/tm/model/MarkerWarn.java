/*
 * Wraps a map coordinate, an integer type and a marker icon, and offers a static helper that finds
 * the geographic center of a list of markers. It finds the center by turning each point into a
 * unit vector on the sphere, averaging the vectors and turning the mean back into latitude and
 * longitude.
 */
package com.lorlelin.cryc.app.tm.model;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class MarkerWarn {
    private LatLng ll; //经纬度
    private int type; //经纬度类型
    private Bitmap marker; //图标

    public MarkerWarn(LatLng latLng, int type, Bitmap icon){
        ll = latLng;
        this.type = type;
        marker = icon;
    }

    public MarkerWarn(){

    }

    public LatLng getLatLon(){
        return ll;
    }

    public double getLat(){
        return ll.latitude;
    }

    public double getLng(){
        return ll.longitude;
    }

    public int getType(){
        return type;
    }

    public Bitmap getMarker(){
        return marker;
    }

    /** 计算中心坐标 */
    public static LatLng getCenterPoint(List<MarkerWarn> centralPoints){
        // The list needs at least one marker; with an empty list each total is divided by zero and
        // every coordinate comes out NaN.
        int pointCount = centralPoints.size();
        double totalX = 0.0;
        double totalY = 0.0;
        double totalZ = .0;
        for(MarkerWarn point : centralPoints) {
            /* x^2+y^2+z^2=1建立球面直角坐标系 纬度为与xOy的夹角,经度为与xOz的夹角 */
            //换算公式：
            //1、球面上的一点为:
            //            x = Rcosθcosφ
            //            y = Rsinθcosφ
            //            z = Rsinφ
            //式中R为地球半径，φ为纬度值，θ为经度值。
            //2、将x、y，z与经纬度关系反算得：
            //            tanθ = y/x
            //            tanφ = z/√(x^2+y^2)
            //            R^2 = x^2 + y^2 + z^2
            double lat = point.getLat() * Math.PI / 180;
            double lon = point.getLng() * Math.PI / 180;
            totalX += Math.cos(lat) * Math.cos(lon);
            totalY += Math.cos(lat) * Math.sin(lon);
            totalZ += Math.sin(lat);
        }

        double centralX = totalX / pointCount;
        double centralY = totalY / pointCount;
        double centralZ = totalZ / pointCount;

        // Example: markers at (0°, 0°) and (0°, 90°) sum to x=1, y=1, z=0, so the mean is (0.5,
        // 0.5, 0); atan2 then gives longitude 45° and latitude 0°, the midpoint on the equator.
        double centerLon = Math.atan2(centralY, centralX);
        double centerLat = Math.atan2(centralZ, Math.sqrt(centralX * centralX + centralY * centralY));

        return new LatLng(centerLat * 180 / Math.PI, centerLon * 180 / Math.PI);
    }

}

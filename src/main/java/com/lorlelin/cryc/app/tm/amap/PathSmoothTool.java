package com.lorlelin.cryc.app.tm.amap;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track: each pass replaces every inner point by the 1-2-1 weighted mean of itself
 * and its neighbours; the ends stay fixed. The intensity is the number of passes.
 */
public class PathSmoothTool {
    private int mIntensity = 3;

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        List<LatLng> path = new ArrayList<>(originlist);
        for (int pass = 0; pass < mIntensity; pass++) {
            List<LatLng> next = new ArrayList<>(path);
            for (int i = 1; i < path.size() - 1; i++) {
                LatLng a = path.get(i - 1), b = path.get(i), c = path.get(i + 1);
                next.set(i, new LatLng((a.latitude + 2 * b.latitude + c.latitude) / 4,
                        (a.longitude + 2 * b.longitude + c.longitude) / 4));
            }
            path = next;
        }
        return path;
    }
}

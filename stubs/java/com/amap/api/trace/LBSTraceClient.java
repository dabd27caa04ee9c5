// Stand-in for the AMap trace SDK's LBSTraceClient (online trace correction can't reach its
// server here): the track is not snapped to roads; it is answered on the main thread as is, with
// its length along the great circle.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    public LBSTraceClient(Context context) {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient(context);
        }
        return instance;
    }

    /**
     * Reports the whole track as one processed segment, then onFinished with its length in
     * metres and no waiting time.
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type, final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        double distance = 0;
        for (TraceLocation l : locations) {
            LatLng p = new LatLng(l.getLatitude(), l.getLongitude());
            if (!points.isEmpty()) {
                distance += metres(points.get(points.size() - 1), p);
            }
            points.add(p);
        }
        final int total = (int) Math.round(distance);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, total, 0);
            }
        });
    }

    /** Haversine distance on a sphere of radius 6371 km. */
    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

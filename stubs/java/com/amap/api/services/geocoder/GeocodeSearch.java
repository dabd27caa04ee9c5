// Stand-in for the AMap search SDK's GeocodeSearch (online geocoding can't reach its server
// here): reverse geocoding answers on the main thread with an address written from the point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with rCode 1000 (success); the address reads like "39.906901°N, 116.397972°E".
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String text = String.format(Locale.US, "%.6f°%s, %.6f°%s", Math.abs(p.getLatitude()), p.getLatitude() < 0 ? "S" : "N",
                Math.abs(p.getLongitude()), p.getLongitude() < 0 ? "W" : "E");
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(text));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}

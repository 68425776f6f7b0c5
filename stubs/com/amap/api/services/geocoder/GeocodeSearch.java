// Stand-in for the AMap search SDK (not served at a matching version): reverse geocoding answered from the same
// SETTING as the location stand-in (system properties amap.province, amap.city, amap.district, amap.address).
// With amap.address set, the listener gets rCode 1000 and an address whose formatted text is
// province + city + district + address, for the queried point; without it, rCode 1804 (network error) and a null
// result, as a device without network reports. The answer is posted to the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_EXCEPTION = 1804;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's point, radius and coordinate type are ignored, so every query gets the same
     * address, whereas the AMap service looks up the queried point over the network.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result;
        final int code;
        String address = System.getProperty("amap.address");
        if (address == null) {
            result = null;
            code = CODE_NETWORK_EXCEPTION;
        } else {
            RegeocodeAddress found = new RegeocodeAddress();
            found.setProvince(System.getProperty("amap.province", ""));
            found.setCity(System.getProperty("amap.city", ""));
            found.setDistrict(System.getProperty("amap.district", ""));
            found.setFormatAddress(found.getProvince() + found.getCity() + found.getDistrict() + address);
            result = new RegeocodeResult(query, found);
            code = CODE_SUCCESS;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}

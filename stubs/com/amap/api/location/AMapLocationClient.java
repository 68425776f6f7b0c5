// Stand-in for the AMap location SDK (not served at a matching version). The device position is a SETTING, read
// from Java system properties at each startLocation():
//   amap.latitude, amap.longitude (decimal degrees; both needed for a fix),
//   amap.province, amap.city, amap.district, amap.address, and optional amap.citycode, amap.road, amap.street,
//   amap.poiname (the POI name defaults to amap.address).
// With latitude and longitude set, the listener gets an AMapLocation with error code 0 and these fields; without
// them (or unparsable), it gets error code 13 (AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES) and an error
// text, as a device without a fix reports. The result is posted to the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Posts exactly one result per call and never reads the stored option, unlike the AMap SDK,
     * which applies the option's mode and by default keeps reporting at an interval until
     * stopLocation.
     */
    public void startLocation() {
        started = true;
        final AMapLocation location = readSetting();
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The position from the system properties described above. */
    static AMapLocation readSetting() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        try {
            if (lat == null || lng == null) {
                throw new NumberFormatException("no position");
            }
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
            location.setErrorInfo("定位失败，无法获取有效定位依据（未设置 amap.latitude / amap.longitude）");
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.setProvince(System.getProperty("amap.province"));
        location.setCity(System.getProperty("amap.city"));
        location.setDistrict(System.getProperty("amap.district"));
        location.setAddress(System.getProperty("amap.address"));
        location.setCityCode(System.getProperty("amap.citycode"));
        location.setRoad(System.getProperty("amap.road", ""));
        location.setStreet(System.getProperty("amap.street", ""));
        location.setPoiName(System.getProperty("amap.poiname", System.getProperty("amap.address", "")));
        return location;
    }
}

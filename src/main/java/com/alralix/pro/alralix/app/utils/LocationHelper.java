/*
 * Runs a high-accuracy location request through the AMap client, copies a successful fix into the
 * LocationModule singleton, then notifies one callback. start records the application context,
 * tears down any earlier client, installs the callback and begins locating. The shared listener
 * fills LocationModule and then calls stop, which destroys the client and clears the callback. All
 * state is static, so only one client and one callback exist at a time.
 */
package com.alralix.pro.alralix.app.utils;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;

public class LocationHelper {
    /**
     * Lists five permissions; nothing in this class reads the array.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private static Context appContext;
    private static AMapLocationClient locationClient = null;
    private static AMapLocationClientOption locationOption;
    private static String cityName;
    public static LocationCallback listener;
    private static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                // cityName is loaded from resources here, so appContext must already be set by
                // start; this string is removed from the city name below.
                cityName = appContext.getResources().getString(R.string.city_text);
                String address = aMapLocation.getAddress();
                String province = aMapLocation.getProvince();
                if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(province))
                    address = address.replaceAll(province, "");
                LocationModule.getInstance().curAddress = address;
                LocationModule.getInstance().cityCode = aMapLocation.getCityCode();
                // Both city fields get the same stripped value, while the callback below receives
                // the unstripped getCity() result.
                LocationModule.getInstance().nowCityName = aMapLocation.getCity().replaceAll(cityName, "");
                LocationModule.getInstance().cityName = aMapLocation.getCity().replaceAll(cityName, "");
                LocationModule.getInstance().nowLongitude = aMapLocation.getLongitude();
                LocationModule.getInstance().nowLatitude = aMapLocation.getLatitude();
                LocationModule.getInstance().nowAddress = address;
                if (listener != null) {
                    listener.onLocationSuccess(aMapLocation.getCityCode(), aMapLocation.getCity(),
                            address, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
                // Stopping after a good fix also nulls listener, so each start delivers at most
                // one success.
                LocationHelper.stop();
            } else {
                // Failures leave the client running and the callback installed; a null location
                // reports nothing.
                if (listener != null && aMapLocation != null) {
                    Log.e("Tag", "****************定位失败");
                    listener.onLocationFailed(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                }
            }
        }
    };

    public static void start(Context context, LocationCallback callback) {
        appContext = context.getApplicationContext();
        // stop() clears listener, so the new callback must be assigned after this call, not before
        // it.
        stop();
        listener = callback;
        locationClient = new AMapLocationClient(appContext);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    public static void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is nulled afterward, so a second stop skips these client calls.
            locationClient.onDestroy();
        }
        locationClient = null;
        listener = null;
    }

    public interface LocationCallback {
        void onLocationSuccess(String cityCode, String cityName, String address, double latitude, double longitude);

        void onLocationFailed(int errCode, String errMsg);
    }
}

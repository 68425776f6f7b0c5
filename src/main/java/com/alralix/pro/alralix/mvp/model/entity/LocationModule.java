/*
 * Keeps one shared, mutable location record. getInstance creates it on its first call and returns
 * that same object afterwards, and callers read and overwrite its public fields directly.
 * Coordinates exist both as strings and as doubles, starting from the same defaults, and nothing
 * here keeps the two forms in step once either changes.
 */
package com.alralix.pro.alralix.mvp.model.entity;

public class LocationModule {

    private static LocationModule instance;
    private static final double DEFAULT_LATITUDE = 23.136912;
    private static final double DEFAULT_LONGITUDE = 113.328069;

    /**
     * String.valueOf renders the same constants the double fields use, so both forms start out
     * equal.
     */
    public String latitude = String.valueOf(DEFAULT_LATITUDE);
    public String longitude = String.valueOf(DEFAULT_LONGITUDE);
    public double nowLatitude = DEFAULT_LATITUDE;
    public double nowLongitude = DEFAULT_LONGITUDE;
    public String defaultAddress = "体育中心";
    public String nowCityName = "广州"; // 服务器当前的城市
    public String cityName = "广州"; // 新的城市
    public String cityCode = "";
    public String nowAddress = "体育西路地铁站";
    public String curAddress = ""; // 当前用户所在位置

    private LocationModule() {
    }

    /**
     * The assignment expression yields the new object, so the first call returns the same
     * reference that later calls find in instance.
     */
    public static LocationModule getInstance() {
        if (instance == null) {
            return instance = new LocationModule();
        }
        return instance;
    }

}

// Stand-in for the AMap search SDK (not served at a matching version): the address found for a point.
package com.amap.api.services.geocoder;

/**
 * Keeps only four fields; the AMap class also carries township, roads, POIs and more.
 */
public class RegeocodeAddress {
    private String formatAddress;
    private String province;
    private String city;
    private String district;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}

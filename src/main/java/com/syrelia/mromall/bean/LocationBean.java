/*
 * Holds one located position: longitude, latitude, province, city, area, area code and detailed
 * address. Its getters and setters drop the m prefix of the field names, and the class is
 * Serializable.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {

    /**
     * A fresh bean reports coordinates 0.0, fixed non-empty province and city names, and empty
     * strings for the other text. Getters therefore return non-null text unless a setter has been
     * given null.
     */
    public double mLongitude = 0d;//经度
    public double mLatitude = 0d;//纬度
    public String mProvince = "江苏省";//省份
    public String mCity = "苏州市";//城市
    public String mArea = "";//区
    public String mAdCode = "";//编码
    public String mAddress = "";//详细地址

    public String getAdCode() {
        return mAdCode;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getArea() {
        return mArea;
    }

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setAdCode(String mAdCode) {
        this.mAdCode = mAdCode;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setArea(String mArea) {
        this.mArea = mArea;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setProvince(String mProvince) {
        this.mProvince = mProvince;
    }
}

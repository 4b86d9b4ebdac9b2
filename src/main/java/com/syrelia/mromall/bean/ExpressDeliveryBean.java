/*
 * Holds one logistics record: a time text, carrier name and code, an id, a creation time and a
 * context string. Android can pass the record between components as a Parcelable: writeToParcel
 * and the Parcel constructor move the six strings in one fixed order, and the platform uses
 * CREATOR to rebuild an instance from a parcel.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressDeliveryBean implements Parcelable {

    /**
     * time : 2021-01-20 15:30:07
     * logisticsName : 邮政快递包裹
     * logisticsCode : EMS
     * id : 100117240890838800257
     * createTime : 2021-01-20 15:30:42
     */

    public String context;
    public String time;
    public String logisticsName;
    public String logisticsCode;
    public String id;
    public String createTime;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so reordering either side, or adding a field to only one side, shifts every later
     * value. This is the only constructor declared.
     */
    public ExpressDeliveryBean(Parcel in) {
        context = in.readString();
        time = in.readString();
        logisticsName = in.readString();
        logisticsCode = in.readString();
        id = in.readString();
        createTime = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the type;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<ExpressDeliveryBean> CREATOR = new Creator<ExpressDeliveryBean>() {
        @Override
        public ExpressDeliveryBean createFromParcel(Parcel in) {
            return new ExpressDeliveryBean(in);
        }

        @Override
        public ExpressDeliveryBean[] newArray(int size) {
            return new ExpressDeliveryBean[size];
        }
    };

    public String getContext() {
        return context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getTime() {
        return time;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(context);
        dest.writeString(time);
        dest.writeString(logisticsName);
        dest.writeString(logisticsCode);
        dest.writeString(id);
        dest.writeString(createTime);
    }
}

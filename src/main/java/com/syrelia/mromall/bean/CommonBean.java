/*
 * Small general-purpose holder for several string values, an int resource field and a selection
 * flag, read and written through plain accessors.
 */
package com.syrelia.mromall.bean;

public class CommonBean {
    public int mRes;
    public String mId;
    public String mValue;
    public String mPostValue;
    public String mFirstValue;
    public String mLastValue;

    /**
     * Unlike the other fields it has no m prefix, but its accessors are still isSelect() and
     * setSelect().
     */
    public boolean select;

    /**
     * Sets only id, value and post value. mRes stays 0, select stays false, and the first and last
     * values stay null.
     */
    public CommonBean(String mId, String mValue, String mPostValue) {
        this.mId = mId;
        this.mValue = mValue;
        this.mPostValue = mPostValue;
    }

    /**
     * Leaves every field at its Java default for callers that fill it through setters.
     */
    public CommonBean() {
    }

    public String getFirstValue() {
        return mFirstValue;
    }

    public String getId() {
        return mId;
    }

    public String getLastValue() {
        return mLastValue;
    }

    public String getPostValue() {
        return mPostValue;
    }

    public int getRes() {
        return mRes;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setFirstValue(String firstValue) {
        mFirstValue = firstValue;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastValue(String lastValue) {
        mLastValue = lastValue;
    }

    public void setPostValue(String postValue) {
        mPostValue = postValue;
    }

    public void setRes(int res) {
        mRes = res;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setValue(String value) {
        mValue = value;
    }
}

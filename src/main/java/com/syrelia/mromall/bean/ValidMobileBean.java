/*
 * Holds the result of a mobile-number check: a code and msg, a boolean data result, and the flags
 * flg, isNetExcept and isNetReason, each with a plain accessor that neither validates nor derives
 * anything.
 */
package com.syrelia.mromall.bean;

public class ValidMobileBean {
    public String code;
    public String msg;
    public boolean data;
    public boolean isNetExcept;//是否是网络问题
    public boolean flg;
    /**
     * The two net flags are read through isIsNetExcept and isIsNetReason and written through
     * setIsNetExcept and setIsNetReason.
     */
    public boolean isNetReason;
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }

    public boolean isFlg() {
        return flg;
    }

    public boolean isIsNetExcept() {
        return isNetExcept;
    }

    public boolean isIsNetReason() {
        return isNetReason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setFlg(boolean flg) {
        this.flg = flg;
    }

    public void setIsNetExcept(boolean netExcept) {
        isNetExcept = netExcept;
    }

    public void setIsNetReason(boolean netReason) {
        isNetReason = netReason;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Holds one feedback record: category, contact, message, solution, status, type, user code, image
 * list, id and two times. Each is a public field with a plain getter and setter that store and
 * return values with no check. Unlike the other beans in this package it implements neither
 * Serializable nor Parcelable.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class FeedBackBean {


    /**
     * category : 1
     * contact : string
     * createTime : 2021-01-28T06:47:37.442Z
     * id : string
     * imageList : ["string"]
     * msg : string
     * operatorTime : -1727426857
     * sId : 0
     * solution : string
     * status : 0
     * type : 1
     * userCode : string
     */

    public int category;
    public String contact;
    public String createTime;
    public String id;
    public String msg;
    /**
     * operatorTime is a long while createTime is text, so the two times arrive in different forms,
     * and neither is converted into the other here.
     */
    public long operatorTime;
    /**
     * The accessors are named getSId and setSId with a capital S, so JavaBeans introspection reads
     * the property as SId rather than sId.
     */
    public int sId;
    public String solution;
    /**
     * status, type and category are raw int codes that default to 0; this class gives them no
     * meaning.
     */
    public int status;
    public int type;
    public String userCode;
    /**
     * imageList stays null until set, and the setter stores the caller's list without copying it.
     */
    public List<String> imageList;

    public int getCategory() {
        return category;
    }

    public String getContact() {
        return contact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getMsg() {
        return msg;
    }

    public long getOperatorTime() {
        return operatorTime;
    }

    public int getSId() {
        return sId;
    }

    public String getSolution() {
        return solution;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperatorTime(long operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}

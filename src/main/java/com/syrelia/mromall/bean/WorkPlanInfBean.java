/*
 * Describes one entry with a category id, classify name, creation time, id, image address, list of
 * names, protocol name, sort value and title. Each field has a plain getter and setter with no
 * checks or defaults, so unset fields read as null.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class WorkPlanInfBean {
    public String categoryId;//对应分类id
    public String classifyName;
    public String createTime;
    public String id;
    public String image;//图片地址
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so changes made to either list show up in this bean.
     */
    public List<String> nameList;
    public String protocolName;
    /**
     * Typed Object, so the getter gives no type guarantee and callers must check or cast what they
     * receive.
     */
    public Object sort;
    public String title;

    public String getCategoryId() {
        return categoryId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public Object getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

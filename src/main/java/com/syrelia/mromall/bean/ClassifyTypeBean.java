/*
 * Plain data holder for a classification type record with public fields and direct getters and
 * setters. The toString override produces a one-line dump for logging.
 */
package com.syrelia.mromall.bean;

public class ClassifyTypeBean {
    public String appIcon;
    public int classificationId;
    /**
     * createTime and modifyTime are kept as long values and only passed through; the class does no
     * conversion or formatting.
     */
    public long createTime;
    public int id;
    /**
     * A single String rather than a list type; this class does not split it.
     */
    public String idList;
    /**
     * Read through isDefault() and written through setDefault(boolean); there is no getIsDefault.
     */
    public boolean isDefault;
    public long modifyTime;
    public String name;
    /**
     * sort is an int here, unlike the String sort in ClassifyLevelThreeBean, so values from the
     * two classes compare differently.
     */
    public int sort;
    public String userCode;

    public String getAppIcon() {
        return appIcon;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getIdList() {
        return idList;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getUserCode() {
        return userCode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdList(String idList) {
        this.idList = idList;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Lists every field except isDefault, so the default flag does not show up in logged output.
     */
    @Override
    public String toString() {
        return "ClassifyTypeBean{" +
                "appIcon='" + appIcon + '\'' +
                ", classificationId=" + classificationId +
                ", createTime=" + createTime +
                ", id=" + id +
                ", idList='" + idList + '\'' +
                ", modifyTime=" + modifyTime +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", userCode='" + userCode + '\'' +
                '}';
    }
}

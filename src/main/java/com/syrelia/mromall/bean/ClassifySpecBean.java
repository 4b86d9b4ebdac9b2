/*
 * Plain data holder for a selectable category entry that can nest further entries of the same type
 * through subList. Fields are public and the accessors read or write them directly, while toString
 * gives a one-line dump for logging.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class ClassifySpecBean {

    public String appIcon;
    public String appIconImage;
    public String categoryId;
    public String categoryName;

    /**
     * classificationId and id are ints here while categoryId is a String, so matching them against
     * each other needs a conversion.
     */
    public int classificationId;
    /**
     * Exposed as isData() and setData(), so the setter drops the is prefix.
     */
    public boolean isData;

    /**
     * Read through isDefault() and written through setDefault(); the m prefix appears only on the
     * field.
     */
    public boolean mDefault;
    public boolean loadState;
    public int id;
    public String name;
    public int resId;
    public boolean isSelect;
    /**
     * No initializer, so it is null until setSubList is called; callers iterating it must check
     * for null.
     */
    public List<ClassifySpecBean> subList;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppIconImage() {
        return appIconImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public List<ClassifySpecBean> getSubList() {
        return subList;
    }

    public boolean isData() {
        return isData;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public boolean isLoadState() {
        return loadState;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppIconImage(String appIconImage) {
        this.appIconImage = appIconImage;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public void setData(boolean data) {
        isData = data;
    }

    public void setDefault(boolean aDefault) {
        mDefault = aDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoadState(boolean loadState) {
        this.loadState = loadState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubList(List<ClassifySpecBean> subList) {
        this.subList = subList;
    }

    @Override
    public String toString() {
        // Prints id, name, appIcon, classificationId, categoryId, appIconImage and the four
        // boolean flags. categoryName, resId and subList are left out, so nested entries never
        // appear in the output.
        return "ClassifySpecBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", classificationId=" + classificationId +
                ", categoryId='" + categoryId + '\'' +
                ", appIconImage='" + appIconImage + '\'' +
                ", isSelect=" + isSelect +
                ", isData=" + isData +
                ", mDefault=" + mDefault +
                ", loadState=" + loadState +
                '}';
    }
}

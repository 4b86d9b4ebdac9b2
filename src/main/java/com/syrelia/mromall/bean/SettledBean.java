/*
 * Holds a chosen category's id and name. Both are set together through the constructor and can be
 * changed later with the setters.
 */
package com.syrelia.mromall.bean;

/**
 * A category chosen on the settle-in forms: its id and name.
 */
public class SettledBean {

    public String categoryId;
    public String categoryName;

    /**
     * There is no no-argument constructor, so code that creates one must supply both values.
     */
    public SettledBean(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

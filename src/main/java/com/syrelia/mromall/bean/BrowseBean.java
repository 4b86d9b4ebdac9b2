/*
 * Plain holder for one browsing-history group: a time string, a user code, the products viewed,
 * and three UI flags.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class BrowseBean {

    public String browseTime;
    public String userCode;
    public List<ProductBean> productList;
    public boolean isSelect;
    public boolean isEdit;
    /**
     * Unlike isSelect and isEdit, isSelectAll has no accessors, so code reads and writes the field
     * directly.
     */
    public boolean isSelectAll;

    public String getBrowseTime() {
        return browseTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}

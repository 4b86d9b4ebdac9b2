/*
 * Holds four option lists as public fields with plain accessors: brands, two
 * ClassifyLevelThreeBean lists and payment-day strings.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class ScreenBean {
    /**
     * Each list starts as an empty ArrayList, so getters return a non-null list until null is
     * assigned. Setters replace the list reference rather than copying it.
     */
    public  List<BrandBean> brandList = new ArrayList<>();
    public  List<ClassifyLevelThreeBean> categoryList= new ArrayList<>();
    public  List<ClassifyLevelThreeBean> threeCategoryList = new ArrayList<>();
    /**
     * paymentDaysList holds plain Strings, matching the String paymentDays field in
     * ScreenConditionBean.
     */
    public  List<String> paymentDaysList = new ArrayList<>();

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public List<ClassifyLevelThreeBean> getCategoryList() {
        return categoryList;
    }

    public List<String> getPaymentDaysList() {
        return paymentDaysList;
    }

    public List<ClassifyLevelThreeBean> getThreeCategoryList() {
        return threeCategoryList;
    }

    public void setBrandList(List<BrandBean> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryList(List<ClassifyLevelThreeBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setPaymentDaysList(List<String> paymentDaysList) {
        this.paymentDaysList = paymentDaysList;
    }

    public void setThreeCategoryList(List<ClassifyLevelThreeBean> threeCategoryList) {
        this.threeCategoryList = threeCategoryList;
    }
}

/*
 * Holds the current filter choices as Strings plus a brand id list, and builds one text key from
 * them in toString. toString passes each optional field through AppUtils.firstNonEmpty with "" as
 * the fallback and joins the results in a fixed order with no separators. It then appends the
 * brand list text; className is not part of that key.
 */
package com.syrelia.mromall.bean;

import java.util.List;

import unnamed.AppUtils;

public class ScreenConditionBean {
    public List<String> brandIdList;
    public String className; // 分类名称
    public String classTwoId; // 分类id
    public String classThreeId; // 分类id
    public String deliveryTime;
    /**
     * Prices stay Strings; nothing here parses them or checks that minPrice is not above maxPrice.
     */
    public String minPrice; // 价格
    public String maxPrice; // 价格
    public String startSale;
    public String paymentDays; // 账期
    public String serviceType; //服务类型

    /**
     * Returns "" for a null list and otherwise the list's own toString, which for an ArrayList of
     * "3" and "7" is "[3, 7]". An empty ArrayList gives "[]", so null and empty lists produce
     * different text.
     */
    private String getListStr() {
        if (brandIdList == null) {
            return "";
        }
        return brandIdList.toString();
    }

    public List<String> getBrandIdList() {
        return brandIdList;
    }

    public String getClassName() {
        return className;
    }

    public String getClassThreeId() {
        return classThreeId;
    }

    public String getClassTwoId() {
        return classTwoId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStartSale() {
        return startSale;
    }

    public void setBrandIdList(List<String> brandIdList) {
        this.brandIdList = brandIdList;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassThreeId(String classThreeId) {
        this.classThreeId = classThreeId;
    }

    public void setClassTwoId(String classTwoId) {
        this.classTwoId = classTwoId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStartSale(String startSale) {
        this.startSale = startSale;
    }

    @Override
    public String toString() {
        // Reordering these terms or adding a field changes the text produced for the same choices,
        // so keys built before and after such a change differ.
        return AppUtils.firstNonEmpty(deliveryTime, "") +
                AppUtils.firstNonEmpty(serviceType, "") +
                AppUtils.firstNonEmpty(minPrice, "") +
                AppUtils.firstNonEmpty(maxPrice, "") +
                AppUtils.firstNonEmpty(startSale, "") +
                AppUtils.firstNonEmpty(paymentDays, "") +
                AppUtils.firstNonEmpty(classTwoId, "") +
                AppUtils.firstNonEmpty(classThreeId, "") +
                getListStr();
    }
}

/*
 * Gathers the figures for an after-sale application as public fields with plain accessors: the
 * product list, several separate amounts, status, type and an end time. The four constants give
 * the type codes, but setType accepts any int and nothing here checks it against them.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */

public class ReturnBean {
    // 1:仅退款，2：退货退款， 3：换货， 4：补发商品
    public static final int GOODS_MONEY = 1;
    public static final int GOODS_RETURN = 2;
    public static final int GOODS_EXCHANGE = 3;
    public static final int GOODS_REISSUE = 4;

    /**
     * Pre-filled with an empty ArrayList, so getProductList returns a non-null list until null is
     * assigned through the setter or the public field; callers can add to it directly.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public double amount;
    /**
     * applyAmount is not computed from productAmount and freightAmount here; each is set on its
     * own, so a caller changing one must keep the others consistent.
     */
    public double applyAmount; // 申请合计金额
    public double freightAmount; // 运费
    public double productAmount; // 产品金额
    public double realAmount; // 实际金额
    public int status; // 状态
    public double safePrice; // 保价金额
    public int type; // 类型：1：退款，2：退货，3：换货，4：补发商品

    public String id;
    /**
     * endTime is kept as a String; nothing here parses or compares it.
     */
    public String endTime; // 截止时间

    public double getAmount() {
        return amount;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public String getId() {
        return id;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setSafePrice(double safePrice) {
        this.safePrice = safePrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}

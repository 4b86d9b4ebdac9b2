/*
 * Carries one after-sale record as public fields with plain accessors: its amounts, reason,
 * status, images, products and a list of progress nodes. The class and its nested NodeListBean
 * both implement Serializable, so a whole record can go through Java serialization. That works
 * only if each list and object actually stored at that time is itself serializable. No accessor
 * validates or derives anything, and every list setter keeps the reference it is given.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes older serialized copies unreadable.
 */
public class RequndFromBean implements Serializable{
    /**
     * id : 售后单ID
     * images : 图片数组
     * applyReason : 售后理由
     * applyReasonId : 售后理由ID
     * applyRemark : 售后备注
     * postSaleCode : 售后单号
     * productList : 售后商品数组
     */

    public double amount;
    public double applyAmount;
    public String applyReason;
    public String applyReasonId;
    public String applyRemark;
    public String id;
    public double realAmount;
    /**
     * type and status are Strings here, whereas ReturnBean and RequestFormBean use int for type,
     * so comparisons must be against string values.
     */
    public String type;
    public String postSaleCode;
    /**
     * productCount is stored on its own; nothing here keeps it equal to productList.size().
     */
    public int productCount;
    public String status;
    public List<String> images;
    public List<ProductBean> productList;
    /**
     * presentList is held as one String rather than a List.
     */
    public String presentList;

    /**
     * Null until setNodeList is called; nothing here orders the nodes, so they stay in the order
     * the caller supplied.
     */
    public List<NodeListBean> nodeList;

    public double getAmount() {
        return amount;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getApplyReasonId() {
        return applyReasonId;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    public String getPostSaleCode() {
        return postSaleCode;
    }

    public String getPresentList() {
        return presentList;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyReasonId(String applyReasonId) {
        this.applyReasonId = applyReasonId;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setNodeList(List<NodeListBean> nodeList) {
        this.nodeList = nodeList;
    }

    public void setPostSaleCode(String postSaleCode) {
        this.postSaleCode = postSaleCode;
    }

    public void setPresentList(String presentList) {
        this.presentList = presentList;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This nested class implements Serializable, so a RequndFromBean with a non-null nodeList
     * can be serialized.
     */
    public static class NodeListBean implements Serializable {
        public String content;
        public String createTime;
        public String id;
        /**
         * remark is typed Object, so whatever is stored must be serializable at runtime, or
         * serializing the record fails with NotSerializableException.
         */
        public Object remark;
        /**
         * Unlike the outer record's String status, each node's status is an int.
         */
        public int status;
        public String title;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public Object getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

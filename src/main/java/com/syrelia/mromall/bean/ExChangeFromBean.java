/*
 * Holds one request record whose fields follow the key/value sample below: several money amounts,
 * a reason and remark, consignee contact and address, images, a list of progress nodes, the
 * products involved, and an isAffirm flag. Every field is public and has a plain getter and
 * setter, so callers can use either path, and no method checks, derives or changes a value. The
 * class is Serializable, and the nested NodeListBean holds one entry of nodeList.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so it succeeds only when the runtime
 * objects in applyReason, images and productList are themselves serializable; otherwise
 * writeObject throws NotSerializableException. No serialVersionUID is declared, so the runtime
 * computes one from the class shape, and after any field change older streams fail to read with
 * InvalidClassException.
 */
public class ExChangeFromBean implements Serializable {

    /**
     * amount : 0
     * applyAmount : 0
     * applyReasonId : 100117103721330100286
     * applyRemark : 测试
     * consigneeAddress : string
     * consigneeArea : string
     * consigneeCity : string
     * consigneeName : string
     * consigneePhone : string
     * consigneeProvince : string
     * id : string
     * images : ["string"]
     * nodeList : [{"content":"string","createTime":"2021-02-03T10:11:06.449Z","id":"string","remark":"string","status":0,"title":"string"}]
     * postSaleCode : string
     * productCount : 0
     * productList : [{"id":1,"images":"string","name":"string","num":1,"status":"string","type":"string","unitPrice":"string"}]
     * realAmount : 0
     */

    public double amount;
    /**
     * amount, applyAmount and realAmount are doubles that stay 0.0 until set, and nothing here
     * relates them to one another, so any sum or comparison is left to callers.
     */
    public double applyAmount;
    /**
     * Typed Object, so it holds whatever value the parser supplies for this key, or null when the
     * key is absent, and callers must check its runtime type before casting.
     */
    public Object applyReason;
    /**
     * Ids are kept as strings: the sample id has 21 digits, two more than a long can hold (19), so
     * a numeric type would overflow or lose digits.
     */
    public String applyReasonId;
    public String applyRemark;
    /**
     * The six consignee fields are independent strings; none of them is validated or joined into a
     * full address here.
     */
    public String consigneeAddress;
    public String consigneeArea;
    public String consigneeCity;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeProvince;
    public String id;
    /**
     * images and the other list fields start as null, not empty, so callers must null-check before
     * iterating.
     */
    public List<String> images;
    /**
     * NodeListBean implements Serializable, so this bean can be serialized with a non-empty
     * nodeList.
     */
    public List<NodeListBean> nodeList;
    public String postSaleCode;
    /**
     * productCount is stored on its own and is not derived from productList's size, so the two can
     * disagree unless the caller keeps them in step.
     */
    public int productCount;
    public List<ProductBean> productList;
    public double realAmount;

    /**
     * 是否达成一致
     * <p>
     * 达成一致定金是否支付
     */
    public boolean isAffirm;

    /**
     * isAffirm() and setAffirm(boolean) form a JavaBean boolean property named affirm over the
     * public isAffirm field, which is false until set.
     */
    public boolean isAffirm() {
        return isAffirm;
    }

    public void setAffirm(boolean mAffirm) {
        isAffirm = mAffirm;
    }

    public double getAmount() {
        return amount;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public Object getApplyReason() {
        return applyReason;
    }

    public String getApplyReasonId() {
        return applyReasonId;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean;
     * every list getter and setter in this class works the same way.
     */
    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    public String getPostSaleCode() {
        return postSaleCode;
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

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyReason(Object applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyReasonId(String applyReasonId) {
        this.applyReasonId = applyReasonId;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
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

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }


    /**
     * content : string
     * createTime : 2021-02-03T10:11:06.449Z
     * id : string
     * remark : string
     * status : 0
     * title : string
     */

    public static class NodeListBean implements Serializable {
        /**
         * One progress entry of nodeList. createTime stays as the raw text from the source and is
         * never parsed into a date, and status is an int code that is 0 when absent.
         */
        public String content;
        public String createTime;
        public String id;
        /**
         * remark is typed Object, so it takes any value supplied, including null, and needs a type
         * check before use as text.
         */
        public Object remark;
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

        /**
         * Returns the raw int code; this class does not map codes to meanings.
         */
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

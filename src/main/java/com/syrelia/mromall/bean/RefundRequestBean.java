/*
 * Carries one product line's order data, such as ids, prices, quantity and tax values, plus a list
 * of PresentListBean entries. Each accessor reads or writes its public field with no logic, so
 * values come back exactly as stored and unset fields stay null, 0 or 0.0. No method derives one
 * field from another, so keeping the prices, quantity and ids consistent is left to the code that
 * fills the bean.
 */
package com.syrelia.mromall.bean;

import java.util.List;

/**
 * Unlike ProductDetailBean, this class is top-level with a static nested class, so both can be
 * created with plain new and no enclosing instance.
 */
public class RefundRequestBean {

                public String supplierId;
                public String oneId;
                public String twoId;
                public String threeId;
                public String productId;
                public String skuId;
                public String skuCode;
                public String spuCode;
                public String productName;
                public String specsValue;
                public String productBrand;
                /**
                 * An int with no lower bound, so zero or negative quantities are stored as given.
                 */
                public int quantity;
                public String productUnit;
                public String image;
                /**
                 * unitPrice, totalPrice and costPrice are independent doubles. totalPrice is never
                 * recalculated, so setting unitPrice 2.5 and quantity 4 leaves totalPrice at
                 * whatever was stored, 0.0 if never set, rather than 10.0.
                 */
                public double unitPrice;
                public double totalPrice;
                public double costPrice;
                /**
                 * taxRate is a String while taxes is an Object, so the two are never compared or
                 * combined here.
                 */
                public String taxRate;
                /**
                 * taxes, paymentDays, modifyTime and remark are typed as Object, so a caller must
                 * check the runtime type before casting, and a wrong cast throws
                 * ClassCastException.
                 */
                public Object taxes;
                public Object paymentDays;
                /**
                 * id and orderId are both Strings and independent; no code here ties this record's
                 * id to its order.
                 */
                public String id;
                public String orderId;
                public Object modifyTime;
                public Object remark;
                public String shopId;
                /**
                 * A nested list whose entries also carry their own orderId, productId and shopId;
                 * these are not synced with the fields above.
                 */
                public List<PresentListBean> presentList;

                public double getCostPrice() {
                    return costPrice;
                }

                public String getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public String getOneId() {
                    return oneId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public Object getPaymentDays() {
                    return paymentDays;
                }

                /**
                 * Returns the live list or null; there is no empty-list fallback, so a caller that
                 * iterates over it must check for null first.
                 */
                public List<PresentListBean> getPresentList() {
                    return presentList;
                }

                public String getProductBrand() {
                    return productBrand;
                }

                public String getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductUnit() {
                    return productUnit;
                }

                public int getQuantity() {
                    return quantity;
                }

                public Object getRemark() {
                    return remark;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getSkuCode() {
                    return skuCode;
                }

                public String getSkuId() {
                    return skuId;
                }

                public String getSpecsValue() {
                    return specsValue;
                }

                public String getSpuCode() {
                    return spuCode;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public String getTaxRate() {
                    return taxRate;
                }

                public Object getTaxes() {
                    return taxes;
                }

                public String getThreeId() {
                    return threeId;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public String getTwoId() {
                    return twoId;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public void setCostPrice(double costPrice) {
                    this.costPrice = costPrice;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public void setOneId(String oneId) {
                    this.oneId = oneId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setPaymentDays(Object paymentDays) {
                    this.paymentDays = paymentDays;
                }

                /**
                 * Stores the caller's list reference without copying, so later changes to that
                 * list show up here.
                 */
                public void setPresentList(List<PresentListBean> presentList) {
                    this.presentList = presentList;
                }

                public void setProductBrand(String productBrand) {
                    this.productBrand = productBrand;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductUnit(String productUnit) {
                    this.productUnit = productUnit;
                }

                /**
                 * Stores the value as given; totalPrice is not updated to match the new quantity.
                 */
                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public void setSkuCode(String skuCode) {
                    this.skuCode = skuCode;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public void setSpecsValue(String specsValue) {
                    this.specsValue = specsValue;
                }

                public void setSpuCode(String spuCode) {
                    this.spuCode = spuCode;
                }

                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
                }

                public void setTaxRate(String taxRate) {
                    this.taxRate = taxRate;
                }

                public void setTaxes(Object taxes) {
                    this.taxes = taxes;
                }

                public void setThreeId(String threeId) {
                    this.threeId = threeId;
                }

                /**
                 * Takes the value as given, with no check against unitPrice times quantity.
                 */
                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setTwoId(String twoId) {
                    this.twoId = twoId;
                }

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                /**
                 * Static nested, so it is created with new RefundRequestBean.PresentListBean() and
                 * keeps no link back to any RefundRequestBean.
                 */
                public static class PresentListBean {

                    public String content;
                    public String id;
                    public String objectId;
                    /**
                     * orderId, productId and shopId repeat names used by the enclosing class but
                     * are stored per entry, so an entry can disagree with the bean that holds it.
                     */
                    public String orderId;
                    public String productId;
                    /**
                     * An int separate from the outer quantity; neither is summed into or checked
                     * against the other.
                     */
                    public int quantity;
                    public String shopId;
                    /**
                     * A plain int with no range check, so any value is stored as given.
                     */
                    public int type;

                    public String getContent() {
                        return content;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getObjectId() {
                        return objectId;
                    }

                    public String getOrderId() {
                        return orderId;
                    }

                    public String getProductId() {
                        return productId;
                    }

                    public int getQuantity() {
                        return quantity;
                    }

                    public String getShopId() {
                        return shopId;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setObjectId(String objectId) {
                        this.objectId = objectId;
                    }

                    public void setOrderId(String orderId) {
                        this.orderId = orderId;
                    }

                    public void setProductId(String productId) {
                        this.productId = productId;
                    }

                    public void setQuantity(int quantity) {
                        this.quantity = quantity;
                    }

                    public void setShopId(String shopId) {
                        this.shopId = shopId;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
}

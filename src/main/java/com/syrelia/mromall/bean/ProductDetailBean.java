/*
 * Holds the data for one product's detail view as a tree of mutable holders. The outer object
 * links one EvaluateInfo, one DetailBean and one ShopInfoBean, and DetailBean in turn holds lists
 * of certificateBean and AccountBean items. Every field is public and, with the single exception
 * of getStock, each accessor is a bare read or write of its field, so going through the field or
 * the accessor leaves the same state. No method checks, copies or derives a value, so unset
 * references stay null and unset numbers stay 0, 0.0 or false. Every nested class in this file is
 * a non-static inner class, so each instance keeps a reference to an enclosing instance.
 */
package com.syrelia.mromall.bean;

import java.util.List;

/**
 * A freshly constructed instance has all three section references null, so a reader must
 * null-check each one before reaching into it.
 */
public class ProductDetailBean {

    /**
     * Public like every other field, so a direct write skips setEvaluateInfo; because the setter
     * adds no logic, both routes end in the same state.
     */
    public EvaluateInfo evaluateInfo;
    public DetailBean productDetailInfo;
    public ShopInfoBean shopInfoResponse;

    /**
     * Returns the stored reference itself, so changes made through it are visible to every other
     * holder of this bean.
     */
    public EvaluateInfo getEvaluateInfo() {
        return evaluateInfo;
    }

    public DetailBean getProductDetailInfo() {
        return productDetailInfo;
    }

    public ShopInfoBean getShopInfoResponse() {
        return shopInfoResponse;
    }

    /**
     * Stores the given reference without copying it; passing null clears the section.
     */
    public void setEvaluateInfo(EvaluateInfo evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public void setProductDetailInfo(DetailBean productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    public void setShopInfoResponse(ShopInfoBean shopInfoResponse) {
        this.shopInfoResponse = shopInfoResponse;
    }

    /**
     * Non-static inner class, so code outside ProductDetailBean must create it through an
     * enclosing instance, as in detail.new EvaluateInfo(), and the new object keeps that instance
     * reachable.
     */
    public class EvaluateInfo {
        /**
         * Kept apart from evaluateList and never set from its size, so a count of 12 can sit
         * beside a list of 3 entries or beside a null list.
         */
        public int evaluateCount;
        public List<EvaluateBean> evaluateList;

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public List<EvaluateBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        /**
         * Keeps the caller's list reference, so later adds or removes on that list show through
         * getEvaluateList.
         */
        public void setEvaluateList(List<EvaluateBean> evaluateList) {
            this.evaluateList = evaluateList;
        }
    }

    /**
     * One key/value pair of Strings. Nothing enforces unique keys, so a list of these can hold the
     * same key twice, each with its own value.
     */
    public class MustAttributeBean {

        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A flat record of one product's fields plus several nested lists, every one of them public.
     * Primitive fields start at 0, 0.0 or false and object fields at null until a setter or a
     * direct write fills them.
     */
    public class DetailBean {

        /**
         * Has the same element type as mustAttributeList, but the two are separate references, so
         * setting one never changes the other.
         */
        public List<AttributeFirstListBean> specList;
        public String productId;
        public String threeId;
        public String threeName;
        /**
         * createTime and modifyTime are stored as given, with no unit conversion and no ordering
         * check between them; both read 0 until set.
         */
        public long createTime;
        public long modifyTime;
        public int del;
        public String groupId;
        public String groupName;
        public String shopId;
        public String productName;
        /**
         * minPrice and maxPrice are set independently with no check between them, so a bean fed
         * 20.0 and 10.0 reports a minimum above its maximum.
         */
        public double minPrice;
        public double maxPrice;
        public int batchStartSale;
        public int startSale;
        public String image;
        public int salesVolume;
        /**
         * Filled by setStock or by a direct write, but getStock never reads it, so code that wants
         * the stored number must read this field directly.
         */
        public int stock;
        public String status;
        public String oneId;
        public String oneName;
        public String twoId;
        public String twoName;
        public String brandName;
        /**
         * A String kept beside the Object-typed intervalPrice below; neither one is built from the
         * other.
         */
        public String intervalPriceStr;
        /**
         * Typed as Object, so the getter returns whatever was stored. A caller must test the
         * runtime type before casting, because a cast to the wrong type throws ClassCastException.
         */
        public Object intervalPrice;
        public String optionalAttribute;
        public Object fallReason;
        public Object supplierSkuCode;
        public String materialBrand;
        public String deductionWay;
        public String isSend;
        public String unit;
        public String brandArea;
        public String paymentDays;
        public String deliveryDate;
        public String province;
        public String city;
        public Object skuCode;
        /**
         * ShopInfoBean has its own int shopCollection; the two are stored separately and no code
         * here keeps them equal.
         */
        public int shopCollection;

        /**
         * Holds pairs as MustAttributeBean objects, separate from mustAttributeStr and
         * mustAttributeList; no method builds any one of these three from another.
         */
        public List<MustAttributeBean> mustAttribute;
        public Object pageNum;
        public Object pageSize;
        public String auditing;
        public String auditFail;
        public int sellCount;
        /**
         * A stored flag that is not computed from stock, so it can be true while getStock still
         * reports its fixed number.
         */
        public boolean soldOut;
        public boolean collection;
        public int allSaleVolume;
        public int browseNum;
        public String mustAttributeStr;
        public String description;
        public Object categoryIds;
        public List<BannerBean> imgList;
        public List<AttributeFirstListBean> mustAttributeList;
        public List<SpecBean> skuList;
        public List<AccountBean> paymentDaysList;
        public int monMateSellCount;
        public int payWay;
        /**
         * The element type is the inner class certificateBean, declared further down under its
         * lowercase name.
         */
        public List<certificateBean> qualificationList;
        public int unIncludeArea;
        /**
         * name and id are held apart from productName and productId; id is an int while productId
         * is a String, so the two cannot share a value directly.
         */
        public String name;
        public int id;

        public int getAllSaleVolume() {
            return allSaleVolume;
        }

        public String getAuditFail() {
            return auditFail;
        }

        public String getAuditing() {
            return auditing;
        }

        public int getBatchStartSale() {
            return batchStartSale;
        }

        public String getBrandArea() {
            return brandArea;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public Object getCategoryIds() {
            return categoryIds;
        }

        public String getCity() {
            return city;
        }

        /**
         * A boolean getter spelled with get rather than is, unlike isSoldOut below; a caller has
         * to use this spelling to read the flag.
         */
        public boolean getCollection() {
            return collection;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDeductionWay() {
            return deductionWay;
        }

        public int getDel() {
            return del;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getDescription() {
            return description;
        }

        public Object getFallReason() {
            return fallReason;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the live list, or null if none was set; there is no empty-list fallback.
         */
        public List<BannerBean> getImgList() {
            return imgList;
        }

        public Object getIntervalPrice() {
            return intervalPrice;
        }

        public String getIntervalPriceStr() {
            return intervalPriceStr;
        }

        public String getIsSend() {
            return isSend;
        }

        public String getMaterialBrand() {
            return materialBrand;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getMonMateSellCount() {
            return monMateSellCount;
        }

        /**
         * Returns the same list reference that setMustAttribute stored, so edits through it change
         * this bean's data.
         */
        public List<MustAttributeBean> getMustAttribute() {
            return mustAttribute;
        }

        public List<AttributeFirstListBean> getMustAttributeList() {
            return mustAttributeList;
        }

        public String getMustAttributeStr() {
            return mustAttributeStr;
        }

        public String getName() {
            return name;
        }

        public String getOneId() {
            return oneId;
        }

        public String getOneName() {
            return oneName;
        }

        public String getOptionalAttribute() {
            return optionalAttribute;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getPaymentDays() {
            return paymentDays;
        }

        public List<AccountBean> getPaymentDaysList() {
            return paymentDaysList;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProvince() {
            return province;
        }

        public List<certificateBean> getQualificationList() {
            return qualificationList;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public int getSellCount() {
            return sellCount;
        }

        public int getShopCollection() {
            return shopCollection;
        }

        public String getShopId() {
            return shopId;
        }

        public Object getSkuCode() {
            return skuCode;
        }

        public List<SpecBean> getSkuList() {
            return skuList;
        }

        /**
         * Returns the stored flag as it is, with no check against stock or getStock.
         */
        public boolean isSoldOut() {
            return soldOut;
        }

        public List<AttributeFirstListBean> getSpecList() {
            return specList;
        }

        public int getStartSale() {
            return startSale;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Because the same constant comes back on every call, setStock(0) followed by getStock()
         * still yields 99999.
         */
        public int getStock() {
            // Always reports a fixed stock, ignoring the stored value
            return 99999;
        }

        public Object getSupplierSkuCode() {
            return supplierSkuCode;
        }

        public String getThreeId() {
            return threeId;
        }

        public String getThreeName() {
            return threeName;
        }

        public String getTwoId() {
            return twoId;
        }

        public String getTwoName() {
            return twoName;
        }

        public int getUnIncludeArea() {
            return unIncludeArea;
        }

        public String getUnit() {
            return unit;
        }

        public void setAllSaleVolume(int allSaleVolume) {
            this.allSaleVolume = allSaleVolume;
        }

        public void setAuditFail(String auditFail) {
            this.auditFail = auditFail;
        }

        public void setAuditing(String auditing) {
            this.auditing = auditing;
        }

        public void setBatchStartSale(int batchStartSale) {
            this.batchStartSale = batchStartSale;
        }

        public void setBrandArea(String brandArea) {
            this.brandArea = brandArea;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setCategoryIds(Object categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeductionWay(String deductionWay) {
            this.deductionWay = deductionWay;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFallReason(Object fallReason) {
            this.fallReason = fallReason;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImgList(List<BannerBean> imgList) {
            this.imgList = imgList;
        }

        public void setIntervalPrice(Object intervalPrice) {
            this.intervalPrice = intervalPrice;
        }

        public void setIntervalPriceStr(String intervalPriceStr) {
            this.intervalPriceStr = intervalPriceStr;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public void setMaterialBrand(String materialBrand) {
            this.materialBrand = materialBrand;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        /**
         * Accepts any double, including negative values and NaN, without rounding or comparing it
         * to maxPrice.
         */
        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMonMateSellCount(int monMateSellCount) {
            this.monMateSellCount = monMateSellCount;
        }

        /**
         * Keeps the given list reference rather than a copy, and does not refresh mustAttributeStr
         * or mustAttributeList.
         */
        public void setMustAttribute(List<MustAttributeBean> mustAttribute) {
            this.mustAttribute = mustAttribute;
        }

        public void setMustAttributeList(List<AttributeFirstListBean> mustAttributeList) {
            this.mustAttributeList = mustAttributeList;
        }

        public void setMustAttributeStr(String mustAttributeStr) {
            this.mustAttributeStr = mustAttributeStr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOneId(String oneId) {
            this.oneId = oneId;
        }

        public void setOneName(String oneName) {
            this.oneName = oneName;
        }

        public void setOptionalAttribute(String optionalAttribute) {
            this.optionalAttribute = optionalAttribute;
        }

        public void setPageNum(Object pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public void setPaymentDays(String paymentDays) {
            this.paymentDays = paymentDays;
        }

        public void setPaymentDaysList(List<AccountBean> paymentDaysList) {
            this.paymentDaysList = paymentDaysList;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQualificationList(List<certificateBean> qualificationList) {
            this.qualificationList = qualificationList;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public void setShopCollection(int shopCollection) {
            this.shopCollection = shopCollection;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSkuCode(Object skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuList(List<SpecBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * Changes only this flag; stock, sellCount and salesVolume keep their values.
         */
        public void setSoldOut(boolean soldOut) {
            this.soldOut = soldOut;
        }

        public void setSpecList(List<AttributeFirstListBean> specList) {
            this.specList = specList;
        }

        public void setStartSale(int startSale) {
            this.startSale = startSale;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Writes the field that only direct reads see: after setStock(5) the field holds 5 while
         * getStock() returns its fixed value.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSupplierSkuCode(Object supplierSkuCode) {
            this.supplierSkuCode = supplierSkuCode;
        }

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }

        public void setThreeName(String threeName) {
            this.threeName = threeName;
        }

        public void setTwoId(String twoId) {
            this.twoId = twoId;
        }

        public void setTwoName(String twoName) {
            this.twoName = twoName;
        }

        public void setUnIncludeArea(int unIncludeArea) {
            this.unIncludeArea = unIncludeArea;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * strictfp governs floating-point arithmetic only, and this class holds two Strings and
         * does no arithmetic. As an inner class of the inner DetailBean, it needs a DetailBean
         * instance to be created, as in detailBean.new certificateBean().
         */
        public strictfp class certificateBean {
            public String image;
            public String name;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Pairs two ints with no range check, so zero or negative values are stored as given. Like
         * certificateBean, it can only be created through an enclosing DetailBean.
         */
        public class AccountBean {

            public int debtTerm;
            public int risePercent;

            public int getDebtTerm() {
                return debtTerm;
            }

            public int getRisePercent() {
                return risePercent;
            }

            public void setDebtTerm(int debtTerm) {
                this.debtTerm = debtTerm;
            }

            public void setRisePercent(int risePercent) {
                this.risePercent = risePercent;
            }
        }

    }

    /**
     * Holds the section that shopInfoResponse points to. Its shopId, province, city and
     * shopCollection share names with DetailBean fields but are separate storage, so whoever fills
     * both objects decides whether they match.
     */
    public class ShopInfoBean {

        public int answerDescription;
        public String city;
        public int deliverySpeed;
        /**
         * Typed as Object, so a caller must check the runtime type of what getIconText returns
         * before casting it.
         */
        public Object iconText;
        public int integral;
        public String logo;
        public String logoImage;
        public String operatorName;
        public int productCount;
        public String province;
        public int serviceAttitude;
        public String servicePhone;
        public int shopCollection;
        public String shopId;
        public int shopLevel;
        public String shopName;
        public int shopType;
        public String userCode;

        public int getAnswerDescription() {
            return answerDescription;
        }

        public String getCity() {
            return city;
        }

        public int getDeliverySpeed() {
            return deliverySpeed;
        }

        public Object getIconText() {
            return iconText;
        }

        public int getIntegral() {
            return integral;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getProvince() {
            return province;
        }

        public int getServiceAttitude() {
            return serviceAttitude;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public int getShopCollection() {
            return shopCollection;
        }

        public String getShopId() {
            return shopId;
        }

        public int getShopLevel() {
            return shopLevel;
        }

        public String getShopName() {
            return shopName;
        }

        public int getShopType() {
            return shopType;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setAnswerDescription(int answerDescription) {
            this.answerDescription = answerDescription;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDeliverySpeed(int deliverySpeed) {
            this.deliverySpeed = deliverySpeed;
        }

        public void setIconText(Object iconText) {
            this.iconText = iconText;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setServiceAttitude(int serviceAttitude) {
            this.serviceAttitude = serviceAttitude;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public void setShopCollection(int shopCollection) {
            this.shopCollection = shopCollection;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopLevel(int shopLevel) {
            this.shopLevel = shopLevel;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

    }

    /**
     * Builds the text by string concatenation, which writes null for an unset field and calls
     * toString on a set one. Neither inner class overrides toString, so a filled section prints as
     * its class name and hash code. evaluateInfo is left out; a fresh instance prints
     * ProductDetailBean{shopInfoResponse=null, productDetailInfo=null}.
     */
    @Override
    public String toString() {
        return "ProductDetailBean{" +
                "shopInfoResponse=" + shopInfoResponse +
                ", productDetailInfo=" + productDetailInfo +
                '}';
    }
}

/*
 * Holds one product listing as flat public fields, with a getter and setter for each field and no
 * other logic. The fields cover product, brand, material, shop, region, price, stock, sale and
 * timing data. Numeric fields default to 0 and string fields to null, so reading a field alone
 * cannot tell an unset value from a real 0. Identifiers are mixed in type: brandId and materialId
 * are ints while shopId and productId are Strings, so lookups must match each field's type.
 */
package com.syrelia.mromall.bean;

public class SaleProductBean {
    public String brandArea; // 区域
    public String city; // 城市
        public String label; // 标签
        public String shopId; // 商铺id
        /**
         * status is a String here, while other beans such as ReturnBean store status as an int.
         */
        public String status; // 状态
        /**
         * createTime and createTimeStr are separate fields; setting one does not update the other,
         * so a caller that changes the time must set both if both are shown.
         */
        public long createTime; // 创建时间
        public String createTimeStr; // 创建时间
        /**
         * delivery is a plain int; no unit is fixed here, and the setter takes any value,
         * including negatives.
         */
        public int delivery; // 到货时间
        /**
         * allStock is an int count with no check against negative numbers.
         */
        public int allStock; // 所有库存
        public int brandId; // 品牌id
        public int materialId; // 物料id
        public int numIndex;
        /**
         * Under JavaBeans naming, the pair getMIndex/setMIndex defines a property called MIndex,
         * because a name whose first two letters are capitals is left as is. A tool that maps by
         * accessors therefore uses MIndex, while one that maps by fields uses mIndex.
         */
        public int mIndex;
        /**
         * startSale is an int here but a String in ScreenConditionBean, so a filter value must be
         * converted before it is compared with a listing.
         */
        public int startSale;
        public int collectionStatus;
        /**
         * With the accessors isLoad() and setLoad(boolean), JavaBeans naming gives a property
         * named load, while the field itself is named isLoad, so accessor-based and field-based
         * mappers see different names.
         */
        public boolean isLoad;
        /**
         * price is a double; no rounding or currency handling is done here.
         */
        public double price; // 价格
        public String brandName; // 品牌
        public String image; // 图片
        public String isSend;
        public String materialName; // 物料名称
        /**
         * monMateSellCount is held as a String, not a number, so sorting or summing needs a parse
         * first.
         */
        public String monMateSellCount;
        public String payWay;
        public String productImage; // 商品图片
        public String province; // 省
        public String shopName; // 商铺名称
        public String shopUserCode;  // 商铺编码
        public String unit; // 单位
 public String productId;  // 商品ID
        public String productName; // 商品名称

        public int getAllStock() {
                return allStock;
        }

        public String getBrandArea() {
                return brandArea;
        }

        public int getBrandId() {
                return brandId;
        }

        public String getBrandName() {
                return brandName;
        }

        public String getCity() {
                return city;
        }

        public int getCollectionStatus() {
                return collectionStatus;
        }

        public long getCreateTime() {
                return createTime;
        }

        public String getCreateTimeStr() {
                return createTimeStr;
        }

        public int getDelivery() {
                return delivery;
        }

        public String getImage() {
                return image;
        }

        public String getIsSend() {
                return isSend;
        }

        public String getLabel() {
                return label;
        }

        public int getMIndex() {
                return mIndex;
        }

        public int getMaterialId() {
                return materialId;
        }

        public String getMaterialName() {
                return materialName;
        }

        public String getMonMateSellCount() {
                return monMateSellCount;
        }

        public int getNumIndex() {
                return numIndex;
        }

        public String getPayWay() {
                return payWay;
        }

        public double getPrice() {
                return price;
        }

        public String getProductId() {
                return productId;
        }

        public String getProductImage() {
                return productImage;
        }

        public String getProductName() {
                return productName;
        }

        public String getProvince() {
                return province;
        }

        public String getShopId() {
                return shopId;
        }

        public String getShopName() {
                return shopName;
        }

        public String getShopUserCode() {
                return shopUserCode;
        }

        public int getStartSale() {
                return startSale;
        }

        public String getStatus() {
                return status;
        }

        public String getUnit() {
                return unit;
        }

        public boolean isLoad() {
                return isLoad;
        }

        public void setAllStock(int allStock) {
                this.allStock = allStock;
        }

        public void setBrandArea(String brandArea) {
                this.brandArea = brandArea;
        }

        public void setBrandId(int brandId) {
                this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
                this.brandName = brandName;
        }

        public void setCity(String city) {
                this.city = city;
        }

        public void setCollectionStatus(int collectionStatus) {
                this.collectionStatus = collectionStatus;
        }

        public void setCreateTime(long createTime) {
                this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
        }

        public void setDelivery(int delivery) {
                this.delivery = delivery;
        }

        public void setImage(String image) {
                this.image = image;
        }

        public void setIsSend(String isSend) {
                this.isSend = isSend;
        }

        public void setLabel(String label) {
                this.label = label;
        }

        /**
         * Assigns the field directly; the parameter is called load, so no this. prefix is needed
         * to tell them apart.
         */
        public void setLoad(boolean load) {
                isLoad = load;
        }

        public void setMIndex(int mIndex) {
                this.mIndex = mIndex;
        }

        public void setMaterialId(int materialId) {
                this.materialId = materialId;
        }

        public void setMaterialName(String materialName) {
                this.materialName = materialName;
        }

        public void setMonMateSellCount(String monMateSellCount) {
                this.monMateSellCount = monMateSellCount;
        }

        public void setNumIndex(int numIndex) {
                this.numIndex = numIndex;
        }

        public void setPayWay(String payWay) {
                this.payWay = payWay;
        }

        public void setPrice(double price) {
                this.price = price;
        }

        public void setProductId(String productId) {
                this.productId = productId;
        }

        public void setProductImage(String productImage) {
                this.productImage = productImage;
        }

        public void setProductName(String productName) {
                this.productName = productName;
        }

        public void setProvince(String province) {
                this.province = province;
        }

        public void setShopId(String shopId) {
                this.shopId = shopId;
        }

        public void setShopName(String shopName) {
                this.shopName = shopName;
        }

        public void setShopUserCode(String shopUserCode) {
                this.shopUserCode = shopUserCode;
        }

        public void setStartSale(int startSale) {
                this.startSale = startSale;
        }

        public void setStatus(String status) {
                this.status = status;
        }

        public void setUnit(String unit) {
                this.unit = unit;
        }
}

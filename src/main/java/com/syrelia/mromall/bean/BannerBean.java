/*
 * Plain data holder for one banner entry: identifiers, image and link strings, brand details,
 * background colours, and integers for ordering and jumping. It has no logic. Every getter returns
 * its field as stored and every setter replaces it, so unset strings read as null and unset ints
 * as 0.
 */
package com.syrelia.mromall.bean;

public class BannerBean {

    /**
     * id is a String, while brandId, typeId and jumpId are ints, so each needs its own type when
     * parsed or compared.
     */
    public String id;
    /**
     * image and img are both image strings, and nothing here links them, so callers choose which
     * one to read.
     */
    public String image;
    public String productId;
    public String name;
    public String url;
    /**
     * oneName/oneId and twoName/twoId are separate pairs; no check ties a name to its id.
     */
    public String oneName;
    public String oneId;
    public String twoName;
    public String twoId;
    public String bannerTypeId; // banner图类型
    public int brandId; // 品牌id
    public String brandName; // 品牌名称
    public String leftBgColor; // 左边背景色
    public String rightBgColor; // 右边背景色
    public int typeId; //跳转类型
    public int order;// 显示顺序
    public int jumpId; //跳转id
    public String img;
    /**
     * sort and the earlier order field are independent ints, and neither getter falls back to the
     * other.
     */
    public int sort;
    /**
     * Reads as 0 when never set.
     */
    public int status;

    public String getOneName() {
        return oneName;
    }

    public String getOneId() {
        return oneId;
    }

    public String getTwoName() {
        return twoName;
    }

    public String getTwoId() {
        return twoId;
    }

    public String getBannerTypeId() {
        return bannerTypeId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLeftBgColor() {
        return leftBgColor;
    }

    public String getRightBgColor() {
        return rightBgColor;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getOrder() {
        return order;
    }

    public int getJumpId() {
        return jumpId;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public void setBannerTypeId(String bannerTypeId) {
        this.bannerTypeId = bannerTypeId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public void setLeftBgColor(String leftBgColor) {
        this.leftBgColor = leftBgColor;
    }

    public void setRightBgColor(String rightBgColor) {
        this.rightBgColor = rightBgColor;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setJumpId(int jumpId) {
        this.jumpId = jumpId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

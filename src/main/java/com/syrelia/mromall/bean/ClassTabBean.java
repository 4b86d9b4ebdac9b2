/*
 * Plain data holder with public fields and matching getters and setters that read and write them
 * directly, with no checks or copying. Both product lists start as empty ArrayLists, so they are
 * non-null until a setter replaces them. Each setter stores the reference it is given, so passing
 * null makes the matching getter return null.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassTabBean {

    public String classificationId;
    public String floorName;
    public String id;
    public String imgPath;
    public int isDeleted;
    public String keyWord;
    public String name;
    /**
     * Held as an int while id is a String, so comparing a parent's id with this value needs a
     * conversion first.
     */
    public int parentId;
    /**
     * The getter returns this same list object, so items a caller adds through it change the bean
     * itself.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public String subTitle;
    public String title;
    /**
     * A second, independent list: filling one of the two lists leaves the other empty.
     */
    public List<ProductBean> floorContentList = new ArrayList<>();


    public String getClassificationId() {
        return classificationId;
    }

    public List<ProductBean> getFloorContentList() {
        return floorContentList;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public void setFloorContentList(List<ProductBean> floorContentList) {
        this.floorContentList = floorContentList;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

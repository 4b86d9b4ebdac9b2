/*
 * Plain data holder for one product review, with text, score, reviewer display fields and a list
 * of attached images; every field is public and has a getter and setter that only read or replace
 * it. Nothing validates or derives any field, so score accepts any int, negatives included, and
 * reads 0 when unset.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class EvaluateBean {

    public String attributeValue;
    public String createTime;
    public String evaluate;
    /**
     * evaluateImage is a single String kept beside imageList; the two are never synchronized, so
     * setting one leaves the other as it was.
     */
    public String evaluateImage;
    /**
     * favorableRate is text, so any numeric use of it needs parsing first.
     */
    public String favorableRate;
    public String headImage;
    public String headUrl;
    public String nickName;
    public int score;
    public int specsId;
    /**
     * imageList is null until set, and setImageList keeps the caller's list reference rather than
     * a copy, so outside changes to that list show up here.
     */
    public List<BannerBean> imageList;
    public String optionalAttribute;

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getEvaluateImage() {
        return evaluateImage;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public List<BannerBean> getImageList() {
        return imageList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOptionalAttribute() {
        return optionalAttribute;
    }

    public int getScore() {
        return score;
    }

    public int getSpecsId() {
        return specsId;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluateImage(String evaluateImage) {
        this.evaluateImage = evaluateImage;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImageList(List<BannerBean> imageList) {
        this.imageList = imageList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOptionalAttribute(String optionalAttribute) {
        this.optionalAttribute = optionalAttribute;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpecsId(int specsId) {
        this.specsId = specsId;
    }


}

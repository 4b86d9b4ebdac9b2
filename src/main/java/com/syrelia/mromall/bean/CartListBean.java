/*
 * Extends ApiResponse with a count and two lists of items whose type K the caller chooses; each
 * list is stored and returned exactly as given.
 */
package com.syrelia.mromall.bean;

import java.util.List;

import unnamed.ApiResponse;

public class CartListBean<K> extends ApiResponse {
    /**
     * count is set on its own and is not derived from the sizes of either list.
     */
    public int count;

    public List<K> loseEfficacyProductList;

    public List<K> normalProductList;

    public void setCount(int count) {
        this.count = count;
    }

    public void setLoseEfficacyProductList(List<K> loseEfficacyProductList) {
        this.loseEfficacyProductList = loseEfficacyProductList;
    }

    public void setNormalProductList(List<K> normalProductList) {
        this.normalProductList = normalProductList;
    }

    public int getCount() {
        return count;
    }

    public List<K> getLoseEfficacyProductList() {
        return loseEfficacyProductList;
    }

    public List<K> getNormalProductList() {
        return normalProductList;
    }
}

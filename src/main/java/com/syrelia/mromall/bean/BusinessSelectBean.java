/*
 * Pairs one ShopBean with a list of BrandBean entries.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class BusinessSelectBean {

    public ShopBean shopResponse;
    /**
     * Starts as an empty list, so it reads as null only if setBrandList is given null.
     */
    public List<BrandBean> brandList = new ArrayList<>();

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public ShopBean getShopResponse() {
        return shopResponse;
    }

    public void setBrandList(List<BrandBean> brandList) {
        this.brandList = brandList;
    }

    public void setShopResponse(ShopBean shopResponse) {
        this.shopResponse = shopResponse;
    }
}

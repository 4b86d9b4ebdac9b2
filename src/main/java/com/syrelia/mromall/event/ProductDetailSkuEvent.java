/*
 * Carries a sku value stored as a double together with a SpecBean; getSku and getSpecBean return
 * the fields without checks.
 */
package com.syrelia.mromall.event;

import com.syrelia.mromall.bean.SpecBean;

public class ProductDetailSkuEvent {
    public double sku ;
    public SpecBean mSpecBean;

    public double getSku() {
        return sku;
    }

    public SpecBean getSpecBean() {
        return mSpecBean;
    }

    public void setSku(double sku) {
        this.sku = sku;
    }

    public void setSpecBean(SpecBean specBean) {
        mSpecBean = specBean;
    }
}

/*
 * Groups three lists: child categories as ClassifyLevelThreeBean, banners as BannerBean and brands
 * as BrandBean. None of them has an initializer, so each stays null until set. The setters keep
 * the given list reference rather than a copy.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class ProductClassBean {

    public List<ClassifyLevelThreeBean> childCategoryList;
    public List<BannerBean> bannerList;
    public List<BrandBean> brandList;

    public List<ClassifyLevelThreeBean> getChildCategoryList() {
        return childCategoryList;
    }

    public void setChildCategoryList(List<ClassifyLevelThreeBean> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandBean> brandList) {
        this.brandList = brandList;
    }
}

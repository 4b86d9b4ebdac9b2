package com.syrelia.mromall.bean;

import java.util.List;

/**
 * The recommended brands answer: the brands in list.
 */
public class RecommendBrandBean {

    /**
     * list stays null unless it is set, so check it before iterating.
     */
    public List<BrandBean> list;

    public List<BrandBean> getList() {
        return list;
    }

    public void setList(List<BrandBean> list) {
        this.list = list;
    }
}

package com.syrelia.mromall.bean;

/**
 * A search answer: pageList is the page of products found. A search history entry carries only
 * its keyword.
 */
public class SearchBean {

    /**
     * This is null for a search history entry, which carries only its keyword, so check it before
     * reading results.
     */
    public PageListBean<ProductBean> pageList;
    public String keyword;

    public PageListBean<ProductBean> getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean<ProductBean> pageList) {
        this.pageList = pageList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

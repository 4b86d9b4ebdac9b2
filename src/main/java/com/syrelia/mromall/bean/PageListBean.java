package com.syrelia.mromall.bean;

import java.util.List;

/**
 * One page of a paged list: list holds the rows of this page, size how many rows it holds.
 * pageNum, pageSize, total and pages describe the paging as the server counts it.
 */
public class PageListBean<T> {

    public List<T> list;
    /**
     * size counts the rows of this page and total the rows of all pages. For example, total 45
     * with pageSize 20 gives pages 3 and size 5 on page 3.
     */
    public int size;
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}

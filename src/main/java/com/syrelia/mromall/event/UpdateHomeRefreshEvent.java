/*
 * Carries paging values pageNum and size, an int status and an isFinish flag, all public with
 * plain accessors.
 */
package com.syrelia.mromall.event;

public class UpdateHomeRefreshEvent {
    public int pageNum;
    public int size;
    /**
     * Starts at -1, not 0, so an instance whose status was never set reads -1.
     */
    public int status=-1;
    public boolean isFinish;

    public int getPageNum() {
        return pageNum;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

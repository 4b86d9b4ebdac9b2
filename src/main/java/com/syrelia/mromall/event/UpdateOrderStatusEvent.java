/*
 * Carries a title name and a flag saying whether a count should be shown, each with a plain getter
 * and setter.
 */
package com.syrelia.mromall.event;

public class UpdateOrderStatusEvent {
    public String title;//title名称
    public boolean isNeedNum;//是否需要显示数量

    public String getTitle() {
        return title;
    }

    public boolean isNeedNum() {
        return isNeedNum;
    }

    public void setNeedNum(boolean needNum) {
        isNeedNum = needNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

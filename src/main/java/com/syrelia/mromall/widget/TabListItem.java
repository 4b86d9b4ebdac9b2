package com.syrelia.mromall.widget;

import java.util.List;

/**
 * One group of entries on the account page. type 1 is the orders group, 2 the products group;
 * the services group leaves it at 0. select is only flipped to have the group drawn again.
 */
public class TabListItem {

    /**
     * Defaults to 0, so the services group needs no explicit type.
     */
    public int type;
    public String title;
    /**
     * May be null until set; the setter stores the given list itself, so later changes to it show
     * here.
     */
    public List<TabItem> tabItemList;
    public boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabItem> getTabItemList() {
        return tabItemList;
    }

    public void setTabItemList(List<TabItem> tabItemList) {
        this.tabItemList = tabItemList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

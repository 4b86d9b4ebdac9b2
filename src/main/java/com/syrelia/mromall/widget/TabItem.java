package com.syrelia.mromall.widget;

/**
 * One entry of a group on the account page: its title and the drawable id of its icon.
 */
public class TabItem {

    public String title;
    /**
     * A drawable resource id; it stays 0 until set, because int fields default to zero.
     */
    public int normalIconId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormalIconId() {
        return normalIconId;
    }

    public void setNormalIconId(int normalIconId) {
        this.normalIconId = normalIconId;
    }
}

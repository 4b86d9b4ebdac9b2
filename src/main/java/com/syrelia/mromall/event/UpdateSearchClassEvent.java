/*
 * Carries two search keys, searchResKey and searchLikeKey, each with a plain getter and setter and
 * no checks or defaults.
 */
package com.syrelia.mromall.event;

public class UpdateSearchClassEvent {
    public String searchResKey;
    public String searchLikeKey;

    public String getSearchLikeKey() {
        return searchLikeKey;
    }

    public String getSearchResKey() {
        return searchResKey;
    }

    public void setSearchLikeKey(String searchLikeKey) {
        this.searchLikeKey = searchLikeKey;
    }

    public void setSearchResKey(String searchResKey) {
        this.searchResKey = searchResKey;
    }
}

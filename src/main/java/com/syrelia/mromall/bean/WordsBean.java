/*
 * Pairs a hot-word name with its id; the getters and setters only read and write the two public
 * fields.
 */
package com.syrelia.mromall.bean;

public class WordsBean {
    public String hotWordName;
    public String id;

    public String getHotWordName() {
        return hotWordName;
    }

    public String getId() {
        return id;
    }

    public void setHotWordName(String hotWordName) {
        this.hotWordName = hotWordName;
    }

    public void setId(String id) {
        this.id = id;
    }
}

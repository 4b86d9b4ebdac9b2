package com.syrelia.mromall.bean;

import java.io.Serializable;

/**
 * One picture or video of a media list. path is a local file path or a URL; pic tells a real
 * picture from the "add" tile, which is a MediaBean made with the no-argument constructor.
 * Serializable because ProductBean and MaterialListBean hold lists of it and the browser gets
 * them through an Intent.
 */
public class MediaBean implements Serializable {

    public String path;
    /**
     * The "add" tile from the no-argument constructor has pic false and a null path, so check pic
     * before using path.
     */
    public boolean pic;

    public MediaBean() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPic() {
        return pic;
    }

    public void setPic(boolean pic) {
        this.pic = pic;
    }
}

package com.syrelia.mromall.bean;

/**
 * One courier company of the express list; the chosen name is handed back to the caller.
 */
public class ExpressListBean {

    public String id;
    /**
     * The chooser hands the name back to its caller, not the id.
     */
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

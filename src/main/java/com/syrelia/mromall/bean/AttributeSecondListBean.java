/*
 * Plain holder for one attribute value's name, spec id and isNull flag, with accessors.
 */
package com.syrelia.mromall.bean;

public class AttributeSecondListBean {
    public String name;
    public int specId;
    /**
     * Starts false until setNull is called.
     */
    public boolean isNull;

    public String getName() {
        return name;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStock() {
        return 99999;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int stock;
}

package com.syrelia.mromall.bean;

/**
 * One gift label of a promotion: type 1 is a product (id is the product id, num its quantity),
 * type 2 a coupon (id is the coupon id).
 */
public class LabelBean {

    public String id;
    public String name;
    /**
     * This is the quantity of the gift product and is used only when type is 1. For type 2 the
     * coupon id alone names the gift.
     */
    public int num;
    public int type;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Plain data holder for one attribute: its name, a single value, the values as a list of strings
 * and as a list of AttributeSecondListBean entries, and a selection flag. It has no logic, and
 * each accessor reads or writes one field directly.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class AttributeFirstListBean {
    public String attributeName;
    public String name;
    public String attributeValue;
    public List<String> attributeValueList;
    /**
     * Differs from attributeValueList by one letter; this list holds objects, not strings.
     */
    public List<AttributeSecondListBean> attributeValueLists;
    /**
     * Starts false until setSelect is called.
     */
    public boolean isSelect;


    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public List<String> getAttributeValueList() {
        return attributeValueList;
    }

    public List<AttributeSecondListBean> getAttributeValueLists() {
        return attributeValueLists;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }


    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }


    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setAttributeValueList(List<String> attributeValueList) {
        this.attributeValueList = attributeValueList;
    }

    public void setAttributeValueLists(List<AttributeSecondListBean> attributeValueLists) {
        this.attributeValueLists = attributeValueLists;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

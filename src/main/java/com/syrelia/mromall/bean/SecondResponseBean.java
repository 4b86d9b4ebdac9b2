/*
 * Extends ApiResponse with a count and two lists whose element type K is chosen by the caller, all
 * as public fields with plain accessors; count is set on its own and is not derived from either
 * list's size.
 */
package com.syrelia.mromall.bean;

import java.util.List;

import unnamed.ApiResponse;

public class SecondResponseBean<K> extends ApiResponse {
    public int count;
    public List<K> floorList;
    public List<K> list;

    public int getCount() {
        return count;
    }

    public List<K> getFloorList() {
        return floorList;
    }

    public List<K> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFloorList(List<K> floorList) {
        this.floorList = floorList;
    }

    public void setList(List<K> list) {
        this.list = list;
    }
}

/*
 * Models a three-level area tree. Each top-level entry has an id, a name and a list of cities.
 * Each city has its own list of areas, and each area is a leaf holding just an id and a name. Both
 * child lists start as empty ArrayLists, so a fresh node can be iterated without a null check
 * unless a setter later stores null.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class PCADataBean {

    public String id;
    public String areaName;
    public List<cities> subList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<cities> getSubList() {
        return subList;
    }

    public void setSubList(List<cities> subList) {
        this.subList = subList;
    }

    /**
     * Both nested classes are static, so their instances can be built without an enclosing
     * PCADataBean.
     */
    public static class cities {

        public String id;
        public String areaName;
        public List<areas> subList = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<areas> getSubList() {
            return subList;
        }

        public void setSubList(List<areas> subList) {
            this.subList = subList;
        }

    }

    public static class areas {

        public String id;
        public String areaName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

}

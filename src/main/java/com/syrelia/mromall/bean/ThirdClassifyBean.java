/*
 * Holds one classification record: its own id, two further id strings, a name, an icon, a sort
 * string, two long timestamps, several int flags, and an isSelect flag. The class is a plain value
 * holder with no logic beyond accessors and a toString that lists every field except isSelect.
 */
package com.syrelia.mromall.bean;

/**
 * Implements neither Parcelable nor Serializable, so it cannot be put into a Bundle as it stands.
 */
public class ThirdClassifyBean {


    /**
     * id : O12McFSbE0
     * oneId : m06CR1794
     * twoId : kw49Gf210
     * name : 袜子
     * icon :
     * sort :
     * createTime : 1564639018000
     * modifyTime : 1564639019000
     * threeType : 0
     * recommend : 0
     * state : 0
     * hightlighted : null
     */

    public String id;
    public String oneId;
    public String twoId;
    public String name;
    public String icon;
    /**
     * Kept as a String, so any ordering by it is textual unless converted first; under
     * String.compareTo, "10" sorts before "9".
     */
    public String sort;
    /**
     * Both timestamps are long, so values beyond the int range fit.
     */
    public long createTime;
    public long modifyTime;
    public int threeType;
    public int recommend;
    public int state;
    public int hightlighted;
    /**
     * This flag is left out of toString, so selection changes never show in log output.
     */
    public boolean isSelect;

    public long getCreateTime() {
        return createTime;
    }

    public int getHightlighted() {
        return hightlighted;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getOneId() {
        return oneId;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public int getThreeType() {
        return threeType;
    }

    public String getTwoId() {
        return twoId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHightlighted(int hightlighted) {
        this.hightlighted = hightlighted;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThreeType(int threeType) {
        this.threeType = threeType;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    /**
     * id, oneId and twoId are printed without quotes, while name, icon and sort are quoted, so a
     * null name prints as name='null'.
     */
    @Override
    public String toString() {
        return "ThirdClassifyBean{" +
                "id=" + id +
                ", oneId=" + oneId +
                ", twoId=" + twoId +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", sort='" + sort + '\'' +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", threeType=" + threeType +
                ", recommend=" + recommend +
                ", state=" + state +
                ", hightlighted=" + hightlighted +
                '}';
    }
}

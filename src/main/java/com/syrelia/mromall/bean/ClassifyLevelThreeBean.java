/*
 * Android Parcelable data node for a category tree. Each instance holds its display fields, its
 * flags and a subList of child nodes of the same type, so one object can carry a whole nested
 * hierarchy. Parcel writing and the Parcel constructor walk the fields in one fixed order. The
 * CREATOR lets the platform and typed-list calls rebuild instances, including every child reached
 * through subList. Getters and setters read and write the fields directly, and the boolean
 * accessors follow the is/set pattern, so isHot() pairs with setHot().
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLevelThreeBean implements Parcelable {

    public boolean type;
    public String id;
    public String name;
    public String appMenuName;
    public String dropdownName;
    public String menuName;
    public String appIconImage;
    public String image;
    public String parentId;
    public String postId;
    public int level;
    public String sort;
    /**
     * Children of this node; because each child has its own subList, depth is limited only by the
     * data, and a null list is possible once set explicitly.
     */
    public List<ClassifyLevelThreeBean> subList;
    public String nameList;
    public boolean isHot;
    /**
     * isSelect and selectFlg are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public boolean isSelect;
    public boolean selectFlg;
    public boolean isTitleFlg;
    public String appIcon;
    public String icon;
    public int typeFlg;
    public String categoryId;
    public String categoryName;

    /**
     * Starts subList empty so a fresh node has no children instead of a null list.
     */
    public ClassifyLevelThreeBean() {
        subList = new ArrayList<>();
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppIconImage() {
        return appIconImage;
    }

    public String getAppMenuName() {
        return appMenuName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDropdownName() {
        return dropdownName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getName() {
        return name;
    }

    public String getNameList() {
        return nameList;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPostId() {
        return postId;
    }

    public String getSort() {
        return sort;
    }

    public List<ClassifyLevelThreeBean> getSubList() {
        return subList;
    }

    public int getTypeFlg() {
        return typeFlg;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelectFlg() {
        return selectFlg;
    }

    public boolean isTitleFlg() {
        return isTitleFlg;
    }

    public boolean isType() {
        return type;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppIconImage(String appIconImage) {
        this.appIconImage = appIconImage;
    }

    public void setAppMenuName(String appMenuName) {
        this.appMenuName = appMenuName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDropdownName(String dropdownName) {
        this.dropdownName = dropdownName;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectFlg(boolean selectFlg) {
        this.selectFlg = selectFlg;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSubList(List<ClassifyLevelThreeBean> subList) {
        this.subList = subList;
    }

    public void setTitleFlg(boolean titleFlg) {
        isTitleFlg = titleFlg;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setTypeFlg(int typeFlg) {
        this.typeFlg = typeFlg;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must have a matching read at the same position in the Parcel
        // constructor; adding, removing or reordering one side alone shifts every later value.
        // Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.type ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.appMenuName);
        dest.writeString(this.dropdownName);
        dest.writeString(this.menuName);
        dest.writeString(this.appIconImage);
        dest.writeString(this.image);
        dest.writeString(this.parentId);
        dest.writeString(this.postId);
        dest.writeInt(this.level);
        dest.writeString(this.sort);
        // Writes the list length and then each child through its own writeToParcel, so the whole
        // subtree is flattened recursively. A null list is written as a marker rather than a
        // length.
        dest.writeTypedList(this.subList);
        dest.writeString(this.nameList);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTitleFlg ? (byte) 1 : (byte) 0);
        dest.writeString(this.appIcon);
        dest.writeString(this.icon);
        dest.writeInt(this.typeFlg);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
    }

    /**
     * Rebuilds a node by reading values in exactly the order writeToParcel wrote them. For
     * example, a type of true was written as byte 1 and comes back as 1 != 0, which is true.
     */
    public ClassifyLevelThreeBean(Parcel in) {
        this.type = in.readByte() != 0;
        this.id = in.readString();
        this.name = in.readString();
        this.appMenuName = in.readString();
        this.dropdownName = in.readString();
        this.menuName = in.readString();
        this.appIconImage = in.readString();
        this.image = in.readString();
        this.parentId = in.readString();
        this.postId = in.readString();
        this.level = in.readInt();
        this.sort = in.readString();
        // Uses CREATOR for each child, recursing into this constructor. If null was written for
        // the list, the result is null rather than an empty list, unlike a node made by the
        // no-argument constructor.
        this.subList = in.createTypedArrayList(ClassifyLevelThreeBean.CREATOR);
        this.nameList = in.readString();
        this.isHot = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.selectFlg = in.readByte() != 0;
        this.isTitleFlg = in.readByte() != 0;
        this.appIcon = in.readString();
        this.icon = in.readString();
        this.typeFlg = in.readInt();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
    }

    /**
     * Factory the platform uses to recreate instances from a Parcel and to allocate arrays of
     * them; the subList read above also relies on it.
     */
    public static final Parcelable.Creator<ClassifyLevelThreeBean> CREATOR = new Parcelable.Creator<ClassifyLevelThreeBean>() {
        @Override
        public ClassifyLevelThreeBean createFromParcel(Parcel source) {
            return new ClassifyLevelThreeBean(source);
        }

        @Override
        public ClassifyLevelThreeBean[] newArray(int size) {
            return new ClassifyLevelThreeBean[size];
        }
    };
}

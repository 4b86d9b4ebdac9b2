/*
 * Models a category tree that can be passed through an Android Parcel. ShopGroupBean holds a list
 * of shopClassBean entries, each entry holds a list of ChildListBean nodes, and every
 * ChildListBean can hold more ChildListBean nodes, so the tree can be any depth. Writing walks
 * down the tree: each level writes its own fields, then hands its child list to writeTypedList,
 * which calls writeToParcel on every element. Reading mirrors this through each class's CREATOR,
 * so every writeToParcel and its matching Parcel constructor must keep the same field order.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopGroupBean implements Parcelable {

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds a ShopGroupBean from a
     * Parcel, so it must stay public, static and named this way.
     */
    public static final Creator<ShopGroupBean> CREATOR = new Creator<ShopGroupBean>() {
        @Override
        public ShopGroupBean createFromParcel(Parcel in) {
            return new ShopGroupBean(in);
        }

        @Override
        public ShopGroupBean[] newArray(int size) {
            return new ShopGroupBean[size];
        }
    };

    public List<shopClassBean> classList;

    /**
     * Reads only the list, matching writeToParcel; a list written as null comes back null, and an
     * empty list comes back as an empty ArrayList.
     */
    public ShopGroupBean(Parcel in) {
        classList = in.createTypedArrayList(shopClassBean.CREATOR);
    }

    /**
     * Leaves classList null. This is safe to parcel, because writeTypedList records a null list
     * with a marker that createTypedArrayList turns back into null.
     */
    public ShopGroupBean() {
    }

    public List<shopClassBean> getClassList() {
        return classList;
    }

    public void setClassList(List<shopClassBean> classList) {
        this.classList = classList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each shopClassBean in order, and each one writes its own
        // child lists in turn.
        dest.writeTypedList(classList);
    }

    /**
     * Its only constructor takes a Parcel, so plain code cannot create an empty instance with new.
     */
    public static class shopClassBean implements Parcelable {

        /**
         * This boolean exists only at this level, not in ChildListBean, and it travels through the
         * Parcel as a single byte.
         */
        public boolean isExplan;
        public int count;
        public int id;
        public String name;
        public int parentId;
        public List<ChildListBean> childList;

        /**
         * Field read order must match writeToParcel exactly: count, id, name, parentId, then
         * isExplan as a byte, then childList. Reordering either side corrupts every later field.
         */
        public shopClassBean(Parcel in) {
            count = in.readInt();
            id = in.readInt();
            name = in.readString();
            parentId = in.readInt();
            // The byte read here is 1 or 0 from writeToParcel, so any value other than 0 becomes
            // true.
            isExplan = in.readByte() != 0;
            // Uses ChildListBean.CREATOR to rebuild each child, and each child reads its own
            // children in turn.
            childList = in.createTypedArrayList(ChildListBean.CREATOR);
        }

        public static final Creator<shopClassBean> CREATOR = new Creator<shopClassBean>() {
            @Override
            public shopClassBean createFromParcel(Parcel in) {
                return new shopClassBean(in);
            }

            @Override
            public shopClassBean[] newArray(int size) {
                return new shopClassBean[size];
            }
        };

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public boolean isExplan() {
            return isExplan;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExplan(boolean explan) {
            isExplan = explan;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(parentId);
            // Writes the boolean as 1 or 0, the form the constructor expects when it reads the
            // byte back.
            dest.writeByte((byte) (isExplan ? 1 : 0));
            dest.writeTypedList(childList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Has the same layout as shopClassBean but without the boolean. Because childList holds this
     * same type, reading and writing recurse once for each level of the tree.
     */
    public static class ChildListBean implements Parcelable {
        public int count;
        public int id;
        public String name;
        public int parentId;
        public List<ChildListBean> childList;

        /**
         * Read order is count, id, name, parentId, then children, matching writeToParcel. For
         * example, a node with two childless children reads its four fields, the size 2, and then
         * for each child its four fields and a null-list marker.
         */
        public ChildListBean(Parcel in) {
            count = in.readInt();
            id = in.readInt();
            name = in.readString();
            parentId = in.readInt();
            childList = in.createTypedArrayList(ChildListBean.CREATOR);
        }

        /**
         * Referenced from this class's own constructor to read nested children, so it must already
         * be initialised before any ChildListBean is unparcelled.
         */
        public static final Creator<ChildListBean> CREATOR = new Creator<ChildListBean>() {
            @Override
            public ChildListBean createFromParcel(Parcel in) {
                return new ChildListBean(in);
            }

            @Override
            public ChildListBean[] newArray(int size) {
                return new ChildListBean[size];
            }
        };

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(parentId);
            // Written last so that the constructor can read all four scalar fields before it
            // recurses into the children.
            dest.writeTypedList(childList);
        }

    }
}

/*
 * Subclass of ClassifyLevelThreeBean that re-declares sixteen of its fields under the same names
 * and overrides their accessors to use these copies. Java fields are not overridden, so each
 * instance carries two values for those names. The getters and setters here touch the subclass
 * copies, while code that reads a field directly through a ClassifyLevelThreeBean reference,
 * including the inherited writeToParcel, sees the parent copies. Fields that are not re-declared,
 * such as type, image, postId, categoryId and typeFlg, are inherited along with their accessors
 * unchanged.
 */
package com.syrelia.mromall.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTitleBean extends ClassifyLevelThreeBean {

    public String id;
    public String name;
    public String appMenuName;
    public String dropdownName;
    public String menuName;
    public String appIcon;
    public String appIconImage;
    public String icon;
    public String parentId;
    public int level;
    public String sort;
    public List<ClassifyLevelThreeBean> subList;
    public String nameList;
    public boolean isHot;
    public boolean isSelect;
    public boolean isTitleFlg;

    /**
     * The parent constructor runs first and fills the parent's subList; this line then gives the
     * subclass its own empty list. Two distinct list objects therefore exist, and setSubList
     * replaces only this one.
     */
    public ClassifyTitleBean() {
        subList = new ArrayList<>();
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getAppIconImage() {
        return appIconImage;
    }

    @Override
    public String getAppMenuName() {
        return appMenuName;
    }

    @Override
    public String getDropdownName() {
        return dropdownName;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getMenuName() {
        return menuName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNameList() {
        return nameList;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getSort() {
        return sort;
    }

    /**
     * Returns the subclass list, not the one the parent constructor created.
     */
    @Override
    public List<ClassifyLevelThreeBean> getSubList() {
        return subList;
    }

    @Override
    public boolean isHot() {
        return isHot;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public boolean isTitleFlg() {
        return isTitleFlg;
    }

    @Override
    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    @Override
    public void setAppIconImage(String appIconImage) {
        this.appIconImage = appIconImage;
    }

    @Override
    public void setAppMenuName(String appMenuName) {
        this.appMenuName = appMenuName;
    }

    @Override
    public void setDropdownName(String dropdownName) {
        this.dropdownName = dropdownName;
    }

    @Override
    public void setHot(boolean hot) {
        isHot = hot;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only this class's level; the parent's level field keeps its default of 0.
     */
    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Replaces only the subclass copy; the parent's subList, which the inherited parcel writing
     * uses, is left as it was.
     */
    @Override
    public void setSubList(List<ClassifyLevelThreeBean> subList) {
        this.subList = subList;
    }

    @Override
    public void setTitleFlg(boolean titleFlg) {
        isTitleFlg = titleFlg;
    }
}

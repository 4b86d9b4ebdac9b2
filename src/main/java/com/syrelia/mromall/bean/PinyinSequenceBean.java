/*
 * Holds one row of a letter-sorted list: a post value and id, a sort letter and a full sort
 * letter, a flag for showing the letter, a selection flag, an item type and a list of BrandBean.
 * The accessor names drop the m prefix of the fields they serve, so getPostValue reads mPostValue.
 * Booleans start false and references start null.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class PinyinSequenceBean<T>{
	public boolean isSelect;
	public String mPostValue;
	public String mPostId;
	public String mSortLetter;
	public String mAllSortLetter;
	public boolean mShowLetter;
	public List<BrandBean> mData;
	public int mItemType;

	public int getItemType() {
		return mItemType;
	}

	public void setItemType(int itemType) {
		mItemType = itemType;
	}

	public List<BrandBean> getData() {
		return mData;
	}

	public void setData(List<BrandBean> data) {
		mData = data;
	}

	public String getPostValue() {
		return mPostValue;
	}

	public void setPostValue(String postValue) {
		mPostValue = postValue;
	}

	public String getPostId() {
		return mPostId;
	}

	public void setPostId(String postId) {
		mPostId = postId;
	}

	public String getAllSortLetter() {
		return mAllSortLetter;
	}

	public void setAllSortLetter( String allSortLetter ) {
		mAllSortLetter = allSortLetter;
	}

	public String getSortLetter() {
		return mSortLetter;
	}

	public void setSortLetter( String sortLetter ) {
		mSortLetter = sortLetter;
	}

	public boolean isShowLetter() {
		return mShowLetter;
	}

	public void setShowLetter( boolean showLetter ) {
		mShowLetter = showLetter;
	}

	/**
	 * isSelect() has the same name as the public field isSelect. Java keeps fields and methods in
	 * separate namespaces, so both can exist at once and this method reads that field.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}

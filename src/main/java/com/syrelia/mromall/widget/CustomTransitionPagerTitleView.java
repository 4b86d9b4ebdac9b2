/*
 * A tab title for MagicIndicator's common navigator. It keeps the parent's color change between
 * the normal and selected colors and adds a text size, a background resource, a typeface and
 * optional bold for each state. The indicator calls onSelected and onDeselected when a tab becomes
 * or stops being current, and each applies the matching fields, so changes to them take effect at
 * the next selection change. onEnter and onLeave only pass through, so the in-between color
 * blending comes from the parent.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变的标题，选中和未选中时可分别设置字号、字体和背景
 */

public class CustomTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public static final String TAG = "ScaleTransitionPagerTit";

    public float mMinScale = 0.75f;
    /**
     * Sizes go to setTextSize(float), which reads them as scaled pixels. Both default to 12, so
     * the size changes between states only once one of them is set.
     */
    public float mNormalTextSize = 12;
    public float mSelectTextSize = 12;
    public Typeface mNormalTypeFace;
    public Typeface mSelectTypeFace;
    public Context mContext;
    public boolean mSelectNeedBold = false;//选中时需要加粗
    /**
     * A value of 0 makes setBackgroundResource remove the background, so by default neither state
     * has one.
     */
    public int mSelectBgResource = 0;//选中后的背景
    public int mUnSelectBgResource = 0;//未选中时的背景

    public CustomTransitionPagerTitleView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(mSelectTextSize);
        setBackgroundResource(mSelectBgResource);

        // Bold is applied first so that a non-null mSelectTypeFace, set next, replaces it, which
        // means the custom typeface wins over the bold flag.
        if (mSelectNeedBold)
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if (mSelectTypeFace != null)
            setTypeface(mSelectTypeFace);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(mNormalTextSize);

        setBackgroundResource(mUnSelectBgResource);


        // Normal style is restored only when the bold flag is on. Without the flag, the typeface
        // stays as it was unless mNormalTypeFace is set.
        if (mSelectNeedBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (mNormalTypeFace != null)
            setTypeface(mNormalTypeFace);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public float getNormalTextSize() {
        return mNormalTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public Typeface getNormalTypeFace() {
        return mNormalTypeFace;
    }

    public void setNormalTypeFace(Typeface normalTypeFace) {
        mNormalTypeFace = normalTypeFace;
    }

    public float getSelectTextSize() {
        return mSelectTextSize;
    }

    public void setSelectTextSize(float selectTextSize) {
        mSelectTextSize = selectTextSize;
    }

    public Typeface getSelectTypeFace() {
        return mSelectTypeFace;
    }

    public void setSelectTypeFace(Typeface selectTypeFace) {
        mSelectTypeFace = selectTypeFace;
    }

    public boolean isSelectNeedBold() {
        return mSelectNeedBold;
    }

    public void setSelectNeedBold(boolean selectNeedBold) {
        mSelectNeedBold = selectNeedBold;
    }

    public int getSelectBgResource() {
        return mSelectBgResource;
    }

    public void setSelectBgResource(int selectBgResource) {
        mSelectBgResource = selectBgResource;
    }

    public int getUnSelectBgResource() {
        return mUnSelectBgResource;
    }

    public void setUnSelectBgResource(int unSelectBgResource) {
        mUnSelectBgResource = unSelectBgResource;
    }
}

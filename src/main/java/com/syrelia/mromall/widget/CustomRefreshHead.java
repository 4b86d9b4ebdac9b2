/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a text label and an image inflated
 * from a layout. The layout drives it through the RefreshHeader callbacks. onStateChanged swaps
 * the label as the user pulls, passes the release point and starts refreshing, and it loads a GIF
 * at that point. onFinish shows the result, resets the image and tells the layout how long to hold
 * it. The size, drag and color callbacks are left empty.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelia.mromall.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.bumptech.glide.Glide;

/**
 * 自定义的下拉刷新头
 */
public class CustomRefreshHead extends LinearLayout implements RefreshHeader {

    public View mRefreshSmartHeadView;
    public TextView mTextView;
    public ImageView mImageView;

    public CustomRefreshHead(Context context) {
        super(context);
        initRefreshView(context);
    }

    public CustomRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshView(context);

    }

    public CustomRefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefreshView(context);
    }

    /**
     * 初始化刷新view
     */
    private void initRefreshView(Context context) {
        setGravity(Gravity.CENTER);
        // The layout is inflated with a null parent, so the root's own layout params from the XML
        // are not applied. addView gives it default LinearLayout params, centered by the gravity
        // set above.
        mRefreshSmartHeadView = LayoutInflater.from(context).inflate(R.layout.layout_common_refresh_header, null);
        mTextView = mRefreshSmartHeadView.findViewById(R.id.header_title);
        mImageView = mRefreshSmartHeadView.findViewById(R.id.header_image);
        addView(mRefreshSmartHeadView);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale makes the layout resize the header with the drag distance instead of sliding it in
        // at a fixed size.
        return SpinnerStyle.Scale;
    }

    @Override
    public View getView() {
        // SmartRefreshLayout places the header itself, not the inflated child.
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here, such as refresh finished, leave the label as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTextView.setText("下拉刷新");
                break;
            case Refreshing:
                mTextView.setText("正在刷新");
                // The GIF starts only on entering Refreshing, and DiskCacheStrategy.RESOURCE
                // caches the decoded resource so that later refreshes can reuse it.
                Glide.with(getContext())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(R.drawable.bg_loading_gif).into(mImageView);
                break;
            case ReleaseToRefresh:
                mTextView.setText("松开刷新");
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTextView.setText("刷新完成");
        } else {
            mTextView.setText("刷新失败");
        }
        // Replacing the image with a static drawable ends the GIF started in onStateChanged.
        mImageView.setImageResource(R.drawable.icon_global_loading_default);
        // The returned 500 is the time in milliseconds that the layout keeps the finished label
        // visible before it closes the header.
        return 500;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }
}

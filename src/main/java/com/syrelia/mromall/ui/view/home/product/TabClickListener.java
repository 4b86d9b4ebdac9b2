/*
 * Handles a tap on one product-page tab. It ignores the tap when the relevant sections are too
 * short; otherwise it computes the tapped section's scroll offset and stores it in the activity.
 * It then posts a ScrollToTabRunnable to perform the scroll and sets the top bar state at once.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;

import unnamed.DensityUtils;

public class TabClickListener implements View.OnClickListener {
    public final TabAdapter tabAdapter;
    public final int tabIndex;

    public TabClickListener(TabAdapter tabAdapter, int tabIndex) {
        this.tabAdapter = tabAdapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        //区域尺寸小于阈值时不切换
        if (tabIndex == 1 &&
                DensityUtils.getViewHeight(tabAdapter.detailActivity.mEvaluateFL) < tabAdapter.threshold &&
                DensityUtils.getViewHeight(tabAdapter.detailActivity.mProductFL) < tabAdapter.threshold) {
            // Tab 1 is ignored only when both the evaluation and product sections are below the
            // threshold, for example heights 80 and 60 against 100; tab 2 is ignored when the
            // product section alone is below it.
            return;
        }
        if (tabIndex == 2 && DensityUtils.getViewHeight(tabAdapter.detailActivity.mProductFL) < tabAdapter.threshold) {
            return;
        }

        //计算目标滚动位置
        switch (tabIndex) {
            // Targets subtract the bar height so the section's top sits just below the bar: a top
            // of 1200 with a bar of 150 gives 1050. Tab 0 goes to the very top.
            case 0:
                ProductDetailActivity.setScrollTarget(tabAdapter.detailActivity, 0);
                break;
            case 1:
                ProductDetailActivity.setScrollTarget(tabAdapter.detailActivity, tabAdapter.detailActivity.mEvaluateFL.getTop() - ProductDetailActivity.getTopBarHeight(tabAdapter.detailActivity));
                break;
            case 2:
                ProductDetailActivity.setScrollTarget(tabAdapter.detailActivity, tabAdapter.detailActivity.mProductInfoFL.getTop() - ProductDetailActivity.getTopBarHeight(tabAdapter.detailActivity));
                break;
            case 3:
                ProductDetailActivity.setScrollTarget(tabAdapter.detailActivity, tabAdapter.detailActivity.mProductListFL.getTop() - ProductDetailActivity.getTopBarHeight(tabAdapter.detailActivity));
                break;
        }
        // The scroll is queued on the scroll view rather than done here, so it runs after this
        // click returns, reading the target stored above.
        tabAdapter.detailActivity.mScrollView.post(new ScrollToTabRunnable(this));
        if (tabIndex > 0) {//若不在第一个，一率显示前方的title
            ProductDetailActivity.updateTitleAlpha(tabAdapter.detailActivity, 255);
        } else {
            ProductDetailActivity.updateTitleAlpha(tabAdapter.detailActivity, 0);
        }
    }
}

/*
 * Posted by TabClickListener so it runs after the tap is handled. It scrolls the activity's scroll
 * view to the stored scroll target, resets scrolling through ScrollUtil, and then selects the
 * tapped tab on the indicator, whatever position the scroll reached.
 */
package com.syrelia.mromall.ui.view.home.product;

import unnamed.ScrollUtil;

public class ScrollToTabRunnable implements Runnable {
    public final TabClickListener clickListener;

    public ScrollToTabRunnable(TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.tabAdapter.detailActivity.mScrollView.scrollTo(0, ProductDetailActivity.getScrollTarget(clickListener.tabAdapter.detailActivity));
        ScrollUtil.resetScroll(clickListener.tabAdapter.detailActivity.mScrollView, 0, 0);

        clickListener.tabAdapter.detailActivity.mMagicIndicator.onPageSelected(clickListener.tabIndex);
        clickListener.tabAdapter.detailActivity.mMagicIndicator.onPageScrolled(clickListener.tabIndex, 0, 0);
    }
}

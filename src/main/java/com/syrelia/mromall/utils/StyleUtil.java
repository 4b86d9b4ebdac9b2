package com.syrelia.mromall.utils;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Common looks of the pull-to-refresh layouts.
 */
public class StyleUtil {

    /**
     * Load more without the user noticing: the next page is asked for as soon as the list reaches
     * its end, and the footer only shows while it loads or when no more data is left.
     */
    public static void setRefreshNoPerceptionFoot(Context context, RefreshLayout refreshLayout) {
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableAutoLoadMore(true);
        // After a page loads, the content scrolls on to show the new items.
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // A list shorter than the screen never loads more, so a short first page does not fetch
        // the next one at once.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Once no data is left, the footer stays right after the last item.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    /**
     * The default pull-down header, drawn over the content, which stays in place.
     */
    public static void setRefreshMaterialDefaul(Context context, RefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setEnableHeaderTranslationContent(false);
    }
}

/*
 * Supplies the product page's tab strip to a CommonNavigator: one title view per entry in the
 * activity's tab titles and a single line indicator in the theme color. Each title view gets its
 * own TabClickListener holding its index, and that listener reaches back through detailActivity to
 * scroll the page. The threshold is only carried here for those listeners.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.content.Context;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.CustomTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import androidx.core.content.ContextCompat;

public class TabAdapter extends CommonNavigatorAdapter {
    /**
     * Minimum section height TabClickListener requires before it scrolls to tab 1 or 2; initTabs
     * passes 100.
     */
    public final int threshold;
    public final ProductDetailActivity detailActivity;

    public TabAdapter(ProductDetailActivity activity, int threshold) {
        detailActivity = activity;
        this.threshold = threshold;
    }

    @Override
    public int getCount() {
        // The count follows tabTitles, so it must be set before the navigator asks; initTabs
        // assigns it before calling setAdapter.
        return ProductDetailActivity.getTabTitles(detailActivity).length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CustomTransitionPagerTitleView titleView = new CustomTransitionPagerTitleView(context);
        titleView.setPadding(20, 0, 20, 0);
        // Index i shows the i-th title, and the click listener below carries the same index, which
        // TabClickListener maps to a section.
        titleView.setText(ProductDetailActivity.getTabTitles(detailActivity)[index]);
        titleView.setNormalColor(ContextCompat.getColor(
                ProductDetailActivity.getTabContext(detailActivity), R.color.text_color_gray2));
        titleView.setSelectedColor(ContextCompat.getColor(
                ProductDetailActivity.getTabTitleContext(detailActivity), R.color.text_color_red_tab2));
        titleView.setNormalTextSize(13);
        titleView.setSelectTextSize(13);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // MODE_EXACTLY draws the line at this fixed width rather than the title's width.
        indicator.setLineWidth(70);
        indicator.setRoundRadius(5);
        indicator.setColors(ContextCompat.getColor(
                ProductDetailActivity.getIndicatorContext(detailActivity), R.color.theme));
        return indicator;
    }
}

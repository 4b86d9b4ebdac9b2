package com.syrelia.mromall.ui.view.home.product;

import android.content.Context;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.CustomTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.gc1;
import unnamed.ic1;
import unnamed.jc1;
import unnamed.pc;

/**
 * Builds the four section tabs from the title array held by the activity.
 */
public class TabAdapter extends gc1 {
    public final int threshold;
    public final ProductDetailActivity detailActivity;

    public TabAdapter(ProductDetailActivity activity, int threshold) {
        detailActivity = activity;
        this.threshold = threshold;
    }

    @Override
    public int a() {
        return ProductDetailActivity.getTabTitles(detailActivity).length;
    }

    @Override
    public jc1 a(Context context, int index) {
        CustomTransitionPagerTitleView titleView = new CustomTransitionPagerTitleView(context);
        // Padding and line width are raw pixels, not dp.
        titleView.setPadding(20, 0, 20, 0);
        titleView.setText(ProductDetailActivity.getTabTitles(detailActivity)[index]);
        titleView.setNormalColor(pc.a(
                ProductDetailActivity.getTabContext(detailActivity), R.color.text_color_gray2));
        titleView.setSelectedColor(pc.a(
                ProductDetailActivity.getTabTitleContext(detailActivity), R.color.text_color_red_tab2));
        titleView.setNormalTextSize(13);
        titleView.setSelectTextSize(13);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public ic1 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(70);
        indicator.setRoundRadius(5);
        indicator.setColors(pc.a(
                ProductDetailActivity.getIndicatorContext(detailActivity), R.color.theme));
        return indicator;
    }
}

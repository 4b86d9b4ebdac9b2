/*
 * Shows a four-page intro pager with a dot indicator; on the last page the dots give way to a
 * button that stores the intro as seen and opens the login screen. initData calls initPages before
 * initIndicators, which matters because one dot is created per entry in pageViews. The page-change
 * listener keeps button and dot-bar visibility in step with the current page and calls
 * highlightDotOf to move the highlighted dot.
 */
package com.syrelia.mromall.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoader2;
import unnamed.StatusBarUtil;
import androidx.viewpager.widget.PagerAdapter;

public class GuideActivity extends BaseActivity {

    /**
     * Fixed page views shared with GuidePagerAdapter, which adds and removes these same view
     * objects.
     */
    public List<View> pageViews = new ArrayList<>();
    public GuidePagerAdapter pagerAdapter;
    /**
     * Both dot drawables are built in initIndicators and used by highlightDotOf when pages change.
     */
    public Drawable unselectedDot;
    public Drawable selectedDot;

    @BindView(R.id.activity_guide_vp)
    public ViewPager mViewPager;
    @BindView(R.id.activity_guide_use_tv)
    public TextView mUseTV;
    @BindView(R.id.activity_guide_point_ll)
    public LinearLayout mPointLL;
    @BindView(R.id.activity_guide_point_root_ll)
    public LinearLayout mPointRootLL;

    public static List<View> getPageViews(GuideActivity activity) {
        return activity.pageViews;
    }

    public static void updateIndicator(GuideActivity activity, int position) {
        activity.highlightDotOf(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    @Override
    public void initData() {
        initPages();
        initIndicators();
    }

    @Override
    public void initListener() {
        mUseTV.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Alpha 55 of 255 leaves the indicator bar's background about 22% opaque; the layout must
        // give this view a background or this call fails.
        mPointRootLL.getBackground().setAlpha(55);
    }

    @Override
    public void initObserver() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.activity_guide_use_tv) {
            // Stores the "first" flag as false, opens login and finishes so Back does not return
            // to the intro.
            SPUtil.put("first", false);
            LoginActivity.start(activity, true);
            finish();
        }
    }

    @Override
    public void initWindow() {
        // Set before super.initWindow so the base class sees it while setting up the window.
        isLoading = true;
        super.initWindow();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBar(activity, false);
    }

    public final void initPages() {
        // Pages are inflated without a parent; GuidePagerAdapter attaches them when instantiated.
        View page1View = inflater.inflate(R.layout.adapter_item_welcome, null);
        ImageView image1view = (ImageView) page1View.findViewById(R.id.welcome_iamge);
        ImageLoader2.getInstance().loadImage(activity, R.drawable.img_introduce1, image1view);


        View page2View = inflater.inflate(R.layout.adapter_item_welcome, null);
        ImageView image2view = (ImageView) page2View.findViewById(R.id.welcome_iamge);
        ImageLoader2.getInstance().loadImage(activity, R.drawable.img_introduce2, image2view);

        View page3View = inflater.inflate(R.layout.adapter_item_welcome, null);
        ImageView image3view = (ImageView) page3View.findViewById(R.id.welcome_iamge);
        ImageLoader2.getInstance().loadImage(activity, R.drawable.img_introduce3, image3view);

        View page4View = inflater.inflate(R.layout.adapter_item_welcome, null);
        ImageView image4view = (ImageView) page4View.findViewById(R.id.welcome_iamge);
        ImageLoader2.getInstance().loadImage(activity, R.drawable.img_introduce4, image4view);

        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);
        pageViews.add(page4View);

        pagerAdapter = new GuidePagerAdapter(pageViews);

        // The transformer body is empty, so pages get no per-position transform.
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Position 3 is the last of the four pages.
                if (position == 3) {
                    mUseTV.setVisibility(View.VISIBLE);
                    mPointRootLL.setVisibility(View.GONE);
                } else {
                    mUseTV.setVisibility(View.GONE);
                    mPointRootLL.setVisibility(View.VISIBLE);
                }
                // The modulo keeps the index within the dot count; with 4 pages, positions 0 to 3
                // map to themselves.
                highlightDotOf(position % (pageViews.size()));
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The listener is added before the adapter is set.
        mViewPager.setAdapter(pagerAdapter);
    }


    /**
     * Sizes are in pixels: unselected dots are 16×16 circles at alpha 118 of 255, and the selected
     * one is a 44×16 rectangle with 8 px corners; each dot gets 5 px padding.
     */
    public final void initIndicators() {
        // 设置默认状态下和选中状态下的点样式
        final GradientDrawable selectedShape = new GradientDrawable();
        final GradientDrawable unselectedShape = new GradientDrawable();
        unselectedShape.setShape(GradientDrawable.OVAL);
        unselectedShape.setColor(ContextCompat.getColor(activity, R.color.indicatorPointColor));
        float radius = 16;
        unselectedShape.setSize((int) radius, (int) radius);
        unselectedShape.setAlpha(118);
        unselectedDot = new LayerDrawable(new Drawable[]{unselectedShape});

        selectedShape.setShape(GradientDrawable.RECTANGLE);
        selectedShape.setColor(ContextCompat.getColor(activity, R.color.indicatorPointColor));
        selectedShape.setSize(44, (int) radius);
        selectedShape.setCornerRadius(8f);
        selectedDot = new LayerDrawable(new Drawable[]{selectedShape});

        // Clears old dots so that a repeated call does not add a second set.
        mPointLL.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(5, 5, 5, 5);
            // Page 0 is shown first, so its dot starts selected; these initial images are the bare
            // shapes, and highlightDotOf later swaps in the layered drawables.
            if (i == 0) {
                imageView.setImageDrawable(selectedShape);
            } else {
                imageView.setImageDrawable(unselectedShape);
            }
            mPointLL.addView(imageView);
        }
    }

    /**
     * Starts the guide with a plain intent and no extras.
     */
    public static void startGuide(Activity ctx) {
        Intent intentGuide = new Intent(ctx, GuideActivity.class);
        ctx.startActivity(intentGuide);
    }

    /**
     * Serves the fixed page views; each page's key object is the view itself, so isViewFromObject
     * is an identity check.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        public List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes the view from the pager only; the list keeps it, so instantiateItem can add it
         * again later.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        public int getCount() {
            return views.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Gives every child either the selected or unselected drawable; a position outside the child
     * range leaves all dots unselected. Each child must be an ImageView, as initIndicators
     * creates.
     */
    public final void highlightDotOf(int position) {
        for (int i = 0; i < mPointLL.getChildCount(); i++) {
            ((ImageView) mPointLL.getChildAt(i)).setImageDrawable(i == position ? selectedDot : unselectedDot);
        }
    }

}

/*
 * A banner that pages through images loaded from URLs with Glide, with one dot per image along the
 * bottom. setViewUrls copies the list and installs a fresh BannerAdapter; in loop mode it also
 * jumps to the middle of a long virtual run of pages. realPosition maps any virtual page back to
 * an image index for the dots, the images and click reports. Automatic turning is a Runnable on
 * the main-thread Handler that reposts itself. startPlay and stopPlay arm and cancel it, and they
 * are called by the scroll listener and on attach and detach.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager over the pictures at the given URLs with a row of dots under it. It can
 * loop (the last picture is followed by the first), turn the pages by itself every few seconds
 * and tell a listener which picture was tapped. With setMarginRightLeft(true) the pictures sit
 * inset from the sides with rounded corners. With setOneCanSlide(false) a single picture cannot
 * be swiped.
 */
public class BannerLayout extends RelativeLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Loop mode shows this many rounds of the pictures, starting in the middle.
     */
    public static final int LOOP_ROUNDS = 1000;
    /**
     * Delay in milliseconds between automatic turns, counted from when the last page settled.
     */
    public static final long AUTO_PLAY_DELAY = 3000;

    public BannerPager pager;
    public LinearLayout indicatorLL;
    public List<String> urls = new ArrayList<>();
    public boolean autoPlay;
    public boolean canLoopSlid = true;
    public boolean oneCanSlide = true;
    public boolean marginRightLeft;
    /**
     * True only while a turn is scheduled; playTask checks it, so a run that was already
     * dispatched does nothing after stopPlay.
     */
    public boolean playing;
    public OnBannerItemClickListener onBannerItemClickListener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run moves forward one page, wraps to page 0 after the last virtual page, and reposts
     * itself. Without looping, three pictures go 0, 1, 2 and then animate back to 0.
     */
    public Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (playing && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= pager.getAdapter().getCount()) {
                    next = 0;
                }
                pager.setCurrentItem(next, true);
                handler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public BannerLayout(Context context) {
        super(context);
        initView(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLL = new LinearLayout(context);
        indicatorLL.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLL.setGravity(Gravity.CENTER);
        LayoutParams indicatorLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorLP.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLP.bottomMargin = dp(8);
        addView(indicatorLL, indicatorLP);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports virtual positions, so the dot is chosen by the image index.
                selectIndicator(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The user's drag holds the automatic turning; it goes on once the page settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopPlay();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // IDLE also follows every automatic turn. startPlay then drops the pending run
                    // and reposts it, so the delay restarts from the settled page and two loops
                    // never run at once.
                    startPlay();
                }
            }
        });
    }

    public void setViewUrls(List<String> viewUrls) {
        stopPlay();
        // The field is replaced before the copy, so passing urls itself from the setters still
        // copies the old contents. Later changes to the caller's list do not reach the banner.
        urls = new ArrayList<>();
        if (viewUrls != null) {
            urls.addAll(viewUrls);
        }
        pager.setAdapter(new BannerAdapter());
        if (isLooping()) {
            // Starting in the middle leaves room to swipe backward as well as forward: with 3
            // pictures the count is 3000, and the first page shown is 500 * 3 = 1500, whose image
            // index is 1500 % 3 = 0.
            int middle = (LOOP_ROUNDS / 2) * urls.size();
            pager.setCurrentItem(middle, false);
        }
        // The dots are built after the current item is set, so the selected dot matches the
        // starting page.
        buildIndicator();
        startPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    public void setCanLoopSlid(boolean canLoopSlid) {
        this.canLoopSlid = canLoopSlid;
        if (pager.getAdapter() != null) {
            // A rebuild is needed because getCount and the starting page depend on this flag;
            // before any urls are set there is nothing to rebuild.
            setViewUrls(urls);
        }
    }

    public void setOneCanSlide(boolean oneCanSlide) {
        this.oneCanSlide = oneCanSlide;
        if (pager.getAdapter() != null) {
            setViewUrls(urls);
        }
    }

    public void setMarginRightLeft(boolean marginRightLeft) {
        // This flag is read only in instantiateItem, so it affects pages created after the call,
        // not pages already shown.
        this.marginRightLeft = marginRightLeft;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public boolean isLooping() {
        // A single picture loops only when oneCanSlide is set; an empty list never loops.
        return canLoopSlid && (urls.size() > 1 || (urls.size() == 1 && oneCanSlide));
    }

    public boolean canSlide() {
        return urls.size() > 1 || (urls.size() == 1 && oneCanSlide);
    }

    public int realPosition(int position) {
        // An empty list gives 0 instead of dividing by zero.
        return urls.isEmpty() ? 0 : position % urls.size();
    }

    public void buildIndicator() {
        indicatorLL.removeAllViews();
        // No dots are drawn for zero or one picture.
        if (urls.size() < 2) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLL.addView(dot, lp);
        }
        selectIndicator(realPosition(pager.getCurrentItem()));
    }

    public void selectIndicator(int index) {
        for (int i = 0; i < indicatorLL.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current dot is solid white and the others are half-transparent white; each call
            // gives every dot a new oval drawable.
            drawable.setColor(i == index ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLL.getChildAt(i).setBackground(drawable);
        }
    }

    public void startPlay() {
        // Removing the pending run first keeps repeated calls from stacking two delayed runs.
        handler.removeCallbacks(playTask);
        // Playing needs autoPlay, more than one picture and an attached view; otherwise nothing is
        // posted.
        playing = autoPlay && urls.size() > 1 && isAttachedToWindow();
        if (playing) {
            handler.postDelayed(playTask, AUTO_PLAY_DELAY);
        }
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    public int dp(float value) {
        // The result is rounded to the nearest pixel: at density 2.75, dp(6) is (int) (16.5 + 0.5)
        // = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The pager, which refuses swipes when the banner may not slide.
     */
    public class BannerPager extends ViewPager {

        public BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When sliding is not allowed, super is never called, so no drag starts. Returning
            // false here also lets taps through to the page's ImageView.
            return canSlide() && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canSlide() && super.onTouchEvent(ev);
        }
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // In loop mode there are LOOP_ROUNDS rounds of the pictures, and each virtual page
            // shows urls[position % size].
            return isLooping() ? urls.size() * LOOP_ROUNDS : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The image index is captured here, so the listener always receives 0..size-1,
            // whatever the virtual page.
            final int index = realPosition(position);
            RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            if (marginRightLeft) {
                imageView.setCornerRadius(dp(6));
                // The padding insets the picture inside its page, and the corner radius rounds the
                // inset picture.
                imageView.setPadding(dp(12), 0, dp(12), 0);
            }
            Glide.with(getContext()).load(urls.get(index)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(imageView, lp);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so it is removed from the pager
            // directly.
            container.removeView((View) object);
        }
    }
}

/*
 * Shows a list of media items full screen in a ViewPager, one page per item, with a
 * "current/total" label. start packs the list and the start index into the intent; initData reads
 * them back, clamps the index, attaches the adapter and jumps to that page; after that the
 * page-change listener keeps position and the label in step as the user swipes. The adapter builds
 * each page on demand and picks a video or image page from the path's extension. initData uses the
 * views found in initView, so initView has to run first.
 */
package com.syrelia.mromall.ui.view.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片/视频浏览：全屏翻看一组媒体，从调用方给的位置开始。图片点一下关闭，视频点一下播放。
 */
public class BrowserMediaActivity extends BaseActivity {

    public static final String EXTRA_MEDIA = "media_list";
    public static final String EXTRA_POSITION = "position";

    public ViewPager mViewPager;
    public TextView mIndexTV;
    /**
     * Filled once in initData and read directly by the adapter and the label, so the page count
     * always follows this list.
     */
    public List<MediaBean> mediaList = new ArrayList<>();
    /**
     * 0-based index of the page in view; clamped in initData and updated on each swipe.
     */
    public int position;

    public static void start(Activity activity, List<MediaBean> mediaList, int position) {
        Intent intent = new Intent(activity, BrowserMediaActivity.class);
        // Copying into an ArrayList makes the extra a Serializable, which initData reads back with
        // getSerializableExtra; the caller's own list object is not put in the intent.
        intent.putExtra(EXTRA_MEDIA, new ArrayList<>(mediaList));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_media;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        List<MediaBean> list = (List<MediaBean>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        // A missing extra leaves the list empty; the pager then has no pages and the index is
        // forced to 0.
        if (list != null) {
            mediaList.addAll(list);
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Out-of-range indexes fall back to the first page, e.g. a start position of 5 with 3
        // items becomes 0, and so does -1.
        if (position < 0 || position >= mediaList.size()) {
            position = 0;
        }
        mViewPager.setAdapter(new MediaPagerAdapter());
        // The adapter is attached on the line before so the jump has pages to move to; false skips
        // the scroll animation so the screen opens straight on the chosen page.
        mViewPager.setCurrentItem(position, false);
        updateIndex(position);
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.browser_media_vp);
        mIndexTV = findViewById(R.id.browser_media_index_tv);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                updateIndex(index);
            }
        });
    }

    public final void updateIndex(int index) {
        // The label is hidden for one item or none; otherwise it reads 1-based, e.g. index 0 of 3
        // shows "1/3".
        mIndexTV.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
        mIndexTV.setText((index + 1) + "/" + mediaList.size());
    }

    /**
     * Decides by extension alone, ignoring case and anything after '?': "clip.MP4?t=3" becomes
     * "clip.mp4" and counts as video, "photo.jpg" does not, and a null path takes the image
     * branch.
     */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov") || lower.endsWith(".avi");
    }

    /**
     * Each page is a plain view that is also its own key, which is why isViewFromObject compares
     * by identity and destroyItem removes the object directly.
     */
    public class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            final String path = mediaList.get(index).getPath();
            View page;
            if (isVideo(path)) {
                // The VideoView sits in a FrameLayout that fills the page, so the tap area covers
                // the whole page while the video keeps its own height, centred.
                FrameLayout frame = new FrameLayout(activity);
                final VideoView videoView = new VideoView(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = android.view.Gravity.CENTER;
                frame.addView(videoView, lp);
                // MediaController adds the standard play and seek bar; nothing calls start until
                // the page is tapped.
                videoView.setMediaController(new MediaController(activity));
                videoView.setVideoURI(Uri.parse(path));
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles playback: pause if playing, otherwise start or resume.
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        } else {
                            videoView.start();
                        }
                    }
                });
                page = frame;
            } else {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the path asynchronously into the view; FIT_CENTER shows the whole
                // image scaled inside the page.
                Glide.with(activity).load(path).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an image closes the whole browser, not just the page.
                        finish();
                    }
                });
                page = imageView;
            }
            // Every page fills the pager, whichever branch built it.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Shows a list of scene items as a rotating carousel, and opens the matching scene floor screen
 * when an item is tapped. initData reads the items from the "bean_list" parcelable argument and
 * builds one sized image per item. Without arguments, nothing is built. Auto rotation resumes in
 * onResume and stops in onStop.
 */
package com.syrelia.mromall.ui.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.SceneItemBean;
import com.syrelia.mromall.widget.CarouselLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.DensityUtils;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: 场景
 */
public class SceneFragment extends BaseFragment {
    @BindView(R.id.scene_sl)
    public CarouselLayout mSceneCL;
    public List<SceneItemBean> sceneItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            sceneItems = getArguments().getParcelableArrayList("bean_list");
            buildCarousel();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initObserver() {

    }

    /**
     * 构建轮播图
     */
    public void buildCarousel() {
        // Width is 210/375 of the screen width and height is half the width. On a 1080 px screen,
        // the width truncates to 604 and the height is 302.
        int imageWidth = (int) (DensityUtils.getScreenWidth(activity) * 210f / 375);
        int imageHeight = (int) (imageWidth * 110f / 220);
        // Clearing first keeps a rebuild from stacking duplicate items.
        mSceneCL.removeAllViews();
        for (int i = 0; i < sceneItems.size(); i++) {
            SceneItemBean bean = sceneItems.get(i);
            View itemView = layoutInflater.inflate(R.layout.scene_item, null);
            ImageView imageView = itemView.findViewById(R.id.scene_iv);
            // The cast requires scene_iv's layout params to be LinearLayout params.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            linearParams.width = imageWidth;
            linearParams.height = imageHeight;
            imageView.setLayoutParams(linearParams);
            ImageLoadOptions options = new ImageLoadOptions();
            // The same default drawable is used both while loading and when the image fails.
            options.setPlaceholder(R.drawable.scene_default);
            options.setErrorImage(R.drawable.scene_default);
            ImageLoader2.getInstance().load(activity, bean.getAppHomeCoverImage(), options, imageView);
            mSceneCL.addView(itemView);
        }
        mSceneCL.setR(230)
                .setAutoRotation(true)
                .setAutoScrollDirection(CarouselLayout.CarouselRotateDirection.clockwise)
                .setAutoRotationTime(5000);
        mSceneCL.setOnCarouselItemClickListener(new CarouselLayout.OnCarouselItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Views were added in list order, so position indexes sceneItems directly.
                SceneItemBean bean = sceneItems.get(position);
                // An item without an id opens nothing. A repeat tap caught by isFastClick(400) is
                // also dropped.
                if (TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                if (MyApp.getInstance().isFastClick(400)) {
                    return;
                }
                // These extra names match the ones SceneFloorActivity reads into sceneTitle and
                // floorId.
                ARouter.getInstance().build("/zsd/mromall/SceneFloorActivity")
                        .withString("title", bean.getSceneName())
                        .withString("id", bean.getId())
                        .navigation();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop, so the carousel does not rotate while the fragment is stopped.
        this.mSceneCL.resumeAutoRotation();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mSceneCL.stopAutoRotation();
    }
}

/*
 * Lists a post's product reviews in a pull-to-refresh list with paging, and shows a
 * favourable-rate line taken from the first review. The post id arrives as the "post_id" extra set
 * by start, and initData fetches page 1 through the view model. Refresh and load-more set
 * loadState and pageNum before each fetch, and the one evaluates observer reads loadState to
 * decide whether to clear the list and which indicator to stop. refreshEvaluateList builds the row
 * adapter once and only notifies it on later calls. A row with images gets a three-column grid
 * from setupImageGrid, and tapping an image opens a media browser.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.EvaluateBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductEvaluateBean;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.ViewHolder;
import unnamed.AppUtils;

public class ProductEvaluateActivity extends BaseActivity<CategoryViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;

    @BindView(R.id.iv_back)
    public ImageView mBackIV;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.tv_percent_good)
    public TextView mPercentGoodTV;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_evaluate_empty)
    public LinearLayout mEvaluateEmptyLL;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Built on the first response by refreshEvaluateList, and null before that.
     */
    public DelegateAdapter<EvaluateBean> adapter;

    /**
     * 1 means the next response replaces the list (first load or refresh); 2 means it is appended
     * (load more). The observer switches on this value.
     */
    public int loadState = 1;

    /**
     * Page sent by loadEvaluates. It is reset to 1 on refresh and increased by one before each
     * load more.
     */
    public int pageNum = 1;

    /**
     * Read from the "post_id" extra in initData and sent with every page request.
     */
    public String postId;

    /**
     * The adapter is built on this list itself, so changes here appear after notifyDataSetChanged.
     */
    public List<EvaluateBean> evaluateList;

    public ProductEvaluateActivity() {
        evaluateList = new ArrayList<>();
    }

    public final void loadEvaluates() {
        // The result arrives later through the getEvaluates observer, not as a return value.
        viewModel.fetchEvaluates(postId, pageNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_evaluate;
    }

    @Override
    public void initData() {
        postId = getIntent().getStringExtra("post_id");
        loadEvaluates();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        // 255 is the highest alpha, so the back icon is drawn fully opaque.
        mBackIV.getDrawable().setAlpha(255);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadState = 1;
                pageNum = 1;
                loadEvaluates();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page a load more sets pageNum to 2; that response
                // is appended, and finishLoadMore stops the footer.
                loadState = 2;
                pageNum += 1;
                loadEvaluates();
            }
        });
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.product_detail_evaluate);
    }

    @Override
    public void initObserver() {
        viewModel
                .getEvaluates()
                .observe(
                        this,
                        new DataObserver<ApiResponse<ProductEvaluateBean>>() {
                            @Override
                            public void onChanged(ApiResponse<ProductEvaluateBean> response) {
                                // The state is read when the response arrives, so it reflects the
                                // last gesture. Case 1 clears the list first so that a refresh
                                // replaces the old rows instead of adding to them.
                                switch (loadState) {
                                    case 1:
                                        evaluateList.clear();
                                        mRefreshLayout.finishRefresh();
                                        break;
                                    case 2:
                                        mRefreshLayout.finishLoadMore();
                                        break;
                                }
                                // On a network error or a missing list nothing is added, but the
                                // indicator has already been stopped above.
                                if (!response.isNetExcept()
                                        && response.getData() != null
                                        && response.getData().getList() != null) {
                                    evaluateList.addAll(response.getData().getList());
                                    if (evaluateList.size() > 0) {
                                        // The rate comes from the first review only. The label is
                                        // made visible once the list holds at least one review and
                                        // is not hidden again here.
                                        EvaluateBean first = evaluateList.get(0);
                                        mPercentGoodTV.setText(
                                                getString(
                                                        R.string.product_percent_good,
                                                        first.getFavorableRate()));
                                        mPercentGoodTV.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Runs even when the request failed, so the empty view always
                                // matches the current list.
                                refreshEvaluateList();
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Shows the empty view only when evaluateList is empty, then creates the adapter on first use
     * or refreshes the existing one.
     */
    public final void refreshEvaluateList() {
        if (evaluateList.size() > 0) {
            mEvaluateEmptyLL.setVisibility(View.GONE);
        } else {
            mEvaluateEmptyLL.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            adapter =
                    new DelegateAdapter<EvaluateBean>(
                            activity, R.layout.product_item_evaluate, evaluateList) {
                        @Override
                        public void convert(ViewHolder viewHolder, EvaluateBean item, int p) {
                            ImageView headIV = viewHolder.getView(R.id.iv_head_image);
                            TextView nickNameTV = viewHolder.getView(R.id.tv_nickname);
                            TextView evaluateTV = viewHolder.getView(R.id.tv_evaluate);
                            TextView attrTV = viewHolder.getView(R.id.tv_product_spec);
                            TextView timeTV = viewHolder.getView(R.id.tv_evaluate_time);
                            TextView scoreTV = viewHolder.getView(R.id.tv_evaluate_score);
                            RecyclerView imageRV = viewHolder.getView(R.id.rv_image);

                            // The avatar is drawn as a circle, with the tab icon as both
                            // placeholder and error image.
                            ImageLoadOptions options = new ImageLoadOptions();
                            options.setCircle(true);
                            options.setPlaceholder(R.drawable.main_ic_tab_my);
                            options.setError(R.drawable.main_ic_tab_my);
                            ImageLoader2.getInstance()
                                    .load(activity, item.getHeadImage(), options, headIV);

                            nickNameTV.setText(AppUtils.maskFirstChar(item.getNickName()));
                            evaluateTV.setText(item.getEvaluate());
                            attrTV.setText(item.getAttributeValue());
                            try {
                                if (!TextUtils.isEmpty(item.getCreateTime())) {
                                    // getDayDiff receives createFormat's result and the creation
                                    // time, both in the pattern yyyy-MM-dd HH:mm:ss. A result of 1
                                    // shows 昨天, 0 shows 今天, and any other value shows the raw
                                    // createTime.
                                    long dayDiff = DateUtils.getDayDiff(
                                            DateUtils.createFormat("yyyy-MM-dd HH:mm:ss"),
                                            item.getCreateTime(),
                                            "yyyy-MM-dd HH:mm:ss");
                                    String time = item.getCreateTime();
                                    if (dayDiff == 1) {
                                        time = "昨天";
                                    } else if (dayDiff == 0) {
                                        time = "今天";
                                    }
                                    timeTV.setText(time);
                                }
                            } catch (Exception e) {
                                // If parsing throws, the raw createTime is shown instead of a day
                                // label.
                                e.printStackTrace();
                                timeTV.setText(item.getCreateTime());
                            }

                            // Score 1 maps to the bad label with the level-1 icon, and 2 to
                            // product_evaluate_media with level 2. Every other value, including 0,
                            // falls through to the good label with level 3.
                            if (item.getScore() == 1) {
                                scoreTV.setText(R.string.product_evaluate_bad);
                                scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_ic_evaluate_level_1, 0, 0, 0);
                            } else if (item.getScore() == 2) {
                                scoreTV.setText(R.string.product_evaluate_media);
                                scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_ic_evaluate_level_2, 0, 0, 0);
                            } else {
                                scoreTV.setText(R.string.product_evaluate_good);
                                scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_ic_evaluate_level_3, 0, 0, 0);
                            }
                            // With no images setupImageGrid is not called and the grid's adapter
                            // is cleared, so a recycled row shows no earlier pictures.
                            if (item.getImageList() != null && item.getImageList().size() > 0) {
                                // Collects each image's path in order, so the grid and the media
                                // browser get the same list and positions.
                                List<String> paths = new ArrayList<>();
                                for (int i = 0; i < item.getImageList().size(); i++) {
                                    paths.add(item.getImageList().get(i).getImage());
                                }
                                setupImageGrid(imageRV, paths);
                            } else {
                                imageRV.setAdapter(null);
                            }
                        }
                    };
            // Set only once; later calls reuse this adapter because it already holds evaluateList.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 动态计算图片大小
     *
     * @param imageRV  图片列表
     * @param paths 图片路径列表
     */
    public final void setupImageGrid(RecyclerView imageRV,final List<String> paths) {
        // Three squares fill the screen width minus 48dp. For example, a 1080px screen where 48dp
        // is 144px gives (1080 - 144) / 3 = 312px per side.
        final int itemSize = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dpToPx(activity, 48)) / 3;
        // A new adapter on every bind replaces whatever a recycled row's grid showed before.
        imageRV.setAdapter(new DelegateAdapter<String>(activity, R.layout.product_item_evaluate_image, paths) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int p) {
                FrameLayout imgContainer = viewHolder.getView(R.id.fl_img_container);
                ImageView imageIV = viewHolder.getView(R.id.iv_product_image);

                // The cast expects the container's parent in product_item_evaluate_image to be a
                // LinearLayout. Width and height both get itemSize, so each cell is square.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgContainer.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                imgContainer.setLayoutParams(params);
                // The image is requested at itemSize on both sides to match its container.
                ImageLoader2.getInstance().load(activity, item, imageIV, itemSize, itemSize);
                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds media entries for all of this review's images and opens
                        // the browser at p, the tapped image's position.
                        List<MediaBean> mediaBeans = new ArrayList<>();
                        for (String path : paths) {
                            MediaBean bean = new MediaBean();
                            bean.setPath(path);
                            mediaBeans.add(bean);
                        }
                        BrowserMediaActivity.start(activity, mediaBeans, p);
                    }
                });
            }
        });
        // Three spans, matching the divisor used for itemSize.
        imageRV.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    /**
     * The postId passed here becomes the "post_id" extra that initData reads.
     */
    public static void start(Activity activity, String postId) {
        Intent intent = new Intent(activity, ProductEvaluateActivity.class);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }
}

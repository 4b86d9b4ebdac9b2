/*
 * Shows the review section of a product detail page: a review count, an all-reviews link and a
 * list of reviews. Host code calls setEvaluateInfo with the product id and review info, which
 * stores the count, refills evaluateList and calls loadEvaluates; that method builds the list
 * adapter on its first call and later only refreshes it. Each review row binds avatar, masked
 * name, text, attribute, date and score, and when the review has images it passes their URLs to
 * setImageList for a three-column thumbnail grid that opens a media browser. Tapping the root
 * container or the all-reviews text opens the full review screen only when the count is above
 * zero. The bound view fields are used directly, so setEvaluateInfo must run after view binding.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.app.Activity;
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

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.EvaluateBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import androidx.core.content.ContextCompat;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.ViewHolder;

/**
 * 商品评价Fragment
 */
public class ProductDetailEvaluateFragment extends BaseFragment {

    @BindView(R.id.fgProductDetailEvaluateRootLL)
    public LinearLayout mEvaluateRootLL;              //裝評價view的容器
    @BindView(R.id.fgProductDetailEvaluateNumTV)
    public TextView mEvaluateNumTV;                   //評價數量
    @BindView(R.id.fgProductDetailEvaluateAllTV)
    public TextView mAllTV;                           //全部評價
    @BindView(R.id.fgProductDetailEvaluateAllNextIV)
    public ImageView mAllNextIV;                      //全部評價的下一步
    @BindView(R.id.fgProductDetailEvaluateAllRecyclerView)
    public RecyclerView mRecyclerView;                //評價列表
    /**
     * Set by setEvaluateInfo and passed to the full review screen on click.
     */
    public String productId;                          //商品Id
    /**
     * Stays 0 until setEvaluateInfo receives non-null info, so clicks do nothing and the empty
     * label is shown.
     */
    public int evaluateCount;                         //評價數量
    /**
     * The same list object is cleared and refilled in place, and the same list is handed to
     * evaluateAdapter when it is built.
     */
    public List<EvaluateBean> evaluateList = new ArrayList<>();
    public DelegateAdapter<EvaluateBean> evaluateAdapter;
    public DelegateAdapter<String> imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fg_product_detail_evaluate;
    }

    @Override
    public void initListener() {
        mAllTV.setOnClickListener(this);
        mEvaluateRootLL.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * 加載已评论列表
     */
    public final void loadEvaluates() {
        // The adapter and layout manager are set up only once; later calls just redraw rows from
        // the refilled evaluateList.
        if (evaluateAdapter == null) {
            evaluateAdapter = new DelegateAdapter<EvaluateBean>(activity, R.layout.item_product_detail_evaluate_list, evaluateList) {
                @Override
                public void convert(ViewHolder holder, EvaluateBean data, int position) {
                    ImageView mHeadImage = holder.getView(R.id.itemEvaluateHeadIV);
                    TextView mNickName = holder.getView(R.id.itemEvaluateNickTV);
                    TextView mLevel = holder.getView(R.id.itemEvaluateLevelTv);
                    TextView mEvaluate = holder.getView(R.id.itemEvaluateTV);
                    TextView mAttribute = holder.getView(R.id.itemEvaluateAttrTv);
                    TextView mDateTime = holder.getView(R.id.itemEvaluateDateTv);
                    RecyclerView mRecyclerImage = holder.getView(R.id.itemEvaluateRecyclerView);
                    ImageLoadOptions options = new ImageLoadOptions();
                    options.setCircle(true);
                    options.setPlaceholder(R.drawable.ic_default_head);
                    options.setErrorImage(R.drawable.ic_default_head);
                    // Avatar is cropped to a circle and falls back to the default head image while
                    // loading and on error.
                    ImageLoader2.getInstance().display(ProductDetailEvaluateFragment.this.activity, data.getHeadImage(), options, mHeadImage);
                    //顯示用戶的名字
                    mNickName.setText(AppUtils.maskFirstChar(data.getNickName()));
                    //評論內容
                    mEvaluate.setText(data.getEvaluate());
                    //商品屬性
                    mAttribute.setText(data.getAttributeValue());
                    //評論時間
                    try {
                        if (!TextUtils.isEmpty(data.getCreateTime())) {
                            // Only a difference of 0 or 1 is replaced by a label; any other value
                            // keeps the raw timestamp string.
                            long diff = DateUtils.getDayDiff(DateUtils.getFormat("yyyy-MM-dd HH:mm:ss"), data.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            String d = data.getCreateTime();
                            if (diff == 1) {
                                d = "昨天";
                            } else if (diff == 0) {
                                d = "今天";
                            }
                            mDateTime.setText(d);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mDateTime.setText(data.getCreateTime());
                    }
                    // Scores 1 and 2 get their own text and icon; any other score, including 0 or
                    // values above 3, falls into the third branch.
                    if (data.getScore() == 1) {
                        mLevel.setText(R.string.product_evaluate_one);
                        mLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_one, 0, 0, 0);
                    } else if (data.getScore() == 2) {
                        mLevel.setText(R.string.product_evaluate_two);
                        mLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_two, 0, 0, 0);
                    } else {
                        mLevel.setText(R.string.product_evaluate_three);
                        mLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_level_three, 0, 0, 0);
                    }
                    mLevel.setVisibility(View.GONE);
                    //如果有图片
                    if (data.getImageList() == null || data.getImageList().size() <= 0) {
                        mRecyclerImage.setAdapter(null);
                        return;
                    }
                    // Only the image URL of each entry is kept, in the original order, so grid
                    // positions match the browser's start index.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < data.getImageList().size(); i++) {
                        list.add(data.getImageList().get(i).getImage());
                    }
                    setImageList(mRecyclerImage, list);
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(evaluateAdapter);
        } else {
            // Works because setEvaluateInfo changes evaluateList in place rather than swapping in
            // a new list.
            evaluateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same handling, so the whole container and the text act
            // as one link.
            case R.id.fgProductDetailEvaluateRootLL:
            case R.id.fgProductDetailEvaluateAllTV: {//全部评论
                if (evaluateCount > 0) {
                    ProductEvaluateActivity.start((Activity) activity, productId);
                }
            }
            break;
        }
    }

    /**
     * 设置评价信息
     *
     * @param productId    商品id
     * @param evaluateInfo 评价信息
     */
    public void setEvaluateInfo(String productId, ProductDetailBean.EvaluateInfo evaluateInfo) {
        // With null info, the count, product id and list keep their earlier values and no list
        // refresh happens.
        if (evaluateInfo != null) {
            evaluateCount = evaluateInfo.getEvaluateCount();
            mEvaluateNumTV.setText(String.valueOf(evaluateCount));
            this.productId = productId;
            this.evaluateList.clear();
            if (evaluateInfo.getEvaluateList() != null) {
                this.evaluateList.addAll(evaluateInfo.getEvaluateList());
            }
            loadEvaluates();
        }
        //没有评论
        if (evaluateCount == 0) {
            mAllTV.setText(R.string.empty_evaluate);
            mAllTV.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            mAllNextIV.setVisibility(View.GONE);
        }
    }

    /**
     * 给视图RecyclerView赋值
     */
    public final void setImageList(RecyclerView mRecyclerView, List<String> imageList) {
        // Each cell is a third of the screen width minus 48dp; for example a 1080px screen at
        // density 3 gives (1080 - 144) / 3 = 312px.
        int marginWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 48.0F)) / 3;
        // A new image adapter is created for each list passed in, so every row shows and opens
        // its own images.
        imageAdapter = new DelegateAdapter<String>(activity, R.layout.item_product_detail_evaluate_grid, imageList) {
            @Override
            public void convert(ViewHolder holder, String data, int position) {
                FrameLayout mFrameLayout = holder.getView(R.id.itemEvaluateFrameLayout);
                ImageView mThumbIv = holder.getView(R.id.itemEvaluateGridIv);
                // Assumes the cell's parent is a LinearLayout; cells are made square so each grid
                // row has three equal squares.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
                params.height = marginWidth;
                params.width = marginWidth;
                mFrameLayout.setLayoutParams(params);
                ImageLoader2.getInstance().display(ProductDetailEvaluateFragment.this.activity, data, mThumbIv, marginWidth, marginWidth);
                mThumbIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped image's position becomes the browser's starting index, and
                        // the full list of that review is wrapped as MediaBeans so the user can
                        // swipe through all of them.
                        List<MediaBean> list = new ArrayList<>();
                        for (String s : imageList) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.setPath(s);
                            list.add(mediaBean);
                        }
                        BrowserMediaActivity.start(ProductDetailEvaluateFragment.this.activity, list, position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(imageAdapter);
        // The three grid columns match the one-third width computed for each cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    }
}

/*
 * Shows the product list for one shop category, with a sort bar and a right-side drawer for
 * picking another category. initData reads the category id, the category list, the group id and
 * the title from the launching Intent. It then puts a single ClassifyShopProductFragment into the
 * non-scrolling pager and fills the drawer list. The sort buttons and the drawer items all act on
 * that one fragment: each sets a sort key or a group id on it and then calls reload. The message
 * badge is shown from a stored count and refreshed when an UpdateMsgNumEvent arrives.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloorPagerAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SortConfig;
import unnamed.ViewHolder;

public class ClassifyShopActivity extends CommonActivity<CategoryViewModel> {

    /**
     * 返回按钮
     */
    @BindView(R.id.ll_shop_classify_back)
    public LinearLayout mBackLL;
    /**
     * 标题
     */
    @BindView(R.id.tv_shop_classify_title)
    public TextView mTitleTV;
    /**
     * 搜索
     */
    @BindView(R.id.iv_shop_classify_search)
    public ImageView mSearchIV;
    /**
     * 消息
     */
    @BindView(R.id.iv_shop_classify_msg)
    public ImageView mMsgIV;
    /**
     * 消息提示
     */
    @BindView(R.id.tv_shop_classify_msg_tip)
    public TextView mMsgTipTV;
    /**
     * 综合
     */
    @BindView(R.id.tv_shop_classify_together)
    public TextView mTogetherTV;
    /**
     * 销量
     */
    @BindView(R.id.fl_shop_classify_sale_num)
    public FrameLayout mSaleNumFL;
    /**
     * 销量
     */
    @BindView(R.id.tv_shop_classify_sale_num)
    public TextView mSaleNumTV;
    /**
     * 价格
     */
    @BindView(R.id.fl_shop_classify_sale_price)
    public FrameLayout mSalePriceFL;
    /**
     * 价格
     */
    @BindView(R.id.tv_shop_classify_sale_price)
    public TextView mSalePriceTV;
    /**
     * 筛选
     */
    @BindView(R.id.fl_shop_classify_sale_screen)
    public FrameLayout mSaleScreenFL;
    /**
     * 商品列表Fragment的ViewPager
     */
    @BindView(R.id.vp_shop_classify)
    public NoScrollViewPager mNoScrollViewPager;
    /**
     * 抽屉布局
     */
    @BindView(R.id.drawer_shop_classify)
    public DrawerLayout mDrawerLayout;
    /**
     * Root of the drawer panel; its click listener is set only to swallow taps.
     */
    @BindView(R.id.ll_shop_classify_drawer)
    public LinearLayout mDrawerRootLL;
    /**
     * Lists the parent categories in the drawer, each with its own grid of subcategories built by
     * loadSubCategories.
     */
    @BindView(R.id.rv_shop_classify_drawer)
    public RecyclerView mScreenNameRV;

    /**
     * The only page in the pager; it is null until setupViewPager runs, which is why every click
     * handler checks it first.
     */
    public ClassifyShopProductFragment productFragment;
    public List<Fragment> fragments = new ArrayList<>();
    public FloorPagerAdapter pagerAdapter;
    /**
     * Group id of the category whose products are shown; it starts from the post_id extra and is
     * replaced each time a drawer item is picked.
     */
    public String postId;
    /**
     * Created once in setupScreenNameList over levelThreeBeans.
     */
    public DelegateAdapter<ClassifyLevelThreeBean> screenNameAdapter;
    /**
     * Replaced in initData by the list from the bean extra, so this empty list is only the
     * starting value.
     */
    public List<ClassifyLevelThreeBean> levelThreeBeans = new ArrayList<>();
    /**
     * Pixel width of one subcategory cell, set in setupScreenNameList before any subcategory cell
     * is bound.
     */
    public int itemWidth;
    /**
     * Comes from the id extra; it is given to the fragment as the shop id and passed on to the
     * search page.
     */
    public String categoryId;

    @Override
    public void initView() {}

    @Override
    public void initEvent() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_classify_layout;
    }

    @Override
    public void setListeners() {
        // Each of these buttons routes to this activity's onClick, which dispatches on the view
        // id.
        mBackLL.setOnClickListener(this);
        mSearchIV.setOnClickListener(this);
        mMsgIV.setOnClickListener(this);
        mTogetherTV.setOnClickListener(this);
        mSaleNumFL.setOnClickListener(this);
        mSalePriceFL.setOnClickListener(this);
        mSaleScreenFL.setOnClickListener(this);
        // A clickable drawer panel keeps taps on its empty areas from reaching the content behind
        // it.
        mDrawerRootLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费抽屉内的点击事件
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_shop_classify_back://返回
                finish();
                break;
            case R.id.iv_shop_classify_search://搜索
                // Search is scoped to categoryId, not to the group id in postId.
                ShopSearchLikeActivity.start((Activity) activity, categoryId);
                break;
            case R.id.iv_shop_classify_msg://消息
                // Opens the message center through ARouter by its route path rather than by class.
                ARouter.getInstance()
                        .build("/zsd/mromall/MsgCenterActivity")
                        .navigation();
                break;
            case R.id.tv_shop_classify_together://综合
                // Order matters: the sort key is set first, then the bar is restyled, then the
                // reload runs, so the reload uses the new key.
                if (productFragment != null) {
                    productFragment.setSort(SortConfig.SORT_TYPES[0]);
                    updateSortStyle(true, false, 0);
                    productFragment.reload();
                }
                break;
            case R.id.fl_shop_classify_sale_num://销量
                if (productFragment != null) {
                    productFragment.setSort(SortConfig.SORT_TYPES[1]);
                    updateSortStyle(false, true, 1);
                    productFragment.reload();
                }
                break;
            case R.id.fl_shop_classify_sale_price://价格
                if (productFragment != null) {
                    // Price toggles between two keys: from any other sort, the first tap sets
                    // index 4 with the up arrow; the next tap sets index 5 with the down arrow; a
                    // third tap goes back to 4.
                    if (productFragment.getSort().equals(SortConfig.SORT_TYPES[4])) {
                        productFragment.setSort(SortConfig.SORT_TYPES[5]);
                        updateSortStyle(false, false, 5);
                    } else {
                        productFragment.setSort(SortConfig.SORT_TYPES[4]);
                        updateSortStyle(false, false, 4);
                    }
                    productFragment.reload();
                }
                break;
            case R.id.fl_shop_classify_sale_screen://筛选
                // Opens the right-hand drawer with animation.
                mDrawerLayout.openDrawer(Gravity.RIGHT, true);
                break;
        }
    }

    @Override
    public void initData() {
        // These extra keys match the ones written by start8.
        categoryId = getIntent().getStringExtra("id");
        levelThreeBeans = getIntent().getParcelableArrayListExtra("bean");
        postId = getIntent().getStringExtra("post_id");
        String title = getIntent().getStringExtra("title");

        // A missing or empty title is shown as empty text.
        mTitleTV.setText(TextUtils.isEmpty(title) ? "" : title);
        setupViewPager();
        // Marks the combined sort as active through the pressed state only; updateSortStyle is not
        // called at start.
        mTogetherTV.setPressed(true);

        setupScreenNameList();
        updateMsgTip();
    }

    /**
     * 初始化Fragment
     */
    private void setupViewPager() {
        // Group id and shop id are set on the fragment before it is handed to the pager.
        productFragment = new ClassifyShopProductFragment();
        productFragment.setGroupId(postId);
        productFragment.setShopId(categoryId);
        fragments.add(productFragment);
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        mNoScrollViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 筛选分类列表
     */
    private void setupScreenNameList() {
        // Screen width minus 100dp is truncated to int and then split into three; for example, a
        // 1080px screen at density 3 gives (1080 - 300) / 3 = 260px per cell.
        itemWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 100F)) / 3;

        // If the adapter already exists it is only refreshed; otherwise it is built and attached
        // together with its layout manager, once.
        if (screenNameAdapter != null) {
            screenNameAdapter.notifyDataSetChanged();
        } else {
            screenNameAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_screen_name_layout, levelThreeBeans) {
                @Override
                public void convert(ViewHolder holder, ClassifyLevelThreeBean bean, int position) {
                    //父分类项
                    LinearLayout parentLL = holder.getView(R.id.ll_item_screen_name_parent);
                    //名称
                    TextView nameTV = holder.getView(R.id.tv_item_screen_name_name);
                    //子分类
                    RecyclerView subCategoryRV = holder.getView(R.id.rv_item_screen_name_sub);

                    nameTV.setText(bean.getName());
                    //显示子分类
                    loadSubCategories(subCategoryRV, bean);
                    //选中分类并刷新商品列表
                    parentLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id is turned into a String by concatenation before it becomes
                            // the new group id.
                            postId = bean.getId() + "";
                            mTitleTV.setText(bean.getName());
                            // Close the drawer, retitle the page and reload with the new group id;
                            // the subcategory cells run the same sequence.
                            mDrawerLayout.closeDrawers();
                            if (productFragment != null) {
                                productFragment.setGroupId(postId);
                                productFragment.reload();
                            }
                        }
                    });
                }
            };

            mScreenNameRV.setLayoutManager(new LinearLayoutManager(activity));
            mScreenNameRV.setAdapter(screenNameAdapter);
        }
    }

    /**
     * 加载子类别
     *
     * @param subCategoryRV 子分类RecyclerView
     * @param bean          父分类
     */
    private void loadSubCategories(RecyclerView subCategoryRV, ClassifyLevelThreeBean bean) {
        // Only categories that have a sub-list get a grid adapter.
        if (bean.getSubList() != null) {
            DelegateAdapter<ClassifyLevelThreeBean> subAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_sub_category_layout, bean.getSubList()) {
                @Override
                public void convert(ViewHolder holder, ClassifyLevelThreeBean bean, int position) {
                    //子分类项
                    TextView subCategoryItem = holder.getView(R.id.tv_item_sub_category);
                    // This cast requires the cell's parent in the item layout to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subCategoryItem.getLayoutParams();
                    params.width = itemWidth;
                    // Height is two thirds of the width; with integer math, 260 * 2 / 3 gives
                    // 173px.
                    params.height = itemWidth * 2 / 3;
                    // Positions 2, 5 and 8 end a row of three and get no right margin; the others
                    // get 9dp. Both branches set the margin, so a reused cell never keeps the
                    // spacing of its previous position.
                    if ((position + 1) % 3 == 0) {
                        //每行最后一个不留右边距
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(0, 0, (int) DensityUtils.dp2px(activity, 9F), 0);
                    }
                    subCategoryItem.setLayoutParams(params);
                    subCategoryItem.setText(bean.getName());
                    subCategoryItem.setGravity(Gravity.CENTER);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Here getId is used directly as the group id.
                            postId = bean.getId();
                            mTitleTV.setText(bean.getName());
                            mDrawerLayout.closeDrawers();
                            if (productFragment != null) {
                                productFragment.setGroupId(postId);
                                productFragment.reload();
                            }
                        }
                    });
                }
            };

            // Three columns, which matches itemWidth being one third of the available width.
            subCategoryRV.setLayoutManager(new GridLayoutManager(activity, 3));
            subCategoryRV.setAdapter(subAdapter);
        }
    }

    /**
     * 更新消息显示
     */
    private void updateMsgTip() {
        // Returns early when the badge view is not bound, for example after unbind has set it to
        // null.
        if (mMsgTipTV == null) {
            return;
        }
        // A stored count of zero or less hides the badge.
        int tipNum = (int) SPUtil.get("msg_num", 0);
        mMsgTipTV.setVisibility(tipNum > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * EventBus delivers on the main thread, so the badge view can be changed directly; events
     * whose isResult is false leave it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMsgNumEvent(UpdateMsgNumEvent event) {
        if (event.isResult()) {
            updateMsgTip();
        }
    }

    /**
     * 更新排序选择样式
     *
     * @param isTogether 是否综合选中
     * @param isSaleNum  是否销量选中
     * @param sortIndex  排序下标，为4时显示向上图标
     */
    private void updateSortStyle(boolean isTogether, boolean isSaleNum, int sortIndex) {
        // Exactly one label gets the highlight color and the other two turn grey. If both flags
        // are true, isTogether wins. The price arrow goes back to neutral unless price is the
        // chosen sort.
        if (isTogether) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape_sort_default_right, 0);
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color._FC583C));
        } else if (isSaleNum) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape_sort_default_right, 0);
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color._FC583C));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
        } else {
            // Index 4 shows the up arrow; any other index, in practice 5, shows the down arrow.
            if (sortIndex == 4) {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape_sort_up_right, 0);
            } else {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape_sort_down_right, 0);
            }
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color._FC583C));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color._999999));
        }
    }

    /**
     * 进入当前页面
     */
    public static void start8(Activity activity, String id, List<ClassifyLevelThreeBean> levelThreeBeans, String postId, String title) {
        // The caller must pass an ArrayList, because the list is cast to one so it can go into the
        // Intent as Parcelables.
        Intent intent = new Intent(activity, ClassifyShopActivity.class);
        intent.putExtra("id", id);
        intent.putParcelableArrayListExtra("bean", (ArrayList<? extends Parcelable>) levelThreeBeans);
        intent.putExtra("post_id", postId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

}

/*
 * Shows one category's content in the right-hand pane of a category screen. It asks the view model
 * for the category's product data and flattens the response into rows: an optional banner row, an
 * optional brand row, then the child categories. Each row is drawn either as a banner or as a
 * three-column image grid. Arguments stored by newInstance are read back in initView, which also
 * starts the load; the observer from initObserver refills the shared items list and calls
 * refreshList. Pull-down and pull-up gestures reload nothing: after a short delay they tell the
 * OnClassListener to move to the previous or next category.
 */
package com.syrelia.mromall.ui.view.classify;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.ProductClassBean;
import com.syrelia.mromall.widget.BannerLayout;
import com.syrelia.mromall.widget.ClassRefreshFoot;
import com.syrelia.mromall.widget.ClassRefreshHead;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.OnClassListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ViewHolder;

/**
 * 分类右侧item
 */
public class ClassifyContentFragment extends BaseFragment<CategoryViewModel> {

    /**
     * position is this page's index among itemCount sibling pages; contentHeight is a base height
     * derived from screen width in initData and used to size the banner.
     */
    public int position, itemCount, contentHeight;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.mClassifyContentRV)
    public RecyclerView mClassifyContentRV;

    @BindView(R.id.mEmptyView)
    public View mEmptyView;

    @BindView(R.id.count_more)
    public View mMoreTextView;

    /**
     * Backing list of the outer adapter; it is cleared and refilled in place, so the adapter
     * created once in refreshList keeps reading the same list object.
     */
    public List<ClassifyLevelThreeBean> items = new ArrayList<>();
    /**
     * subAdapter is replaced on every grid bind, so it only holds the grid adapter bound most
     * recently.
     */
    public DelegateAdapter<ClassifyLevelThreeBean> adapter, subAdapter;

    public ClassifyLevelThreeBean bean;
    /**
     * May be null, in which case the refresh and load-more gestures only close their animation.
     */
    public OnClassListener classListener;

    /**
     * The keys "id" and "post_id" carry itemCount and position, not identifiers; initView reads
     * them back under the same keys.
     */
    public static ClassifyContentFragment newInstance(ClassifyLevelThreeBean bean, int itemCount, int position) {
        ClassifyContentFragment fragment = new ClassifyContentFragment();
        //Bundle 向这个类传递数据的间接方法
        Bundle bundle = new Bundle();
        //putInt：String key, int value 往Bundle中添加数据
        bundle.putParcelable("bean", bean);
        bundle.putInt("id", itemCount);
        bundle.putInt("post_id", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_content;
    }

    /**
     * 将当前分类的id交给ViewModel
     */
    public final void reportSelectedId() {
        // Without a bean no request is made, so the observer has nothing to deliver for this page.
        if (bean != null) {
            mViewModel.loadProductClass(bean.getId());
        }
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, which holds when the fragment is created through
        // newInstance.
        bean = getArguments().getParcelable("bean");
        itemCount = getArguments().getInt("id");
        position = getArguments().getInt("post_id");
        mEmptyView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background));
        reportSelectedId();
        // Edge pages lose the gesture that would leave the list, e.g. with itemCount 5 the page at
        // position 4 cannot pull up to a next category and the page at 0 cannot pull down to a
        // previous one.
        if (position == itemCount - 1) {
            //是底部显示的内容，不可以加载更多
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (position == 0) {
            mRefreshLayout.setEnableRefresh(false);
        }
        //设置是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        //@param rate 显示上拉高度/Footer标准高度
        mRefreshLayout.setFooterTriggerRate(1.2f);
        mRefreshLayout.setRefreshHeader(new ClassRefreshHead(mActivity));
        mRefreshLayout.setRefreshFooter(new ClassRefreshFoot(mActivity));

    }

    @Override
    public void initListener() {
        // Pulling down means "go to the previous category": a background thread waits 800 ms, then
        // posts to the UI thread, which closes the header before notifying the listener; if the
        // wait is interrupted only the stack trace is printed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.finishRefresh();
                                    if (classListener != null) {
                                        classListener.onPreviousClass();
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // Same sequence as the refresh listener, but closes the footer and asks for the next
        // category.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.finishLoadMore();
                                    if (classListener != null) classListener.onNextClass();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void initData() {
        // Integer arithmetic: a 1080 px wide screen gives 1080 * 52 / 75 = 748.
        contentHeight = DensityUtils.getScreenWidth((Context) mActivity) * 52 / 75;
    }

    /**
     * 注册监听
     */
    @Override
    public void initObserver() {
        ((CategoryViewModel) mViewModel).getProductClassData().observe(this, new DataObserver<ApiResponse<ProductClassBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductClassBean> listApiResponse) {
                // The header is closed on every response, even one without data.
                mRefreshLayout.finishRefresh();
                // A response without data leaves items and the list untouched, so the previous
                // content stays on screen.
                if (listApiResponse.getData() != null) {
                    items.clear();
                    ProductClassBean bean = listApiResponse.getData();
                    List<BannerBean> bannerList = bean.getBannerList();
                    //轮播图
                    if (bannerList != null && bean.getBannerList().size() > 0) {
                        ClassifyLevelThreeBean bannerBean = new ClassifyLevelThreeBean();
                        bannerBean.setTypeFlg(1);
                        List<ClassifyLevelThreeBean> subBeans = new ArrayList<>();
                        for (int i = 0; i < bean.getBannerList().size(); i++) {
                            BannerBean banner = bean.getBannerList().get(i);
                            ClassifyLevelThreeBean bb = new ClassifyLevelThreeBean();
                            bb.setIcon(banner.getImg());
                            subBeans.add(bb);
                        }
                        bannerBean.setSubList(subBeans);
                        items.add(bannerBean);
                    }

                    //品牌列表
                    if (bean.getBrandList().size() > 0) {
                        ClassifyLevelThreeBean brandBean = new ClassifyLevelThreeBean();
                        brandBean.setTypeFlg(2);
                        brandBean.setAppMenuName(getString(R.string.brand_list));
                        List<ClassifyLevelThreeBean> brandSubBeans = new ArrayList<>();
                        for (int i = 0; i < bean.getBrandList().size(); i++) {
                            ClassifyLevelThreeBean bb = new ClassifyLevelThreeBean();
                            BrandBean bean1 = bean.getBrandList().get(i);
                            bb.setId(bean1.getId());
                            bb.setImage(bean1.getImage());
                            brandSubBeans.add(bb);
                        }
                        brandBean.setSubList(brandSubBeans);
                        items.add(brandBean);
                    }

                    // Child categories keep their own typeFlg; convert treats 0 as a navigable
                    // category row. Final order is banner, brands, children.
                    items.addAll(bean.getChildCategoryList());
                    refreshList();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示空布局和加载更多
     */
    public final void updateEmptyState() {
        // Counts rows, not products, so a response holding only a banner still hides the empty
        // view.
        if (items.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mMoreTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mMoreTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 传递监听
     */
    public void setOnClassListener(OnClassListener classListener) {
        this.classListener = classListener;
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        updateEmptyState();
        // The adapter is built once around items; later calls only notify it, which works because
        // the observer mutates that same list instead of replacing it.
        if (adapter == null) {
            adapter = new DelegateAdapter<ClassifyLevelThreeBean>(mActivity, R.layout.item_classify_content_list, items) {

                @Override
                public void convert(ViewHolder helper, final ClassifyLevelThreeBean beanNode, final int layoutPosition) {
                    LinearLayout linearLayout = helper.getView(R.id.item_classify_title);
                    TextView textView = helper.getView(R.id.classify_title_name);
                    FrameLayout frameLayout = helper.getView(R.id.classify_title_arrow);
                    RecyclerView recyclerView = helper.getView(R.id.classify_sub_content);
                    BannerLayout bannerLayout = helper.getView(R.id.banner_class);
                    View view = helper.getView(R.id.classify_content_line);
                    // typeFlg 1 is the banner row; any other value is drawn as a title plus grid.
                    if (beanNode.getTypeFlg() == 1) {
                        linearLayout.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        //布局属性
                        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
                        // With contentHeight 748 the banner is 80 * 748 / 233 = 256 px tall, inset
                        // 12 dp on each side.
                        ll.height = 80 * contentHeight / 233;
                        ll.setMargins((int) DensityUtils.dp2px(mActivity, 12), 0,
                                (int) DensityUtils.dp2px(mActivity, 12), 0);
                        bannerLayout.setLayoutParams(ll);

                        List<String> bannerData = new ArrayList<>();
                        for (ClassifyLevelThreeBean bean1 : beanNode.getSubList()) {
                            bannerData.add(bean1.getIcon());
                        }
                        loadBanner(bannerLayout, bannerData);
                        bannerLayout.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.GONE);
                        // Only typeFlg 0 shows the arrow; a brand row (2) shows its title without
                        // one, and tapping that title does nothing.
                        frameLayout.setVisibility(beanNode.getTypeFlg() == 0 ? View.VISIBLE : View.GONE);
                        textView.setText(beanNode.getAppMenuName());
                        loadGrid(recyclerView, beanNode);

                        // The listener is set again on each bind so it captures the row currently
                        // shown in this recycled view.
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the product screen for the whole category, passing only
                                // twoId.
                                if (beanNode.getTypeFlg() == 0) {
                                    ARouter.getInstance().build("/zsd/mromall/ClassifyProductActivity")
                                            .withString("twoId", beanNode.getId())
                                            .withString("title", beanNode.getAppMenuName())
                                            .navigation();
                                }
                            }
                        });

                    }
                }
            };

            mClassifyContentRV.setLayoutManager(new LinearLayoutManager(mActivity));
            mClassifyContentRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public void scrollToTop() {
        if (mNestedScrollView != null) {
            // Posting defers the scroll to the UI thread's message queue instead of running it
            // during the caller's current pass.
            mNestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mNestedScrollView.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * 设置轮播图
     */
    public final void loadBanner(BannerLayout banner, List<String> mBannerUrl) {
        banner.setAutoPlay(true);
        banner.setViewUrls(mBannerUrl);
    }

    /**
     * 构建grid布局
     */
    public final void loadGrid(RecyclerView grid, ClassifyLevelThreeBean beanNode) {
        // typeFlg 0 gives named square category icons; other rows (the brand row) get image-only
        // tiles. Banner rows never reach this method.
        final boolean lastCategory = beanNode.getTypeFlg() == 0;
        List<ClassifyLevelThreeBean> list = beanNode.getSubList();
        // Tile width is 24/33 of the screen width minus 40 dp, split over 3 columns, e.g. width
        // 1080 at density 3: 1080 * 24 / 33 = 785, minus 120 gives 665, / 3 = 221 px.
        final int itemSize = (int) ((DensityUtils.getScreenWidth((Context) mActivity) * 24 / 33 - DensityUtils.dp2px(mActivity, 40)) / 3);
        // A fresh adapter is built on every bind, wrapping the row's own sub-list directly.
        subAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(mActivity, lastCategory ? R.layout.item_classify_content_grid : R.layout.item_class_sub_grid, list) {
            @Override
            public void convert(ViewHolder helper, final ClassifyLevelThreeBean item, int position) {
                if (lastCategory) {
                    RoundedImageView img = helper.getView(R.id.classify_sub_content_img);
                    TextView titName = helper.getView(R.id.classify_sub_content_name);
                    titName.setText(item.getAppMenuName());
                    //设置默认高度
                    //布局属性
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) img.getLayoutParams();
                    ll.width = itemSize;
                    ll.height = itemSize;
                    img.setLayoutParams(ll);
                    ImageLoader2.getInstance().loadImage(context, item.getAppIconImage(), img, itemSize, itemSize);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks are dropped while isFastClick(400) returns true.
                            if (MyApp.getInstance().isFastClick(400)) return;
                            // Sends the tapped child as threeId and its parent as twoId, unlike
                            // the title click, which sends only twoId.
                            ARouter.getInstance().build("/zsd/mromall/ClassifyProductActivity")
                                    .withString("threeId", item.getId())
                                    .withString("twoId", item.getParentId())
                                    .withString("title", item.getAppMenuName())
                                    .navigation();
                        }
                    });
                } else {
                    RoundedImageView img = helper.getView(R.id.class_widget_image);
                    // Brand tiles are half as tall as they are wide: a 221 px tile is 110 px high.
                    int itemHeight = itemSize / 2;
                    int horizontal = (int) DensityUtils.dp2px(mActivity, 3);
                    int foot = (int) DensityUtils.dp2px(mActivity, 5);
                    //布局属性
                    FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) img.getLayoutParams();
                    ll.width = itemSize;
                    ll.height = itemHeight;
                    ll.setMargins(horizontal, 0, horizontal, foot);
                    img.setLayoutParams(ll);
                    ImageLoadOptions options = new ImageLoadOptions();
                    // The same image is shown while loading and when loading fails.
                    options.setPlaceholder(R.mipmap.bg_home_ad);
                    options.setError(R.mipmap.bg_home_ad);
                    ImageLoader2.getInstance().loadImageWithOptions(context, item.getImage(), options, img);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400)) return;
                            // Brand entries built in initObserver set only id and image, so
                            // parentId and appMenuName are not filled in there.
                            ARouter.getInstance().build("/zsd/mromall/ClassifyProductActivity")
                                    .withString("threeId", item.getId())
                                    .withString("twoId", item.getParentId())
                                    .withString("title", item.getAppMenuName())
                                    .navigation();
                        }
                    });
                }
            }
        };
        // Three columns, matching the division by 3 in itemSize.
        grid.setLayoutManager(new GridLayoutManager(mActivity, 3));
        grid.setAdapter(subAdapter);
    }
}

/*
 * Shows one coupon's details above a paged, pull-to-refresh list of products tied to that coupon.
 * The coupon detail comes from the activity's own view model and is requested again on every
 * resume. A separately created category view model serves both the product search pages and a
 * single product's detail. The refresh listener, requestProductPage and the search observer share
 * refreshMode and pageNum: the listener sets them, the request sends pageNum, and the observer
 * reads refreshMode to decide whether to replace or append and how to end the refresh animation.
 */
package com.syrelia.mromall.ui.view.home.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.CouponDetailBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.CategoryViewModel;
import unnamed.CouponDetailViewModel;
import unnamed.DataObserver;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;
import unnamed.AppUtils;

/**
 * The router opens this screen by this path, and its "id" parameter is copied into couponId by the
 * generated injector.
 */
@Route(path = "/zsd/mromall/CouponDetailActivity")
public class CouponDetailActivity extends CommonActivity<CouponDetailViewModel> {

    @BindView(R.id.rootToolBarLL)
    public LinearLayout mBackLL;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tvActivityCouponDetailTime)
    public TextView tvActivityCouponDetailTime;

    @BindView(R.id.tvItemCouponReceiveContent)
    public TextView tvItemCouponReceiveContent;

    @BindView(R.id.tvItemCouponReceiveName)
    public TextView tvItemCouponReceiveName;

    @BindView(R.id.tvItemCouponReceiveNum)
    public TextView tvItemCouponReceiveNum;

    @BindView(R.id.tvLayoutTopBarTitle)
    public TextView tvLayoutTopBarTitle;

    @BindView(R.id.ivLayoutTopBarBack)
    public ImageView ivLayoutTopBarBack;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tvCouponOperate)
    public TextView CouponOperateTV;

    @BindView(R.id.tvCouponTimeEnd)
    public TextView mTimeEndTV;

    @BindView(R.id.rootDetailLL)
    public LinearLayout rootDetailLL;


    /**
     * It is used both as the key of the coupon detail request and as the couponId filter of every
     * product search.
     */
    @Autowired(name = "id")
    public String couponId;

    /**
     * The adapter is built over productList itself, and refreshAdapter hands the same list back,
     * so productList is the one store of loaded products. refreshMode is 1 for a full reload and 2
     * for appending a page, and pageNum starts at 1.
     */
    public ProductAdapter adapter;
    //标记页面状态
    public boolean loading;
    //区分当前请求模式
    public int refreshMode = 1;
    //商品页码
    public int pageNum = 1;
    //商品集合
    public List<ProductBean> productList = new ArrayList<>();
    //选中商品数据信息
    public ProductBean selectedProduct;
    //商品详情模块
    public CategoryViewModel detailViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initData() {

        adapter = new ProductAdapter(activity, productList);

        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A guest is sent to one-click login, and the click does nothing more.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }
                // Clicks that arrive before initObserver has created detailViewModel are ignored.
                if (detailViewModel == null) return;
                // The position indexes productList, which the adapter shares. selectedProduct is
                // kept so the detail observer can later read its type and image.
                selectedProduct = productList.get(position);
                detailViewModel.loadProductDetail(selectedProduct.getProductId());
                loading = true;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        // Both back views route to onClick, which finishes the activity.
        mBackLL.setOnClickListener(this);

        ivLayoutTopBarBack.setOnClickListener(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and sets replace mode, so the observer clears
                // the list before adding the new page.
                refreshMode = 1;
                pageNum = 1;
                requestProductPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises the page before requesting. For example, after pages 1 and 2 it
                // asks for page 3, and the observer appends it.
                refreshMode = 2;
                pageNum++;
                requestProductPage();
            }
        });
    }

    @Override
    public void initView() {
        tvLayoutTopBarTitle.setText(R.string.mine_module_coupon);
    }

    @Override
    public void initObserver() {

        // Created here from app; requestProductPage at the end of this method and every item click
        // depend on it existing.
        detailViewModel = new CategoryViewModel(app);

        viewModel.getCouponDetail().observe(this, new DataObserver<ApiResponse<CouponDetailBean>>() {
            @Override
            public void onChanged(ApiResponse<CouponDetailBean> apiResponse) {
                // A null response or null data leaves every view untouched, so rootDetailLL is
                // made visible only once a response with data arrives.
                if (apiResponse != null && apiResponse.getData() != null) {
                    CouponDetailBean couponDetailBean = apiResponse.getData();
                    /**
                     * 有效期类型
                     */
                    int datetype =couponDetailBean.getUseTimeType();

                    tvItemCouponReceiveName.setText(couponDetailBean.getName());
                    tvItemCouponReceiveContent.setText(couponDetailBean.getContent());
                    // Only use-time type 1 writes the end time; other types leave mTimeEndTV as it
                    // was.
                    if (datetype == 1) {
                        mTimeEndTV.setText("有效时间 :" + couponDetailBean.getUseEndTime());
                    }

                    int couponType = couponDetailBean.getCouponType();
                    //优惠券优惠类型1满减券2折扣券
                    String price ="";
                    // Type 1 formats the discount amount and type 2 formats the discount as a
                    // float. Any other type, or a null value, leaves price empty, which clears the
                    // text.
                    if (couponType == 1 && couponDetailBean.getOrderDiscountsPrice() != null) {
                        price = getString(R.string.mine_coupon_money, AppUtils.trimTrailingZeros(couponDetailBean.getOrderDiscountsPrice().toString()));
                    } else if (couponType == 2 && couponDetailBean.getOrderDiscount() != null) {
                        price = getString(R.string.mine_coupon_discount, Float.parseFloat(couponDetailBean.getOrderDiscount().toString()));

                    }
                    tvItemCouponReceiveNum.setText(price);

                    //用户领取状态5已领取6已使用
                    if (couponDetailBean.getStatus() == 5) {
                        // Statuses other than 5, 6 and 7 leave the operate text unchanged.
                        CouponOperateTV.setText("已领取");
                    } else if (couponDetailBean.getStatus() == 6) {
                        CouponOperateTV.setText("已使用");
                    } else if (couponDetailBean.getStatus() == 7) {
                        CouponOperateTV.setText(R.string.mine_coupon_time);
                    }

                    rootDetailLL.setVisibility(View.VISIBLE);

                }
            }
        });


        detailViewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> apiResponse) {

                // resultSize stays 0 when the data, its page list or the list inside is null.
                int resultSize = 0;

                if (apiResponse.getData() != null && apiResponse.getData().getPageList() != null && apiResponse.getData().getPageList().getList() != null) {
                    // The list is cleared only after data has arrived, so a failed refresh keeps
                    // the old products on screen.
                    if (refreshMode == 1) productList.clear();
                    resultSize = apiResponse.getData().getPageList().getList().size();
                    productList.addAll(apiResponse.getData().getPageList().getList());
                }

                //执行刷新结束操作
                if (refreshMode == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    // In load-more mode, a page with no items ends with the no-more-data state,
                    // which stops further load-more. A page with items ends load-more normally.
                    if (resultSize == 0 && pageNum > 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // The adapter is redrawn after every search result, including empty or failed
                // ones.
                refreshAdapter();
            }
        });

        detailViewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(final ApiResponse<ProductDetailBean.DetailBean> apiResponse) {
                // The result is applied inside runOnUiThread, since setupProduct is given the
                // product data for this screen.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loading is cleared whether or not data arrived. A detail is applied only
                        // if a product was selected by a click.
                        loading = false;
                        if (apiResponse.getData() != null && selectedProduct != null) {
                            // Only a status equal to "30" marks the product as buyable; any other
                            // value makes isCanBuy false.
                            boolean isCanBuy = AppUtils.firstNonEmpty(apiResponse.getData().getStatus(), "").equals("30");
                            setupProduct(apiResponse.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), isCanBuy);
                        }
                    }
                });
            }
        });
        // refreshMode and pageNum still hold 1 here, so this first result replaces the list and
        // ends with finishRefresh.
        requestProductPage();
    }

    /**
     * 请求商品分页数据
     */
    public final void requestProductPage() {
        // Every request asks for 30 products per page and sends normalPrice as true, filtered by
        // this coupon.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", 30);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("couponId", couponId);
        paramsMap.put("normalPrice", true);
        detailViewModel.searchProducts(paramsMap);
    }

    /**
     * 刷新数据
     */
    public final void refreshAdapter() {
        // The adapter gets the same list instance it already holds, then a full redraw follows.
        adapter.setProducts(productList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Either back view closes the screen; other clicks do nothing.
        if (id == R.id.rootToolBarLL || id == R.id.ivLayoutTopBarBack) {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The coupon detail is requested on each resume, so coming back to this screen refreshes
        // its name, price and status text.
        viewModel.requestCouponDetail(couponId);
    }
}

/*
 * Shows the signed-in user's browsing history as date groups of product rows, with an edit mode
 * for picking and deleting records and a cart icon that loads product details. initData calls
 * loadRecords, which asks the view model for the records. The browse-record observer refills
 * browseList in place and calls refreshList, which updates the empty view and then builds or
 * refreshes the adapter. Edit mode, select-all and the selectedIds list are shared state: the
 * click handlers change them, and fillProductViews reads them each time a group is bound. A
 * successful delete leaves edit mode and reloads the list, while the cart path keeps
 * selectedProduct so the detail response can be matched back to the product that was tapped.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.BrowseBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;
import unnamed.CartViewModel;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/MyBrowseRecordActivity")
public class MyBrowseRecordActivity extends CommonActivity<CartViewModel> {
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;             //返回

    @BindView(R.id.tv_title)
    public TextView mTitleTV;                     //标题

    @BindView(R.id.tv_operate)
    public TextView mOperateTV;             //编辑

    @BindView(R.id.ry_list)
    public RecyclerView mRecyclerView;     //浏览记录列表

    @BindView(R.id.ll_delete_bottom)
    public LinearLayout mDeleteBottomLL;

    @BindView(R.id.tv_select_all)
    public TextView mSelectAllTV;         //全选

    @BindView(R.id.tv_select_delete)
    public TextView mSelectDeleteTV;   //删除

    /**
     * Date groups backing the adapter; the observer clears and refills this same list object, so
     * the adapter only needs to be notified of the change.
     */
    public List<BrowseBean> browseList = new ArrayList<>();
    public DelegateAdapter<BrowseBean> adapter;

    /**
     * editMode decides whether row checkboxes are shown when a row is bound; selectAll tracks the
     * state of the select-all toggle.
     */
    public boolean editMode, selectAll;
    /**
     * Product ids, not group ids, taken from getProductId; this list is the payload of
     * deleteSelected.
     */
    public List<String> selectedIds = new ArrayList<>();

    //**************** 加车 ********************
    public boolean loadingDetail;
    /**
     * Product whose cart icon was tapped last; the detail observer reads its type and image once
     * the detail response arrives.
     */
    public ProductBean selectedProduct;
    /**
     * Built in initObserver; the cart icon listener in fillProductViews calls it, so rows must not
     * be tapped before initObserver has run.
     */
    public CategoryViewModel detailViewModel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_operate:
                toggleEdit();
                break;
            case R.id.tv_select_all:
                toggleSelectAll();
                break;
            case R.id.tv_select_delete:
                // With nothing selected, no request is sent and a tip is shown instead.
                if (selectedIds.size() > 0) {
                    deleteSelected();
                } else {
                    ToastUtils.show(R.string.select_delete_tip);
                }
                break;
        }
    }

    /**
     * Sends one JSON object with the keys userCode and ids, for example userCode U1 and ids [p1,
     * p2]; the result arrives through the getDeleteResult observer.
     */
    public final void deleteSelected() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", SessionManager.currentUser.getUserCode());
        map.put("ids", selectedIds);
        String data = new Gson().toJson(map);
        viewModel.deleteBrowseRecords(data);
    }

    /**
     * Flips edit mode and switches the label and bottom delete bar to match.
     */
    public final void toggleEdit() {
        editMode = !editMode;
        if (editMode) {
            mOperateTV.setText(R.string.edit_done);
            mDeleteBottomLL.setVisibility(View.VISIBLE);
        } else {
            mOperateTV.setText(R.string.edit);
            mDeleteBottomLL.setVisibility(View.GONE);
        }

        // Changing the first group's flag and notifying rebinds every group, and fillProductViews
        // then reads editMode to show or hide the checkboxes; an empty list is skipped because
        // there is nothing to rebind.
        if (browseList.size() > 0) {
            browseList.get(0).setEdit(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initObserver() {
        viewModel.getBrowseRecordResult().observe(this, new DataObserver<ApiResponse<List<BrowseBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<BrowseBean>> listApiResponse) {
                // When the data is null the list is simply cleared, so the empty view appears
                // after refreshList.
                if (listApiResponse.getData() != null) {
                    browseList.clear();
                    browseList.addAll(listApiResponse.getData());
                } else {
                    browseList.clear();
                }
                // Must be set before refreshList, because updateEmptyView uses it to choose
                // between the no-data view and the network-error view with its retry button.
                netError = listApiResponse.isNetReason();
                refreshList();
            }
        });

        viewModel.getDeleteResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Runs only when isNetExcept is false; a failed delete leaves edit mode and the
                // selection unchanged.
                if (!apiResponse.isNetExcept()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(R.string.operate_done);
                            mOperateTV.setText(R.string.edit);
                            mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_333));
                            mDeleteBottomLL.setVisibility(View.GONE);
                            // Edit mode is reset here before loadRecords, so rows bound from the
                            // reloaded data come without checkboxes.
                            editMode = false;
                            loadRecords();
                            // Lets other EventBus subscribers refresh user info after records are
                            // removed.
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                    });
                }
            }
        });

        //****************  加车 *******************
        detailViewModel = new CategoryViewModel(app);
        detailViewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                MyBrowseRecordActivity.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on every response, including one with no data, so the loading
                        // flag does not stay set.
                        loadingDetail = false;

                        // Both the detail data and the tapped product are needed; setupProduct
                        // gets the product's type and image from selectedProduct and the price
                        // flag from the detail status.
                        if (response.getData() != null && selectedProduct != null) {
                            // noPrice is true only when the detail status string equals "30"; a
                            // null status is replaced by an empty string through firstNonEmpty
                            // before the comparison.
                            boolean noPrice = AppUtils.firstNonEmpty(response.getData().getStatus(), "")
                                    .equals("30");
                            setupProduct(response.getData(), selectedProduct.getType(),
                                    selectedProduct.getProductImage(), noPrice);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        loadRecords();
    }

    public final void loadRecords() {
        viewModel.queryBrowseRecords(SessionManager.currentUser.getUserCode());
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        updateEmptyView();

        // Read when the adapter is created; the anonymous adapter captures this value for its date
        // comparisons.
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        // The adapter and layout manager are created only on the first call; later calls just
        // notify the existing adapter.
        if (adapter == null) {
            adapter = new DelegateAdapter<BrowseBean>(activity, R.layout.item_browse_record_date, browseList) {
                @Override
                public void convert(final ViewHolder holder, BrowseBean item, int position) {
                    TextView browseDateTV = holder.getView(R.id.tv_browse_date);
                    LinearLayout contentLL = holder.getView(R.id.ll_product);

                    // A compareDate result of 0 against today in yyyy-MM-dd form shows the "today"
                    // label; any other result shows the raw browse time.
                    if (DateUtils.compareDate(today, item.getBrowseTime(), "yyyy-MM-dd") == 0) {
                        browseDateTV.setText(R.string.today);
                    } else {
                        browseDateTV.setText(item.getBrowseTime());
                    }

                    if (item.getProductList() != null) {
                        fillProductViews(contentLL, item, position);
                    }
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.ll_empty)
    public View mEmptyView;

    @BindView(R.id.tv_again)
    public TextView mAgainTV;            //重新加载

    @BindView(R.id.tv_tip)
    public TextView mEmptyTipTV;      //提示文字

    @BindView(R.id.iv_empty)
    public ImageView mEmptyIV;

    public boolean netError;
    /**
     * On an empty list it also resets editMode and selectAll and hides the delete bar, so a later
     * reload starts outside edit mode.
     */
    public final void updateEmptyView() {
        if (browseList.size() > 0) {
            mOperateTV.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mOperateTV.setVisibility(View.GONE);
            mDeleteBottomLL.setVisibility(View.GONE);
            mOperateTV.setVisibility(View.GONE);
            editMode = false;
            selectAll = false;

            // netError comes from the last browse-record response; only the network case shows the
            // retry text, whose listener calls loadRecords.
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.ic_empty_data);
                mEmptyTipTV.setText(R.string.empty_data_tip);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.ic_empty_network);
                mEmptyTipTV.setText(R.string.empty_network_tip);
                mAgainTV.setVisibility(View.VISIBLE);
            }

            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleSelectAll() {
        // Turning select-all on rebuilds selectedIds from every product in every group, skipping
        // groups with a null product list; turning it off empties the list.
        selectAll = !selectAll;
        if (selectAll) {
            selectedIds.clear();
            for (int i = 0; i < browseList.size(); i++) {
                List<ProductBean> items = browseList.get(i).getProductList();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        selectedIds.add(items.get(j).getProductId());
                    }
                }
            }
            mSelectAllTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_selected, 0, 0, 0);
        } else {
            selectedIds.clear();
            mSelectAllTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_normal, 0, 0, 0);
        }

        // Changing the first group's flag and notifying rebinds every row, so each checkbox
        // redraws from isSelected.
        if (browseList.size() > 0) {
            browseList.get(0).setSelect(selectAll);
            adapter.notifyDataSetChanged();
        }
    }

    public final void fillProductViews(LinearLayout contentLL, BrowseBean group, int groupIndex) {
        // Removes the child views first, because a recycled holder still contains the rows of the
        // group it showed before.
        contentLL.removeAllViews();
        for (int i = 0; i < group.getProductList().size(); i++) {
            final ProductBean product = group.getProductList().get(i);
            View view = layoutInflater.inflate(R.layout.item_product_browse, null);

            LinearLayout itemLL = view.findViewById(R.id.ll_item);
            RoundedImageView productIV = view.findViewById(R.id.iv_product);
            TextView specTV = view.findViewById(R.id.tv_specification);
            TextView nameTV = view.findViewById(R.id.tv_name);
            MoneyTextView priceTV = view.findViewById(R.id.tv_price);
            TextView deliveryTV = view.findViewById(R.id.tv_delivery_time);
            ImageView cartAddIV = view.findViewById(R.id.iv_buy);
            ImageView selectIV = view.findViewById(R.id.iv_select);
            TextView isTopTV = view.findViewById(R.id.tv_isTop);

            TextView mTagSelf = view.findViewById(R.id.tv_self);
            TextView mTagDate = view.findViewById(R.id.tag_date);
            TextView mTagDiscount = view.findViewById(R.id.tv_discount);
            TextView mTagGift = view.findViewById(R.id.tv_gift);

            // A row tag shows for shopType 1 or isUsePayDay; the coupon, discount and gift tags
            // each stay hidden when their value, with "0" as the fallback given to firstNonEmpty,
            // equals "0".
            isTopTV.setVisibility(product.getShopType() == 1 ? View.VISIBLE : View.GONE);
            mTagDate.setVisibility(product.isUsePayDay() ? View.VISIBLE : View.GONE);

            String coupon = AppUtils.firstNonEmpty(product.getCoupon(), "0");
            mTagSelf.setVisibility(coupon.equals("0") ? View.GONE : View.VISIBLE);

            String discount = AppUtils.firstNonEmpty(product.getDiscount(), "0");
            mTagDiscount.setVisibility(discount.equals("0") ? View.GONE : View.VISIBLE);

            String present = AppUtils.firstNonEmpty(product.getPresent(), "0");
            mTagGift.setVisibility(present.equals("0") ? View.GONE : View.VISIBLE);

            specTV.setVisibility(View.GONE);
            String brandName = AppUtils.firstNonEmpty(product.getBrandName(), "");
            String productName = AppUtils.firstNonEmpty(product.getProductName(), "");
            // The brand and the product name are joined with one space, for example "Acme" and
            // "Drill" become "Acme Drill".
            nameTV.setText(new StringBuffer().append(brandName + " ").append(productName).toString());

            // A negative price shows the negotiable text; zero or more is formatted with
            // price_format.
            double price = Double.parseDouble(AppUtils.firstNonEmpty(product.getPrice(), "0"));
            if (price < 0) {
                priceTV.setText(R.string.price_negotiable);
            } else {
                priceTV.setText(context.getString(R.string.price_format, price * 1.0));
            }

            // Starts at "0" and is replaced only when the value passes AppUtils.isDigitsOnly; a
            // value below 1 shows in-stock text, for example "0" gives in stock and "3" gives the
            // delivery-days text with 3.
            String deliveryTime = "0";
            if (AppUtils.isDigitsOnly(product.getDeliveryTime())) {
                deliveryTime = product.getDeliveryTime();
            }
            if (Integer.valueOf(deliveryTime) < 1) {
                deliveryTV.setText(R.string.in_stock);
            } else {
                deliveryTV.setText(context.getString(R.string.delivery_days_fmt, deliveryTime));
            }

            // The image is requested at a square size equal to 100dp converted to pixels.
            final int pixel = (int) DensityUtils.dp2px(context, 100);
            ImageLoader2.getInstance().loadImage(context, product.getProductImage(), productIV, pixel, pixel);

            itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when isFastClick(400) reports a quick repeat, so a double tap
                    // does not open the detail screen twice.
                    if (MyApp.getInstance().isFastClick(400)) {
                        return;
                    }

                    ProductDetailActivity.start((Activity) context, product.getProductId());
                }
            });

            cartAddIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String price = AppUtils.firstNonEmpty(product.getPrice(), "0");
                    // Detail loading starts only when the integer status is 30 and the price is
                    // not negative; otherwise the tap does nothing.
                    if (product.getStatus() == 30 && !(Double.parseDouble(price) < 0)) {
                        // Set before the request is sent so that the detail observer can match its
                        // response to this product.
                        selectedProduct = product;
                        detailViewModel.loadProductDetail(selectedProduct.getProductId());
                        loadingDetail = true;
                    }
                }
            });

            // Checkbox visibility and checked state come from editMode and selectedIds each time
            // the group is bound.
            if (editMode) {
                selectIV.setVisibility(View.VISIBLE);
                if (isSelected(product.getProductId())) {
                    selectIV.setImageResource(R.drawable.ic_check_selected);
                } else {
                    selectIV.setImageResource(R.drawable.ic_check_normal);
                }
            } else {
                selectIV.setVisibility(View.GONE);
            }

            selectIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping toggles the product's id in selectedIds.
                    if (isSelected(product.getProductId())) {
                        removeSelectedId(product.getProductId());
                    } else {
                        selectedIds.add(product.getProductId());
                    }

                    if (browseList.size() > 0) {
                        // Flipping the first group's flag and notifying rebinds the rows so the
                        // tapped checkbox shows its new state.
                        browseList.get(0).setSelect(!browseList.get(0).isSelect());
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // The whole row also opens the product detail screen, using the same fast-click guard
            // as itemLL.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApp.getInstance().isFastClick(400)) {
                        return;
                    }

                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });

            contentLL.addView(view);
        }
    }

    /**
     * Linear scan of selectedIds; productId must be non-null because equals is called on it.
     */
    public final boolean isSelected(String productId) {
        boolean selected = false;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (productId.equals(selectedIds.get(i))) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Removes only the first matching entry, then stops.
     */
    public final void removeSelectedId(String productId) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (productId.equals(selectedIds.get(i))) {
                selectedIds.remove(i);
                break;
            }
        }
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.browse_record_title);
        mOperateTV.setText(R.string.edit);
        // The edit label starts in theme color; after a successful delete it is set to dark text.
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));

        mSelectDeleteTV.setTextColor(ContextCompat.getColor(activity, R.color.white_bg));
        mSelectDeleteTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_main));
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mSelectAllTV.setOnClickListener(this);
        mSelectDeleteTV.setOnClickListener(this);

        // The retry link shown in the network-error empty view reloads the records.
        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_browse_record;
    }
}

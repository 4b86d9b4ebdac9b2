/*
 * Shows the after-sales history for one post id. initData asks the OrderReturnViewModel for the
 * history, initObserver copies each response into returnList, and refreshList binds that list to
 * the RecyclerView through a DelegateAdapter. Each row gets a title, background colour and icon
 * chosen from its type and status code, the requested amount, and a product block that addProducts
 * rebuilds from scratch on every bind. Tapping a type 1, 2 or 3 row opens OrderReturnFormActivity
 * with the record id. Product rows, and the gift rows of type-1 products, open product detail
 * pages. The adapter keeps the returnList reference, so the observer has to refill that same list
 * before it notifies the adapter.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ReturnBean;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderReturnViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoader2;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

@Route(path = "/zsd/mromall/OrderReturnHistoryActivity")
public class OrderReturnHistoryActivity extends BaseActivity<OrderReturnViewModel> {

    /**
     * Filled from the "post_id" extra by the ARouter injector; initData sends it as the key of the
     * history request.
     */
    @Autowired(name = "post_id")
    public String postId;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created lazily by the first refreshList call, which only the observer makes, so it stays
     * null until the first response arrives.
     */
    public DelegateAdapter<ReturnBean> adapter;

    /**
     * Backing list handed to the adapter. It must be changed in place with clear and addAll,
     * because the adapter keeps this reference and would not show a reassigned list.
     */
    public List<ReturnBean> returnList =new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.zsd_mromall_activity_order_return_history;
    }

    @Override
    public void initData() {
        // Starts the request; the results arrive through the observable registered in
        // initObserver.
        viewModel.requestReturnHistory(postId);
    }

    @Override
    public void initListener() {
        // Routes back-button taps to onClick below, which finishes the activity.
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; other ids pass through after the base class has
        // seen the click.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.aftersales_history);
    }

    @Override
    public void initObserver() {
        // Each response replaces the whole list. A response whose data is null keeps the previous
        // rows but still calls refreshList, so the adapter is created even in that case.
        viewModel.getReturnHistory().observe(this, new DataObserver<ApiResponse<List<ReturnBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ReturnBean>> data) {
                if(data.getData() != null){
                    returnList.clear();
                    returnList.addAll(data.getData());
                }
                refreshList();
            }
        });
    }

    /**
     * Binds returnList to the RecyclerView. The first call builds the adapter and sets the layout
     * manager; later calls only tell the existing adapter that its data changed.
     */
    public final void refreshList(){
        if(adapter == null){
            adapter =new DelegateAdapter<ReturnBean>(activity, R.layout.zsd_mromall_item_return,returnList) {
                // Binds one record. Row views are reused between records, so each view whose
                // visibility can change is set again on every pass rather than in only one branch.
                @Override
                public void convert(ViewHolder holder, ReturnBean item, final int position) {
                    ImageView statusIV =holder.getView(R.id.iv_status);
                    TextView statusTV =holder.getView(R.id.tv_status);
                    TextView endTimeTV =holder.getView(R.id.tv_end_time);

                    LinearLayout contentLayout =holder.getView(R.id.ll_content);
                    LinearLayout productLayout =holder.getView(R.id.ll_product);
                    LinearLayout refundLayout =holder.getView(R.id.ll_refund);

                    TextView totalMoneyTV = holder.getView(R.id.tv_total_money);

                    endTimeTV.setText(item.getEndTime());
                    // The end-time line is hidden when the time is null or empty.
                    endTimeTV.setVisibility(TextUtils.isEmpty(item.getEndTime()) ? View.GONE: View.VISIBLE);
                    // A record without products hides the product block; otherwise addProducts
                    // clears and refills it, so a reused row never keeps another record's
                    // products.
                    if(item.getProductList() != null && item.getProductList().size() > 0){
                        addProducts(productLayout, item.getProductList());
                        productLayout.setVisibility(View.VISIBLE);
                    }else{
                        productLayout.setVisibility(View.GONE);
                    }
                    // Reset to hidden first because only types 1 and 2 below show it again;
                    // without this, a reused row could keep the refund block of an earlier refund
                    // record.
                    refundLayout.setVisibility(View.GONE);

                    // Shows the requested amount, formatted through the money_normal string
                    // resource.
                    totalMoneyTV.setText(getString(R.string.money_normal,item.getApplyAmount()));
                    /*异常处理状态改变UI*/
                    String status ="待处理";
                    // Maps the numeric status code to a label. Codes not listed, for example 0 or
                    // 50, keep the default label, and codes 40 and 53 share one label.
                    switch (item.getStatus()){
                        case 10:
                            status ="已提交";
                            break;
                        case 20:
                            status ="已同意";
                            break;
                        case 30:
                            status ="完成待确认";
                            break;
                        case 40:
                        case 53:
                            status ="申请已完成";
                            break;
                        case 51:
                            status ="申请同意，待发货";
                            break;
                        case 52:
                            status ="申请同意，已发货";
                            break;
                        case 60:
                            status ="申请已关闭";
                            break;
                        case 70:
                            status ="申请已撤回";
                            break;
                    }

                    /*售后类型改变UI*/
                    switch (item.getType()){
                        // The type chooses the prefix placed before the status label, the
                        // background colour and the icon. For example, type 2 with status 20 shows
                        // the refund-and-return prefix followed by the agreed label. A type
                        // outside 1 to 4 leaves the title, colour and icon as the reused view
                        // already had them.
                        case 1:
                            statusTV.setText("退款" + status);
                            refundLayout.setVisibility(View.VISIBLE);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.order_return_bg_0));
                            statusIV.setImageResource(R.drawable.aftersale_icon_refund);
                            break;
                        case 2:
                            statusTV.setText("退款退货" + status);
                            refundLayout.setVisibility(View.VISIBLE);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.order_return_bg_1));
                            statusIV.setImageResource(R.drawable.aftersale_icon_refund);
                            break;
                        case 3:
                            statusTV.setText("换货" + status);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.order_return_bg_2));
                            statusIV.setImageResource(R.drawable.aftersale_icon_replace);
                            break;
                        case 4:
                            statusTV.setText("补发" + status);
                            contentLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.order_return_bg_1));
                            statusIV.setImageResource(R.drawable.aftersale_icon_replenish);
                            break;
                    }
                    // The listener reads item.getType() when the row is tapped. Types 1 and 2 open
                    // the return form with type 0, type 3 opens it with type 1, and type 4 or any
                    // other type does nothing.
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (item.getType()){
                                case 1:
                                    ARouter.getInstance().build("/zsd/mromall/OrderReturnFormActivity")
                                            .withInt("type", 0)
                                            .withString("post_id",item.getId())
                                            .navigation();
                                    break;
                                case 2:
                                    ARouter.getInstance().build("/zsd/mromall/OrderReturnFormActivity")
                                            .withInt("type", 0)
                                            .withString("post_id",item.getId())
                                            .navigation();
                                    break;
                                case 3:
                                    ARouter.getInstance().build("/zsd/mromall/OrderReturnFormActivity")
                                            .withInt("type", 1)
                                            .withString("post_id",item.getId())
                                            .navigation();
                                    break;
                            }
                        }
                    });
                }
            };
            // The layout manager and adapter are attached only once, at the moment the adapter is
            // created.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        }else{
            // Later responses reuse the adapter, because the observer has already refilled
            // returnList in place.
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Rebuilds one product block. It clears the block, then appends a row for each product
     * followed by that product's gift rows, and ends with a footer giving the product count.
     * convert calls it on every bind, so the work is repeated each time a row is shown.
     */
    public final void addProducts(LinearLayout product_layout, List<ProductBean> beanList){
        product_layout.removeAllViews();
        for(int i =0;i < beanList.size(); i++){
            final ProductBean productBean = beanList.get(i);
            // Inflated with no parent, so the root's layout attributes are dropped and addView
            // later applies the container's default params.
            View product = inflater.inflate(R.layout.zsd_mromall_item_return_product, null);
            RoundedImageView productIV = product.findViewById(R.id.iv_product);
            TextView nameTV = product.findViewById(R.id.tv_name);
            TextView specTV = product.findViewById(R.id.tv_item_spec);
            TextView numTV = product.findViewById(R.id.tv_num);
            MoneyTextView priceTV = product.findViewById(R.id.tv_price);
            TextView originPriceTV = product.findViewById(R.id.tv_price_original);

            specTV.setText(productBean.getSpecsValue());
            // Shows the quantity as "x" followed by the applied quantity, for example x2.
            numTV.setText("x" + productBean.getApplyQuantity());

            priceTV.setText(getString(R.string.money_normal,productBean.getUnitPrice()));
            originPriceTV.setText(getString(R.string.money_normal,productBean.getCostPrice()));

            // setFlags replaces the paint's flags with strike-through alone, which crosses out the
            // cost price.
            originPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Brand and product name are joined by one space, so brand "A" and name "Bolt" give "A
            // Bolt". Each part first goes through valueOrDefault with an empty default.
            String brandName = AppUtils.valueOrDefault(productBean.getBrandName(), "");
            String productName = AppUtils.valueOrDefault(productBean.getProductName(), "");

            StringBuffer mStringBuffer = new StringBuffer();
            mStringBuffer.append(brandName + " ");
            mStringBuffer.append(productName);

            nameTV.setText(mStringBuffer);
            ImageLoader2.getInstance().displayImage(activity,productBean.getProductImage(),productIV);

            product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastClick(400) reports as too quick are ignored, so a double tap
                    // does not open the detail page twice.
                    if (MyApp.getInstance().isFastClick(400)) {
                        return;
                    }
                    ProductDetailActivity.start(activity,productBean.getProductId());
                }
            });
            product_layout.addView(product);

            // A product's gifts are listed directly under it; a null gift list simply skips this
            // step.
            if(productBean.getPresentResponses() != null){
                for (int j = 0; j < productBean.getPresentResponses().size(); j++) {
                    final GiftBean giftBean = (GiftBean) productBean.getPresentResponses().get(j);

                    View gift = inflater.inflate(R.layout.zsd_mromall_item_gift, null);
                    TextView giftNameTV = gift.findViewById(R.id.tv_gifts_name);
                    TextView numGiftTV = gift.findViewById(R.id.tv_gift_num);

                    TextView giftTipTV = gift.findViewById(R.id.tv_value);

                    // The gift row's tip view loses its margins, and the quantity view gets a 20
                    // dp left margin that dp2px converts to pixels.
                    LinearLayout.LayoutParams giftTipParams = (LinearLayout.LayoutParams) giftTipTV.getLayoutParams();
                    giftTipParams.setMargins(0, 0, 0, 0);
                    giftTipTV.setLayoutParams(giftTipParams);

                    LinearLayout.LayoutParams giftNumParams = (LinearLayout.LayoutParams) numGiftTV.getLayoutParams();
                    giftNumParams.setMargins((int) DensityUtils.dp2px(activity, 20), 0, 0, 0);
                    numGiftTV.setLayoutParams(giftNumParams);

                    giftNameTV.setText(giftBean.getContent());
                    // Shows the gift quantity as "x" followed by the count, for example x1.
                    numGiftTV.setText(String.valueOf("x" + giftBean.getQuantity()));
                    gift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            // A gift row opens the gift product's page only when its parent
                            // product's type is 1; otherwise the tap does nothing.
                            if(productBean.getType() == 1){
                                ProductDetailActivity.start(activity,giftBean.getProductId());
                            }
                        }
                    });
                    product_layout.addView(gift);
                }
            }

        }

        // The footer counts products only, not gifts: two products with three gifts give a total
        // of 2 through the total string resource. The view has 15 dp of padding on top only.
        TextView bottomTV =new TextView(activity);
        bottomTV.setPadding(0, (int) DensityUtils.dp2px(activity, 15), 0, 0);
        bottomTV.setText(getString(R.string.total,beanList.size()));
        bottomTV.setTextColor(ContextCompat.getColor(activity, R.color.order_text_11));
        bottomTV.setTextSize(13f);
        product_layout.addView(bottomTV);
    }
}

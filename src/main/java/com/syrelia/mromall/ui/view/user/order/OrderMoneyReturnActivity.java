/*
 * Runs the refund request screen for one order: it loads the refundable products, lets the user
 * pick products and a reason, shows the computed refund amount, and submits the request.
 * initIntent reads the order id and asks the view model for refundable products, which the
 * product-list observer copies into productList. Tapping the goods row opens
 * OrderReturnProductActivity with that list, and its result, under request code 101, replaces
 * selectedBeans and triggers a refund-amount calculation whose observer reveals the money row.
 * Submitting serialises selectedBeans with a reason id. On success it toasts, finishes and posts
 * UpdateOrderInfoEvent.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ApiResponse;
import unnamed.OrderReturnViewModel;
import unnamed.SortConfig;
import unnamed.ToastUtils;

/**
 * 功能描述： 退款
 */
public class OrderMoneyReturnActivity extends BaseActivity<OrderReturnViewModel> {

    /**
     * These view fields are filled by OrderMoneyReturnActivity_ViewBinding, so each id here must
     * match a view in activity_replace_money.
     */
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.ll_reason)
    public LinearLayout mReasonRL;
    @BindView(R.id.tv_reasons)
    public TextView mReasonsTV;
    @BindView(R.id.ll_goods)
    public LinearLayout mGoodsLL;
    @BindView(R.id.tv_goods)
    public TextView mGoodsTV;
    @BindView(R.id.el_money)
    public RelativeLayout mMoneyEL;
    @BindView(R.id.tv_money)
    public TextView mMoneyTV;
    @BindView(R.id.tv_submit)
    public TextView mSubmitTV;
    /**
     * Sum of getChangeNum over selectedBeans; it is reset and recomputed on every picker result
     * and shown in the goods row.
     */
    public int totalChangeNum = 0;
    /**
     * Replaced wholesale by the picker result; submit refuses to proceed while it is empty.
     */
    public List<ProductBean> selectedBeans = new ArrayList<>();
    /**
     * Refundable products from the view model, handed to the picker so it can offer them.
     */
    public List<ProductBean> productList = new ArrayList<>();

    /**
     * Held so a second tap on the reason row can find and dismiss the open popup.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Reason highlighted in the popup; it reaches mReasonsTV only when OK is pressed.
     */
    public String reason;
    public String orderId;


    /**
     * The order ID travels under the extra key "id", and initIntent reads it back under that same
     * key.
     */
    public static void start15(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderMoneyReturnActivity.class);
        intent.putExtra("id", orderId);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_money;
    }

    @Override
    public void initIntent() {
        String id = getIntent().getStringExtra("post_id");
        orderId = getIntent().getStringExtra("id");
        // Loading starts at once so productList is ready before the user opens the picker.
        viewModel2.loadRefundProducts(orderId);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mSubmitTV.setOnClickListener(this);
        mReasonRL.setOnClickListener(this);
        mGoodsLL.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.refund_money);
    }

    @Override
    public void initObserver() {
        viewModel2.getSubmitResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Only a response with non-null data counts as success; anything else leaves the
                // screen open for another try.
                if (apiResponse.getData() != null) {
                    ToastUtils.show(R.string.refund_submit_success);
                    finish();
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        viewModel2.getProductListData().observe(this, new DataObserver<ApiResponse<List<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ProductBean>> apiResponse) {
                // A null payload keeps the previously loaded list rather than clearing it.
                if (apiResponse.getData() != null) {
                    productList.clear();
                    productList.addAll(apiResponse.getData());
                }
            }
        });
        viewModel2.getRefundMoneyData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> apiResponse) {
                if (apiResponse.getData() != null) {
                    // The money row is revealed only once a computed amount arrives.
                    mMoneyEL.setVisibility(View.VISIBLE);
                    mMoneyTV.setText(apiResponse.getData());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the picker is left without confirming, keeps the current
        // selection and count.
        if (data == null) {
            return;
        }
        // 101 matches the request code passed to the picker in onClick.
        if (requestCode == 101) {
            totalChangeNum = 0;
            selectedBeans.clear();
            selectedBeans = data.getParcelableArrayListExtra("bean_list");
            // With a null or empty selection no calculation is requested, but the label below
            // still shows the reset count of 0.
            if (selectedBeans != null && selectedBeans.size() > 0) {
                List<Map<String, Object>> productList = new ArrayList<>();
                for (int i = 0; i < selectedBeans.size(); i++) {
                    ProductBean beanList = selectedBeans.get(i);
                    Map<String, Object> tempProduct = new HashMap<>();
                    tempProduct.put("orderId", orderId);
                    tempProduct.put("skuId", beanList.getSkuId());
                    tempProduct.put("applyQuantity", beanList.getChangeNum());
                    // For example, picking two products with change counts 2 and 3 gives
                    // totalChangeNum 5, shown in the goods row.
                    totalChangeNum += beanList.getChangeNum();
                    productList.add(tempProduct);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("refundProductList", productList);
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
                viewModel2.calculateRefundMoney(json);
            }
            mGoodsTV.setText(getString(R.string.select_return_product_count, totalChangeNum));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_reason:
                showReasonPopup();
                break;
            case R.id.tv_submit:
                // Blocks submission until at least one product has been picked.
                if (selectedBeans.size() == 0) {
                    ToastUtils.show(R.string.please_select_goods_to_change);
                    return;
                }
                submitRefund();
                break;
            case R.id.ll_goods:
                OrderReturnProductActivity.start(activity, 0, productList, 101);
                break;
            default:
                break;
        }
    }

    /**
     * Sends each selected product's id, sku and quantity, together with the order id, a reason id
     * and a fixed type of 1.
     */
    public final void submitRefund() {
        List<Map<String, Object>> productList = new ArrayList<>();
        for (ProductBean beanList : selectedBeans) {
            Map<String, Object> tempProduct = new HashMap<>();
            tempProduct.put("productId", beanList.getProductId());
            tempProduct.put("applyQuantity", beanList.getChangeNum());
            tempProduct.put("skuId", beanList.getSkuId());

            productList.add(tempProduct);
        }
        Map<String, Object> params = new HashMap<>();
        // The reason is sent as an id, not text: a label equal to which_to_ask_refund_money maps
        // to 3 and any other label text maps to 5.
        if (mReasonsTV.getText().toString().equals(getString(R.string.which_to_ask_refund_money))) {

            params.put("applyReasonId", 3);
        } else {

            params.put("applyReasonId", 5);

        }

        params.put("orderId", orderId);
        params.put("type", 1);
        params.put("productList", productList);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        viewModel2.submitReturn(json);
    }


    public final void showReasonPopup() {

        // Tapping the reason row while the popup is open closes it instead of opening a second
        // one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {

            View view = layoutInflater.inflate(R.layout.popup_reason, null);
            final TextView mTitleTV = (TextView) view.findViewById(R.id.tv_pop_title);
            ImageView mCloseTV = (ImageView) view.findViewById(R.id.iv_close);
            LinearLayout mReasonLL = (LinearLayout) view.findViewById(R.id.ll_reason_container);

            TextView mOkTV = (TextView) view.findViewById(R.id.tv_ok);
            mTitleTV.setText(R.string.refund_money);
            showReasons(this, mReasonLL, SortConfig.refundReasons, SortConfig.refundReasonIcons);

            mOkTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the highlighted reason to the label; closing with the X skips this,
                    // yet reason keeps the highlight for the next opening.
                    mReasonsTV.setText(reason);
                    popupWindow.dismiss();
                }
            });
            mCloseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });


            popupWindow = new CommonPopupWindow(activity, view);
            // Whichever way the popup closes, the background alpha is reset to 1.0.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.bgAlpha(1.0f);
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Static entry point used both on first display and by each row's click handler to rebuild the
     * list.
     */
    public static void showReasons(OrderMoneyReturnActivity activity, LinearLayout layout, int[] reasons, int[] reasonIcons) {
        activity.addReasonItems(layout, reasons, reasonIcons);
    }

    public final void addReasonItems(LinearLayout layout, int[] reasons, int[] reasonIcons) {
        // Clearing first matters because every row tap rebuilds the whole list into the same
        // container.
        layout.removeAllViews();
        // With no reason chosen yet, the first entry starts out selected, so OK always has a value
        // to copy.
        if (TextUtils.isEmpty(reason) && reasons.length > 0) {
            reason = getString(reasons[0]);
        }
        for (int i = 0; i < reasons.length; i++) {
            View view = layoutInflater.inflate(R.layout.item_reason, null);
            TextView reasonText = (TextView) view.findViewById(R.id.tv_reason);
            ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
            if (!TextUtils.isEmpty(reason) && reason.equals(getString(reasons[i]))) {
                iv_state.setImageResource(R.drawable.radiobutton_blue_selected);
            } else {
                iv_state.setImageResource(R.drawable.radiobutton_blue_unselected);
            }
            reasonText.setText(getString(reasons[i]));
            // reasonIcons is read at the same index as reasons, so it must have at least as many
            // entries.
            reasonText.setCompoundDrawablesWithIntrinsicBounds(reasonIcons[i], 0, 0, 0);
            // The loop index is copied into a local so the click listener captures that row's own
            // position.
            int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting reason then redrawing moves the selected radio icon to the tapped
                    // row only.
                    reason = getString(reasons[index]);
                    showReasons(OrderMoneyReturnActivity.this, layout, reasons, reasonIcons);
                }
            });
            layout.addView(view);
        }
    }

}

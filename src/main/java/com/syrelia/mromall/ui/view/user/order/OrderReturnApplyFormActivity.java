/*
 * Screen where the user enters courier shipments for a return and then either submits them or
 * withdraws the return. On start it requests the return form by post id, shows the seller's return
 * address and the products being returned, and creates one empty shipment row. A further row is
 * added only after the existing rows pass validation, up to five rows. Each row is tracked in
 * deliveryViews under a never-reused integer key, which also travels to ExpressListActivity and
 * back so the chosen company lands in the right row. Submission turns all rows into JSON for the
 * view model; withdrawal shows a popup that blocks the screen until one of its buttons is chosen.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CommonBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.RequestFormBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.OrderReturnFormViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

/**
 * viewModel2, activity and layoutInflater are inherited from BaseActivity; this class registers
 * itself as the click listener and dispatches by view id in onClick.
 */
public class OrderReturnApplyFormActivity extends BaseActivity<OrderReturnFormViewModel> {
    /**
     * initIntent reads both extras: "post_id" drives every request, while "id" is only passed on
     * to OrderReturnActivity after a withdrawal.
     */
    public static void launch(Activity activity, String id, String postId) {
        Intent intent = new Intent(activity, OrderReturnApplyFormActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    public String postId;
    public String orderId;
    /**
     * Return type taken from the loaded form. showCancelDialog maps 1 and 2 to mode "2" and 3 to
     * mode "3"; it stays 0 until the form arrives, and confirming with 0 opens nothing.
     */
    public int type;
    public CommonPopupWindow popupWindow;
    /**
     * Rebuilt from the rows on every validation or submit; each entry holds postId, the company
     * name and the waybill number.
     */
    public List<CommonBean> expressList = new ArrayList<>();
    /**
     * Result of the latest row validation, read at the end of checkDeliveryRows and
     * submitReturnForms.
     */
    public boolean formValid = true;
    /**
     * The key is the row's tag value taken from nextViewKey, not its position in the layout, so
     * deletions leave gaps: after adding keys 0, 1 and 2 and deleting 1, the map holds {0, 2}.
     */
    public HashMap<Integer, LinearLayout> deliveryViews = new HashMap<>(); // 存储所有新增的物流条目
    /**
     * Only ever increments, so a key is never reused after a deletion and a pending picker result
     * cannot land in a newer row.
     */
    public int nextViewKey = 0;  // 追踪下一个唯一key
    /**
     * Serves both as the insertion index in mDeliveryListLL and as the cap check in
     * addDeliveryRow; it is decremented on delete.
     */
    public int deliveryCount = 0; // 当前已添加的物流条目数量
    /**
     * Per-row parameter maps built in submitReturnForms and nested under "expressAddList" in the
     * request JSON.
     */
    public List<HashMap> expressAddList = new ArrayList<>();
    public List<ProductBean> productList = new ArrayList<>();
    /**
     * Seller consignee details copied from the form so the withdrawal popup can pass them to
     * OrderReturnActivity; they stay empty strings until the form loads.
     */
    public String consigneeName = "";
    public String consigneePhone = "";
    public String consigneeAddress = "";
    public String location;
    /**
     * Row key returned by ExpressListActivity; it selects which row updateExpressText fills.
     */
    public int clickedPosition;
    @BindView(R.id.title_tv)
    public TextView mTitleTV;
    @BindView(R.id.operate_tv)
    public TextView mOperateTV;
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.delivery_list_ll)
    public LinearLayout mDeliveryListLL;
    @BindView(R.id.delivery_add_root_rl)
    public RelativeLayout mDeliveryAddRootRL;
    @BindView(R.id.list_layout_ll)
    public LinearLayout mListLayoutLL;
    @BindView(R.id.remark_tv)
    public TextView mRemarkTV;
    @BindView(R.id.again_from_tv)
    public TextView mAgainFromTV;
    @BindView(R.id.from_submit_tv)
    public TextView mFromSubmitTV;
    @BindView(R.id.location_tv)
    public TextView mLocationTV;
    @BindView(R.id.address_tv)
    public TextView mAddressTV;
    @BindView(R.id.phone_tv)
    public TextView mPhoneTV;
    @BindView(R.id.name_tv)
    public TextView mNameTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_return_apply_form;
    }

    @Override
    public void initListener() {
        mDeliveryAddRootRL.setOnClickListener(this);
        mAgainFromTV.setOnClickListener(this);
        mFromSubmitTV.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.logistics_information);
        mOperateTV.setText(R.string.back_form);
    }

    @Override
    public void initData() {
        // Form response: replaces productList and the seller address shown on screen, then always
        // redraws the products, so a response without data re-renders the current list.
        viewModel2.getReturnFormData().observe(this, new DataObserver<ApiResponse<RequestFormBean>>() {
            @Override
            public void onChanged(ApiResponse<RequestFormBean> response) {
                if (response.getData()!=null) {
                    RequestFormBean result = response.getData();
                    List<ProductBean> applyProductList = result.getProductList();
                    productList.clear();
                    type = result.getType();
                    productList.addAll(applyProductList);
                    mRemarkTV.setText(result.getSellerRemark());
                    mNameTV.setText(result.getSellerConsigneeName());
                    mPhoneTV.setText(result.getSellerConsigneePhone());
                    // Province, city and area are joined with no separator, e.g. "A"+"B"+"C" gives
                    // "ABC"; a null part would appear as the text "null".
                    String location=result.getSellerConsigneeProvince()+result.getSellerConsigneeCity()+result.getSellerConsigneeArea();
                    mLocationTV.setText(location);
                    mAddressTV.setText(result.getSellerConsigneeAddress());
                    consigneeName = result.getSellerConsigneeName();
                    consigneePhone = result.getSellerConsigneePhone();
                    OrderReturnApplyFormActivity.this.location = location;
                    consigneeAddress = result.getSellerConsigneeAddress();
                }
                refreshProductList();
            }
        });
        viewModel2.getSubmitData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Only a response not flagged as a network exception counts as success; otherwise
                // the screen stays open with its rows intact.
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.submit_success);
                    finish();
                    // UpdateOrderInfoEvent lets any EventBus subscriber refresh order data after
                    // the change.
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        viewModel2.getRevokeData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.withdrawal_application_Canceled);
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                    // The popup appears only after a successful withdrawal, and its buttons decide
                    // where the user goes next.
                    showCancelDialog();
                }
            }
        });
    }

    @Override
    public void initIntent() {
        postId = getIntent().getStringExtra("post_id");
        orderId = getIntent().getStringExtra("id");
        // The form loads asynchronously; the result arrives through the returnFormData observer
        // registered in initData.
        viewModel2.requestReturnForm(postId);
        // Starts with one blank shipment row; this uses mDeliveryListLL, so the views must already
        // be bound when it runs.
        addDeliveryRow();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so that BaseActivity's own click handling still happens.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_ll: //返回
                finish();
                break;
            case R.id.operate_tv: // 返回表单
                // Opens the form screen with type 1 and the same post_id; this activity is not
                // finished and stays underneath.
                ARouter.getInstance().build("/zsd/mromall/OrderReturnFormActivity")
                        .withInt("type", 1)
                        .withString("post_id",postId)
                        .navigation();
                break;
            case R.id.delivery_add_root_rl:  // 添加物流
                // Adding a row first validates the existing rows; see checkDeliveryRows.
                checkDeliveryRows();
                break;
            case R.id.again_from_tv: // 重新填写退货单
                // The withdrawal result is handled by the revokeData observer, which opens the
                // confirmation popup.
                viewModel2.revokeReturnForm(postId);
                break;
            case R.id.from_submit_tv: // 提交退货单信息
                submitReturnForms();
                break;
        }
    }

    public final void addDeliveryRow() {
        // Cap of five rows: counts 0 through 4 may add, so after the fifth row deliveryCount is 5
        // and any later attempt only shows a toast.
        if (deliveryCount > 4) {
            ToastUtils.show(R.string.add_up_to);
            return;
        }
        // Inflated with a null parent, so the row's root layout params are not applied until
        // addView attaches it.
        LinearLayout deliveryView = (LinearLayout) View.inflate(OrderReturnApplyFormActivity.this, R.layout.item_order_return_from_delivery_info,null);
        // 设置唯一 tag
        LinearLayout rlDeleteRow = deliveryView.findViewById(R.id.rl_delete_row);
        // The delete button's tag holds this row's key, and both click listeners read it back from
        // there; nextViewKey will have moved on by the time they run.
        rlDeleteRow.setTag(nextViewKey);
        LinearLayout rlDeliveryRoot = deliveryView.findViewById(R.id.rl_delivery_root);
        rlDeliveryRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under request code 1011, carrying the
                // same key as "position".
                Intent intent = new Intent(activity, ExpressListActivity.class);
                int position = (int) rlDeleteRow.getTag();
                intent.putExtra("position",position);
                startActivityForResult(intent,1011);
            }
        });
        // 设置删除点击事件
        rlDeleteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int key = (int) rlDeleteRow.getTag();
                // Removes the row by key, so the right row goes even after earlier deletions have
                // shifted the layout positions.
                mDeliveryListLL.removeView(deliveryViews.get(key));
                deliveryViews.remove(key);
                deliveryCount--;
            }
        });

        deliveryViews.put(nextViewKey, deliveryView);
        // Inserted at child index deliveryCount, which is the count of rows present before this
        // one.
        mDeliveryListLL.addView(deliveryView, deliveryCount);
        deliveryCount++;
        // The key advances after each use; count and key drift apart once any row is deleted.
        nextViewKey++;
    }

    // 校验已有物流条目，通过后再新增一条
    public final void checkDeliveryRows() {
        // Each click starts from an empty list and a passing state.
        expressList.clear();
        formValid = true;
        for (Map.Entry<Integer, LinearLayout> entry : deliveryViews.entrySet()) {
            LinearLayout view = entry.getValue();
            View deliveryView = view;
            // 获取用户输入并检查不为空
            TextView mLogisticsCompanyTV = deliveryView.findViewById(R.id.logistics_company_tv);
            EditText mOrderNumberET = deliveryView.findViewById(R.id.order_number_et);

            String logisticsName = mLogisticsCompanyTV.getText().toString().trim();
            String orderNumber = mOrderNumberET.getText().toString().trim();

            // An empty company name stops the check at once, and no row is added.
            if (TextUtils.isEmpty(logisticsName)) {
                formValid = false;
                ToastUtils.show(R.string.please_write_the_name_of_the_courier_company);
                return; // 发现错误立即退出方法
            } else if (TextUtils.isEmpty(orderNumber)) {
                formValid = false;
                ToastUtils.show(R.string.please_enter_the_waybill_number);
                continue; // 继续检查其他项
            } else {
                expressList.add(new CommonBean(postId, logisticsName, orderNumber));
                formValid = true;
            }
        }
        // With every row deleted the loop never runs and formValid stays true, so a fresh row is
        // added.
        if (formValid) {
            // 用户输入通过验证，新增物流条目
            addDeliveryRow();
        }
    }

    // 显示退出弹窗
    public final void showCancelDialog() {
        // Works as a toggle: a call while the popup is showing closes it instead of stacking a
        // second one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.popup_confirm_cancel_layout_edit, null);
            TextView mCancelTV = view.findViewById(R.id.cancel_tv);
            TextView mConfirmTV = view.findViewById(R.id.confirm_tv);
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Cancel leaves this screen entirely.
                    finish();
                }
            });
            mConfirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Types 1 and 2 both reopen OrderReturnActivity with mode "2" and type 3 with
                    // "3"; any other type only finishes.
                    if (type==1){
                        OrderReturnActivity.start(activity,orderId,consigneeName,consigneePhone, consigneeAddress,"2");
                    }else if (type==2){
                        OrderReturnActivity.start(activity,orderId,consigneeName,consigneePhone, consigneeAddress,"2");
                    }else if (type==3) {
                        OrderReturnActivity.start(activity,orderId,consigneeName,consigneePhone, consigneeAddress,"3");
                    }
                    finish();
                }
            });
            popupWindow = new CommonPopupWindow(activity, view);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup is neither focusable nor outside-touchable, so tapping outside cannot
            // dismiss it; together with dispatchTouchEvent and onBackPressed, only its two buttons
            // close it.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    // 退货商品布局
    public final void refreshProductList() {
        // Rebuilt from scratch on each form response so that repeated loads don't duplicate
        // product rows.
        mListLayoutLL.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            ProductBean productBean = productList.get(i);
            View view = layoutInflater.inflate(R.layout.item_order_return_from, null);
            RoundedImageView mPictureRiv = view.findViewById(R.id.picture_riv);
            TextView mGoodsNameTV = view.findViewById(R.id.goods_name_tv);
            TextView mGoodsSpecsTV = view.findViewById(R.id.goods_specs_tv);
            TextView mGoodsPriceTV = view.findViewById(R.id.goods_price_tv);
            LinearLayout mNumberLL = view.findViewById(R.id.number_ll);
            LinearLayout mReNumberLL = view.findViewById(R.id.re_number_ll);
            EditText mGoodsNumberET = view.findViewById(R.id.goods_number_et);
            TextView mGoodsNumberRepealTV = view.findViewById(R.id.goods_number_repeal_tv);
            TextView mGoodsNumberTV = view.findViewById(R.id.goods_number_tv);
            // setFlags replaces all paint flags with strike-through and anti-aliasing; the
            // requested quantity is shown crossed out next to the current one, e.g. applyQuantity
            // 3 and quantity 2 render as a struck "x3" and "x2".
            mGoodsNumberRepealTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mGoodsNumberRepealTV.setText("x" + productBean.getApplyQuantity());
            mGoodsNumberTV.setText("x" + productBean.getQuantity());
            // The editable quantity block is hidden and the read-only one is shown; the EditText
            // is still filled but not visible.
            mNumberLL.setVisibility(View.GONE);
            mReNumberLL.setVisibility(View.VISIBLE);
            mGoodsNameTV.setText(productBean.getProductName());
            mGoodsPriceTV.setText(productBean.getPayPrice() + "");
            mGoodsSpecsTV.setText(productBean.getSpecsValue());
            mGoodsNumberET.setText(productBean.getQuantity() + "");
            ImageLoader2.getInstance().loadImage(activity,productBean.getProductImage(),mPictureRiv);
            mListLayoutLL.addView(view);
        }
    }

    // 申请退货申请单
    public final void submitReturnForms() {
        expressList.clear(); // 清空之前的记录以避免重复

        // Same per-row checks as checkDeliveryRows, but here an empty waybill number also aborts,
        // so nothing is sent unless every row is complete.
        for (Map.Entry<Integer, LinearLayout> entry : deliveryViews.entrySet()) {
            LinearLayout view = entry.getValue();
            View deliveryView = view;

            // 获取用户输入
            TextView mLogisticsCompanyTV = deliveryView.findViewById(R.id.logistics_company_tv);
            EditText mOrderNumberET = deliveryView.findViewById(R.id.order_number_et);

            String logisticsName = mLogisticsCompanyTV.getText().toString().trim();
            String orderNumber = mOrderNumberET.getText().toString().trim();

            // 检查是否为空
            if (TextUtils.isEmpty(logisticsName)) {
                formValid = false;
                ToastUtils.show(R.string.please_write_the_name_of_the_courier_company);
                return; // 发现错误立即退出方法
            } else if (TextUtils.isEmpty(orderNumber)) {
                formValid = false;
                ToastUtils.show(R.string.please_enter_the_waybill_number);
                return; // 发现错误立即退出方法
            } else {
                expressList.add(new CommonBean(postId, logisticsName, orderNumber));
                formValid = true;
            }
        }

        if (formValid) {
            // 用户输入通过验证，执行提交逻辑
            expressAddList.clear();
            for (int i = 0; i < expressList.size(); i++) {
                CommonBean bean = expressList.get(i);
                HashMap<String, String> paramsMap = new HashMap<>();
                // One map per row, with values read back from the CommonBean built above; every
                // row is tagged type "1".
                paramsMap.put("postSaleId", bean.getId());
                paramsMap.put("logisticsName", bean.getValue());
                paramsMap.put("logisticsCode", bean.getPostValue());
                paramsMap.put("type", "1");
                expressAddList.add(paramsMap);
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("type", "1");
            paramsMap.put("expressAddList", expressAddList);
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap);
            viewModel2.submitExpressInfo(json);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is up, touches on the activity window are swallowed so the form behind
        // it cannot be edited; the popup's own window still receives its touches.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the popup is showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; data is read only on RESULT_OK.
        if (requestCode == 1011  && resultCode == RESULT_OK) {
            String expressCode = data.getStringExtra("value");
            // A missing "position" defaults to 0, which targets the row with key 0 if it still
            // exists.
            clickedPosition = (int) data.getIntExtra("position",0);
            updateExpressText(expressCode);
        }
    }

    public final void updateExpressText(String text) {
        // The row may have been deleted while the picker was open; in that case the result is
        // dropped.
        if (deliveryViews.containsKey(clickedPosition)) {
            LinearLayout editText = deliveryViews.get(clickedPosition);
            TextView mLogisticsCompanyTV = editText.findViewById(R.id.logistics_company_tv);
            mLogisticsCompanyTV.setText(text);
        }
    }

}

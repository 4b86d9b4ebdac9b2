/*
 * Lets the user pick products and quantities for an after-sales request and returns the picks to
 * the caller. start launches the activity for a result with a type and a product list; initData
 * reads both, and refreshList builds one row per product together with its gifts. In type 0, each
 * row has a quantity field with minus and plus buttons, and every text change passes through
 * updateSelectedProduct, which keeps selectedList in step; submit returns selectedList as
 * "bean_list". Any other type only shows the applied and original quantities and hides submit.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.ToastUtils;
import unnamed.ImageLoader2;
import unnamed.DensityUtils;

@Route(path = "/zsd/mromall/OrderReturnProductActivity")
public class OrderReturnProductActivity extends BaseActivity{

    /**
     * 0 means the quantities can be edited and submitted; any other value shows them read-only.
     */
    public int type;
    /**
     * Replaced in initData by the "bean_list" extra, which must be present because refreshList
     * iterates it directly.
     */
    public List<ProductBean> productList = new ArrayList<>();
    /**
     * Holds products whose chosen count is above zero, one entry per product id and sku id pair;
     * each entry's changeNum carries the chosen count.
     */
    public List<ProductBean> selectedList = new ArrayList<>();

    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;

    @BindView(R.id.ll_list_layout)
    public LinearLayout mListLayoutLL;

    @BindView(R.id.tv_submit)
    public TextView mSubmitTV;

    @Override
    public int getLayoutId() {
        return R.layout.zsd_mromall_activity_order_return_product;
    }

    @Override
    public void initData() {
        type =getIntent().getIntExtra("type",0);
        productList = getIntent().getParcelableArrayListExtra("bean_list");
        // Type 0 shows submit and the selection title; other types hide submit and use the
        // alternate title.
        if(type == 0){
            mTitleTV.setText(R.string.select_be_return_product);
            mSubmitTV.setVisibility(View.VISIBLE);
        }else{
            mSubmitTV.setVisibility(View.GONE);
            mTitleTV.setText(R.string.select_be_return_product_1);
        }
        refreshList();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mSubmitTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                KeyboardUtils.hideKeyboard(activity);
                // An empty selection, for example every field still at 0, returns no result and
                // shows a toast instead.
                if(selectedList.size() > 0){
                    Intent intent = new Intent();
                    // The cast holds because selectedList is always an ArrayList. The same bean
                    // objects from productList come back, with changeNum set.
                    intent.putParcelableArrayListExtra("bean_list", (ArrayList<? extends Parcelable>) selectedList);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    ToastUtils.show("商品数量不对！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initObserver() {

    }

    public final void refreshList() {
        // Clears the rows first so that a repeat call does not duplicate them.
        mListLayoutLL.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            final ProductBean productBean = productList.get(i);
            View view = inflater.inflate(R.layout.zsd_mromall_item_return_product_1, null);
            RoundedImageView productIV = view.findViewById(R.id.iv_return_product);
            TextView nameTV =view.findViewById(R.id.tv_return_name);
            TextView specTV =view.findViewById(R.id.tv_spec);
            TextView tip_5TV =view.findViewById(R.id.tv_tip_5);
            TextView priceTV = view.findViewById(R.id.tv_return_price);
            LinearLayout editLayout =view.findViewById(R.id.ll_change);
            ImageView leftIV =view.findViewById(R.id.iv_left);
            ImageView rightIV =view.findViewById(R.id.iv_right);
            EditText numberET =view.findViewById(R.id.et_num);

            LinearLayout applyLayout =view.findViewById(R.id.ll_apply);
            TextView applyNumTV = view.findViewById(R.id.tv_apply_num);
            TextView oldNumTV = view.findViewById(R.id.tv_num_old);

            LinearLayout giftLayout =view.findViewById(R.id.ll_gift);

            // Every field starts at 0, so nothing is selected until the user changes a count.
            numberET.setText("0");
            nameTV.setText(productBean.getProductName());
            specTV.setText(productBean.getSpecsValue());
            // The tip and the plus button both use getQuantity as the upper limit.
            tip_5TV.setText("最多可退" + productBean.getQuantity() + "个");
            // Read-only mode shows the applied quantity next to the original quantity, which is
            // struck through.
            applyNumTV.setText("X" + productBean.getApplyQuantity());

            oldNumTV.setText("X" + productBean.getQuantity());
            oldNumTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            ImageLoader2.getInstance().displayImage(activity,productBean.getProductImage(),productIV);
            if(type == 0){
                editLayout.setVisibility(View.VISIBLE);
                applyLayout.setVisibility(View.GONE);
            }else{
                editLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.VISIBLE);
            }

            // Minus lowers the field by one and stops at 0, and an empty field is left alone. The
            // new text passes through the watcher below, which updates the selection.
            leftIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当文本框不为空时才进行减数量操作
                    String etNum = numberET.getText().toString().trim();
                    if (!TextUtils.isEmpty(etNum) && !etNum.equals("")) {
                        // currentNum代表文本框中当前的数量
                        int currentNum = Integer.valueOf(etNum);
                        // 当减到最后一个的时候无反应，不能为负数
                        if (currentNum > 0) {
                            // 把文本框中的数量减1
                            currentNum = currentNum - 1;
                            numberET.setText(String.valueOf(currentNum));
                        }
                    }
                }
            });

            // Plus raises the field by one up to getQuantity: with a limit of 5, a 4 becomes 5 and
            // then stays at 5.
            rightIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String etNum = numberET.getText().toString().trim();
                    if (!TextUtils.isEmpty(etNum) && !etNum.equals("")) {
                        int maxInventory = productBean.getQuantity();
                        int currentNum = Integer.valueOf(etNum);
                        if (currentNum < maxInventory) {
                            currentNum = currentNum + 1;
                            numberET.setText(String.valueOf(currentNum));
                        }
                    }
                }
            });

            // Every edit, whether typed or made by the buttons, is normalised here and then
            // reported to updateSelectedProduct. An empty field reports nothing, so the previous
            // selection stands.
            numberET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String etNum = numberET.getText().toString().trim();
                    if (!TextUtils.isEmpty(etNum) && !etNum.equals("")) {
                        // 长度大于1时判断第一个数字是否为0，为0的话，则删除
                        if (etNum.length() > 1 && etNum.startsWith("0")) {
                            // Drops a leading zero, so "03" becomes "3"; changing s makes this
                            // watcher run again on the new text.
                            s.delete(0, 1);
                        }
                        // 如果用户输入的值大于可退数量，则执行
                        int maxInventory = productBean.getQuantity();
                        if (Long.valueOf(etNum) > maxInventory) {
                            ToastUtils.showRes(R.string.canReturn);
                            // Above the limit the field resets to the quantity, e.g. 6 typed with
                            // a limit of 5 gives 5.
                            numberET.setText(String.valueOf(maxInventory));
                            // Moves the cursor to the end of the reset text.
                            numberET.setSelection(numberET.getText().toString().length());
                        }

                        // Reads the field again instead of using etNum, because the steps above
                        // may have changed its text.
                        if (!TextUtils.isEmpty(numberET.getText().toString()) && !numberET.getText().toString().equals("")){
                            int currentNum = Integer.valueOf(numberET.getText().toString());
                            updateSelectedProduct(productBean,currentNum);
                        }

                    }
                }
            });

            numberET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When focus leaves an empty field, the field is filled with the full quantity
                    // rather than 0, and through the watcher that whole quantity becomes selected.
                    if (TextUtils.isEmpty(numberET.getText().toString().trim()) && !hasFocus){
                        numberET.setText("" + productBean.getQuantity());
                    }
                }
            });

            mListLayoutLL.addView(view);

            // getPresentList must not be null. Each gift is listed under its product for display
            // only and has no click handler.
            final List<GiftBean> list = productList.get(i).getPresentList();
            giftLayout.removeAllViews();
            for (int j = 0; j < list.size(); j++) {
                final GiftBean giftBean = list.get(j);
                View gift = inflater.inflate(R.layout.zsd_mromall_item_gift, null);
                TextView nameGiftTV = gift.findViewById(R.id.tv_gifts_name);
                TextView numTV = gift.findViewById(R.id.tv_gift_num);

                TextView giftTipTV = gift.findViewById(R.id.tv_value);

                LinearLayout.LayoutParams giftTipParams = (LinearLayout.LayoutParams) giftTipTV.getLayoutParams();
                giftTipParams.setMargins(0, 0, 0, 0);
                giftTipTV.setLayoutParams(giftTipParams);

                LinearLayout.LayoutParams giftNumParams = (LinearLayout.LayoutParams) numTV.getLayoutParams();
                // The tip view gets no margin and the quantity view gets a 20 dp left margin,
                // converted to pixels by dp2px.
                giftNumParams.setMargins((int) DensityUtils.dp2px(activity, 20), 0, 0, 0);
                numTV.setLayoutParams(giftNumParams);

                nameGiftTV.setText(giftBean.getContent());
                numTV.setText(String.valueOf("x" + giftBean.getQuantity()));
                giftLayout.addView(gift);
            }
        }
    }

    /**
     * Keeps selectedList in step with one product's count. An entry matching both product id and
     * sku id gets the new count, or is removed when the count is 0; an unmatched bean is added
     * only when its count is above 0. For example, setting a sku to 2 adds it with changeNum 2,
     * setting it to 3 updates it, and setting it to 0 removes it.
     */
    public final void updateSelectedProduct(ProductBean bean,int num) {
        boolean isExisit = false; //假设list中保存的对象不重复，所以找到一个对象后返回
        for(int i=0;i<selectedList.size();i++){
            // equals is called on the stored entry's ids, so stored beans need non-null product
            // and sku ids.
            if(selectedList.get(i).getProductId().equals(bean.getProductId()) &&selectedList.get(i).getSkuId().equals(bean.getSkuId())){
                isExisit = true;
                if(num > 0){
                    selectedList.get(i).setChangeNum(num);
                }else{
                    // Removing inside the loop works here because the loop breaks right after the
                    // removal.
                    selectedList.remove(i);
                }
                break;
            }
        }
        if(!isExisit){
            if(num > 0){
                // The bean itself is stored, so this changeNum also shows on the same object in
                // productList.
                bean.setChangeNum(num);
                selectedList.add(bean);
            }
        }
    }




    /**
     * 打开页面
     *
     * @param mActivity
     * @param code
     */
    public static void start(Activity mActivity, int type, List<ProductBean> mList, int code) {
        // mList must be an ArrayList for the cast. The caller receives the selection in
        // onActivityResult under the given request code, in the "bean_list" extra.
        Intent intent = new Intent(mActivity, OrderReturnProductActivity.class);
        intent.putExtra("type",type);
        intent.putParcelableArrayListExtra("bean_list", (ArrayList<? extends Parcelable>) mList);
        mActivity.startActivityForResult(intent, code);
    }


}

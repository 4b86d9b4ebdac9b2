/*
 * Shows the cart's unavailable products grouped by shop, and lets the user clear them, collect
 * them all, or delete or collect a single one. setData copies shops into shopList, and renderShops
 * rebuilds every view from that list, with renderProducts and renderGifts filling each shop and
 * product row. Bulk actions read shopList and go through the presenter. The observers in
 * initObserver react to the replies by emptying or redrawing the list and posting an
 * UpdateCartEvent on the event bus. productModel is created only in initObserver, so the
 * per-product collect buttons depend on that method having run.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.commonlibrary.widget.SwipeMenuLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.DiscountBean;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CartPresenterImpl;
import unnamed.CartViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ApiResponse;

public class CartForbidFragment extends BaseFragment<CartPresenterImpl> {

    /**
     * Despite the name, this is a plain LinearLayout; renderShops empties it and refills it with
     * one inflated view per shop.
     */
    @BindView(R.id.forbid_recyclerView)
    public LinearLayout mForbidRecyclerView;

    /**
     * Bulk-action bar: setData shows it only when at least one shop is passed, and a clear reply
     * or a collect-all reply hides it.
     */
    @BindView(R.id.forbid_operate_ll)
    public LinearLayout mForbidOperateLL;

    @BindView(R.id.clear_operate_tv)
    public TextView mClearOperateTV;
    @BindView(R.id.collect_operate_tv)
    public TextView mCollectOperateTV;

    /**
     * Source of truth for every render and every bulk request; replaced only by setData and
     * emptied after a clear.
     */
    public List<ShopBean> shopList = new ArrayList<>();

    /**
     * Separate view model used only for single-product collect; it is created in initObserver, so
     * it stays null until that method runs.
     */
    public CartViewModel productModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart_forbid;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initListener() {
        mClearOperateTV.setOnClickListener(this);
        mCollectOperateTV.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        // Reply to a bulk delete. Every reply without a network exception empties, redraws and
        // hides the list bar, even when flg is false; a false flg only adds the failure toast
        // beforehand.
        presenter.getDeleteData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    if (!response.isFlg()) {
                        ToastUtils.show(R.string.clear_forbid_failure);
                    }
                    shopList.clear();
                    renderShops();
                    mForbidOperateLL.setVisibility(View.GONE);

                    //通知数量更新
                    EventBus.getDefault().post(new UpdateCartEvent());
                }
            }
        });

        // Reply to collect-all: after the success toast it redraws and hides the bar, then calls
        // submitProductSelection(true) to remove the same products from the cart with the collect
        // flag set, while shopList still holds them.
        presenter.getCollectData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.collect_forbid_success);
                    renderShops();
                    mForbidOperateLL.setVisibility(View.GONE);
                    submitProductSelection(true);
                }
            }
        });

        // Reply to a single-product collect, carrying the product id; if that id is still in
        // shopList, the product is also deleted from the cart with the collect flag true.
        productModel = new CartViewModel(context);
        productModel.getCollectData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(final ApiResponse<String> response) {
                if (!response.isNetExcept() && response.getData() != null) {
                    ToastUtils.show(R.string.collect_forbid_success);
                    final String productId = response.getData();
                    boolean toUpdate = false;
                    //查询该ID是否在购物车中
                    for (int i = 0; i < shopList.size(); i++) {
                        ShopBean shop = shopList.get(i);
                        List<ProductBean> productList = shop.getProductList();
                        // The break ends only the inner loop; the outer loop keeps scanning, but
                        // toUpdate stays true once it is set.
                        for (int j = 0; j < productList.size(); j++) {
                            if (productList.get(j).getProductId().equals(productId)) {
                                toUpdate = true;
                                break;
                            }
                        }
                    }
                    final boolean finalToUpdate = toUpdate;
                    if (finalToUpdate) {
                        // The delete request is posted onto the UI thread through the hosting
                        // activity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Body is userCode and productId as JSON, e.g.
                                // {"userCode":"u1","productId":"p7"}; because this is a HashMap,
                                // Gson may write the keys in either order.
                                Map<String, Object> map = new HashMap<>();
                                map.put("userCode", SessionManager.currentUser.getUserCode());
                                map.put("productId", productId);
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                presenter.deleteProduct(json, true);
                            }
                        });
                    }
                }
            }
        });

        // Reply to a single-product delete: it adds a toast only when flg is false and posts
        // UpdateCartEvent, and it does not redraw shopList itself.
        presenter.getDeleteProductData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    if (!response.isFlg()) {
                        ToastUtils.show(R.string.delete_product_failure);
                    }

                    //通知数量更新
                    EventBus.getDefault().post(new UpdateCartEvent());
                }
            }
        });
    }

    /**
     * Copies the passed items into shopList rather than keeping the caller's list object, and bar
     * visibility follows shops.size(); for example, an empty list hides the bar.
     */
    public void setData(List<ShopBean> shops) {
        shopList.clear();
        shopList.addAll(shops);
        if (shops.size() > 0) {
            mForbidOperateLL.setVisibility(View.VISIBLE);
        } else {
            mForbidOperateLL.setVisibility(View.GONE);
        }
        renderShops();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dispatches on the ids tv_collect_operate and tv_clear_operate; any other id only gets
        // the base class handling.
        switch (view.getId()) {
            case R.id.tv_collect_operate:
                collectAllProducts();
                break;
            case R.id.tv_clear_operate:
                // Clearing sends every listed product for deletion with the collect flag false.
                submitProductSelection(false);
                break;
        }
    }

    public final void renderShops() {
        // Old rows are removed first, so calling this again after setData or a reply does not
        // stack duplicate shops.
        mForbidRecyclerView.removeAllViews();
        for (int i = 0; i < shopList.size(); i++) {
            final ShopBean shop = shopList.get(i);
            View view = layoutInflater.inflate(R.layout.item_cart_forbid_shop_layout, null);
            ImageView shopDot = view.findViewById(R.id.shop_dot);
            LinearLayout shopContent = view.findViewById(R.id.shop_content_item);
            TagTextView shopName = view.findViewById(R.id.shop_tv);
            LinearLayout productContainer = view.findViewById(R.id.products_container);
            String shopStr = getString(R.string.shop_var, shop.getShopName());
            // Shop type 1 gets the extra tag through setContentAndOneSelfTag, with a space
            // appended to the name text; every other type shows plain text.
            if (shop.getShopType() == 1) {
                shopName.setContentAndOneSelfTag(shopStr + " ");
            } else {
                shopName.setText(shopStr);
            }
            renderProducts(productContainer, shop);
            shopDot.setImageResource(R.drawable.shop_dot_shape);

            // Tapping the shop header opens the shop page route with the shop id passed as extra
            // "id".
            shopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity")
                            .withString("id", shop.getShopId())
                            .navigation();
                }
            });
            mForbidRecyclerView.addView(view);
        }
    }

    /**
     * 全部收藏
     */
    public final void collectAllProducts() {
        // Builds {productIds: [...], userCode} from every product of every shop; for example, two
        // shops with 2 and 1 products give a three-id array.
        List<Map<String, String>> pList = new ArrayList<>();
        List<String> productIdList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            ShopBean shop = shopList.get(i);
            List<ProductBean> productList = shop.getProductList();
            for (int j = 0; j < productList.size(); j++) {
                ProductBean product = productList.get(j);
                productIdList.add(product.getProductId());
            }
        }

        for (int i = 0; i < productIdList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("productIds", productIdList.get(i));
            pList.add(map);
        }

        // Nothing is sent when no products are listed.
        if (productIdList.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("productIds", productIdList);
            map.put("userCode", SessionManager.currentUser.getUserCode());
            Gson gson = new Gson();
            String json = gson.toJson(map);
            presenter.collectProducts(json);
        }
    }

    /**
     * 一键清除
     * isCollect 为true 代表移入收藏
     */
    public final void submitProductSelection(boolean isCollect) {
        // Each product becomes {productId, productSkuId, userCode}, and all of them are wrapped as
        // {"list":[...]}. Unlike collectAllProducts, this still sends a request with an empty list
        // when shopList is empty.
        List<Map<String, String>> pList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            ShopBean shop = shopList.get(i);
            List<ProductBean> productList = shop.getProductList();
            for (int j = 0; j < productList.size(); j++) {
                ProductBean product = productList.get(j);
                Map<String, String> map = new HashMap<>();
                map.put("productId", product.getProductId());
                map.put("productSkuId", product.getSkuId());
                map.put("userCode", SessionManager.currentUser.getUserCode());
                pList.add(map);
            }
        }

        Map<String, List<Map<String, String>>> postMap = new HashMap<>();
        postMap.put("list", pList);
        Gson gson = new Gson();
        String json = gson.toJson(postMap);

        // isCollect goes to the presenter unchanged; the only shown caller that passes true is the
        // collect-all reply.
        presenter.deleteProducts(json, isCollect);
    }

    /**
     * Builds one row per product with swiping and quantity input turned off. The forbidden-content
     * block replaces the normal one, and a status label is chosen from status, isOut, stock and
     * stockUp.
     */
    public final void renderProducts(LinearLayout container, ShopBean shop) {
        container.removeAllViews();
        for (int i = 0; i < shop.getProductList().size(); i++) {
            // product is final so the click listeners below can capture it for this row.
            final ProductBean product = shop.getProductList().get(i);
            View view = layoutInflater.inflate(R.layout.item_cart_forbid_product_layout, null);
            LinearLayout productContent = view.findViewById(R.id.product_content_ll);
            ImageView iconTopLeft = view.findViewById(R.id.iconTopLeft);
            RoundedImageView productIcon = view.findViewById(R.id.product_icon);
            TextView productName = view.findViewById(R.id.nameTV);
            TextView bigClassTV = view.findViewById(R.id.big_classTV);
            TextView brandTV = view.findViewById(R.id.brandTV);
            LinearLayout activityPresentLL = view.findViewById(R.id.activity_present_ll);
            LinearLayout discountTopLL = view.findViewById(R.id.discount_top_ll);
            TextView deliveryTV = view.findViewById(R.id.deliveryTV);
            TextView extraDiscountTV = view.findViewById(R.id.extra_discount_tv);

            TextView discountTV = view.findViewById(R.id.discountTV);
            TextView guessYourLikeIconTV = view.findViewById(R.id.guessYourLikeIconTV);

            SwipeMenuLayout operateSL = view.findViewById(R.id.operateSL);
            TextView deleteTV = view.findViewById(R.id.delete_tv);
            TextView focusTV = view.findViewById(R.id.focus_tv);
            TextView statusIconTV = view.findViewById(R.id.status_icon_tv);

            LinearLayout productNormalContent = view.findViewById(R.id.product_normal_content_ll);
            LinearLayout productForbidContent = view.findViewById(R.id.product_forbid_content_ll);

            TextView priceTV = view.findViewById(R.id.priceTV);
            EditText quantityET = view.findViewById(R.id.quantityET);
            TextView sLine = view.findViewById(R.id.s_line);
            View lineView = view.findViewById(R.id.line_view);

            //不可滑动
            operateSL.setSwipeEnable(false);

            //不可输入
            quantityET.setEnabled(false);
            quantityET.setFocusable(false);

            statusIconTV.setVisibility(View.VISIBLE);
            productNormalContent.setVisibility(View.GONE);
            productForbidContent.setVisibility(View.VISIBLE);
            int status = product.getStatus();
            // Any status other than 30 gets the un_shelves text and skips the stock checks.
            if (status != 30) {
                statusIconTV.setText(R.string.un_shelves);
            } else {
                //已上架
                if (product.isOut()) {
                    //无货
                    statusIconTV.setText(R.string.sale_out);
                } else {
                    //有货
                    int stock = Integer.parseInt(AppUtils.firstNonEmpty(product.getStock(), "0"));
                    int stockUp = product.getStockUp();
                    // pre_sale is shown when stockUp is 0, or when stockUp is 1 and stock is
                    // positive. For example, stockUp 1 with stock 0, or stockUp 2, leaves the
                    // label with its layout text.
                    if ((stockUp == 1 && stock > 0) || stockUp == 0) {
                        statusIconTV.setText(R.string.pre_sale);
                    }
                }
            }
            // Only the last product hides its divider, and it uses INVISIBLE so the row keeps its
            // height.
            if (i == shop.getProductList().size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // Gifts are drawn only when the list is non-null; an empty list just clears the
            // container.
            if (product.getPresentList() != null) {
                renderGifts(activityPresentLL, product.getPresentList());
            }
            String productNameStr = "";
            iconTopLeft.setImageResource(R.drawable.shop_dot_shape);
            productNameStr = AppUtils.firstNonEmpty(product.getName(), "");
            productName.setText(productNameStr);
            ImageLoader2.getInstance().loadImage(activity, product.getProductImage(), productIcon);

            // A price containing a dash, such as 10-20, is treated as a range and shows the
            // price_interval text instead of the number.
            if (product.getPrice().contains("-")) {
                priceTV.setText(R.string.price_interval);
            } else {
                priceTV.setText(getString(R.string.price_var, product.getPrice()));
            }
            // A delivery time that fails isDigitsOnly is replaced by 0. Any value below 1 shows
            // no_delivery_days, while "3" fills delivery_days_var with 3.
            String deliveryDays = AppUtils.isDigitsOnly(product.getDeliveryTime()) ? product.getDeliveryTime() : "0";
            if (Integer.valueOf(deliveryDays) < 1) {
                deliveryTV.setText(R.string.no_delivery_days);
            } else {
                deliveryTV.setText(activity.getString(R.string.delivery_days_var, deliveryDays));
            }
            // With discount info, the discount row shows its content or the fallback 促销, and the
            // icon opens MainActivity's discount view; without discount info, the row is hidden.
            final DiscountBean discount = product.getDiscountInfo();
            if (discount != null) {
                discountTV.setText(AppUtils.firstNonEmpty(discount.getContent(), "促销"));

                guessYourLikeIconTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showDiscount(discount);
                    }
                });

                discountTopLL.setVisibility(View.VISIBLE);
            } else {
                discountTopLL.setVisibility(View.GONE);
            }

            productContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });

            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userCode", SessionManager.currentUser.getUserCode());
                    map.put("productId", product.getProductId());
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    presenter.deleteProduct(json, false);
                }
            });

            focusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productModel.collectProduct(product.getProductId(), SessionManager.currentUser.getUserCode());
                }
            });

            // This second pass sets the name and image again and adds spec, brand and quantity;
            // its click listeners replace the ones set above.
            String brandName = AppUtils.firstNonEmpty(product.getBrandName(), "");
            String skuName = AppUtils.firstNonEmpty(product.getSkuName(), "");
            productName.setText(AppUtils.firstNonEmpty(product.getName(), ""));
            bigClassTV.setText(getString(R.string.spec_fmt, skuName));
            brandTV.setText(getString(R.string.brand_fmt, brandName));
            ImageLoader2.getInstance().loadImage(activity, product.getProductImage(), productIcon);
            // Quantity is shown in the fixed dark color and cannot be edited, since the field was
            // disabled above.
            quantityET.setText(String.valueOf(product.getQuantity()));
            quantityET.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_333));
            // Here the tap target for the discount view is the whole discount row, not only the
            // icon.
            if (product.getDiscountInfo() != null) {
                final DiscountBean discountInfo = product.getDiscountInfo();
                discountTV.setText(AppUtils.firstNonEmpty(discountInfo.getContent(), "促销"));
                discountTV.setVisibility(View.VISIBLE);
                guessYourLikeIconTV.setVisibility(View.VISIBLE);
                discountTopLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showDiscount(discountInfo);
                    }
                });
            } else {
                discountTV.setVisibility(View.GONE);
            }
            // This step can only show the row, never hide it, so the earlier GONE for a missing
            // discount stays unless extraDiscountTV is visible from the layout.
            if (discountTV.getVisibility() == View.VISIBLE || extraDiscountTV.getVisibility() == View.VISIBLE) {
                discountTopLL.setVisibility(View.VISIBLE);
            }

            productContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });

            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userCode", SessionManager.currentUser.getUserCode());
                    map.put("productId", product.getProductId());
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    presenter.deleteProduct(json, false);
                }
            });

            focusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productModel.collectProduct(product.getProductId(), SessionManager.currentUser.getUserCode());
                }
            });
            container.addView(view);
        }
    }

    /**
     * Rebuilds the gift list from scratch; each gift shows its content, empty when missing, and a
     * count such as x2 for quantity 2.
     */
    public final void renderGifts(LinearLayout container, List<GiftBean> giftList) {
        container.removeAllViews();
        for (int j = 0; j < giftList.size(); j++) {
            GiftBean gift = giftList.get(j);
            View giftView = layoutInflater.inflate(R.layout.item_product_gift_layout, null);
            TextView giftTV = giftView.findViewById(R.id.gift_tv);
            TextView giftNumTV = giftView.findViewById(R.id.gift_num_tv);
            giftTV.setText(AppUtils.firstNonEmpty(gift.getContent(), ""));
            giftNumTV.setText("x" + gift.getQuantity());
            container.addView(giftView);
        }
    }
}

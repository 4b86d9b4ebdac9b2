/*
 * Shows the shopping cart as shop blocks, each with its product rows, in one vertical layout, and
 * tracks which products and shops the user has selected. selectedProducts is the main selection
 * state; selectedShops is derived from it through reselectShops and the shop toggles, and
 * allSelected is recomputed from both lists in updateTotals. After a selection change the handlers
 * recompute shop state, call renderShops to rebuild every view, then call updateTotals to report
 * count, price and freight to the listener. Quantity edits, deletes and collects go out through
 * the presenter or view model as JSON. The response observers clear the selection or refresh
 * totals and post UpdateCartEvent.
 */
package com.syrelia.mromall.ui.view.cart;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.DiscountBean;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CartPresenterImpl;
import unnamed.CartViewModel;
import unnamed.CouponListener;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.ObservableList;
import unnamed.KeyboardHeightUtils;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.OnChangeProductSelectListener;
import unnamed.QuantityUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;

/**
 * Implements CouponListener so that MainActivity can report coupons taken in a coupon dialog this
 * fragment opened; it is registered in bindListeners.
 */
public class CartBuyFragment extends BaseFragment<CartPresenterImpl> implements CouponListener {

    /**
     * 上侧商品列表
     */
    @BindView(R.id.ll_top_buy)
    LinearLayout mTopBuyLL;

    /**
     * 改变选择状态
     */
    private OnChangeProductSelectListener changeListener;

    /**
     * 弹出框
     */
    private CommonPopupWindow popupWindow;

    /**
     * 所有购物车商品
     */
    private List<ShopBean> shops = new ArrayList<>();

    /**
     * 已经选择的商品或店铺
     */
    private ObservableList<ShopBean> selectedShops = new ObservableList<>();
    /**
     * Holds the same ProductBean instances that sit in shops and is matched by skuId, not by
     * identity; counts, prices and select-all are all computed from this list.
     */
    private List<ProductBean> selectedProducts = new ArrayList<>();
    /**
     * Rebuilt by buildSelectedShopList on every call from the currently selected products.
     */
    private ObservableList<String> selectedShopIds = new ObservableList<>();
    /**
     * Created in observeViewModels and used only for the collect request sent from a product row.
     */
    private CartViewModel viewModel;
    /**
     * Besides its own role, a true value makes renderShops and renderProducts draw every check
     * icon as checked, whatever the selection lists hold.
     */
    private boolean allSelected = false; // 用来保存全选的状态
    /**
     * Set only through setManager; while true, navigation, quantity, delete and collect taps are
     * ignored and swiping is disabled on unselected rows.
     */
    private boolean editMode;
    /**
     * Scratch value shared by the minus and plus handlers and applyProductQuantity; each click
     * overwrites it before use.
     */
    private int quantity;
    /**
     * Pending quantity edit for one SKU; an empty or null productId means nothing is pending, and
     * submitCurrentQuantity sends it when the keyboard hides.
     */
    private ProductBean currentProduct = null;
    /**
     * 优惠券弹窗的来源标记，领券回调只处理自己打开的弹窗
     */
    private String tag = AppUtils.randomUuid();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The listener receives the totals from updateTotals, and zeros with null lists when selectAll
     * clears the selection.
     */
    public void setOnChangeProductSelectListener(OnChangeProductSelectListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void observeViewModels() {
        viewModel = new CartViewModel(context);
        // The collect response carries the product id; if that id is still in the cart, the
        // product is then removed with updateCart and flag true.
        viewModel.getCollectData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> apiResponse) {
                // A network failure leaves the cart untouched and shows nothing.
                if (apiResponse.isNetExcept()) return;
                if (apiResponse.getData() != null) {
                    ToastUtils.show(R.string.uncover_success);
                    final String productId = apiResponse.getData();
                    boolean isFlag = false;
                    // The break leaves only the inner loop, so the outer loop keeps scanning, but
                    // isFlag stays true once it is set.
                    for (int i = 0; i < shops.size(); i++) {
                        final ShopBean shopBean = shops.get(i);
                        for (int j = 0; j < shopBean.getProductList().size(); j++) {
                            final ProductBean productBean = shopBean.getProductList().get(j);
                            if (productBean != null && !TextUtils.isEmpty(productBean.getProductId()) && !TextUtils.isEmpty(productId))
                                if (productBean.getProductId().equals(productId)) {
                                    isFlag = true;
                                    break;
                                }
                        }
                    }
                    if (isFlag) {//在有效商品

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userCode", SessionManager.currentUser.getUserCode());
                                params.put("productId", productId);
                                String jsonString = new Gson().toJson(params);
                                // Flag true marks this removal as caused by a collect, which the
                                // update observer reads back.
                                presenter.updateCart(jsonString, true);
                            }
                        });
                    }
                }
            }
        });
        // Handles every updateCart response, whether it came from swipe delete, the confirm popup
        // or a collect.
        presenter.getUpdateData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.isNetExcept()) return;
                // isFlg is the flag passed to updateCart; a collect-driven delete already
                // showed the collect toast.
                if (!apiResponse.isFlg()) ToastUtils.show(R.string.delete_success);
                // The deleted product may be among the selected ones, so the whole selection is
                // dropped before the cart is reloaded.
                selectedProducts.clear();
                selectedShops.clear();
                EventBus.getDefault().post(new UpdateCartEvent());
            }
        });
        // Handles the addToCart responses sent by sendProductQuantityUpdate.
        presenter.getAddData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.isNetExcept()) return;
                if (currentProduct != null) {
                    // Copies the confirmed quantity into the matching selected entry by SKU, and
                    // updateSelectedQuantity then recomputes the totals.
                    updateSelectedQuantity(currentProduct);
                    EventBus.getDefault().post(new UpdateCartEvent());
                    // Resets the pending edit to a bean with a null productId, so a later keyboard
                    // hide does not send the same quantity again.
                    currentProduct = new ProductBean();
                    currentProduct.setProductId(null);
                }
            }
        });

    }

    /**
     * 根据已选商品重新计算店铺的选择状态
     */
    private void reselectShops() {
        // Shop ids are compared as strings, so the shop id is concatenated with an empty string
        // before the comparison.
        for (int i = 0; i < shops.size(); i++) {
            final ShopBean shopBean = shops.get(i);
            List<ProductBean> childShop = new ArrayList<>();
            for (int j = 0; j < selectedProducts.size(); j++) {
                final ProductBean productBean = selectedProducts.get(j);
                if (productBean.getShopId().equals("" + shopBean.getShopId())) {
                    childShop.add(productBean);
                }
            }
            // A shop counts as selected only when every one of its products is selected. A fully
            // selected shop that is already in the selection is kept as it is.
            if (shopBean.getProductList().size() == childShop.size()) {
                // addShopToSelection also replaces this shop's selected entries with its full
                // product list, so the product count does not change.
                if (!isShopInSelection(shopBean)) addShopToSelection(shopBean);
            } else {
                // Passing false drops only the shop entry; for example, with 2 of 3 products
                // selected both stay selected and only the shop check clears.
                removeShopFromSelection(shopBean, false);
            }
        }
    }

    /**
     * 选择好的那些店铺的列表
     */
    private ObservableList<ShopBean> buildSelectedShopList() {
        // A new list on each call; shops keep the order in which their first product appears in
        // selectedProducts.
        ObservableList<ShopBean> result = new ObservableList<>();
        selectedShopIds.clear();
        for (ProductBean productBean : selectedProducts) {
            // Each shop id is kept once, rebuilt on every call.
            if (!selectedShopIds.contains(productBean.getShopId()))
                selectedShopIds.add(productBean.getShopId());
        }
        // For example, selected products from shops B, A, B give ids [B, A] and the result [shop
        // B, shop A]; ids with no matching shop are skipped.
        for (int i = 0; i < selectedShopIds.size(); i++) {
            for (int j = 0; j < shops.size(); j++) {
                final ShopBean shopBean = shops.get(j);
                if (shopBean.getShopId().equals(selectedShopIds.get(i))) {
                    result.add(shopBean);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Called when the keyboard hides; a typed quantity below the minimum sale amount is raised
     * first, so with startSale 5 a typed 3 is sent as 5.
     */
    private void submitCurrentQuantity() {
        if (currentProduct != null && !TextUtils.isEmpty(currentProduct.getProductId())) {
            if (currentProduct.getQuantity() < currentProduct.getStartSale())
                currentProduct.setQuantity(currentProduct.getStartSale());
            sendProductQuantityUpdate(currentProduct, currentProduct.getQuantity());
        }
    }

    /**
     * Drops and rebuilds every shop and product view from shops and the selection lists, so any
     * change to those lists shows only after this runs.
     */
    private void renderShops() {
        mTopBuyLL.removeAllViews();
        for (int i = 0; i < shops.size(); i++) {
            final ShopBean shop = shops.get(i);
            View shopItem = inflater.inflate(R.layout.item_cart_shop, null);
            ImageView checkIcon = shopItem.findViewById(R.id.img_check);//选择
            LinearLayout layoutShop = shopItem.findViewById(R.id.layout_shop);//店铺布局
            TagTextView tvShopName = shopItem.findViewById(R.id.tv_shop);//店铺名字
            TextView tvCoupon = shopItem.findViewById(R.id.tv_coupon);//优惠券
            LinearLayout layoutProduct = shopItem.findViewById(R.id.layout_products);//产品布局

            String shopText = getString(R.string.connect_m, shop.getShopName());
            if (shop.getShopType() == 1) {//自营店铺
                tvShopName.setContentAndOneSelfTag(shopText + " ");
            } else tvShopName.setText(shopText);
            //true->全部选上
            if (allSelected) checkIcon.setImageResource(R.mipmap.ic_checked);
            else if (isShopInSelection(shop))
                checkIcon.setImageResource(R.mipmap.ic_checked);//店铺选择
            else checkIcon.setImageResource(R.mipmap.ic_uncheck);
            // The coupon button is shown only when the shop has at least one coupon.
            tvCoupon.setVisibility(shop.getCouponList().size() > 0 ? View.VISIBLE : View.GONE);

            // The shop index is passed so the product handlers can reach their shop in shops.
            renderProducts(layoutProduct, shop, i);

            int finalIndex = i;
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing with true also drops every product of the shop, and adding selects
                    // all of them; either way the icon follows selectedShops, not the shop's
                    // select flag.
                    if (isShopInSelection(shop)) {//如果是店铺中的商品已经已经是选中的,则删除
                        removeShopFromSelection(shop, true);
                    } else {//把店铺的商品加入到已选择的集合里
                        addShopToSelection(shop);
                    }
                    // Flips the shop's own select flag; the selection lists were already updated
                    // above.
                    shops.get(finalIndex).setSelect(!shop.isSelect());
                    // Rebuilds first and then reports totals; updateTotals recomputes allSelected,
                    // which the next render uses.
                    renderShops();
                    updateTotals();
                }
            });
            layoutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored when isFastClick(400) returns true or while edit mode is on.
                    if (MyApp.getInstance().isFastClick(400) || editMode) return;
                    ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity").withString("id", shop.getShopId()).navigation();
                }
            });

            tvCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).showCouponDialog(tag, true, null, shop.getCouponList());
                }
            });
            mTopBuyLL.addView(shopItem);
        }
    }

    /**
     * Matches by shopId, so a different ShopBean instance for the same shop, such as one from
     * before a reload, still counts as selected.
     */
    private boolean isShopInSelection(ShopBean shop) {
        boolean isSelectedShop = false;
        for (int j = 0; j < selectedShops.size(); j++) {
            if (selectedShops.get(j).getShopId().equals(shop.getShopId())) {
                isSelectedShop = true;
                break;
            }
        }
        return isSelectedShop;
    }

    /**
     * 计算总价  尤其涉及多店铺时
     */
    private void updateTotals() {
        // Counts units, not lines: two selected products with quantities 3 and 4 give 7.
        int selectedCount = 0;
        double totalPrice = 0;
        double totalFreight = 0; // 运费  使用所有店铺
        // 计算运费
        for (int i = 0; i < shops.size(); i++) {
            for (int j = 0; j < selectedProducts.size(); j++) {
                final ProductBean productBean = selectedProducts.get(j);
                if (productBean.getShopId().equals(shops.get(i).getShopId())) {
                    // 每个有选中商品的店铺只计一次运费
                    totalFreight += shops.get(i).getFreight();
                    break;
                }
            }
        }

        for (ProductBean selectedProduct : selectedProducts) {
            selectedCount += selectedProduct.getQuantity();
            // A price containing "-" is shown as a placeholder text, so it adds nothing to the
            // total, but its quantity is still counted above; "12.5" with quantity 4 adds 50.0.
            if (!selectedProduct.getPrice().contains("-")) {
                totalPrice += Double.parseDouble(selectedProduct.getPrice()) * selectedProduct.getQuantity();
            }
        }
        int productCount = 0;
        for (int i = 0; i < shops.size(); i++) {
            productCount += shops.get(i).getProductList().size();
        }
        // For example, two shops with 3 and 2 products and 5 selected entries give true; an empty
        // cart always gives false.
        if (selectedProducts.size() == productCount && productCount > 0) allSelected = true;
        else allSelected = false;
        if (changeListener != null)
            changeListener.onChangeProductSelect(allSelected, selectedCount, totalPrice, totalFreight, selectedProducts, buildSelectedShopList());
    }

    /**
     * Clears only the selection lists; nothing is redrawn and the listener is not told until the
     * next render and updateTotals.
     */
    public void refresh() {
        selectedProducts.clear();
        selectedShops.clear();
    }

    @Override
    public void initCurrentProduct() {
        currentProduct = new ProductBean();
    }

    @Override
    public void bindListeners() {
        ((MainActivity) getActivity()).setOnCouponItemListener(this);

        KeyboardHeightUtils.register(activity, new KeyboardHeightUtils.OnKeyboardChangeListener() {
            @Override
            public void keyboardHide(int keyboardHeight) {
                if (mTopBuyLL != null) {
                    mTopBuyLL.setFocusable(true);
                }
                // A quantity typed into a row is sent only here, when the keyboard goes away, not
                // on every keystroke.
                submitCurrentQuantity();
            }

            @Override
            public void keyboardShow(int keyboardHeight) {

            }
        });
    }

    /**
     * Reconciles a row's quantity with a pending typed value for the same SKU before a plus or
     * minus step. For example, a row showing 4 while 8 was typed sets the row to 8, so a plus step
     * of 1 then gives 9. On a fast click or in edit mode it returns early and the caller keeps the
     * row's own quantity.
     */
    private void applyProductQuantity(ProductBean currProduct) {
        if (MyApp.getInstance().isFastClick(400) || editMode) return;
        quantity = currProduct.getQuantity();
        if (currentProduct != null && !TextUtils.isEmpty(currentProduct.getProductId()) && !TextUtils.isEmpty(currentProduct.getSkuId()))
            if (currentProduct.getSkuId().equals(currProduct.getSkuId()))// 商品sku相同
                if (currentProduct.getQuantity() != currProduct.getQuantity()) // 且商品数量不一样
                {
                    quantity = currentProduct.getQuantity();
                }
        currProduct.setQuantity(quantity);
        // currentProduct is a separate copy, so later writes from the text watcher do not change
        // the list item.
        currentProduct = new ProductBean();
        currentProduct.setProductId(currProduct.getProductId());
        currentProduct.setCartId(currProduct.getCartId());
        currentProduct.setSkuId(currProduct.getSkuId());
        currentProduct.setStartSale(currProduct.getStartSale());
        currentProduct.setQuantity(quantity);
        // The caller continues its step from this value, which now equals the reconciled quantity.
        quantity = currProduct.getQuantity();
    }

    /**
     * Matches by skuId, so any ProductBean instance with the same SKU counts as selected.
     */
    private boolean isProductInSelection(ProductBean currProduct) {
        boolean isSelectedProduct = false;
        for (int j = 0; j < selectedProducts.size(); j++) {
            if (currProduct.getSkuId().equals(selectedProducts.get(j).getSkuId())) {
                isSelectedProduct = true;
                break;
            }
        }
        return isSelectedProduct;
    }

    /**
     * Removes every entry with the SKU through the iterator, which avoids the
     * ConcurrentModificationException a for-each removal would throw.
     */
    private void removeProductFromSelection(ProductBean currProduct) {
        if (selectedProducts.size() > 0)
            for (final Iterator<ProductBean> it = selectedProducts.iterator(); it.hasNext(); ) {
                final ProductBean selectedProduct = it.next();
                if (selectedProduct.getSkuId().equals(currProduct.getSkuId())) {
                    it.remove();
                }
            }
    }

    /**
     * Updates only the first selected entry with the same SKU; entries with an empty SKU are
     * skipped. Totals are recomputed even when the product is not selected.
     */
    private void updateSelectedQuantity(ProductBean product) {
        for (int i = 0; i < selectedProducts.size(); i++) {
            if (!TextUtils.isEmpty(product.getSkuId()) && !TextUtils.isEmpty(selectedProducts.get(i).getSkuId()))
                if (product.getSkuId().equals(selectedProducts.get(i).getSkuId())) {
                    selectedProducts.get(i).setQuantity(product.getQuantity());
                    break;
                }
        }
        updateTotals();
    }

    /**
     * Only stores the flag; the swipe state of rows changes on the next render.
     */
    public void setManager(boolean editable) {
        this.editMode = editable;
    }

    /**
     * With refresh false, only the flag changes and the selection lists are left as they are.
     * setData uses this to keep the select-all display after a reload.
     */
    public void selectAll(boolean selectedAll, boolean refresh) {
        allSelected = selectedAll;
        if (refresh) {
            // With refresh true the selection is rebuilt: all shops and all their products when
            // selecting, otherwise empty, with every product's select flag cleared.
            selectedProducts.clear();
            selectedShops.clear();
            if (allSelected) {
                for (int i = 0; i < shops.size(); i++) {
                    final ShopBean shopBean = shops.get(i);
                    selectedShops.add(shopBean);
                    selectedProducts.addAll(shopBean.getProductList());
                }
            } else {
                for (int i = 0; i < shops.size(); i++) {
                    List<ProductBean> shopProducts = shops.get(i).getProductList();
                    for (int j = 0; j < shopProducts.size(); j++) {
                        final ProductBean productBean = shopProducts.get(j);
                        productBean.setSelect(false);
                    }
                }

                // When deselecting, the listener first gets zeros and null lists, then
                // updateTotals below reports again with the empty list.
                if (changeListener != null)
                    changeListener.onChangeProductSelect(allSelected, 0, 0, 0, null, null);
            }

        }
        // renderShops draws with the flag set here; updateTotals then recomputes allSelected from
        // the lists, and the next render uses that value.
        renderShops();
        updateTotals();
    }

    /**
     * Copies the given shops into the fragment's own list; the selection lists are not cleared
     * here, and selectAll redraws with the current flag.
     */
    public void setData(List<ShopBean> shapBeans) {
        shops.clear();
        shops.addAll(shapBeans);
        selectAll(allSelected, false);
        renderShops();
    }

    /**
     * 对购物车的商品数量更改
     */
    private void sendProductQuantityUpdate(ProductBean product, long quantity) {
        // Without a presenter the change is dropped silently.
        if (presenter == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("productId", product.getProductId());
        params.put("productSkuId", product.getSkuId());
        params.put("num", quantity);
        params.put("type", 2);
        String content = new Gson().toJson(params);
        // The response reaches the getAddData observer, which copies currentProduct's quantity
        // into the selection and recomputes the totals.
        presenter.addToCart(content, false);
    }

    /**
     * Builds one row per product of the shop. Each row's listeners capture its product, the shop
     * index and the row index, so they must not outlive the next rebuild of shops.
     */
    private void renderProducts(LinearLayout layoutProducts, ShopBean shop, int shopIndex) {
        layoutProducts.removeAllViews();
        for (int i = 0; i < shop.getProductList().size(); i++) {
            final ProductBean product = shop.getProductList().get(i);
            View productItem = inflater.inflate(R.layout.item_cart_product, null);
            LinearLayout layoutCart = productItem.findViewById(R.id.layout_cart);
            final ImageView imgCheck = productItem.findViewById(R.id.img_product_check);//是否选中
            RoundedImageView imgProduct = productItem.findViewById(R.id.img_product);//产品图片
            TextView tvTitle = productItem.findViewById(R.id.tv_title);//产品标题
            TextView tvSize = productItem.findViewById(R.id.tv_size);//产品尺寸
            TextView tvBrand = productItem.findViewById(R.id.tv_brand);//品牌
            LinearLayout layoutPromotions = productItem.findViewById(R.id.layout_promotion);//优惠
            TextView tvPromotionTitle = productItem.findViewById(R.id.tv_promotion_title);
            LinearLayout layoutDiscount = productItem.findViewById(R.id.layout_discount);//打折
            TextView tvDiscountTitle = productItem.findViewById(R.id.tv_discount);//打折标题
            TextView tvDiscountDetail = productItem.findViewById(R.id.tv_discount_detail);//打折大标题
            SwipeMenuLayout swipeMenuLayout = productItem.findViewById(R.id.swipe);//滑动控件
            TextView tvDelete = productItem.findViewById(R.id.tv_delete);//删除
            TextView tvDeliveryDate = productItem.findViewById(R.id.tv_delivery_date);
            TextView tvLike = productItem.findViewById(R.id.tv_like);
            TextView tvReport = productItem.findViewById(R.id.tv_report);
            LinearLayout layoutProductNegotiation = productItem.findViewById(R.id.layout_negotiate); //商品协商价布局
            LinearLayout layoutProductInfo = productItem.findViewById(R.id.layout_info); //正常商品信息布局
            TextView tvPrice = productItem.findViewById(R.id.tv_price);//价格
            ImageView imgLess = productItem.findViewById(R.id.image_less);//减号
            ImageView imgAdd = productItem.findViewById(R.id.image_add);//加号
            EditText etQuantity = productItem.findViewById(R.id.et_quantity);//数量
            TextView tvProductEdit = productItem.findViewById(R.id.tv_product_edit);//编辑
            View holdView = productItem.findViewById(R.id.hold_view);//填充

            if (i == shop.getProductList().size() - 1) {//最后一个,就不显示地线了
                holdView.setVisibility(View.INVISIBLE);
            } else {
                holdView.setVisibility(View.VISIBLE);
            }

            // Every row uses the normal info layout; the negotiation layout and the report view
            // are always hidden.
            layoutProductNegotiation.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
            layoutProductInfo.setVisibility(View.VISIBLE);

            // The promotion title is shown only when the product has a non-empty debt term.
            if (!TextUtils.isEmpty(product.getDebtTerm())) {
                tvPromotionTitle.setVisibility(View.VISIBLE);
            } else {
                tvPromotionTitle.setVisibility(View.GONE);
            }
            tvDelete.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            String brandName = AppUtils.orDefault(product.getBrandName(), "");
            String value = AppUtils.orDefault(product.getAttributeValue(), "");
            tvTitle.setText(AppUtils.orDefault(product.getName(), ""));
            tvSize.setText(getString(R.string.size_m, value));
            tvBrand.setText(getString(R.string.brand_m, brandName));
            ImageLoader2.getInstance().load(activity, product.getProductImage(), imgProduct);
            // A price containing "-" shows a placeholder text instead of an amount, in line with
            // updateTotals, which leaves such prices out of the total.
            if (product.getPrice().contains("-"))
                tvPrice.setText(R.string.prob_property);
            else
                tvPrice.setText(getString(R.string.dollar_text, product.getPrice()));

            //送货时间
            String deliveryTime = AppUtils.isNumeric(product.getDeliveryTime()) ? product.getDeliveryTime() : "0";
            // A non-numeric delivery time becomes "0" and shows the quote text; "3" shows the ship
            // text with 3.
            if (Integer.valueOf(deliveryTime) < 1)
                tvLike.setText(R.string.quoted_about);
            else tvLike.setText(activity.getString(R.string.ship_m, deliveryTime));

            final String currentQuantityStr = String.valueOf(product.getQuantity());
            final EditText etNum = etQuantity;
            // The text is set before the TextWatcher is added below, so this first value does not
            // trigger it.
            etNum.setText(currentQuantityStr);
            // Gift rows are drawn only when the product has a non-null present list.
            if (product.getPresentList() != null) {//礼品
                renderGifts(layoutPromotions, product.getPresentList());
            }

            //全选标志
            if (allSelected) {
                // Selected rows cannot be swiped, so only unselected rows outside edit mode offer
                // the swipe delete.
                imgCheck.setImageResource(R.mipmap.ic_checked);
                swipeMenuLayout.setSwipeEnable(false);
            } else if (isProductInSelection(product)) {//产品选择
                imgCheck.setImageResource(R.mipmap.ic_checked);
                swipeMenuLayout.setSwipeEnable(false);
            } else {//非全选状态,无选中的
                imgCheck.setImageResource(R.mipmap.ic_uncheck);
                //滑动来清除
                if (!editMode) swipeMenuLayout.setSwipeEnable(true);
                else swipeMenuLayout.setSwipeEnable(false);
            }

            //打折信息
            if (product.getDiscountInfo() != null) {
                final DiscountBean discount = product.getDiscountInfo();
                tvDiscountTitle.setText(AppUtils.orDefault(discount.getContent(), "促销"));
                tvDiscountDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).showDiscountDialog(discount);
                    }
                });
                layoutDiscount.setVisibility(View.VISIBLE);
            } else {
                layoutDiscount.setVisibility(View.GONE);
            }

            final ImageView checkIcon = imgCheck;
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves focus to the icon and hides the keyboard before the selection changes.
                    checkIcon.setFocusable(true);
                    KeyboardUtils.hideKeyboard(activity);
                    if (isProductInSelection(product)) {//如果商品已经已经是选中的,则删除
                        removeProductFromSelection(product);
                    } else//把商品加入到已选择的集合里
                    {
                        selectedProducts.add(product);
                    }
                    //更改 店铺 全选状态
                    CartBuyFragment.this.shops.get(shopIndex).setSelect(!CartBuyFragment.this.shops.get(shopIndex).isSelect());
                    reselectShops();
                    renderShops();
                    updateTotals();
                }
            });

            // Holds this product's index within its shop, used to write the new quantity into
            // shops.
            final int finalIndexShop = i;
            imgLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode) return;
                    // The step is startSale, or 1 when startSale is 0. With startSale 5, 10 goes
                    // down to 5 and is sent; from 5 it would be 0, which is below 5, so removal is
                    // offered instead.
                    quantity = product.getQuantity();
                    applyProductQuantity(product);
                    int addCount;
                    if (product.getStartSale() == 0) addCount = 1;
                    else addCount = product.getStartSale();
                    quantity -= addCount;
                    if (quantity >= product.getStartSale()) {
                        shops.get(shopIndex).getProductList().get(finalIndexShop).setQuantity(quantity);
                        currentProduct.setQuantity(quantity);
                        CartBuyFragment.this.sendProductQuantityUpdate(product, quantity);
                    } else {
                        quantity = product.getStartSale();
                        // This JSON body is passed as showConfirmPopup's productId argument and
                        // sent unchanged to updateCart when confirmed.
                        Map<String, Object> params = new HashMap<>();
                        params.put("userCode", SessionManager.currentUser.getUserCode());
                        params.put("productId", product.getProductId());
                        params.put("productSkuId", product.getSkuId());
                        String content = new Gson().toJson(params);
                        showConfirmPopup(content);
                    }
                    // The watcher then sees text equal to the product's quantity and stages
                    // nothing.
                    etNum.setText("" + quantity);
                }
            });

            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode) return;
                    quantity = product.getQuantity();
                    applyProductQuantity(product);
                    int addCount;
                    if (product.getStartSale() == 0) addCount = 1;
                    else addCount = product.getStartSale();
                    // With step 5, quantity 10 and stock 12, the result 15 is over stock, so a
                    // toast shows and the value is capped by QuantityUtils.roundDown(12, 5);
                    // reaching stock exactly also rounds, without a toast.
                    quantity += addCount;
                    //超过最大支持数量
                    int stock = Integer.valueOf(product.getStock());
                    if (quantity >= stock) {
                        if (quantity > stock) ToastUtils.show(R.string.support_quantity);
                        quantity = QuantityUtils.roundDown(Integer.valueOf(product.getStock()), addCount);
                    }
                    shops.get(shopIndex).getProductList().get(finalIndexShop).setQuantity(quantity);
                    currentProduct.setQuantity(quantity);
                    CartBuyFragment.this.sendProductQuantityUpdate(product, quantity);
                    etNum.setText(String.valueOf(quantity));
                }
            });
            layoutCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400) || editMode) return;
                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });
            tvProductEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).showProductEditDialog(product);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400) || editMode) return;
                    Map<String, Object> params = new HashMap<>();
                    params.put("userCode", SessionManager.currentUser.getUserCode());
                    params.put("productId", product.getProductId());
                    String content = new Gson().toJson(params);
                    // Flag false makes the update observer show the delete toast.
                    presenter.updateCart(content, false);
                }
            });
            tvDeliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400) || editMode) return;
                    // The collect response is handled in observeViewModels, which removes the
                    // product from the cart if it is still listed.
                    viewModel.collectProduct(product.getProductId(), SessionManager.currentUser.getUserCode());
                }
            });
            etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String quantityNew = etNum.getText().toString().trim();

                    // Only an empty field on losing focus is handled: a toast shows, the field
                    // resets to startSale, and that value is staged in currentProduct for the next
                    // keyboard hide.
                    if (!hasFocus && TextUtils.isEmpty(quantityNew)) {//失去焦点且为空时,恢复为起售数量
                        if (!TextUtils.isEmpty(quantityNew) && !quantityNew.equals("") && Long.valueOf(quantityNew) >= product.getStartSale()) {

                        } else {
                            ToastUtils.show(R.string.quantity_change);
                            etNum.setText("" + product.getStartSale());
                            currentProduct.setProductId(product.getProductId());
                            currentProduct.setCartId(product.getCartId());
                            currentProduct.setSkuId(product.getSkuId());
                            currentProduct.setStartSale(product.getStartSale());
                            currentProduct.setQuantity(product.getStartSale());
                        }
                    }
                }
            });
            etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This local string shadows the quantity field, which the watcher never
                    // changes.
                    String quantity = etNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(quantity) && !quantity.equals("")) {
                        // For "05" the leading zero is deleted, which runs this watcher again with
                        // "5"; this pass goes on with "05", which parses to the same number.
                        if (quantity.length() > 1)
                            if (quantity.startsWith("0")) {
                                s.delete(0, 1);
                            }
                        // Stages only a value that differs from both the row's quantity and the
                        // pending edit, so the setText calls from the plus and minus handlers and
                        // the cap below do not loop.
                        if (Long.valueOf(quantity) != product.getQuantity())
                            if (currentProduct.getQuantity() != Long.valueOf(quantity)) {//更改的数量不一样才能更新
                                int addCount;
                                if (product.getStartSale() == 0) addCount = 1;
                                else addCount = product.getStartSale();
                                // The typed value is rounded to a multiple of the step, then
                                // capped at stock rounded down to the step; setting the capped
                                // text runs this watcher again.
                                int quantityInt = QuantityUtils.roundToStep(Integer.valueOf(quantity), addCount);
                                int stockInt = Integer.valueOf(product.getStock());
                                if (quantityInt > stockInt) {
                                    ToastUtils.show(R.string.support_quantity);
                                    etNum.setText("" + QuantityUtils.roundDown(stockInt, addCount));
                                    quantityInt = QuantityUtils.roundDown(stockInt, addCount);
                                }
                                // Only stages the edit; submitCurrentQuantity sends it when the
                                // keyboard hides.
                                currentProduct.setProductId(product.getProductId());
                                currentProduct.setCartId(product.getCartId());
                                currentProduct.setSkuId(product.getSkuId());
                                currentProduct.setQuantity(quantityInt);
                                currentProduct.setStartSale(product.getStartSale());
                                etNum.setSelection(etNum.getText().toString().trim().length());//光标移到末尾
                            }
                    }
                }
            });
            layoutProducts.addView(productItem);
        }
    }

    /**
     * Draws one row per gift with its text and an "x" count; tapping a type 1 gift opens the
     * product detail for its object id, and other gift types show a toast.
     */
    private void renderGifts(LinearLayout layoutPromotions,
                             List<GiftBean> listGift) {
        layoutPromotions.removeAllViews();
        for (int i = 0; i < listGift.size(); i++) {
            final GiftBean gift = listGift.get(i);
            View promotionItem = inflater.inflate(R.layout.item_cart_promotion, null);
            TextView tvGiftTitle = promotionItem
                    .findViewById(R.id.tv_promotion);
            TextView tvGiftQuantity = promotionItem
                    .findViewById(R.id.tv_promotion_quanity);

            tvGiftTitle.setText(AppUtils.orDefault(gift.getContent(), ""));
            tvGiftQuantity.setText("x" + gift.getQuantity());

            promotionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift.getType() == 1) {
                        ProductDetailActivity.start(activity, gift.getObjectId());
                    } else {
                        ToastUtils.show(R.string.comming_gift);
                    }
                }
            });
            layoutPromotions.addView(promotionItem);
        }
    }

    /**
     * Removes every selected shop entry with the same shopId. With alsoRemoveProducts true, each
     * product of that shop is also dropped by SKU: a shop with 3 products, all selected, leaves
     * none selected.
     */
    private void removeShopFromSelection(ShopBean currShop, boolean alsoRemoveProducts) {
        if (selectedShops.size() > 0)
            for (final Iterator<ShopBean> it = selectedShops.iterator(); it.hasNext(); ) {
                final ShopBean selectedShopBean = it.next();
                // 找到指定的shopId并移除
                if (selectedShopBean.getShopId().equals(currShop.getShopId())) {
                    it.remove();
                    if (alsoRemoveProducts) {// 同时移除选中的商品

                        for (ProductBean selectedProduct : currShop.getProductList()) {
                            removeProductFromSelection(selectedProduct);
                        }
                    }
                }
            }
    }

    /**
     * Any selected entries of this shop are replaced by its full product list, so none of its
     * products appears twice. Both callers check isShopInSelection first.
     */
    private void addShopToSelection(ShopBean currShopBean) {
        // 一旦选择了店铺则将此店铺的所有商品都选中
        selectedShops.add(currShopBean);
        if (selectedProducts.size() > 0)
            for (final Iterator<ProductBean> it = selectedProducts.iterator(); it.hasNext(); ) {
                final ProductBean productBean = it.next();
                if (productBean.getShopId().equals(currShopBean.getShopId())) {
                    it.remove();
                }
            }
        selectedProducts.addAll(currShopBean.getProductList());
        Logger.debug("TAG", "选择的数量=" + selectedProducts.size());
    }

    private void showConfirmPopup(final String productId) {
        KeyboardUtils.hideKeyboard(activity);
        // A call while the popup is open only closes it and shows no new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        View view = inflater.inflate(R.layout.dialog_confirm1, null);
        TextView tvText1 = view.findViewById(R.id.tv_text1);
        TextView tvText2 = view.findViewById(R.id.tv_text2);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvText2.setText(R.string.want_uncover);
        tvText1.setVisibility(View.INVISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag false, so the update observer shows the delete toast and clears the
                // selection.
                presenter.updateCart(productId, false);
                popupWindow.dismiss();
            }
        });
        popupWindow = new CommonPopupWindow(activity, view);
        popupWindow.setAnimationStyle(R.style.dialog_pop_bottom_anim);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(String tag, String id) {
        if (tag.equals(this.tag)) {
            for (int i = 0; i < shops.size(); i++) {
                for (int j = 0; j < shops.get(i).getCouponList().size(); j++) {
                    if (id.equals(shops.get(i).getCouponList().get(j).getId())) {
                        shops.get(i).getCouponList().get(j).setGetFlag(true);
                        shops.get(i).setSelect(!shops.get(i).isSelect());
                        break;
                    }
                }
            }
        }
    }
}

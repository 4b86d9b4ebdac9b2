/*
 * Loads a business-select payload through the view model and shows its brands in a three-column
 * grid, with its shop in a vertical list below. initData starts the load. observeResult copies the
 * brand list and the single shop response into brandList and shopList, then builds or refreshes
 * both adapters. Tapping a brand opens a product list filtered by that brand, and tapping a shop
 * opens that shop's page. Each shop row also shows up to three product thumbnails that open the
 * product detail screen, and taps on shops and products are dropped when MyApp.isFastClick returns
 * true.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.BusinessSelectBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneFloorViewModel;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/GoodsBrandActivity", extras = 200)
public class GoodsBrandActivity extends CommonActivity<SceneFloorViewModel>{

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mBrandRecyclerView)
    public RecyclerView mBrandRecyclerView;
    @BindView(R.id.mShopRecyclerView)
    public RecyclerView mShopRecyclerView;

    /**
     * Stays null until the first response arrives; brandList is changed in place rather than
     * replaced.
     */
    public DelegateAdapter<BrandBean> brandAdapter;
    public List<BrandBean> brandList = new ArrayList<>();

    public DelegateAdapter<ShopBean> shopAdapter;
    /**
     * When a response has a shop, this list is cleared and holds just that one shop; otherwise it
     * keeps its previous content.
     */
    public List<ShopBean> shopList = new ArrayList<>();

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.home_brand_distribution);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_brand;
    }

    @Override
    public void initData() {
        viewModel.loadBusinessSelect();
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void observeResult() {
        viewModel.getBusinessSelectData().observe(this, new DataObserver<ApiResponse<BusinessSelectBean>>() {
            @Override
            public void onChanged(ApiResponse<BusinessSelectBean> response) {
                // When the data or either part of it is null, the matching list keeps what it had.
                // Both adapters are still built or refreshed below, so the first response always
                // sets up both lists, even if they are empty.
                if (response.getData() != null) {
                    if (response.getData().getBrandList() != null) {
                        brandList.clear();
                        brandList.addAll(response.getData().getBrandList());
                    }
                    if (response.getData().getShopResponse() != null) {
                        shopList.clear();
                        shopList.add(response.getData().getShopResponse());
                    }
                }
                initBrandAdapter();
                initShopAdapter();
            }
        });
    }

    /**
     * The first call creates the adapter and a three-column GridLayoutManager; later calls only
     * notify the existing adapter.
     */
    public final void initBrandAdapter() {
        if (brandAdapter == null) {
            brandAdapter = new DelegateAdapter<BrandBean>(activity, R.layout.item_brand, brandList) {
                @Override
                public void convert(ViewHolder holder, BrandBean itemData, int position) {
                    RelativeLayout mBgRL = holder.getView(R.id.mBgRL);
                    ImageView mLogoIV = holder.getView(R.id.mLogoIV);
                    TextView mBrandTV = holder.getView(R.id.mBrandTV);
                    Glide.with(GoodsBrandActivity.this.activity).load(itemData.getLogoImage()).into(mLogoIV);
                    mBrandTV.setText(itemData.getName());
                    // The listener is set on the whole row and replaced each time the row is
                    // bound, so it always carries the current item's brand id and name.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the classify product screen in brand mode, with isBrandType
                            // set to true, the brand id, and the brand name as the title.
                            ARouter.getInstance()
                                    .build("/zsd/mromall/ClassifyProductActivity")
                                    .withBoolean("isBrandType", true)
                                    .withString("brandId", itemData.getBrandId())
                                    .withString("title", itemData.getName())
                                    .navigation();
                        }
                    });
                }
            };

            mBrandRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            mBrandRecyclerView.setAdapter(brandAdapter);
        } else {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same build-once pattern as initBrandAdapter, but with a vertical
     * LinearLayoutManager.
     */
    public final void initShopAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new DelegateAdapter<ShopBean>(activity, R.layout.item_business_shops, shopList) {
                @Override
                public void convert(ViewHolder holder, ShopBean itemData, int position) {
                    LinearLayout mShopItemLL = holder.getView(R.id.mShopItemLL);
                    TextView mSelfTV = holder.getView(R.id.mSelfTV);
                    TextView mBillTV = holder.getView(R.id.mBillTV);
                    TextView mPromotionTV = holder.getView(R.id.mPromotionTV);
                    ImageView mShopIV = holder.getView(R.id.mShopIV);
                    TextView mShopNameTV = holder.getView(R.id.mShopNameTV);
                    TextView mScopeTV = holder.getView(R.id.mScopeTV);
                    LinearLayout mProductLL = holder.getView(R.id.mProductLL);
                    // The same drawable serves as both placeholder and error image, and the logo
                    // is center-cropped.
                    ImageLoadOptions options = new ImageLoadOptions();
                    options.setCenterCrop(true);
                    options.setErrorImage(R.drawable.img_placeholder_error);
                    options.setPlaceholder(R.drawable.img_placeholder_error);
                    ImageLoader2.getInstance().loadWithOptions(GoodsBrandActivity.this.activity, itemData.getLogoImage(), options, mShopIV);
                    mShopNameTV.setText(itemData.getShopName());
                    // The scope goes through firstNonEmpty with an empty-string fallback. A value
                    // equal to the literal compared here is shown as blank text.
                    String scope = AppUtils.firstNonEmpty(itemData.getOperationScope(), "");
                    mScopeTV.setText(scope.equals("无")? "" : scope);
                    // The self tag is visible only when the type equals "1"; "0" is the fallback
                    // argument given to firstNonEmpty.
                    mSelfTV.setVisibility(AppUtils.firstNonEmpty(itemData.getType(), "0").equals("1") ? View.VISIBLE : View.GONE);
                    mBillTV.setVisibility(itemData.isBill() ? View.VISIBLE : View.GONE);
                    mPromotionTV.setVisibility(itemData.isActivity() ? View.VISIBLE : View.GONE);
                    mShopItemLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap for which isFastClick(400L) returns true is ignored, so no
                            // navigation happens.
                            if (MyApp.getInstance().isFastClick(400L)) {
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/zsd/mromall/ClassifyShopActivity")
                                    .withString("id", itemData.getId())
                                    .navigation();
                        }
                    });
                    // show at most the first three products of the shop
                    List<ProductBean> list = new ArrayList<>();
                    // A null product list leaves list empty, so addProductViews only clears the
                    // row.
                    if (itemData.getProductList() != null) {
                        for (int i = 0; i < itemData.getProductList().size(); i++) {
                            // Stops after index 2, so at most three products are added.
                            if (i > 2) {
                                break;
                            }
                            list.add(itemData.getProductList().get(i));
                        }
                    }
                    addProductViews(mProductLL, list);
                }
            };

            mShopRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mShopRecyclerView.setAdapter(shopAdapter);
        } else {
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row is rebuilt from scratch on every bind because RecyclerView reuses row views between
     * items; removeAllViews drops the thumbnails from the previous binding.
     */
    public final void addProductViews(LinearLayout mainLL, List<ProductBean> list) {
        mainLL.removeAllViews();
        // The tile side is the screen width minus 72 dp, split three ways. For example, a 1080 px
        // screen at 3x density gives (1080 - 216) / 3 = 288 px per square tile.
        int screenWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 72));
        int width = screenWidth / 3;
        for (int i = 0; i < list.size(); i++) {
            ProductBean product = list.get(i);
            // The cast below needs imgIV's parent in item_square_goods to be a LinearLayout,
            // because its layout params are read and resized as LinearLayout.LayoutParams.
            View itemView = inflater.inflate(R.layout.item_square_goods, null);
            ImageView imgIV = itemView.findViewById(R.id.imgIV);
            // Passes productImage first and image second to firstNonEmpty to choose the URL.
            String imageUrl = AppUtils.firstNonEmpty(product.getProductImage(), product.getImage());
            ImageLoader2.getInstance().loadImage(activity, imageUrl, imgIV);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgIV.getLayoutParams();
            params.width = width;
            params.height = width;
            // Tiles at index 0 and 1 get an 8 dp right margin as a gap, and the third tile gets
            // none; the shop adapter passes at most three products.
            if (i > 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, (int) DensityUtils.dp2px(activity, 8), 0);
            }
            imgIV.setLayoutParams(params);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400L)) {
                        return;
                    }
                    // product is a fresh variable on each pass of the loop, so each tile opens its
                    // own product id.
                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });
            mainLL.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back row is handled here; any other id passes through with no action.
        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;
        }
    }

}

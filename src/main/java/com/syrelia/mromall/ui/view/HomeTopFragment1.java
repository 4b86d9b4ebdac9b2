/*
 * Top section of the home screen, shown as a fragment. It holds a banner carousel, a row of hot
 * search words, a grid of recommended brands and a set of shortcut entries. Its view model
 * delivers banners, words and brands through three LiveData observers. Each observer refills one
 * list in place and calls a bind method that rebuilds that part of the screen. Taps lead to other
 * screens, either through ARouter paths, an EventBus event or direct activity starters. Network
 * status arrives as an EventBus event, so the fragment registers with EventBus and unregisters in
 * onDestroy. An owning HomeFragment can be attached so that each banner rebind also turns off
 * dragging of its app bar.
 */
package com.syrelia.mromall.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.RecommendBrandBean;
import com.syrelia.mromall.bean.WordsBean;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateNetStatusEvent;
import com.syrelia.mromall.ui.view.home.business.SupplierSettledActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.BannerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneFloorViewModel;
import unnamed.SessionManager;
import unnamed.ViewHolder;

public class HomeTopFragment1 extends BaseFragment<SceneFloorViewModel> {
    @BindView(R.id.banner_layout)
    public BannerLayout mBannerLayout;
    @BindView(R.id.net_no_status_tv)
    public TextView mNetNoStatusTV;
    @BindView(R.id.hot_words_ll)
    public LinearLayout mHotWordsLL;
    @BindView(R.id.class_screen_iv)
    public ImageView mClassScreenIV;
    @BindView(R.id.classify_tv)
    public TextView mClassifyTV;
    @BindView(R.id.clean_stock_tv)
    public TextView mCleanStockTV;
    @BindView(R.id.business_gift_tv)
    public TextView mBusinessGiftTV;
    @BindView(R.id.supplier_join_tv)
    public TextView mSupplierJoinTV;
    /**
     * Bound to the space_patner_tv view; tapping it opens the RecommendBrandActivity route.
     */
    @BindView(R.id.space_patner_tv)
    public TextView mSpacePaterTV;
    @BindView(R.id.service_money_tv)
    public TextView mServiceMoneyTV;
    @BindView(R.id.business_msg_tv)
    public TextView mBusinessMsgTV;
    @BindView(R.id.about_us_tv)
    public TextView mAboutUsTV;
    @BindView(R.id.brand_rv)
    public RecyclerView mBrandRecyclerView;
    @BindView(R.id.home_top_transparent_bg_ll)
    public LinearLayout mHomeToptransparentBgLL;

    /**
     * Optional owner, set through setHomeFragment. While it is null, bindBanner skips the
     * disableAppBarDrag call.
     */
    public HomeFragment homeFragment;

    /**
     * Backs the banner. Positions reported by the banner click listener index straight into this
     * list, so its order must match the URL list passed in bindBanner.
     */
    public List<BannerBean> bannerList = new ArrayList<>();
    public List<WordsBean> wordsList = new ArrayList<>();
    public List<BrandBean> brandList = new ArrayList<>();
    /**
     * Created on the first non-empty brand response. Later responses refill brandList and only
     * call notifyDataSetChanged.
     */
    public DelegateAdapter<BrandBean> brandAdapter;

    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void initView() {
        // Banner height keeps a 351:130 width-to-height ratio against the screen width. For
        // example, a 1080 px wide screen gives 1080 * 130 / 351 = 400 px.
        float height = DensityUtils.getScreenWidth((Context) activity) * 130 / 351;
        if (null != mBannerLayout) {
            // The cast requires the banner's parent to be a FrameLayout; any other parent throws
            // ClassCastException here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBannerLayout.getLayoutParams();
            lp.height = (int) height;
            mBannerLayout.setLayoutParams(lp);
        }
        // Runs exactly once and seeds a single default BannerBean. This gives the banner one item
        // to show before the first response arrives.
        for (int i = 0; i < 1; i++) {
            bannerList.add(new BannerBean());
        }

        bindBanner();
    }

    @Override
    public void initListeners() {
        // The fragment itself handles these taps in onClick. Hot-word tags and brand cells get
        // their own listeners when they are built.
        mNetNoStatusTV.setOnClickListener(this);
        mClassScreenIV.setOnClickListener(this);
        mClassifyTV.setOnClickListener(this);
        mCleanStockTV.setOnClickListener(this);
        mBusinessGiftTV.setOnClickListener(this);
        mSupplierJoinTV.setOnClickListener(this);
        mSpacePaterTV.setOnClickListener(this);
        mServiceMoneyTV.setOnClickListener(this);
        mBusinessMsgTV.setOnClickListener(this);
        mAboutUsTV.setOnClickListener(this);
    }

    @Override
    public void initEventBus() {
        // Needed for the UpdateNetStatusEvent subscriber. It is paired with unregister in
        // onDestroy, and registering the same instance twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void observeViewModels() {
        viewModel.getBannerLiveData().observe(this, new DataObserver<ApiResponse<List<BannerBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<BannerBean>> response) {
                Logger.d("TAG-onChanged");
                // A null or empty response leaves the previous banners in place. bindBanner still
                // runs, so the banner is redrawn with whatever the list already holds.
                if (response.getData() != null && response.getData().size() > 0) {
                    bannerList.clear();
                    bannerList.addAll(response.getData());
                }
                bindBanner();
            }
        });
        viewModel.getWordsLiveData().observe(this, new DataObserver<ApiResponse<List<WordsBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<WordsBean>> response) {
                // Same rule as the banners: empty data keeps the old words, but the tag row is
                // still rebuilt from wordsList.
                if (response.getData() != null && response.getData().size() > 0) {
                    wordsList.clear();
                    wordsList.addAll(response.getData());
                }
                bindHotWords();
            }
        });

        viewModel.getRecommendBrandData().observe(this, new DataObserver<ApiResponse<RecommendBrandBean>>() {
            @Override
            public void onChanged(ApiResponse<RecommendBrandBean> response) {
                // Unlike the other two observers, bindBrands runs only when the response has at
                // least one brand. An empty or missing list leaves the current grid untouched.
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    brandList.clear();
                    brandList.addAll(response.getData().getList());
                    bindBrands();
                }
            }
        });

        // Requests are sent only after all three observers are attached, so every response has a
        // receiver.
        requestData();
    }

    public void requestData() {
        // With no view model, nothing is requested.
        if (viewModel != null) {
            //请求场景楼层接口
            viewModel.loadTabs("1320600309629739009");


            viewModel.loadData();

            HashMap<String, Object> params = new HashMap<>();
            // Asks for the first page of 8 brands, which fills two rows of the 4-column brand
            // grid.
            params.put("pageNum", 1);
            params.put("pageSize", 8);
            viewModel.requestRecommendBrands(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_top_js1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both category entries post the same event. Ids not listed here, including the no-network
        // text, get only the base class handling.
        switch (v.getId()) {
            case R.id.class_screen_iv:
            case R.id.classify_tv:
                UpdateMainPositionEvent event = new UpdateMainPositionEvent();
                // Position 1 is sent to whichever subscriber handles UpdateMainPositionEvent. This
                // fragment does not act on the value itself.
                event.setPosition(1);
                EventBus.getDefault().post(event);
                break;
            case R.id.about_us_tv:
                ARouter.getInstance().build("/zsd/mromall/AboutUsActivity").navigation();
                break;
            case R.id.business_gift_tv:
                ARouter.getInstance().build("/zsd/mromall/CooperationShareActivity").navigation();
                break;
            case R.id.supplier_join_tv:
                SupplierSettledActivity.start11(activity);
                break;
            case R.id.space_patner_tv:
                ARouter.getInstance().build("/zsd/mromall/RecommendBrandActivity").navigation();
                break;
            case R.id.service_money_tv:
                ARouter.getInstance().build("/zsd/mromall/SupplyChainFinanceActivity").navigation();
                break;
            case R.id.business_msg_tv:
                ARouter.getInstance().build("/zsd/mromall/BusinessAdviceActivity").navigation();
                break;
            case R.id.clean_stock_tv:
                // The scene screen receives the localized clear-stock string as its title.
                ARouter.getInstance().build("/zsd/mromall/SceneHomeActivity")
                        .withString("title", getString(R.string.promotion_clean_stock)).navigation();
                break;
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility. The text shows while there
     * is no connection and is removed from layout once connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNetStatusEvent(UpdateNetStatusEvent event) {
        if (event.isNetConnect()) {
            mNetNoStatusTV.setVisibility(View.GONE);
        } else {
            mNetNoStatusTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initEventBus, so no network events reach
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early if the banner view is not bound. Otherwise it collects one image URL per bean,
     * in list order, and hands them to the banner. It replaces the click listener on every call.
     */
    public final void bindBanner() {
        if (mBannerLayout == null) {
            return;
        }
        List<String> urlsList = new ArrayList<>();
        for (BannerBean data : bannerList) {
            String urlStr = data.getImg();
            urlsList.add(urlStr);
        }
        mBannerLayout.setMarginRightLeft(true);
        mBannerLayout.setAutoPlay(true);
        mBannerLayout.setViewUrls(urlsList);

        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that MyApp reports as fast clicks for a 400 ms window are ignored.
                if (MyApp.getInstance().isFastClick(400L)) {
                    return;
                }
                BannerBean bannerBean = bannerList.get(position);
                int jumpId = bannerBean.getJumpId();
                String url = bannerBean.getUrl();
                // The bean's jump id selects the target. 0 uses the url field, 1 and 2 open a
                // category list, 3 opens product detail, and any other value does nothing.
                switch (jumpId) {
                    case 0:
                        // The exact url "#1" opens the account-period web page. The query is built
                        // from the current user's code, token and company code, each an empty
                        // string when no user is signed in.
                        if (!TextUtils.isEmpty(url) && url.equals("#1")) {
                            //跳转至账期页面
                            String mobile = SessionManager.currentUser == null ? "" : AppUtils.firstNonEmpty(SessionManager.currentUser.getUserCode(), "");
                            String token = SessionManager.currentUser == null ? "" : AppUtils.firstNonEmpty(SessionManager.currentUser.getToken(), "");
                            String companyCode = SessionManager.currentUser == null ? "" : AppUtils.firstNonEmpty(SessionManager.currentUser.getCompanyCode(), "");
                            ARouter.getInstance().build("/zsd/mromall/WebActivity")
                                    .withString("title", getString(R.string.account_period_ag))
                                    .withString("url", "https://h5.shop.example/#/pages/accountPeriod/index?mobile=" + mobile + "&token=" + token + "&companyCode=" + companyCode)
                                    .withBoolean("flg", false).navigation();
                        } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            // For any other http(s) url, the flg extra is true only when the url
                            // contains "/productList". A url that is empty, or that does not start
                            // with "http", leads nowhere.
                            boolean isSearch = url.contains("/productList");
                            //直接跳转至webview
                            ARouter.getInstance().build("/zsd/mromall/WebActivity")
                                    .withString("title", "")
                                    .withString("url", url)
                                    .withBoolean("flg", isSearch).navigation();
                        }
                        break;
                    case 1:
                    case 2:
                        // Category jumps pass homeClassFlg 1 with the bean's first- and
                        // second-level ids, and use the first-level name as the title.
                        ARouter.getInstance().build("/zsd/mromall/ClassifyProductActivity")
                                .withInt("homeClassFlg", 1)
                                .withString("oneId", bannerBean.getOneId())
                                .withString("twoId", bannerBean.getTwoId())
                                .withString("title", bannerBean.getOneName()).navigation();
                        break;
                    case 3:
                        ProductDetailActivity.start(activity, bannerBean.getProductId());
                        break;
                }
            }
        });
        // Runs after every rebind, including the early default banner, but only once an owning
        // HomeFragment has been set.
        if (homeFragment != null) {
            homeFragment.disableAppBarDrag();
        }
    }

    /**
     * Rebuilds the tag row from scratch: it removes all children and then inflates one tag per
     * word. Because inflation has no parent, the tag root's XML layout params are dropped, and
     * addView gives it LinearLayout defaults.
     */
    public final void bindHotWords() {
        mHotWordsLL.removeAllViews();
        for (int i = 0; i < wordsList.size(); i++) {
            WordsBean word = wordsList.get(i);
            View view = inflater.inflate(R.layout.gph_classify_search_key_tag_item, null);
            TextView keyTV = view.findViewById(R.id.key_tv);
            keyTV.setText(word.getHotWordName());
            // Each listener captures its own word, so a tag always searches for the text it shows.
            keyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/zsd/mromall/ClassifySearchKeyActivity")
                            .withString("value", word.getHotWordName()).navigation();
                }
            });
            mHotWordsLL.addView(view);
        }
    }

    public final void bindBrands() {
        // Cell width is the screen width minus 39 dp, split over 4 columns. For example, at 1080
        // px and density 3, 39 dp is 117 px, giving (1080 - 117) / 4 = 240 px.
        int width = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 39.0F)) / 4;

        if (brandAdapter == null) {
            brandAdapter = new DelegateAdapter<BrandBean>(activity, R.layout.home_item_brand_picture, brandList){
                @Override
                public void convert(ViewHolder holder, BrandBean item, int position) {
                    FrameLayout brandContainer = holder.getView(R.id.brand_container);
                    int brandWidth = width;
                    // Cells keep a 78:42 width-to-height ratio. A 240 px cell is 240 * 42 / 78 =
                    // 129 px high after integer division.
                    int brandHeight = width * 42 / 78;
                    RoundedImageView imageView = holder.getView(R.id.image_iv);
                    // The cast requires brand_container's parent to be a LinearLayout in the item
                    // layout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) brandContainer.getLayoutParams();
                    linearParams.height = brandHeight;
                    linearParams.width = brandWidth;
                    brandContainer.setLayoutParams(linearParams);
                    Glide.with(activity).load(item.getLogoWhiteImage()).into(imageView);
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/zsd/mromall/ClassifySearchActivity")
                                    .withString("value", item.getBrandName()).navigation();
                        }
                    });
                }
            };
            // The span count of 4 must match the divisor used for the cell width, or the cells
            // will not fill a row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            mBrandRecyclerView.setLayoutManager(gridLayoutManager);
            mBrandRecyclerView.setAdapter(brandAdapter);
        } else {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTransparentBgVisibility(int state) {
        mHomeToptransparentBgLL.setVisibility(state);
    }

}

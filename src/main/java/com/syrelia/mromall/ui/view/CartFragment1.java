/*
 * Shows the signed-in user's cart and turns the checked items into either an order or an enquiry
 * request. Cart data arrives from the presenter's observed responses and is split into buyable and
 * invalid shop lists, which are handed to the child fragments. The buy fragment reports each
 * selection change back through onChangeProductSelect, and that fills the shared checked-product
 * and checked-shop lists. submitOrder, submitEnquiry, collectSelectProducts and
 * deleteSelectProducts all read those lists. EventBus events, visibility changes and
 * pull-to-refresh trigger reloads. A bottom popup lets the user pick a delivery address, whose id
 * goes into the submitted body.
 */
package com.syrelia.mromall.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.CartListBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateAddressEvent;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateLocationEvent;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.event.UpdateNetStatusEvent;
import com.syrelia.mromall.event.UpdateSubmitOrderEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.cart.CartBuyFragment;
import com.syrelia.mromall.ui.view.cart.CartForbidFragment;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;
import com.syrelia.mromall.ui.view.user.LikeProductFragment;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.StyleUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CartPresenterImpl;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.InvoiceViewModel;
import unnamed.AppUtils;
import unnamed.ObservableList;
import unnamed.OnChangeProductSelectListener;
import unnamed.LikeProductRefreshMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * Acts as the selection listener for the buy fragment and as the refresh listener for the
 * like-products fragment. initView, initListener, initSetting and initObserver are overrides from
 * BaseFragment, and the cart, delete and collect responses come through mPresenter.
 */
public class CartFragment1 extends BaseFragment<CartPresenterImpl> implements OnChangeProductSelectListener, LikeProductRefreshMoreListener {
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.cart_manager_tv)
    public TextView mCartManagerTV;
    @BindView(R.id.cart_tip_rule_tv)
    public TextView mCartTipRuleTV;
    @BindView(R.id.select_all_tv)
    public TextView mSelectAllTV;
    @BindView(R.id.total_money_tv)
    public MoneyTextView mTotalMoneyTV;
    @BindView(R.id.cart_enquiry_tv)
    public TextView mCartEnquiryTV;
    @BindView(R.id.cart_submit_tv)
    public TextView mCartSubmitTV;
    @BindView(R.id.location_tv)
    public TextView mLocationTV;
    @BindView(R.id.location_address_tv)
    public TextView mLocationAddressTV;
    @BindView(R.id.attestation_ll)
    public LinearLayout mAttestationLL;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cart_load_view)
    public View mCartLoadView;

    @BindView(R.id.cart_empty)
    public View mCartEmpty;

    @BindView(R.id.remove_collect_tv)
    public TextView mRemoveCollectTV;

    @BindView(R.id.manager_delete_tv)
    public TextView mManagerDeleteTV;
    @BindView(R.id.bottom_cart_ll)
    public LinearLayout mBottomCartLL;
    @BindView(R.id.forbid_product_fl)
    public FrameLayout mForbidProductFL;
    @BindView(R.id.like_product_fl)
    public FrameLayout mLikeProductFL;
    @BindView(R.id.collects_tv)
    public TextView mCollectsTV;
    @BindView(R.id.lowers_tv)
    public TextView mLowersTV;

    @BindView(R.id.scroll_top_iv)
    public ImageView mScrollTopIV;



    /**
     * Holds the number of product ids sent in the last batch-collect request. It is set in
     * collectSelectProducts and not read anywhere else in this class.
     */
    public int mCollectCount;
    public List<String> mCollectProductIds = new ArrayList<>();

    public CartBuyFragment mCartBuyFragment;
    public List<ShopBean> mNormalShopList = new ArrayList<>();
    public CartForbidFragment mCartForbidFragment;
    public List<ShopBean> mInvalidShopList = new ArrayList<>();
    public LikeProductFragment mLikeProductFragment;
    /**
     * mPage is the like-products page, and it is reset to 1 on pull-to-refresh and incremented on
     * load-more. mLoadType is 1 for refresh and 2 for load-more. mFromType comes from the "flg"
     * argument, and the value 2 shows the back button and hides the invalid and like sections.
     */
    public int mPage = 1, mLoadType = 1, mFromType;

    public boolean mSelectAll;
    /**
     * mTotalCount is the summed quantity of all checked products, and mEnquiryCount is the summed
     * quantity of those whose price string contains "-". Their difference is the orderable
     * quantity that submitOrder requires to be positive.
     */
    public int mEnquiryCount = 0, mTotalCount = 0;
    /**
     * Both lists are rebuilt on every onChangeProductSelect call and consumed by toSubmit,
     * collectSelectProducts and deleteSelectProducts, so they always reflect the buy fragment's
     * latest report.
     */
    public ObservableList<ProductBean> mCheckProducts = new ObservableList<>();
    public ObservableList<ShopBean> mCheckShops = new ObservableList<>();

    /**
     * Created in initObserver, so loadAddressList and the popup's row clicks depend on
     * initObserver having run first.
     */
    public InvoiceViewModel mAddressViewModel;
    public AddressInvoiceBean mSelectAddress;
    /**
     * The row index and address text of the last popup click are kept here. The operate-result
     * observer reads them later, after the asynchronous set-default request answers.
     */
    public int mSelectPosition;
    public String mAddressText;

    public List<AddressInvoiceBean> mAddressList = new ArrayList<>();
    public DelegateAdapter<AddressInvoiceBean> mAddressAdapter;

    /**
     * mHasResumed becomes true on the first onResume and gates both the re-check of attestation
     * and the reloads in setUserVisibleHint. mIsManager means the delete and collect controls are
     * shown in place of submit.
     */
    public boolean mHasResumed, mIsVisible, mIsManager;
    /**
     * Set from each cart response. It lets UpdateNetStatusEvent retry loading only when the last
     * cart load failed because of the network.
     */
    public boolean mIsNetReason = false;
    //管理- 完成
    public final void updateManagerView() {
        if (mIsManager) {
            mRemoveCollectTV.setVisibility(View.VISIBLE);
            mManagerDeleteTV.setVisibility(View.VISIBLE);

            mCartSubmitTV.setVisibility(View.GONE);
            mForbidProductFL.setVisibility(View.GONE);
            mLikeProductFL.setVisibility(View.GONE);
            mCartManagerTV.setText(R.string.txt_common_complete);
        } else {
            mCartSubmitTV.setVisibility(View.VISIBLE);
            mRemoveCollectTV.setVisibility(View.GONE);
            mManagerDeleteTV.setVisibility(View.GONE);

            mForbidProductFL.setVisibility(View.VISIBLE);
            mLikeProductFL.setVisibility(View.VISIBLE);
            mCartManagerTV.setText(R.string.txt_common_manager);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddressEvent(UpdateAddressEvent event) {
        // Reloads addresses whenever an address change is broadcast; the invoices observer then
        // reselects the default.
        loadAddressList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCartEvent(UpdateCartEvent event) {
        // This fragment also posts UpdateCartEvent itself after a delete, so a delete ends in this
        // full reload.
        loadCartList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLocationEvent(UpdateLocationEvent event) {
        // Retries the order submission only when the event says a permission request was made.
        if (event.isRequestPermission()) {
            submitOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNetStatusEvent(UpdateNetStatusEvent event) {
        // Retries only when the previous cart response was marked as a network failure and the
        // connection is back. The cart and the address list are both reloaded, and a signed-out
        // user causes nothing to happen.
        if (mIsNetReason && event.isNetConnect()) {
            //重新请求
            UserBean userBean = SessionManager.currentUser;
            if (userBean == null) {
                return;
            }
            mPresenter.loadCartList(userBean.getUserCode());
            loadAddressList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSubmitOrderEvent(UpdateSubmitOrderEvent event) {
        // After an order is submitted, the load type is reset to refresh before reloading the
        // cart.
        mLoadType = 1;
        loadCartList();
    }

    @Override
    public void onClick(View v) {
        // Each case below matches a view id against the click. The base class handles the click
        // first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_attestation:
                // A signed-out user is sent to one-click login; a signed-in user goes to the
                // company certification screen.
                UserBean userBean = SessionManager.currentUser;
                if (userBean == null) {
                    OneClickLoginActivity.start(mActivity);
                } else {
                    ARouter.getInstance().build("/zsd/mromall/CertifiedCompanyActivity").navigation();
                }
                break;
            case R.id.ll_cart_back:
                // Clears the entry type, removes the host activity from the activity stack and
                // asks MainActivity to go back. requireNonNull throws if the fragment is no longer
                // attached.
                mFromType = 0;
                ActivityStack.getInstance().removeActivity(getActivity());
                ((MainActivity) Objects.requireNonNull(getActivity())).onCartBack();
                break;
            case R.id.tv_cart_select_all:
                // Flips the local select-all flag and pushes it to the buy fragment, then redraws
                // the select-all icon from the flag.
                mSelectAll = !mSelectAll;
                mCartBuyFragment.selectAll(mSelectAll, true);
                updateSelectAllView();
                break;
            case R.id.tv_cart_manager:
                mIsManager = !mIsManager;
                setManagerMode(mIsManager);
                break;
            case R.id.tv_location:
                showAddressPopup();
                break;
            case R.id.tv_cart_submit:
                // The button stays unclickable until submitOrder fails or toSubmit finishes, and
                // both of them make it clickable again.
                mCartSubmitTV.setClickable(false);
                submitOrder();
                break;
            case R.id.tv_cart_enquiry:
                // Made unclickable here, then made clickable again by submitEnquiry on failure or
                // by toSubmit on success.
                mCartEnquiryTV.setClickable(false);
                submitEnquiry();
                break;

            //删除
            case R.id.tv_manager_delete:
                // Passing false marks this as a plain delete, as opposed to the delete that
                // follows a successful collect.
                deleteSelectProducts(false);
                break;
            case R.id.tv_collects:
                ARouter.getInstance().build("/zsd/mromall/MyCollectionActivity").withInt("id", 0).navigation();
                break;
            case R.id.tv_lowers:
                // Broadcasts a request for the main screen to switch to position 0.
                UpdateMainPositionEvent position = new UpdateMainPositionEvent();
                position.setPosition(0);
                EventBus.getDefault().post(position);
                break;
            case R.id.tv_cart_remove_collect:
                collectSelectProducts();
                break;
            default:
        }
    }

    @Override
    public void initView() {
        //延迟五秒隐藏认证提示栏
        mAttestationTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                LinearLayout layout = mAttestationLL;
                if (layout != null) {
                    if (layout.getVisibility() == View.VISIBLE) {
                        mAttestationLL.setVisibility(View.GONE);
                    }
                }

            }
        };
        // The child fragments are created before the first cart load so that updateCartView can
        // hand them data.
        initFragments();
        if (getArguments() != null) {
            mFromType = getArguments().getInt("flg", 0);
        }
        // Entry type 2 shows the back button and hides the invalid-product and like-product
        // sections; any other value hides the back button but keeps its space.
        if (mFromType == 2) {
            mBackLL.setVisibility(View.VISIBLE);
            mForbidProductFL.setVisibility(View.GONE);
            mLikeProductFL.setVisibility(View.GONE);
        } else {
            mBackLL.setVisibility(View.INVISIBLE);
            mForbidProductFL.setVisibility(View.VISIBLE);
            mLikeProductFL.setVisibility(View.VISIBLE);
        }
        loadCartList();

        // Called on first display; onResume repeats it only on later resumes.
        checkAttestation();

        initTipRule();
    }

    @Override
    public void initListener() {
        mSelectAllTV.setOnClickListener(this);
        mLocationTV.setOnClickListener(this);
        mAttestationLL.setOnClickListener(this);
        mCartSubmitTV.setOnClickListener(this);
        mCartEnquiryTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mCartManagerTV.setOnClickListener(this);
        mLowersTV.setOnClickListener(this);
        mCollectsTV.setOnClickListener(this);
        mRemoveCollectTV.setOnClickListener(this);
        mManagerDeleteTV.setOnClickListener(this);
        mScrollTopIV.setOnClickListener(this);
        // A pull-down refresh reloads both the like-products first page and the cart. A load-more
        // only asks for the next like-products page. The like fragment ends the spinner through
        // the two listener callbacks near the end of this class.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                mLoadType = 1;
                mPage = 1;
                if (mLikeProductFragment != null) {
                    mLikeProductFragment.requestLikeProducts(mLoadType, mPage);
                }
                loadCartList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                mLoadType = 2;
                // Example: after a refresh mPage is 1, so the first load-more requests page 2 with
                // load type 2.
                mPage++;
                if (mLikeProductFragment != null) {
                    mLikeProductFragment.requestLikeProducts(mLoadType, mPage);
                }
            }
        });
    }

    @Override
    public void initSetting() {
        // Registration here is paired with unregister in onDestroy; without it none of the
        // @Subscribe handlers above would fire.
        EventBus.getDefault().register(this);
        //设置状态栏字体颜色
        StatusBarUtil.setDarkMode(mActivity, false);

        StyleUtil.setRefreshNoPerceptionFoot(mActivity, mRefreshLayout);
    }

    @Override
    public void initObserver() {
        //获取购物车商品信息
        mPresenter.getCartListData().observe(this, new DataObserver<ApiResponse<CartListBean<ShopBean>>>() {
            @Override
            public void onChanged(ApiResponse<CartListBean<ShopBean>> response) {
                try {
                    if (response.getData() != null) {
                        mNormalShopList.clear();
                        mInvalidShopList.clear();
                        mNormalShopList.addAll(response.getData().getNormalProductList());
                        mInvalidShopList.addAll(response.getData().getLoseEfficacyProductList());
                    }
                    mIsNetReason = response.isNetReason();
                    mCartLoadView.setVisibility(View.GONE);
                    updateCartView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //移入收藏和删除
        mPresenter.getDeleteData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    if (!response.isFlg()) {
                        //移出失败
                        ToastUtils.show(R.string.relevant_move_collect_failure);
                    }
                    if (mCartBuyFragment != null) {
                        mCartBuyFragment.refresh();
                    }
                    EventBus.getDefault().post(new UpdateCartEvent());
                }
            }
        });

        //收藏后从购物车删除
        mPresenter.getCollectData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.relevant_delete_success);
                    deleteSelectProducts(true);
                    if (mCartBuyFragment != null) {
                        mCartBuyFragment.refresh();
                    }
                }
            }
        });

        //收货地址和发票列表
        mAddressViewModel = new InvoiceViewModel(mContext);
        loadAddressList();
        mAddressViewModel.getInvoices().observe(this, new DataObserver<ApiResponse<List<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<AddressInvoiceBean>> response) {
                // The list is cleared before the early returns, so a failed or empty response
                // leaves the popup with no addresses while mSelectAddress keeps its old value.
                mAddressList.clear();
                if (response.isNetExcept()) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                mAddressList.addAll(response.getData());
                // Chooses the address with isDefault 1, and if several have it, the last one wins.
                // When there is no default, the first entry is used below. Example: three
                // addresses with the middle one default make the middle one selected.
                for (int i = 0; i < mAddressList.size(); i++) {
                    AddressInvoiceBean addressInvoiceBean = mAddressList.get(i);
                    if (addressInvoiceBean.getIsDefault() == 1) {
                        mSelectAddress = mAddressList.get(i);
                    } else {
                        mLocationAddressTV.setVisibility(View.VISIBLE);
                    }
                }
                if (mAddressList.size() > 0 && mSelectAddress == null) {
                    mSelectAddress = mAddressList.get(0);
                }
                // The selected id is what the popup highlights, and the province, city, area and
                // street are joined without separators for display.
                if (mSelectAddress != null) {
                    mSelectAddressId = mSelectAddress.getId();
                    StringBuffer address = new StringBuffer();
                    address.append(mSelectAddress.getProvince()).append(mSelectAddress.getCity()).append(mSelectAddress.getArea()).append(mSelectAddress.getAddress());
                    showAddress(address.toString());
                } else {
                    mSelectAddress = null;
                    mLocationAddressTV.setText("");
                    mLocationAddressTV.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Runs after the set-default request sent from a popup row. It flips the select flag of
        // the remembered row, redraws the list and shows the remembered address. An empty
        // mAddressText means no row was clicked, so nothing happens.
        mAddressViewModel.getOperateResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!TextUtils.isEmpty(mAddressText)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAddressList.get(mSelectPosition).setSelect(!mAddressList.get(mSelectPosition).isSelect());
                            mAddressAdapter.notifyDataSetChanged();
                            showAddress(mAddressText);
                        }
                    });
                }
            }
        });
    }

    //常规交易下单购物车
    public final void submitEnquiry() {
        // An enquiry only needs at least one checked product, whatever its price. Otherwise the
        // button becomes clickable again and a toast explains.
        if (mCheckProducts.size() > 0) {
            toSubmit(false);
        } else {
            mCartEnquiryTV.setClickable(true);
            ToastUtils.show(R.string.cart_not_enough);
        }
    }


    // 批量收藏
    public final void collectSelectProducts() {
        // Sends a JSON body with the checked product ids and the user code, for example
        // {"productIds":["a","b"],"userCode":"..."}. It requires a signed-in user, because
        // currentUser is dereferenced directly. The collect observer then deletes the same
        // products.
        if (mCheckProducts.size() == 0) {
            return;
        }
        mCollectProductIds.clear();
        for (int i = 0; i < mCheckProducts.size(); i++) {
            ProductBean productListBean = mCheckProducts.get(i);
            this.mCollectProductIds.add(productListBean.getProductId());
        }
        mCollectCount = this.mCollectProductIds.size();
        String[] checkProductIds = this.mCollectProductIds.toArray(new String[mCollectCount]);
        if (mCheckProducts.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("productIds", checkProductIds);
            map.put("userCode", SessionManager.currentUser.getUserCode());
            String route = new Gson().toJson(map);
            mPresenter.collectProducts(route);
        }
    }

    //收货地址和发票列表
    public final void loadAddressList() {
        // Requests type 1 entries of the address and invoice list for the current user; signed
        // out, nothing is requested.
        if (SessionManager.currentUser != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userCode", SessionManager.currentUser.getUserCode());
            params.put("type", 1);
            mAddressViewModel.loadInvoices(params, false);
        }
    }

    //交易购物车
    public void loadCartList() {
        // With no signed-in user nothing is requested and the current view is left as is.
        UserBean userBean = SessionManager.currentUser;
        if (userBean == null) {
            return;
        }
        mPresenter.loadCartList(userBean.getUserCode());
    }


    /**
     * Pushes the two shop lists into the child fragments and switches between the empty state and
     * the cart state.
     */
    public final void updateCartView() {
        //判断是否为空
        if (mNormalShopList.size() == 0 && mInvalidShopList.size() == 0) {
            mCartManagerTV.setVisibility(View.GONE);
            mCartEmpty.setVisibility(View.VISIBLE);
            mBottomCartLL.setVisibility(View.GONE);
            if (mCartBuyFragment != null) {
                mCartBuyFragment.setData(new ArrayList<ShopBean>());
            }
            if (mCartForbidFragment != null) {
                mCartForbidFragment.setData(new ArrayList<ShopBean>());
            }
            if (mLikeProductFL != null) {
                mLikeProductFL.setVisibility(View.VISIBLE);
            }
            setManagerMode(false);
        } else {
            mCartManagerTV.setVisibility(View.VISIBLE);
            updateManagerView();
            mCartEmpty.setVisibility(View.GONE);
            mBottomCartLL.setVisibility(View.VISIBLE);
            if (mCartBuyFragment != null) {
                mCartBuyFragment.setData(mNormalShopList);
            }

            if (mCartForbidFragment != null) {
                mCartForbidFragment.setData(mInvalidShopList);
            }
            // If only invalid items remain, the bottom bar is hidden, since nothing is left to
            // select.
            if (mNormalShopList.size() == 0) {
                mBottomCartLL.setVisibility(View.GONE);
            }
        }
    }

    // set Tip Rule
    public final void initTipRule() {
        SpannableString spannableString = new SpannableString(getString(R.string.cart_tip_rule));
        // Only the characters at offsets 18 through 21 of the string become a link that opens the
        // return-policy screen. The link is drawn in the theme blue without an underline, and the
        // movement method is needed for the span to receive taps.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/zsd/mromall/OrderReturnPolicyActivity").navigation();
            }
        }, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCartTipRuleTV.setText(spannableString);
        mCartTipRuleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The buy fragment reports selections to this class, and the like fragment reports finished
     * page loads. The buy and invalid fragments are added, while the like fragment replaces
     * whatever its container holds.
     */
    public final void initFragments() {
        mCartBuyFragment = new CartBuyFragment();
        mCartBuyFragment.setOnChangeProductSelectListener(this);
        mCartForbidFragment = new CartForbidFragment();
        mLikeProductFragment = new LikeProductFragment();
        mLikeProductFragment.setOnLikeProductRefreshMoreListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.buy_product_fl, mCartBuyFragment);
        transaction.add(R.id.fl_forbid, mCartForbidFragment);
        transaction.replace(R.id.fl_like, mLikeProductFragment);
        transaction.commit();
    }

    public CountDownTimer mAttestationTimer;

    /**
     * Applies only to signed-in users. An attested user never sees the bar. For a user who is not
     * attested, the first cart visit recorded in SPUtil hides the bar and sets the flag, and the
     * five-second hide timer starts on every call.
     */
    public final void checkAttestation() {
        UserBean userBean = SessionManager.currentUser;
        if (userBean != null) {
            if (!userBean.isAttention()) {
                int isFlag = (int) SPUtil.get("first_cart", 0);
                if (isFlag == 0) {
                    mAttestationLL.setVisibility(View.GONE);
                    SPUtil.put("first_cart", 1);
                }
                mAttestationTimer.start();
            } else {
                mAttestationLL.setVisibility(View.GONE);
            }
        }
    }

    //地址选择弹框
    public CommonPopupWindow mAddressPopup;
    /**
     * The id of the address the popup should highlight. It is set from the default in the invoices
     * observer and from row clicks.
     */
    public long mSelectAddressId;

    /**
     * Works as a toggle: if the popup is already showing it is closed instead. Each opening
     * inflates a new view and adapter over the shared mAddressList, so changes to that list show
     * up the next time it opens.
     */
    public final void showAddressPopup() {
        if (mAddressPopup != null && mAddressPopup.isShowing()) {
            mAddressPopup.dismiss();
            return;
        }
        View popContent = mInflater.inflate(R.layout.popup_address_select, null);
        View outsideView = popContent.findViewById(R.id.view);
        TextView no_data_tv = popContent.findViewById(R.id.no_data_tv);
        RecyclerView address_rv = popContent.findViewById(R.id.address_rv);
        ImageView close_iv = popContent.findViewById(R.id.close_iv);
        if (mAddressList.size() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
            address_rv.setVisibility(View.GONE);
        } else {
            no_data_tv.setVisibility(View.GONE);
            address_rv.setVisibility(View.VISIBLE);
        }

        mAddressAdapter = new DelegateAdapter<AddressInvoiceBean>(mActivity, R.layout.rv_address, mAddressList) {
            @SuppressLint("ResourceAsColor")
            @Override
            public void convert(ViewHolder holder, AddressInvoiceBean bean, final int position) {
                TextView tv_default = holder.getView(R.id.tv_default); //默认收货地址
                ImageView iv_set_default = holder.getView(R.id.iv_set_default); //地址设为默认
                TextView address_tv = holder.getView(R.id.address_tv); //地址
                // The row whose id matches mSelectAddressId gets the selected background; every
                // other row is white.
                if (mSelectAddressId == bean.getId()) {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.item_select));
                } else {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                }
                if (bean.getIsDefault() == 1) {
                    //是默认地址
                    tv_default.setVisibility(View.VISIBLE);
                    iv_set_default.setVisibility(View.GONE);
                } else {
                    //不是默认地址
                    tv_default.setVisibility(View.GONE);
                    iv_set_default.setVisibility(View.VISIBLE);
                }
                // Missing parts become empty strings so the joined address never contains "null".
                String province = AppUtils.firstNonEmpty(bean.getProvince(), "");
                String city = AppUtils.firstNonEmpty(bean.getCity(), "");
                String area = AppUtils.firstNonEmpty(bean.getArea(), "");
                String address = AppUtils.firstNonEmpty(bean.getAddress(), "");
                address_tv.setText(new StringBuffer().append(province).append(city).append(area).append(address).toString());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the choice before deciding what to do with it. A non-default
                        // address is sent to the view model, and the popup is updated only when
                        // its operate result arrives. A default address is shown at once, and
                        // showAddress also closes the popup.
                        mSelectAddress = bean;
                        mSelectPosition = position;
                        mAddressText = address_tv.getText().toString();
                        mSelectAddressId = bean.getId();
                        if (bean.getIsDefault() != 1) {
                            //不是默认地址
                            mAddressViewModel.operateInvoice(bean.getId() + "", SessionManager.currentUser.getUserCode(), 0);
                        } else {
                            showAddress(mAddressText);
                        }
                    }
                });
            }
        };

        address_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        address_rv.setAdapter(mAddressAdapter);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressPopup.dismiss();
            }
        });
        // Any touch on the dimmed area outside the list closes the popup; returning false leaves
        // the touch unconsumed.
        outsideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mAddressPopup.dismiss();
                return false;
            }
        });
        mAddressPopup = new CommonPopupWindow(mActivity, popContent);
        mAddressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full background opacity when the popup closes, however it was closed.
                mAddressPopup.bgAlpha(1.0f); //恢复背景
            }
        });
        mAddressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mAddressPopup.showAtLocation(popContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Formats the text with the delivery-address string resource and closes the popup if it is
     * open. This is how a row choice ends the popup.
     */
    public final void showAddress(String address) {
        mLocationAddressTV.setText(getString(R.string.delivery_address, address));
        mLocationAddressTV.setVisibility(View.VISIBLE);
        if (mAddressPopup != null && mAddressPopup.isShowing()) {
            mAddressPopup.dismiss();
        }
    }

    //控制提交商品
    public final void submitOrder() {
        // Ordering needs at least one checked product and at least one unit that is not priced as
        // a range. Example: three units with enquiry count 3 give 3 - 3 = 0, so the toast is shown
        // and the button becomes clickable again.
        if (mCheckProducts.size() > 0 && mTotalCount - mEnquiryCount > 0) {
            toSubmit(true);
        } else {
            mCartSubmitTV.setClickable(true);
            ToastUtils.show(R.string.cart_not_enough);
        }
    }

    //交易购物车
    @Override
    public void onChangeProductSelect(boolean checkAll, int checkCount, double productAmount, double couponPrice, List<ProductBean> checkProduct, ObservableList<ShopBean> mShopList) {
        // Called by the buy fragment on every selection change. The checked lists are rebuilt only
        // when checkCount is positive. The counts are then recomputed from scratch.
        mCheckProducts.clear();
        mCheckShops.clear();
        mEnquiryCount = 0;
        mTotalCount = 0;
        if (checkCount > 0) {
            mCheckShops.addAll(mShopList);
            mCheckProducts.addAll(checkProduct);
        }
        // Example: a product priced "100-200" with quantity 3 and one priced "50" with quantity 2
        // give an enquiry count of 3 and a total of 5. The submit label then shows 2 and the
        // enquiry label 5.
        for (int i = 0; i < mCheckProducts.size(); i++) {
            ProductBean productListBean = mCheckProducts.get(i);
            if (productListBean.getPrice().contains("-")) {
                mEnquiryCount += productListBean.getQuantity();
            }
            mTotalCount += productListBean.getQuantity();
        }
        mCartSubmitTV.setText(getString(R.string.corrm_account, mTotalCount - mEnquiryCount));
        mCartEnquiryTV.setText(getString(R.string.cart_enquiry, mTotalCount));
        // A non-zero total shows the amount and fully opaque submit; zero resets the total to 0
        // and dims both buttons.
        if (mTotalCount > 0) {
            mCartSubmitTV.setAlpha(1f);
            mTotalMoneyTV.setText(getString(R.string.money, productAmount * 1.00));
        } else {
            resetTotalView();
        }
        if (mTotalCount == 0) {
            mCartSubmitTV.setAlpha(0.5f);
            mCartEnquiryTV.setAlpha(0.5f);
        } else if (mTotalCount - mEnquiryCount == 0) {
            mCartSubmitTV.setAlpha(0.5f);
        }
        // Takes the all-checked state from the buy fragment so that the icon matches what is
        // actually selected.
        mSelectAll = checkAll;
        updateSelectAllView();
    }

    //控制可见可不可见和全选
    public final void updateSelectAllView() {
        if (mSelectAll) {
            mSelectAllTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.select_icon), null, null, null);
        } else {
            mSelectAllTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.select_primary), null, null, null);
        }
    }

    //购物车选完商品后的变化
    public final void resetTotalView() {
        // Zeroes the displayed total and dims both action buttons. Callers use it when nothing is
        // checked and after a submission.
        mTotalMoneyTV.setText(getString(R.string.money, 0f));
        mCartSubmitTV.setAlpha(0.5f);
        mCartEnquiryTV.setAlpha(0.5f);
    }

    //切换管理模式
    public final void setManagerMode(boolean isManager) {
        // Also clears every selection in the buy fragment, so entering or leaving manager mode
        // always starts with nothing checked.
        mIsManager = isManager;
        updateManagerView();
        mSelectAll = false;
        mCartBuyFragment.setManager(mIsManager);
        mCartBuyFragment.selectAll(mSelectAll, true);
        updateSelectAllView();
    }

    /**
     * Builds the request body that CartSubmitActivity receives. It holds one entry per checked
     * shop with its checked products, plus the user, fixed mall and source values, and the address
     * id when one is selected. isOrder true keeps only products without a "-" in the price, and
     * false keeps all of them.
     */
    public final void toSubmit(boolean isOrder) {
        HashMap<String, Object> postBody = new HashMap<>();
        List<Object> productListBeans = new ArrayList<>();
        for (int i = 0; i < mCheckShops.size(); i++) {
            List<Map<String, Object>> list = new ArrayList<>();
            ShopBean shopBean = mCheckShops.get(i);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("shopId", shopBean.getShopId());
            map1.put("shopType", shopBean.getShopType());
            for (int j = 0; j < mCheckProducts.size(); j++) {
                Map<String, Object> map2 = new HashMap<>();
                ProductBean productListBean = mCheckProducts.get(j);
                if (productListBean.getShopId().equals(shopBean.getShopId())) {
                    map2.put("productId", productListBean.getProductId());
                    map2.put("skuId", productListBean.getSkuId());
                    map2.put("quantity", productListBean.getQuantity());
                    if (!productListBean.getPrice().contains("-") && isOrder) {
                        //下单
                        list.add(map2);
                    } else if (!isOrder) {
                        //询价
                        list.add(map2);
                    }
                }
            }
            map1.put("prodList", list);
            // Shops that end up with no products are left out. Example: in order mode, a shop
            // whose only checked product is priced "10-20" is dropped from shopList.
            if (list.size() > 0) {
                productListBeans.add(map1);
            }
        }
        postBody.put("shopList", productListBeans);
        postBody.put("mallType", 1);
        postBody.put("sourceType", 20);
        postBody.put("userCode", SessionManager.currentUser.getUserCode());
        if (mSelectAddress != null) {
            postBody.put("deliveryAddressId", mSelectAddress.getId());
        }
        // The selection and buttons are reset before leaving, so the cart starts clean on return.
        // Mode 0 is passed for an order and 1 for an enquiry.
        mSelectAll = false;
        mCartBuyFragment.selectAll(mSelectAll, true);
        mSelectAllTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.select_primary), null, null, null);
        mCartEnquiryTV.setClickable(true);
        mCartSubmitTV.setClickable(true);
        resetTotalView();
        CartSubmitActivity.startWithAddress(mActivity, postBody, mSelectAddress, isOrder ? 0 : 1);
    }


    @Override
    public void onLikeProductRefresh(int page, int total) {
        // Ends the refresh spinner. A total below 30 also disables further load-more; for example,
        // a total of 12 ends paging, while 30 or more allows another page.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            if (total < 30) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLikeProductLoadMore(int page, int total) {
        // Behaves the same as the refresh callback, so whichever gesture started the load is
        // finished.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            if (total < 30) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag, because initView has already checked attestation;
        // each later resume checks it again.
        if (mHasResumed) {
            checkAttestation();
        }
        if (!mHasResumed) {
            mHasResumed = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // Reloads the cart and addresses and asks for the unread message count to be updated. This
        // happens only when the page becomes visible after the first resume, with a signed-in user
        // and an attached presenter.
        if (mIsVisible && mHasResumed && SessionManager.currentUser != null && mPresenter != null) {
            loadCartList();
            loadAddressList();
            //更新主页未读消息数
            EventBus.getDefault().post(new UpdateMsgNumEvent());
        }
        if (!isVisibleToUser) {
            // Leaving the page while in manager mode turns it off and clears every selection, as
            // setManagerMode(false) would.
            if (mHasResumed && mIsManager) {
                mIsManager = false;
                mSelectAll = false;
                updateManagerView();
                mCartBuyFragment.setManager(mIsManager);
                mCartBuyFragment.selectAll(mSelectAll, true);
                updateSelectAllView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and stops the hide timer so that neither can touch this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mAttestationTimer != null) {
            mAttestationTimer.cancel();
            mAttestationTimer = null;
        }
    }

    /**
     * Builds a new fragment whose "flg" argument becomes mFromType in initView.
     */
    public CartFragment1 newInstance(int fromType) {
        CartFragment1 fragment = new CartFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("flg", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends one entry per checked product with its product id, SKU id and user code, as JSON under
     * "list". isPopulation is passed through to the presenter and is true only for the delete that
     * follows a collect. It requires a signed-in user.
     */
    public final void deleteSelectProducts(final boolean isPopulation) {
        if (mCheckProducts.size() == 0) {
            return;
        }
        final List<Object> list = new ArrayList<>();
        for (int i = 0; i < mCheckProducts.size(); i++) {
            final ProductBean productListBean = mCheckProducts.get(i);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("productId", productListBean.getProductId());
            map1.put("productSkuId", productListBean.getSkuId());
            map1.put("userCode", SessionManager.currentUser.getUserCode());
            list.add(map1);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        String shoppingCartIds = new Gson().toJson(map);
        mPresenter.deleteProducts(shoppingCartIds, isPopulation);
    }
}

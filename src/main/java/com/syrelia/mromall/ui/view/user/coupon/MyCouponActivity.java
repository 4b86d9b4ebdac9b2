/*
 * Shows the signed-in user's coupons grouped by shop, reloading them through the view model by the
 * current user's code at initData, on every onResume, on pull-to-refresh and on an
 * UpdateCouponEvent. The list observer merges each response into shopList, settles the refresh
 * layout's state and calls refreshAdapter. refreshAdapter draws one row per shop and builds that
 * shop's coupons inline with addCouponViews. When shopList is empty, updateEmptyView shows either
 * an empty-data or a load-failed picture, chosen by the netReason flag of the last response. The
 * operate text opens the exchange screen, whose success posts the event that reloads this list.
 */
package com.syrelia.mromall.ui.view.user.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateCouponEvent;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CouponDetailViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoader2;
import unnamed.ImageLoadOptions;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.SessionManager;
import androidx.lifecycle.Observer;
import unnamed.DelegateAdapter;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

@Route(path = "/zsd/mromall/MyCouponActivity")
public class MyCouponActivity extends CommonActivity<CouponDetailViewModel> {
	@BindView(R.id.mBackLL)
	public LinearLayout mBackLL;
	@BindView(R.id.mTitleTV)
	public TextView mTitleTV;
	@BindView(R.id.mOperateTV)
	public TextView mOperateTV;
	@BindView(R.id.mRefreshLayout)
	public SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.mRecyclerView)
	public RecyclerView mRecyclerView;
	@BindView(R.id.mEmptyView)
	public View mEmptyView;
	@BindView(R.id.mAgainTV)
	public TextView mAgainTV;
	@BindView(R.id.mEmptyTipTV)
	public TextView mEmptyTipTV;
	@BindView(R.id.mEmptyIV)
	public ImageView mEmptyIV;

	/**
	 * The adapter is built on this same list instance, so rows change by mutating it and calling
	 * notifyDataSetChanged, never by replacing it.
	 */
	public List<ShopBean> shopList = new ArrayList<>();
	public DelegateAdapter<ShopBean> adapter;
	/**
	 * A value of 1 makes the next response replace shopList instead of appending to it.
	 */
	public int pageNum = 1;
	/**
	 * Copied from the latest response before refreshAdapter runs, so the empty view reflects that
	 * response.
	 */
	public boolean netReason;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_coupon;
	}

	@Override
	public void initData() {
		viewModel.loadMyCoupons(SessionManager.currentUser.getUserCode());
		// Load more stays off until updateEmptyView sees at least one shop.
		mRefreshLayout.setEnableLoadMore(false);
	}

	@Override
	public void initListener() {
		mBackLL.setOnClickListener(this);
		mOperateTV.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Reset first so the refreshed page replaces the old rows instead of being
				// appended to them.
				pageNum = 1;
				viewModel.loadMyCoupons(SessionManager.currentUser.getUserCode());
			}
		});
	}

	@Override
	public void initView() {
		mTitleTV.setText(R.string.myCoupon);
		mOperateTV.setText(R.string.exchangeCoupon);
		mOperateTV.setVisibility(View.VISIBLE);
	}

	@Override
	public void initObserver() {
		viewModel.getMyCouponList().observe(this, new Observer<ApiResponse<List<ShopBean>>>() {
			@Override
			public void onChanged(ApiResponse<List<ShopBean>> response) {
				// Null data leaves size at 0 and does not clear shopList, so old rows stay on
				// screen while the refresh still ends; e.g. page 1 with 3 shops clears, adds 3,
				// sets size 3 and only finishes the refresh.
				int size = 0;
				if (response.getData() != null) {
					if (pageNum == 1) {
						shopList.clear();
					}
					size = response.getData().size();
					shopList.addAll(response.getData());
				}
				// Page 1 always stops the refresh spinner, and an empty first page also marks that
				// there is no more data to load.
				if (pageNum == 1) {
					if (size == 0) {
						mRefreshLayout.finishLoadMoreWithNoMoreData();
					}
					mRefreshLayout.finishRefresh();
				} else {
					// For a later page, an empty result ends paging for good; otherwise the
					// load-more footer is released for the next load.
					if (size == 0) {
						mRefreshLayout.finishLoadMoreWithNoMoreData();
					} else {
						mRefreshLayout.finishLoadMore();
					}
				}
				netReason = response.isNetReason();
				refreshAdapter();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.mBackLL:
				finish();
				break;
			case R.id.mOperateTV:
				ARouter.getInstance().build("/zsd/mromall/CouponExchangeActivity").navigation();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		viewModel.loadMyCoupons(SessionManager.currentUser.getUserCode());
	}

	public final void refreshAdapter() {
		updateEmptyView();
		// The adapter and layout manager are created once, on the first response; later responses
		// only notify the existing adapter.
		if (adapter == null) {
			adapter = new DelegateAdapter<ShopBean>(activity, R.layout.item_my_coupon_store, shopList) {
				@Override
				public void convert(ViewHolder viewHolder, ShopBean storeServiceBean, int position) {
					LinearLayout mLayoutView = viewHolder.getView(R.id.mLayoutView);
					ImageView mShopLogoIV = viewHolder.getView(R.id.mShopLogoIV);
					TextView mShopNameTV = viewHolder.getView(R.id.mShopNameTV);
					LinearLayout mCouponListLayout = viewHolder.getView(R.id.mCouponListLayout);
					ImageLoadOptions mOptions = new ImageLoadOptions();
					mOptions.setPlaceholder(R.drawable.default_shop2);
					mOptions.setCircle(true);
					ImageLoader2.getInstance().loadImage(activity, storeServiceBean.getLogoImage(), mOptions, mShopLogoIV);
					mShopNameTV.setText(storeServiceBean.getShopName());

					mLayoutView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping a shop card opens that shop's page, passing the shop id as
							// "id".
							ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity")
									.withString("id", storeServiceBean.getShopId())
									.navigation();
						}
					});

					// Coupons are child views added to a plain LinearLayout inside the row,
					// rebuilt on every bind.
					addCouponViews(mCouponListLayout, storeServiceBean);
				}
			};
			mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
			mRecyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public final void addCouponViews(LinearLayout mCouponListLayout, ShopBean storeServiceBean) {
		// Rows are recycled, so the previous shop's coupon views must be removed before this
		// shop's are added.
		mCouponListLayout.removeAllViews();
		for (int i = 0; i < storeServiceBean.getList().size(); i++) {//优惠券列表
			CouponBean coupon = storeServiceBean.getList().get(i);
			View view = layoutInflater.inflate(R.layout.item_coupon, null);
			RelativeLayout mCouponRL = view.findViewById(R.id.mCouponRL);
			TextView mShopNameTV = view.findViewById(R.id.mShopNameTV);
			MoneyTextView mCouponValue = view.findViewById(R.id.mCouponValue);
			TextView mCouponAppointmentAmount = view.findViewById(R.id.mCouponAppointmentAmount);
			ImageView mCouponState = view.findViewById(R.id.mCouponState);
			ImageView mCouponExpired = view.findViewById(R.id.mCouponExpired);
			TextView mUseBtn = view.findViewById(R.id.mUseBtn);
			TextView mValidityPeriodText = view.findViewById(R.id.mValidityPeriodText);
			TextView mIntervalTV = view.findViewById(R.id.mIntervalTV);
			View mLineView = view.findViewById(R.id.mLineView);
			// The cast requires mLineView's parent in item_coupon to be a LinearLayout; any other
			// parent throws ClassCastException here.
			LinearLayout.LayoutParams mLineParams = (LinearLayout.LayoutParams) mLineView.getLayoutParams();
			// Converts 3dp to pixels, e.g. 9px on a screen with density 3.0.
			mLineParams.height = (int) DensityUtils.dp2px(activity, 3.0F);
			mLineView.setLayoutParams(mLineParams);
			mLineView.setVisibility(View.VISIBLE);
			mShopNameTV.setText(getString(R.string.applyTo, storeServiceBean.getShopName()));
			mCouponAppointmentAmount.setText(coupon.getContent());
			// Type 1 shows an amount off from getOrderDiscountsPrice; every other type uses the
			// rs_fetch_one text with getOrderDiscount.
			if (coupon.getType() == 1) {
				mCouponValue.setText(getString(R.string.amountOff, AppUtils.formatPrice(coupon.getOrderDiscountsPrice())));
			} else {
				mCouponValue.setText(getString(R.string.rs_fetch_one, AppUtils.formatPrice(coupon.getOrderDiscount())));
			}
			// The redeem code line is made visible only when the coupon has a code; otherwise its
			// visibility is left as inflated.
			if (!TextUtils.isEmpty(coupon.getRedeemCode())) {
				mIntervalTV.setVisibility(View.VISIBLE);
				mIntervalTV.setText(coupon.getRedeemCode());
			}
			mUseBtn.setText(R.string.use);
			if (!TextUtils.isEmpty(coupon.getUseEndTime())) {
				mValidityPeriodText.setText("结束时间:" + coupon.getUseEndTime());
			}
			// Status 1 gets the normal background and state icon, status 2 the used stamp, and any
			// other value the expired stamp; the use button is hidden for every status except 1.
			if (coupon.getStatus() == 1) {
				mCouponExpired.setVisibility(View.GONE);
				mCouponRL.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_coupon_bg));
				mCouponState.setVisibility(View.VISIBLE);
			} else if (coupon.getStatus() == 2) {
				mCouponRL.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_coupon_used_bg));
				mUseBtn.setVisibility(View.INVISIBLE);
				mCouponState.setVisibility(View.GONE);
				Glide.with((Activity) activity).load(R.drawable.coupon_used).into(mCouponExpired);
				mCouponExpired.setVisibility(View.VISIBLE);
			} else {
				Glide.with((Activity) activity).load(R.drawable.coupon_expired).into(mCouponExpired);
				mCouponExpired.setVisibility(View.VISIBLE);
				mCouponRL.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_coupon_invalid_bg));
				mUseBtn.setVisibility(View.INVISIBLE);
				mCouponState.setVisibility(View.GONE);
			}
			// Only status 1 gets dark and red text; every other status is grayed out.
			mShopNameTV.setTextColor(ContextCompat.getColor(activity,coupon.getStatus() == 1 ? R.color.color_252525 : R.color.color_9A9A9A));
			mCouponValue.setTextColor(ContextCompat.getColor(activity,coupon.getStatus() == 1 ? R.color.color_E43145 : R.color.color_9A9A9A));
			mCouponAppointmentAmount.setTextColor(ContextCompat.getColor(activity,coupon.getStatus() == 1 ? R.color.color_252525 : R.color.color_9A9A9A));
			mUseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Returns early when MyApp.isFastClick(400L) reports true, which is meant to
					// stop rapid repeated taps from opening the detail screen twice.
					if (MyApp.getInstance().isFastClick(400L)) {
						return;
					}
					// Status 3 never opens the coupon detail, even if the button were reached.
					if (coupon.getStatus() != 3){
						ARouter.getInstance().build("/zsd/mromall/CouponDetailActivity").withString("id", coupon.getId()).navigation();
					}
				}
			});
			mCouponListLayout.addView(view);
		}
	}

	/**
	 * 刷新列表时，若集合数量为0，则显示加载失败或者暂无数据图片
	 */
	public final void updateEmptyView() {
		// Load more is enabled only while at least one shop is listed.
		if (shopList.size() > 0) {
			mEmptyView.setVisibility(View.GONE);
			mRefreshLayout.setEnableLoadMore(true);
		} else {
			mRefreshLayout.setEnableLoadMore(false);
			// With netReason false an empty list reads as "no coupons" with no retry; with it true
			// a load-failed picture and the retry text are shown.
			if (!netReason) {
				mEmptyIV.setImageResource(R.drawable.data_empty);
				mEmptyTipTV.setText(R.string.coupon_empty);
				mAgainTV.setVisibility(View.GONE);
			} else {
				mEmptyIV.setImageResource(R.drawable.net_error);
				mEmptyTipTV.setText(R.string.loadFailed);
				mAgainTV.setVisibility(View.VISIBLE);
			}
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Delivered on the main thread because it touches the view model and, through the observer,
	 * the views; the null check skips a reload when the view model is not yet set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void UpdateCouponEvent(UpdateCouponEvent event) {
		if (viewModel != null) {
			pageNum = 1;
			viewModel.loadMyCoupons(SessionManager.currentUser.getUserCode());
		}
	}
}

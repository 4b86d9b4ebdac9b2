/*
 * Shows the daily sign-in screen: a week progress strip, the user's score, a sign button and a
 * list of coupons that can be bought with score. initData fires three view-model requests, and the
 * observers registered in observeData turn each result into field updates and view changes. Both
 * the sign-in result and the exchange result write a new score to SessionManager.currentUser,
 * store the serialized user under "user" through SPUtil, and post UpdateUserInfoEvent. The rules
 * popup and the exchange dialog share the one popupWindow field, so only one of them is tracked at
 * a time.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.MySignView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MainViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * 首页功能 - 每日签到积分
 */
@Route(path = "/zsd/mromall/SignDayActivity")
public class SignDayActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.public_bar_back)
    public LinearLayout mBarBackLL;
    @BindView(R.id.public_bar_operate)
    public TextView mOperateTV;
    @BindView(R.id.imgStatus)
    public ImageView mSignStatusIV;
    @BindView(R.id.view_day)
    public MySignView mSignSV;
    @BindView(R.id.tv_sign_now)
    public TextView mSignNowTV;
    @BindView(R.id.ll_my_gold)
    public LinearLayout mMineGoldLL;
    @BindView(R.id.tv_yellowgoin_num)
    public TextView mSignGoldsTV;
    @BindView(R.id.rv_integral)
    public RecyclerView mSignRecyclerView;

    /**
     * The adapter is built on this exact list object and the coupons observer refills it in place,
     * so assigning a new list here would leave the adapter showing the old one.
     */
    public List<CouponBean> coupons = new ArrayList<>();
    public DelegateAdapter<CouponBean> couponAdapter;
    public CommonPopupWindow popupWindow;
    /**
     * Score of the coupon whose exchange is in flight, kept so the collect observer can subtract
     * it once the result arrives.
     */
    public String exchangeScore;
    /**
     * True from the confirm tap until the collect result arrives, so further confirm taps send no
     * second request meanwhile.
     */
    public boolean exchanging;
    /**
     * Zero-based day passed to mSignSV.updateWeekDayProgress; -1 is used both before the server
     * count is known and when the count runs past seven days.
     */
    public int signDayIndex = -1;
    /**
     * Stays false until the setting result arrives, so taps on the sign button before then send
     * nothing.
     */
    public boolean canSign = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_day;
    }

    @Override
    public void initViews() {
        mOperateTV.setText(R.string.sign_day_rules);
        mOperateTV.setCompoundDrawablePadding(5);
        // The icon goes in the third slot of left, top, right, bottom, so it sits at the right end
        // of the rules text.
        mOperateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sign_question, 0);
        mOperateTV.setVisibility(View.VISIBLE);
        StatusBarUtil.setLightStatusBar(activity, false);
    }

    @Override
    public void initData() {
        // 数据初始化
        mSignSV.updateWeekDayProgress(-1);
        // Shows the cached score of the session user at once; the text is replaced when a sign-in
        // or exchange result arrives.
        mSignGoldsTV.setText(SessionManager.currentUser.getScore());
        // The Boolean result of requestSetting sets canSign and the sign icon, the String result
        // of requestVersion sets the day index, and requestCoupons fills the list, each through
        // its observer in observeData.
        viewModel.requestSetting();
        viewModel.requestVersion();
        viewModel.requestCoupons();
    }

    @Override
    public void initListeners() {
        // 各种监听事件
        mBarBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSignNowTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSign) {
                    viewModel.requestDefault();
                    // Disabled so repeat taps cannot send a second sign request; the
                    // default-result observer turns it back on only when the response reports a
                    // network exception.
                    mSignNowTV.setClickable(false);
                }
            }
        });
        mMineGoldLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/zsd/mromall/GoldRecordActivity").navigation();
            }
        });
        mOperateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopupWindow();
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.getSettingResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
                if (response.getData() != null) {
                    // A true value is shown as already signed: canSign becomes false and
                    // updateSignStatus hides the button and shows the done image.
                    canSign = !response.getData();
                    updateSignStatus(response.getData());
                }
            }
        });
        viewModel.getVersionResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                if (response.getData() != null) {
                    //签到第几天
                    signDayIndex = Integer.valueOf(response.getData());
                    Logger.log("签到天数", signDayIndex + "------");
                    // Converts the one-based count parsed above to the zero-based index the sign
                    // view takes, and any count above seven resets to -1: "3" gives 2, "7" gives
                    // 6, "8" gives 7 and then -1. A non-numeric string makes Integer.valueOf throw
                    // before this point.
                    signDayIndex = signDayIndex - 1;
                    signDayIndex = signDayIndex > 6 ? -1 : signDayIndex;
                    mSignSV.updateWeekDayProgress(signDayIndex);
                }
            }
        });
        viewModel.getDefaultResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Any response that is not a network exception is handled as a successful sign-in:
                // the icon switches to done and the strip moves one day forward.
                if (!response.isNetExcept()) {
                    canSign = true;
                    updateSignStatus(true);
                    // Advances one day with the same wrap as the count observer: from 6 it becomes
                    // 7 and then -1, and from -1 it becomes 0.
                    signDayIndex = signDayIndex + 1;
                    signDayIndex = signDayIndex > 6 ? -1 : signDayIndex;
                    mSignSV.updateWeekDayProgress(signDayIndex);
                    if (response.getData() != null) {
                        // The data is read as the new total score, passed to
                        // AppUtils.firstNonEmpty with "0", then set on the session user and
                        // persisted under "user" so the stored user carries the same score.
                        String score = AppUtils.firstNonEmpty((String) response.getData(), "0");
                        SessionManager.currentUser.setScore(score);
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                        mSignGoldsTV.setText(String.valueOf(score));
                    }
                    // Posted even when the data is null, so subscribers refresh user info after
                    // every successful sign-in.
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }else {
                    // Turns the button back on after the click handler disabled it, letting the
                    // user retry.
                    mSignNowTV.setClickable(true);
                }
            }
        });
        viewModel.getCouponsResult().observe(this, new DataObserver<ApiResponse<List<CouponBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<CouponBean>> response) {
                if (response.getData() != null) {
                    // Cleared and refilled in place because the adapter holds this same list; when
                    // the data is null the old coupons stay.
                    coupons.clear();
                    coupons.addAll(response.getData());
                }
                // Called for every result, null data included, so the adapter is created on the
                // first response and only refreshed after that.
                setupCouponList();
            }
        });
        viewModel.getCollectResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Cleared before the data check, so an empty result still allows another exchange.
                exchanging = false;
                if (response.getData() != null) {
                    ToastUtils.show(R.string.request_success_text);
                    // The new balance is computed locally instead of read from the response: a
                    // stored score of "120" minus an exchanged "50" gives 70, with each side first
                    // passed through AppUtils.firstNonEmpty with "0". A non-numeric string makes
                    // Long.parseLong throw.
                    long score = Long.parseLong(AppUtils.firstNonEmpty(SessionManager.currentUser.getScore(), "0"))
                            - Long.parseLong(AppUtils.firstNonEmpty(exchangeScore, "0"));
                    SessionManager.currentUser.setScore(String.valueOf(score));
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    mSignGoldsTV.setText(String.valueOf(score));
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
    }

    /**
     * A true argument shows the done image and hides the sign button; false shows the sign image
     * and the button.
     */
    public final void updateSignStatus(boolean signed) {
        mSignStatusIV.setImageResource(signed ? R.mipmap.sign_done : R.mipmap.sign_now);
        mSignNowTV.setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the adapter and layout manager on the first call only; later calls just notify, which
     * works because coupons is changed in place.
     */
    public final void setupCouponList() {
        if (couponAdapter == null) {
            couponAdapter = new DelegateAdapter<CouponBean>(activity, R.layout.item_sign_coupon, coupons) {
                @Override
                public void convert(ViewHolder holder, final CouponBean bean, int position) {
                    // Each row shows the discount price through AppUtils.trimTrailingZeros, then
                    // name, content and required score; the buy button opens the exchange dialog
                    // for that row's bean.
                    holder.setText(R.id.tv_price, AppUtils.trimTrailingZeros(bean.getOrderDiscountsPrice()));
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_desc, bean.getContent());
                    holder.setText(R.id.tv_integral_number, bean.getScore());
                    TextView exchangeTV = holder.getView(R.id.tv_integral_buy);
                    exchangeTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showExchangeDialog(bean);
                        }
                    });
                }
            };
            mSignRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mSignRecyclerView.setAdapter(couponAdapter);
        } else
            couponAdapter.notifyDataSetChanged();
    }

    /**
     * Closes whichever popup is showing, the rules popup or the exchange dialog, since both are
     * held in popupWindow; otherwise it inflates and centers a new rules popup and stores it in
     * the field.
     */
    public final void togglePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.popup_day_rules, null);
            ImageView closeIV = (ImageView) popupView.findViewById(R.id.iv_close);
            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses through the field, which by the time of any tap holds the popup
                    // built below.
                    popupWindow.dismiss();
                }
            });
            popupWindow = new CommonPopupWindow(activity, popupView);
            popupWindow.setAnimationStyle(R.style.middle_anim_style);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }

    public final void showExchangeDialog(final CouponBean bean) {
        // If any popup is showing, the call only closes it, so a buy tap while the rules popup is
        // open dismisses that popup without opening the dialog.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.dialog_integral_tip, null);
            TextView msgTV = (TextView) popupView.findViewById(R.id.tv_dialog_content);
            TextView cancelTV = (TextView) popupView.findViewById(R.id.tv_dialog_cancle);
            TextView confirmTV = (TextView) popupView.findViewById(R.id.tv_dialog_confirm);
            msgTV.setText(R.string.integral_exchange_tip_text);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request body is a JSON object with the keys couponId and score, and
                    // exchanging stays true until the collect observer clears it.
                    if (!exchanging) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("couponId", bean.getCouponId());
                        params.put("score", bean.getScore());
                        String dataStr = new Gson().toJson(params);
                        viewModel.requestCollect(dataStr);
                        // Kept for the collect observer, which subtracts it from the session score
                        // on success.
                        exchangeScore = bean.getScore();
                        exchanging = true;
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow = new CommonPopupWindow(activity, popupView);
            popupWindow.setAnimationStyle(R.style.middle_anim_style);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }
}

/*
 * Shows an invitation page with the coupon amount a referred friend receives and lets the user
 * share an invite link. initView asks the view model for the amount, and the observer in
 * observeCouponAmount stores it in couponAmount and fills the labels; the poster popup later reads
 * that same field. The share button opens a bottom popup that either sends the link with a
 * thumbnail to WeChat or opens a centered poster with a QR code of the link, which can be saved as
 * an image. Each popup is held in a field so that opening it again while it is showing closes it.
 */
package com.syrelia.mromall.ui.view.home.invitation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.utils.ZxingUtils;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiResponse;
import unnamed.BitmapCallback;
import unnamed.BitmapUtils;
import unnamed.CouponDetailViewModel;
import unnamed.DataObserver;
import com.bumptech.glide.Glide;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ThreadPoolManager;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/InvitationActivity")
public class InvitationActivity extends BaseActivity<CouponDetailViewModel> {

    /**
     * Filled by InvitationActivity_ViewBinding from the layout of getLayoutId and set back to null
     * when that binding unbinds.
     */
    @BindView(R.id.tv_money)
    public TextView mMoneyTV;
    @BindView(R.id.tv_share)
    public TextView mShareTV;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_coupon)
    public TextView mCouponTV;

    /**
     * Both popups are rebuilt each time they open but kept here, so the show methods can tell
     * whether one is already visible and close it instead.
     */
    public CommonPopupWindow sharePopup;
    public CommonPopupWindow posterPopup;
    /**
     * Holds the trimmed amount from the latest non-null response and stays null until one arrives;
     * the poster text uses whatever it holds when the poster opens.
     */
    public String couponAmount;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(activity, true);
        // The result does not come back here but through the observer registered in
        // observeCouponAmount.
        viewModel.requestCouponAmount();
    }

    @Override
    public void initListener() {
        mShareTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                showSharePopup();
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
    public void showSharePopup() {

        KeyboardUtils.hideKeyboard(activity);
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            return;
        }

        // A fresh view is inflated with no parent on every opening, so the listeners below belong
        // to this instance only and the old popup object is replaced at the end.
        View view = layoutInflater.inflate(R.layout.pop_share, null);
        LinearLayout llShareContent = view.findViewById(R.id.ll_share_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvWechatFriend = view.findViewById(R.id.tv_wechat_friend);
        TextView tvMoments = view.findViewById(R.id.tv_moments);
        TextView tvPoster = view.findViewById(R.id.tv_poster);
        //LinearLayout页面点击事件
        llShareContent.setOnClickListener(new View.OnClickListener() {
            // The empty handler makes the content area clickable, so touches inside it are
            // consumed by this child and never reach the root view's touch listener that dismisses
            // the popup.
            @Override
            public void onClick(View view) {

            }
        });
        //微信好友
        tvWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing needs the WeChat client; without it only a toast is shown and the popup
                // stays open.
                if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                    shareImage(true);
                } else {
                    ToastUtils.showToast(R.string.string_wecaht_notInstall);
                }
            }
        });
        //朋友圈
        tvMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                    shareImage(false);
                } else {
                    ToastUtils.showToast(R.string.string_wecaht_notInstall);
                }
            }
        });
        //海报
        tvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
                showPosterPopup();
            }
        });
        //点击取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });
        //屏幕触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            // Any touch that reaches the root, outside the clickable content, dismisses the popup;
            // returning false leaves the event unconsumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sharePopup.dismiss();
                return false;
            }
        });
        // The listeners above read sharePopup only when they fire, so they act on this new
        // instance, which is assigned before it is shown.
        sharePopup = new CommonPopupWindow(activity, view);
        sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    public void showPosterPopup() {

        KeyboardUtils.hideKeyboard(activity);
        if (posterPopup != null && posterPopup.isShowing()) {
            posterPopup.dismiss();
            return;
        }

        View view = layoutInflater.inflate(R.layout.pop_poster, null);
        LinearLayout llPosterWrapper = view.findViewById(R.id.ll_poster_wrapper);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        TextView tvSave = view.findViewById(R.id.tv_save);
        String coupon_Tv = "领取"+couponAmount+"元优惠券";
        SpannableStringBuilder builder = new SpannableStringBuilder(coupon_Tv);
        //字体颜色
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#F75B2B"));
        // The span runs from index 2 to the end, leaving the first two characters in the default
        // colour and colouring the amount and the rest of the sentence.
        builder.setSpan(yellowSpan, 2, coupon_Tv.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInfo.setText(builder);

        //拼接链接

        String linkurl = "http://h5.shop.example/#/pages/invote/index?mobile="
                + SessionManager.currentUser.getMobile();

        // Encodes the same invite link that shareImage sends, built from the current user's mobile
        // number, as a 250 by 250 bitmap.
        Bitmap qrImage = ZxingUtils.createQRImage(linkurl, 250, 250, null);
        ivQrCode.setImageBitmap(qrImage);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BitmapCallback simpleTarget = new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap waterMarkBitmap) {
                        boolean isSuccess = BitmapUtils.saveBitmap(activity, waterMarkBitmap, AppConstants.IMAGE_SAVE_DIR);
                        if (isSuccess) {

                            ToastUtils.showToast(getString(R.string.string_poster_save_suc));
                        } else {
                            ToastUtils.showToast(getString(R.string.string_poster_save_fail));
                        }

                    }
                };
                // Renders the whole poster wrapper, text and QR code together, into one bitmap and
                // hands it to the callback, which saves it to the image directory and toasts the
                // outcome.
                BitmapUtils.viewToBitmap(llPosterWrapper, simpleTarget);
            }
        });
        posterPopup = new CommonPopupWindow(activity, view);
        posterPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Loads the invitation background as a 500 by 500 center-cropped bitmap on a pooled worker
     * thread, since Glide's blocking get() may not run on the main thread, then returns to the UI
     * thread to build the thumbnail and call WechatUtil.wechatShare.
     */
    public final void shareImage(boolean share2session) {
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = Glide.with(activity)
                            .asBitmap()
                            .load(R.mipmap.icon_invatition_bg)
                            .centerCrop()
                            .into(500, 500)
                            .get();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap ends the share after closing the popup if it is still
                            // showing; the progress dialog is hidden only on the path that goes on
                            // to share.
                            if (null == bitmap) {
                                if(sharePopup!=null&&sharePopup.isShowing()){
                                    sharePopup.dismiss();

                                }
                                return;
                            }
                            CustomDialogUtil.hideProgress();
                            //获取缩放的缩略图
                            byte[] thumb = BitmapUtils.compressBitmap(BitmapUtils.scaleBitmap(activity, bitmap), 32);
                            String shareUrl = "http://h5.shop.example/#/pages/invote/index?mobile=" + SessionManager.currentUser.getMobile();
                            String content = getString(R.string.string_title_share);
                            String shareTitle = getString(R.string.text_wechat_share);

                            // 好友会话为 0，朋友圈为 1
                            WechatUtil.wechatShare(
                                    shareUrl,
                                    shareTitle,
                                    content,
                                    thumb,
                                    share2session ? 0 : 1);
                        }
                    });
                } catch (Exception e) {
                    // A load or share failure is printed and logged only; the user sees no message
                    // and the popup is left as it is.
                    e.printStackTrace();
                    Logger.log("异常抛出" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void observeCouponAmount() {
        viewModel.getCouponAmountData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> stringApiResponse) {
                // Responses with null data are ignored, so the labels and couponAmount keep their
                // previous values.
                if(stringApiResponse.getData()!=null){
                    couponAmount = AppUtils.trimTrailingZeros(stringApiResponse.getData());
                    mCouponTV.setText("您的好友同时可得"+couponAmount+"元优惠券");
                    mMoneyTV.setText(couponAmount);
                }
            }
        });
    }

}

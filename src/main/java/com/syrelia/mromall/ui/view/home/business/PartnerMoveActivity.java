/*
 * Shows a partner-application screen with a full-width banner image, a square top block, a
 * scrolling form, and a title bar that fades in as the user scrolls. initView sizes the views to
 * the screen width and hides two form rows. initListener routes clicks to onClick and drives the
 * title fade. onClick checks the name, phone and optional email and hands them to the view model,
 * and observeData shows a toast when the view model's login result arrives. The service popup is
 * kept in a field so that a second tap on either service button dismisses the one already showing.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.AnimationScrollView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

/**
 * Registered under this ARouter path, so the screen can be opened by path as well as through
 * startPartnerMove.
 */
@Route(path = "/zsd/mromall/PartnerMoveActivity")
public class PartnerMoveActivity extends BaseActivity<ApiViewModel> {

    @BindView(R.id.mPartnerIV)
    public ImageView mPartnerIV;
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleRe)
    public RelativeLayout mTitleRe;
    @BindView(R.id.mSupplierNSV)
    public AnimationScrollView mSupplierNSV;
    /**
     * Scroll offset in pixels at which the title bar becomes fully opaque; it is recomputed on
     * every scroll event from the title bar's current bottom edge.
     */
    public float titleFadeDistance;
    @BindView(R.id.mPartnerTopRL)
    public RelativeLayout mPartnerTopRL;
    @BindView(R.id.mBackIV)
    public ImageView mBackIV;
    @BindView(R.id.mServiceTV)
    public TextView mServiceTV;


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startPartnerMove( Activity activity) {
        Intent intent = new Intent(activity, PartnerMoveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_move;
    }

    @BindView(R.id.mMembershipTV)
    public TextView mMembershipTV;
    @BindView(R.id.mClassTV)
    public TextView mClassTV;
    @BindView(R.id.mCompanyET)
    public EditText mCompanyET;
    @BindView(R.id.mUserET)
    public EditText mUserET;
    @BindView(R.id.mPhoneET)
    public EditText mPhoneET;
    @BindView(R.id.mEmailET)
    public EditText mEmailET;
    @BindView(R.id.mConfirmTV)
    public TextView mConfirmTV;
    @BindView(R.id.mApplyLL)
    public LinearLayout mApplyLL;
    @BindView(R.id.mClassLL)
    public LinearLayout mClassLL;
    @BindView(R.id.mCompanyLL)
    public LinearLayout mCompanyLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mUserLL)
    public LinearLayout mUserLL;
    @Override
    public void initView() {
        StatusBarUtil.setLightMode(activity, true);
        Glide.with(activity).load(R.mipmap.ic_partner_move).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Scales the banner height to keep the image's aspect ratio at full screen width;
                // for a 750x1000 image on a 1080-pixel-wide screen, height = 1080 * 1000 / 750 =
                // 1440, and integer division drops any remainder.
                int resourceWidth = resource.getIntrinsicWidth();
                int resourceHeight = resource.getIntrinsicHeight();
                int width = DensityUtils.getScreenWidth(activity);
                int height = width * resourceHeight / resourceWidth;
                ViewGroup.LayoutParams layoutParams = mPartnerIV.getLayoutParams();
                layoutParams.height = height;
                mPartnerIV.setLayoutParams(layoutParams);
            }
        });
        //设置用户栏的边距
        LinearLayout.LayoutParams mUserLLParams = (LinearLayout.LayoutParams) mUserLL.getLayoutParams();
        // Left, top and right margins of 15, 120 and 15 dp are converted to pixels and written
        // into the layout params object held by mUserLL.
        mUserLLParams.setMargins((int) DensityUtils.dp2px(activity,15),
                (int) DensityUtils.dp2px(activity,120),
                (int) DensityUtils.dp2px(activity,15),0);
        //隐藏分类与公司栏
        mClassLL.setVisibility(View.GONE);
        mCompanyLL.setVisibility(View.GONE);
        //设置正方形的高度
        LinearLayout.LayoutParams partnerTopRLParams = (LinearLayout.LayoutParams) mPartnerTopRL.getLayoutParams();
        // Width and height both take the screen width, so the top block is a square as wide as the
        // display.
        partnerTopRLParams.width = DensityUtils.getScreenWidth(activity);
        partnerTopRLParams.height = DensityUtils.getScreenWidth(activity);
        mPartnerTopRL.setLayoutParams(partnerTopRLParams);
    }

    @Override
    public void initData() {
    }
    public CommonPopupWindow popupWindow;
    public final void showServicePopup() {
        // Acts as a toggle: a popup that is showing is dismissed, otherwise a fresh content view
        // and popup are built and shown at the bottom of the window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.topic_bottom_sheet, null);
            final TextView tvTakeCamera = (TextView) contentView.findViewById(R.id.take_camera);
            tvTakeCamera.setText(R.string.service400);
            TextView tvTakePhoto = (TextView) contentView.findViewById(R.id.take_photo);
            // The first row opens the system dialer with the service number filled in, which
            // leaves placing the call to the user.
            tvTakeCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "400-000-0000");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field at click time, when it already holds the popup created just
                    // below.
                    popupWindow.dismiss();
                }
            });
            popupWindow = new CommonPopupWindow(activity, contentView);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }
    @BindView(R.id.mPopuServiceTV)
    public TextView mPopuServiceTV;
    @Override
    public void initListener() {
        mMembershipTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mPopuServiceTV.setOnClickListener(this);
        mServiceTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mSupplierNSV.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Example: with the title bar's bottom at 200 px the fade distance is 300 px; at y
                // = 150 the scale is 0.5 and alpha is int(127.5) = 127, so the bar is
                // half-transparent white, while past 300 px it turns solid white and the title
                // text appears.
                titleFadeDistance = mTitleRe.getBottom() * 1.5F;
                if (y <= titleFadeDistance) {
                    //滚动距离与总距离的比例
                    float scale = (float)y / titleFadeDistance;
                    //透明度变化从0到255
                    float alpha = (255 * scale);
                    // Within the fade distance the bar keeps a black back arrow and black service
                    // text, and the title stays hidden.
                    mBackIV.setImageResource(R.mipmap.ic_arrow_back_black);
                    mServiceTV.setTextColor(Color.parseColor("#000000"));
                    mTitleRe.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mTitleTV.setVisibility(View.GONE);
                } else {
                    StatusBarUtil.setLightMode(activity, true);
                    mTitleRe.setBackgroundColor(Color.WHITE);
                    mTitleTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mMembershipTV:
                // Posting to a Handler runs the full scroll in a later pass of the main thread's
                // message loop rather than inside the click callback.
                new Handler().post(new Runnable() {
                    public void run() {
                        mSupplierNSV.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.mBackLL:
                finish();
                break;
            // Both service buttons open or close the same popup.
            case R.id.mPopuServiceTV:
            case R.id.mServiceTV:
                showServicePopup();
                break;
            case R.id.mConfirmTV:
                // Only the email is trimmed; name and phone are checked and sent exactly as typed,
                // so a value made of spaces passes their emptiness checks.
                String email = mEmailET.getText().toString().trim();
                if (TextUtils.isEmpty(mUserET.getText().toString())){
                    ToastUtils.show(R.string.please_entry_username);
                }else if (TextUtils.isEmpty(mPhoneET.getText().toString())){
                    ToastUtils.show(R.string.please_entry_phone_num);
                }else if (!TextUtils.isEmpty(email) && !AppUtils.isEmail(email)){
                    ToastUtils.show(R.string.please_entry_correct_email);
                }else{
                    // Request keys are name, mobile and, when an email was entered, email.
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("name",mUserET.getText().toString());
                    params.put("mobile",mPhoneET.getText().toString());
                    if (!TextUtils.isEmpty(email)){
                        params.put("email",email);
                    }
                    ((ApiViewModel)viewModel2).login(params);
                }
                break;
        }
    }

    @Override
    public void observeData() {
        ((ApiViewModel)viewModel2).getLoginResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // A null response, or one flagged as a network exception, produces no message.
                if (apiResponse != null && !apiResponse.isNetExcept()) {
                    ToastUtils.show(R.string.coming_soon);
                }
            }
        });
    }

}

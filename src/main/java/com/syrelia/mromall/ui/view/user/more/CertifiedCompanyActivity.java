/*
 * Lets the signed-in user either submit company details for certification or review and resubmit
 * company details already linked to the account. Which mode applies depends on whether the session
 * user's company code is empty when setupViews runs. In review mode, the company-info observer
 * fills the second form and records the loaded values as a baseline. Four text watchers then
 * compare the form with that baseline through isEdited, and while something differs they show the
 * second submit button and set changed, which makes the back button ask before leaving. Both
 * submit paths hand a field map to the view model, and the submit observer copies the entered
 * values into the session user, posts two EventBus events and closes the screen.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CompanyInfo;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.CertifiedCompanyViewModel;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * Registered with ARouter under this path, so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/zsd/mromall/CertifiedCompanyActivity")
public class CertifiedCompanyActivity extends BaseActivity<CertifiedCompanyViewModel> {

    /**
     * Title bar views; mOperateTV carries the customer-service label and opens the call popup when
     * tapped.
     */
    @BindView(R.id.mTitleTV)       public TextView            mTitleTV;
    @BindView(R.id.mOperateTV)     public TextView            mOperateTV;
    @BindView(R.id.mBackLL)        public LinearLayout        mBackLL;

    /**
     * New-request form, visible only when the company code is empty; it is read by the mSubmitTV
     * branch, by submitCompanyInfo and by the empty-code branch of the submit observer.
     */
    @BindView(R.id.mUsernameET)    public EditText            mUsernameET;             // 用户名
    @BindView(R.id.mNameET)        public EditText            mNameET;                 // 姓名
    @BindView(R.id.mPositionET)    public EditText            mPositionET;             // 职务
    @BindView(R.id.mCompanyNameET) public EditText            mCompanyNameET;          // 公司名称


    @BindView(R.id.mSubmitTV)      public TextView            mSubmitTV;               // 待认证-提交按钮

    /**
     * Resized in setupViews once Glide delivers the top drawable, so it spans the screen width at
     * the drawable's aspect ratio.
     */
    @BindView(R.id.mCertifiedRI)   public RoundedImageView    mCertifiedRI;            // 待认证-顶部图片

    /**
     * Review form, visible only when a company code exists; it is filled from the loaded company
     * info and watched for edits.
     */
    @BindView(R.id.mUsernamesET)    public EditText           mUsernamesET;             // 认证成功-用户名
    @BindView(R.id.mNamesET)       public EditText            mNamesET;                 // 认证成功-姓名
    @BindView(R.id.mPositionsET)   public EditText            mPositionsET;             // 认证成功-职务
    @BindView(R.id.mCertifiedNamesET) public EditText         mCertifiedNamesET;        // 认证成功-公司名称

    @BindView(R.id.mSubmitsTV)     public TextView            mSubmitsTV;               // 认证成功-提交按钮

    /**
     * setupViews makes exactly one of this layout and mCertifiedLL visible.
     */
    @BindView(R.id.mCertifiedSaveLL) public LinearLayout      mCertifiedSaveLL;        // 认证成功-布局

    @BindView(R.id.mCertifiedLL)   public LinearLayout        mCertifiedLL  ;          // 待认证-布局

    /**
     * Baseline for isEdited, captured after the company info loads. Before that these are null,
     * and String.equals(null) is false, so any text counts as edited.
     */
    public String                   name, userName, occupationName, companyName; // 初始数据 姓名，用户名，职务，公司名称
    /**
     * True while the review form differs from the baseline; the watchers and the info observer set
     * it, and the back button reads it.
     */
    public boolean                  changed = false;

    /**
     * Kept in fields so a call while a popup is showing dismisses it instead of building another.
     */
    public CommonPopupWindow        phonePopup;                                  // 电话弹框
    public CommonPopupWindow        exitPopup;                                   // 退出弹框


    @Override
    public int getLayoutId() {
        return R.layout.activity_certified;
    }


    /**
     * 设置监听
     */
    @Override
    public void setListeners() {
        // All four views route to this activity's onClick, which dispatches by view id.
        mBackLL.setOnClickListener(this);
        mSubmitsTV.setOnClickListener(this);
        mSubmitTV.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    @Override
    public void initViews() {
        // The toolbar action becomes the customer-service entry; onClick maps it to
        // showCallDialog.
        mOperateTV.setText(R.string.customer_service);
        mOperateTV.setTextSize(15);
    }


    /**
     * 观察ViewModel数据
     */
    @Override
    public void observeViewModel() {
        // 提交公司信息返回结果
        viewModel.getSubmitData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Only a non-null payload counts as success; otherwise the screen stays open and
                // the session user is left unchanged. On success it posts UpdateUserInfoEvent,
                // then UpdateUserStateEvent, and then calls finish.
                if(response.getData()!=null){

                       // Repeats the company-code test from setupViews, so it reads whichever form
                       // was visible.
                       if(TextUtils.isEmpty(SessionManager.currentUser.getCompanyCode())){
                           // 审核中
                           String occupationName = mPositionET.getText().toString().trim();
                           String companyName    = mCompanyNameET.getText().toString().trim();
                           // Session fields are overwritten only when a company name is present;
                           // an empty name leaves both company name and position as they were.
                           if(!TextUtils.isEmpty(companyName)){
                               SessionManager.currentUser.setCompanyName(companyName);
                               SessionManager.currentUser.setOccupationName(occupationName);
                           }
                       }else{
                           // 待审核
                           String occupationName = mPositionsET.getText().toString().trim();
                           String companyName  = mCertifiedNamesET.getText().toString().trim();
                           if(!TextUtils.isEmpty(companyName)){
                               SessionManager.currentUser.setCompanyName(companyName);
                               SessionManager.currentUser.setOccupationName(occupationName);
                           }
                       }
                    // 更新用户信息的事件
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    // 更新user接口的
                    EventBus.getDefault().post(new UpdateUserStateEvent());
                    // 关闭界面
                    finish();
                }

            }
        });

        // 查看待认证公司信息
        viewModel.getCompanyInfoData().observe(this, new DataObserver<ApiResponse<CompanyInfo>>() {
            @Override
            public void onChanged(ApiResponse<CompanyInfo> response) {
                // Null data leaves the form, the baseline and the button as they were.
                CompanyInfo info = response.getData();
                if(info!=null){

                    String name                   = info.getName();
                    String userName               = info.getUserName();
                    String occupationName         = info.getOccupationName();
                    String companyName            = info.getCompanyName();

                    // If the watchers are already attached, each setText runs them against the old
                    // baseline; the reset further down hides the button again afterward.
                    mUsernamesET.setText(userName);
                    mNamesET.setText(name);

                    mPositionsET.setText(occupationName);
                    mCertifiedNamesET.setText(companyName);

                    // The baseline is read back from the fields rather than from info, so it holds
                    // exactly the text the EditTexts ended up with.
                    CertifiedCompanyActivity.this.userName = mUsernamesET.getText().toString().trim();
                    CertifiedCompanyActivity.this.name = mNamesET.getText().toString();
                    CertifiedCompanyActivity.this.occupationName = mPositionsET.getText().toString();
                    CertifiedCompanyActivity.this.companyName = mCertifiedNamesET.getText().toString();

                    // The fresh text now equals the baseline, so the button is put back into its
                    // unchanged, hidden state.
                    mSubmitsTV.setBackgroundResource(R.drawable.ripple_button_bg);
                    mSubmitsTV.setVisibility(View.GONE);

                    changed = false;

                }

            }
        });
    }

    /**
     * 初始化界面
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews() {

        // Glide loads the drawable asynchronously, so the image view is resized only inside this
        // callback.
        Glide.with(activity).load(R.drawable.ic_certified_top).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width   = resource.getIntrinsicWidth();
                int height  = resource.getIntrinsicHeight();
                int screenWidth = DensityUtils.getScreenWidth(activity);
                // Keeps the aspect ratio at full screen width; for example, a 750×300 drawable on
                // a 1080 px wide screen gives 1080*300/750 = 432 px. Integer division truncates
                // any fraction.
                int contentHeight = (screenWidth * height)/width; //得到想要的高度
                ViewGroup.LayoutParams params = mCertifiedRI.getLayoutParams();
                params.height = contentHeight;
                mCertifiedRI.setLayoutParams(params);
            }
        });

        // An empty or null code shows the new-request form. Otherwise the review form is shown and
        // its details are requested.
        String companySn = SessionManager.currentUser.getCompanyCode();

        if (TextUtils.isEmpty(companySn)) {
            // 非认证界面
            mCertifiedLL.setVisibility(View.VISIBLE);
            mCertifiedSaveLL.setVisibility(View.GONE);
            mTitleTV.setText(R.string.request_certified);
        } else {
            // The result arrives through the company-info observer set up in observeViewModel.
            viewModel.loadCompanyInfo(SessionManager.currentUser.getCompanyCode()); // 获取待认证公司企业信息
            mCertifiedLL.setVisibility(View.GONE);
            mCertifiedSaveLL.setVisibility(View.VISIBLE);
            mTitleTV.setText(R.string.review_certified);
        }


        // Only the review-form fields get watchers. The new-request form has none, so changed
        // stays false there and back exits without asking.
        mNamesET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher compares all four fields against the loaded values, so the button
                // stays visible while any field still differs.
                if (!isEdited()) {
                    // The ripple background with a hidden button marks the unchanged state; the
                    // red background with a visible button marks pending edits.
                    mSubmitsTV.setBackgroundResource(R.drawable.ripple_button_bg);
                    mSubmitsTV.setVisibility(View.GONE);
                    changed = false;
                } else {
                    mSubmitsTV.setBackgroundResource(R.drawable.button_red_default);
                    mSubmitsTV.setVisibility(View.VISIBLE);
                    changed = true;
                }
            }
        });

        // Same toggle as the name watcher, run on username edits.
        mUsernamesET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {

                if (!isEdited()) {
                    mSubmitsTV.setBackgroundResource(R.drawable.ripple_button_bg);
                    mSubmitsTV.setVisibility(View.GONE);
                    changed = false;
                } else {
                    mSubmitsTV.setBackgroundResource(R.drawable.button_red_default);
                    mSubmitsTV.setVisibility(View.VISIBLE);
                    changed = true;
                }
            }
        });

        // Same toggle, run on position edits.
        mPositionsET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                if (!isEdited()) {
                    mSubmitsTV.setBackgroundResource(R.drawable.ripple_button_bg);
                    mSubmitsTV.setVisibility(View.GONE);
                    changed = false;
                } else {
                    mSubmitsTV.setBackgroundResource(R.drawable.button_red_default);
                    mSubmitsTV.setVisibility(View.VISIBLE);
                    changed = true;
                }
            }
        });

        // Same toggle, run on company-name edits.
        mCertifiedNamesET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {

                if(!isEdited()){
                    mSubmitsTV.setBackgroundResource(R.drawable.ripple_button_bg);
                    mSubmitsTV.setVisibility(View.GONE);
                    changed = false;
                }else{
                    mSubmitsTV.setBackgroundResource(R.drawable.button_red_default);
                    mSubmitsTV.setVisibility(View.VISIBLE);
                    changed = true;
                }
            }
        });
    }





    /**
     * 点击回调事件
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // The base class sees the click before this switch dispatches by id.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mBackLL: // 退出界面
                // With unsaved review edits a confirmation popup appears; otherwise the screen
                // closes at once.
                if (changed) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;

            case R.id.mSubmitTV: // 非认证状态-提交公司信息
                // Checks run in field order and stop at the first empty field, so at most one
                // toast appears. The text is not trimmed here, so whitespace-only input passes.
                if (TextUtils.isEmpty(mUsernameET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_username);
                } else if (TextUtils.isEmpty(mNameET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_name);
                } else if (TextUtils.isEmpty(mPositionET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_position);
                } else if (TextUtils.isEmpty(mCompanyNameET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_company);
                } else {
                    submitCompanyInfo();
                }
                break;


            // 记录状态后 -> 发现有些数据与后台返回的不一致就把数据保存
            case R.id.mSubmitsTV: // 待认证状态-提交公司信息
               // Same first-empty-field validation, applied to the review form.
               if (TextUtils.isEmpty(mUsernamesET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_username);
                } else if (TextUtils.isEmpty(mNamesET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_name);
                } else if (TextUtils.isEmpty(mPositionsET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_position);
                } else if (TextUtils.isEmpty(mCertifiedNamesET.getText().toString())) {
                    ToastUtils.show(R.string.unsubmitted_no_company);
                } else {
                    String userName = mUsernamesET.getText().toString().trim();
                    String name = mNamesET.getText().toString().trim();
                    String occupationName = mPositionsET.getText().toString().trim();
                    String companyName = mCertifiedNamesET.getText().toString().trim();

                    HashMap<String,Object> map = new HashMap<>();
                    map.put("name",name);
                    map.put("userName",userName);
                    map.put("occupationName",occupationName);
                    map.put("companyName",companyName);
                    // A null company code is sent as an empty string. The review form is only
                    // shown when the code was non-empty at setup.
                    map.put("companyCode", TextUtils.isEmpty(SessionManager.currentUser.getCompanyCode())?"":SessionManager.currentUser.getCompanyCode()); // 企业编码

                    // Unlike the new-request path, this map includes companyCode.
                    viewModel.submitCompanyInfo(map);
                }
                break;

            case R.id.mOperateTV:
                // Opens the customer-service popup.
                showCallDialog();
                break;


            default:
                break;
        }
    }

    /**
     * 任一字段与初始数据不同则为已修改
     */
    private boolean isEdited() {
        // Returns true when any trimmed field differs from its baseline. For example, a baseline
        // name "A" with the field holding " A " trims to "A" and counts as unchanged. A null
        // baseline never matches, so the result is true until the info loads.
        return !(mNamesET.getText().toString().trim().equals(name)
                && mUsernamesET.getText().toString().trim().equals(userName)
                && mPositionsET.getText().toString().trim().equals(occupationName)
                && mCertifiedNamesET.getText().toString().trim().equals(companyName));
    }

    /**
     * 提交公司信息
     */
    public final void submitCompanyInfo() {

        // Values are trimmed before sending, though the onClick checks looked at the untrimmed
        // text.
        String userName         = mUsernameET.getText().toString().trim();
        String name             = mNameET.getText().toString().trim();
        String occupationName   = mPositionET.getText().toString().trim();
        String companyName      = mCompanyNameET.getText().toString().trim();

        // No companyCode key is put on this path.
        HashMap<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("userName",userName);
        map.put("occupationName",occupationName);
        map.put("companyName",companyName);

        viewModel.submitCompanyInfo(map);
    }

    /**
     * 退出界面弹框
     */
    public final void showExitDialog() {
        // Acts as a toggle: a showing popup is dismissed, and otherwise a new popup is built from
        // scratch each time.
        if (exitPopup != null && exitPopup.isShowing()) {
            exitPopup.dismiss();
        } else {

            // Inflated with a null parent because the popup window supplies its own container.
            @SuppressLint("InflateParams")
            View popupView = layoutInflater.inflate(R.layout.layout_common_black_btn_white_bg_dialog, null);
            TextView mCancelTV = popupView.findViewById(R.id.mDialogCancelTV);
            TextView mConfirmTV = popupView.findViewById(R.id.mConfirmTV);
            TextView mMessageTV = popupView.findViewById(R.id.mMessageTV);
            TextView mTitleTV = popupView.findViewById(R.id.mDialogTitleTV);

            // The layout's title is hidden, so only the message is shown.
            mTitleTV.setVisibility(View.GONE);
            mMessageTV.setText(R.string.exit_certified_log);

            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                }
            });

            // Confirming discards the edits; the popup is dismissed before the activity finishes.
            mConfirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                    finish(); // 关闭页面
                }
            });

            // Created after the listeners are set; they reach the popup through the field when
            // clicked, by which time it is assigned.
            exitPopup = new CommonPopupWindow(activity, popupView);
            exitPopup.setAnimationStyle(R.style.PhotoPopupAnimationStyle); //自定义窗口和弹出窗口动画
            exitPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        }

    }

    /**
     * 拨打电话弹框
     */
    public final void showCallDialog() {

        // Same toggle as showExitDialog: dismiss if showing, otherwise rebuild.
        if (phonePopup != null && phonePopup.isShowing()) {
            phonePopup.dismiss();
        } else {
            @SuppressLint("InflateParams")
            View popupView = layoutInflater.inflate(R.layout.layout_contact_phone, null);
            TextView mPhoneTV = (TextView) (popupView.findViewById(R.id.mPhoneTV));
            mPhoneTV.setText(R.string.contact_phone);
            TextView mCancelTV = (TextView) (popupView.findViewById(R.id.mCancelTV));

            //使拨打电话可以点击
            mPhoneTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call itself, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "400-000-0000");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phonePopup.dismiss();
                }
            });

            // Anchored to the bottom of the window, unlike the centred exit popup.
            phonePopup = new CommonPopupWindow(activity, popupView);
            phonePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        }
    }


}

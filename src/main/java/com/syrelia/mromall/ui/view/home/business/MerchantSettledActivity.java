/*
 * Runs a scrolling application form that takes a company name, a contact name, a phone number, an
 * optional email and one or more goods categories, then submits them. Categories are fetched
 * through categoryViewModel the first time the category field is tapped. Its observer fills
 * categoryList and opens a bottom popup, whose rows from addCategoryItems add and remove entries
 * in settledList. The popup's confirm button writes the chosen names into mClassTV. The form's
 * confirm button checks the fields in order, builds a parameter map from settledList and the text
 * fields, and passes it to viewModel2.updatePassword, whose observer shows the success toast.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.AnimationScrollView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.SettledBean;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

/**
 * Registered with ARouter under this path so it can be opened by path, while start() opens it with
 * an explicit Intent.
 */
@Route(path = "/zsd/mromall/MerchantSettledActivity")
public class MerchantSettledActivity extends BaseActivity<ApiViewModel> {

    @BindView(R.id.image)
    public ImageView mMerchantIV;
    @BindView(R.id.backLL)
    public LinearLayout mBackLL;
    @BindView(R.id.title_re)
    public RelativeLayout mTitleRe;
    @BindView(R.id.supplier_nsv)
    public AnimationScrollView mSupplierNSV;
    @BindView(R.id.merchant_top_rl)
    public RelativeLayout mMerchantTopRL;
    @BindView(R.id.backIV)
    public ImageView mBackIV;
    @BindView(R.id.seviceTV)
    public TextView mSeviceTV;
    @BindView(R.id.membershipTV)
    public TextView mMembershipTV;
    @BindView(R.id.classTV)
    public TextView mClassTV;
    @BindView(R.id.company_ET)
    public EditText mCompanyET;
    @BindView(R.id.user_ET)
    public EditText mUserET;
    @BindView(R.id.phone_ET)
    public EditText mPhoneET;
    @BindView(R.id.email_ET)
    public EditText mEmailET;
    @BindView(R.id.confirmTV)
    public TextView mConfirmTV;
    @BindView(R.id.popuservice_tv)
    public TextView mPopuServiceTV;
    @BindView(R.id.apply_ll)
    public LinearLayout mApplyLL;
    @BindView(R.id.titleTV)
    public TextView mTitleTV;

    /**
     * Replaced on every showCategoryPopup call and kept so that a second tap while it shows
     * dismisses it, and so that its own close and confirm listeners can reach it.
     */
    public CommonPopupWindow categoryPopup;
    public CategoryViewModel categoryViewModel;
    /**
     * Categories from the server, appended by the classify observer. An empty list means nothing
     * is loaded yet, and the classTV click uses that to decide whether to fetch. Each bean's
     * isType flag serves as its ticked state.
     */
    public List<ClassifyLevelThreeBean> categoryList = new ArrayList<>();
    /**
     * Ticked categories as id and name pairs. It outlives popup rebuilds and feeds both the joined
     * label in mClassTV and the submitted categoryList.
     */
    public List<SettledBean> settledList = new ArrayList<>();
    public CommonPopupWindow servicePopup;
    /**
     * Scratch list that the popup's confirm button clears and refills before joining the names.
     */
    public List<String> categoryNames = new ArrayList<>();
    /**
     * Recomputed on every scroll event from the title bar's current bottom, so it follows layout
     * changes.
     */
    public float scrollThreshold = 0f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantre_settledlatout;
    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(activity, true);

        Glide.with(activity).load(R.drawable.shouye).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();

                // Scales the header to screen width while keeping the drawable's aspect ratio,
                // multiplying before dividing so integer division loses less; e.g. screen 1080,
                // drawable 750x500 gives 1080*500/750 = 720.
                int newHeight = DensityUtils.getScreenWidth(MerchantSettledActivity.this.activity) * height / width;
                ViewGroup.LayoutParams layoutParams = mMerchantIV.getLayoutParams();
                layoutParams.height = newHeight;
                mMerchantIV.setLayoutParams(layoutParams);
            }
        });

        // Makes the top block a square as wide as the screen, e.g. 1080 by 1080, independent of
        // the image height set later in the Glide callback.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMerchantTopRL.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(activity);
        layoutParams.height = DensityUtils.getScreenWidth(activity);
        mMerchantTopRL.setLayoutParams(layoutParams);

    }

    @Override
    public void initListener() {
        mMembershipTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mPopuServiceTV.setOnClickListener(this);
        mSeviceTV.setOnClickListener(this);
        mClassTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mSupplierNSV.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy) {

                // the title bar fades in over the first 1.5 title-bar heights of scrolling
                scrollThreshold = mTitleRe.getBottom() * 1.5F;

                // Below the threshold the white background's alpha grows linearly with scroll;
                // e.g. a bottom of 100 gives threshold 150, and y = 75 gives scale 0.5 and alpha
                // 127 after the int cast.
                if (y <= scrollThreshold) {
                    float scale = y / scrollThreshold;
                    float alpha = 255 * scale;

                    mBackIV.setImageResource(R.drawable.back_icon);
                    mTitleRe.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mSeviceTV.setTextColor(Color.parseColor("#FFFFFF"));
                    mTitleTV.setVisibility(View.GONE);
                } else {
                    // Past the threshold the bar is fully opaque white with the dark back icon,
                    // black service text and a visible title, reapplied on every scroll event
                    // beyond that point.
                    StatusBarUtil.setStatusBarMode(activity, true);
                    mTitleRe.setBackgroundColor(Color.WHITE);
                    mBackIV.setImageResource(R.drawable.back_detail_icon);
                    mSeviceTV.setTextColor(Color.parseColor("#000000"));
                    mTitleTV.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // A separate view model for the category list. Submission goes through viewModel2 instead.
        categoryViewModel = new CategoryViewModel(app);
        categoryViewModel.getClassifyData().observe(this, new DataObserver<ApiResponse<List<ClassifyLevelThreeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifyLevelThreeBean>> data) {
                // Null data opens no popup. Non-null data is appended rather than replacing the
                // list, and the popup then opens at once, which is how the first classTV tap ends
                // in a popup.
                if (data.getData() != null) {
                    List<ClassifyLevelThreeBean> classifyLevelThreeList = data.getData();
                    categoryList.addAll(classifyLevelThreeList);
                    showCategoryPopup();
                }
            }
        });

        viewModel2.getUpdatePasswordResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // A null response, or one flagged isNetExcept, produces no toast here.
                if (data != null && !data.isNetExcept()) {
                    ToastUtils.show(R.string.tip_join_success);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backLL:
                finish();
                break;
            case R.id.popuservice_tv:
            case R.id.seviceTV:
                showServicePopup();
                break;
            case R.id.classTV:
                // The first tap only starts the load, and the observer shows the popup when data
                // arrives. Later taps reuse the loaded list.
                if (categoryList.size() == 0) {
                    categoryViewModel.loadData(true);
                } else {
                    showCategoryPopup();
                }
                break;
            case R.id.membershipTV:
                // Posting defers the scroll to a later pass of the message loop instead of running
                // it inside the click.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mSupplierNSV.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.confirmTV:
                // Only the email is trimmed. The other fields are checked and sent exactly as
                // typed.
                String emailStr = mEmailET.getText().toString().trim();
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns, so at most one message appears per tap. The category check reads
                // mClassTV, which only the popup's confirm button fills.
                if (TextUtils.isEmpty(mClassTV.getText().toString())) {
                    ToastUtils.show(R.string.tip_fill_goodsphonetype);
                    return;
                }
                if (TextUtils.isEmpty(mCompanyET.getText().toString())) {
                    ToastUtils.show(R.string.tip_fill_companyname);
                    return;
                }
                if (TextUtils.isEmpty(mUserET.getText().toString())) {
                    ToastUtils.show(R.string.tip_fill_username);
                    return;
                }
                if (TextUtils.isEmpty(mPhoneET.getText().toString())) {
                    ToastUtils.show(R.string.tip_fill_phonenumber);
                    return;
                } else {
                    if (!AppUtils.isMobileNumber(mPhoneET.getText().toString())) {
                        ToastUtils.show(R.string.tip_fill_rightphonenumber);
                        return;
                    }
                }
                // Email is optional: a blank value skips validation and is left out of the request
                // at the email key below.
                if (!TextUtils.isEmpty(emailStr)) {
                    if (!AppUtils.isEmail(emailStr)) {
                        ToastUtils.show(R.string.tip_fill_rightemail);
                        return;
                    }
                }
                // This local list hides the categoryList field. Each ticked category becomes a map
                // with categoryId and categoryName keys.
                List<Map<String, String>> categoryList = new ArrayList<>();
                for (SettledBean settledBean : settledList) {
                    Map<String, String> map = new HashMap<>();
                    map.put("categoryId", settledBean.getCategoryId());
                    map.put("categoryName", settledBean.getCategoryName());
                    categoryList.add(map);
                }

                Map<String, Object> updateParams = new HashMap<>();
                updateParams.put("categoryList", categoryList);
                updateParams.put("companyName", mCompanyET.getText().toString());
                updateParams.put("name", mUserET.getText().toString());
                updateParams.put("mobile", mPhoneET.getText().toString());
                if (!TextUtils.isEmpty(emailStr)) {
                    updateParams.put("email", emailStr);
                }
                // Execution then reaches default, which only breaks.
                viewModel2.updatePassword(updateParams);

            default:
                break;
        }
    }

    /**
     * Launches the screen from another activity with an explicit Intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MerchantSettledActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Toggles the popup: a tap while it shows only dismisses it, and otherwise a new popup is
     * inflated and shown at the bottom.
     */
    public final void showServicePopup() {
        if (servicePopup != null && servicePopup.isShowing()) {
            servicePopup.dismiss();
            return;
        }

        View contentViewPopup = layoutInflater.inflate(R.layout.popup_showservice_latout, null);
        TextView phoneTV = contentViewPopup.findViewById(R.id.phone_tv);
        phoneTV.setText(R.string.service_line_phone);
        TextView cancelTV = contentViewPopup.findViewById(R.id.cance_tv);

        phoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                Uri data = Uri.parse("tel:" + "555-0100");
                dialIntent.setData(data);
                startActivity(dialIntent);
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, which is assigned just below before the popup is shown, so it
                // is set by the time this click can happen.
                servicePopup.dismiss();
            }
        });
        servicePopup = new CommonPopupWindow(activity, contentViewPopup);
        servicePopup.showAtLocation(contentViewPopup, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles like showServicePopup. Each opening rebuilds the rows from categoryList, so check
     * marks reflect settledList at that moment.
     */
    public final void showCategoryPopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
            return;
        }

        View contentViewPopup = layoutInflater.inflate(R.layout.popup_classfy_layout, null);
        TextView titleTV = contentViewPopup.findViewById(R.id.title_tv);
        ImageView closeIV = contentViewPopup.findViewById(R.id.close_image);
        LinearLayout classifyLL = contentViewPopup.findViewById(R.id.classify_ll);
        TextView confirmTV = contentViewPopup.findViewById(R.id.confirm_tv);
        // Rows are filled before the popup wraps the view, so the popup opens already populated.
        addCategoryItems(classifyLL, categoryList);

        titleTV.setText(R.string.please_choose_main_goosdclassify);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPopup.dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPopup.dismiss();
                // Cleared first so that names from earlier confirms don't pile up in the label.
                categoryNames.clear();
                for (int i = 0; i < settledList.size(); i++) {
                    categoryNames.add(settledList.get(i).getCategoryName());
                }
                mClassTV.setText(AppUtils.join(categoryNames, ","));
            }
        });

        categoryPopup = new CommonPopupWindow(activity, contentViewPopup);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the background alpha back to fully opaque whenever the popup closes, by any
                // path.
                categoryPopup.bgAlpha(1f);
            }
        });
        categoryPopup.showAtLocation(contentViewPopup, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills classifyLL with one tappable row per category. A tap flips that bean's isType flag,
     * adds or removes the matching SettledBean and swaps the row's check image.
     */
    public final void addCategoryItems(LinearLayout classifyLL, List<ClassifyLevelThreeBean> categorys) {
        // Clearing first means repeated calls on the same container don't duplicate rows.
        classifyLL.removeAllViews();
        for (int i = 0; i < categorys.size(); i++) {
            View mixedCategoryContent = layoutInflater.inflate(R.layout.recyler_classify_item, null);
            TextView nameTV = mixedCategoryContent.findViewById(R.id.name_tv);
            final ImageView checkIV = mixedCategoryContent.findViewById(R.id.check_image);
            nameTV.setText(categorys.get(i).getAppMenuName());
            for (int j = 0; j < settledList.size(); j++) {
                // A row starts ticked only when some settledList entry matches both its id and its
                // name.
                if (categorys.get(i).getId().equals(settledList.get(j).getCategoryId()) && categorys.get(i).getAppMenuName().equals(settledList.get(j).getCategoryName())) {
                    checkIV.setImageResource(R.drawable.checkbox_check);
                }
            }
            // The row index is copied into a final local so the click listener can capture it.
            final int finalI = i;
            mixedCategoryContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isType true means the row is ticked: the tap unticks it and removes
                    // settledList entries whose name matches. Otherwise the tap ticks it and
                    // appends a new id and name pair.
                    if (categorys.get(finalI).isType()) {
                        categorys.get(finalI).setType(false);
                        String categoryBtnName = categorys.get(finalI).getAppMenuName();
                        for (int i = 0; i < settledList.size(); i++) {
                            // Removal compares names only, unlike the initial tick check above,
                            // which compares id and name.
                            if (categoryBtnName.equals(settledList.get(i).getCategoryName())) {
                                SettledBean settledBean = settledList.get(i);
                                settledList.remove(settledBean);
                            }
                        }
                        checkIV.setImageResource(R.drawable.checkbox_nocheck);
                    } else {
                        categorys.get(finalI).setType(true);
                        settledList.add(new SettledBean(categorys.get(finalI).getId(), categorys.get(finalI).getAppMenuName()));
                        checkIV.setImageResource(R.drawable.checkbox_check);
                    }
                }
            });
            classifyLL.addView(mixedCategoryContent);
        }
    }
}

/*
 * Runs a supplier sign-up screen: a header image sized to the screen width, a sideways strip of
 * four sample images, a title bar that fades in as the page scrolls, and a form whose company and
 * contact details go to viewModel2.bindPhone. Every tappable view routes to onClick, which
 * branches on the view id. Category choice runs through shared state. Taps in the category popup
 * change selectedSettled at once. The popup's confirm button copies those picks into categoryNames
 * and oneId, and submit refuses to send until oneId is set. The category list is fetched on the
 * first tap and kept in classifyList for later popups.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/SupplierSettledActivity")
public class SupplierSettledActivity extends BaseActivity<ApiViewModel> {


    @BindView(R.id.image_supplier)
    public ImageView mSupplierIV;
    @BindView(R.id.recyclerview_supplier)
    public RecyclerView mSupplierRL;
    @BindView(R.id.linear_back)
    public LinearLayout mBackLL;
    @BindView(R.id.re_title)
    public RelativeLayout mTitleRe;
    @BindView(R.id.scrollview_supplier)
    public AnimationScrollView mSupplierNSV;
    @BindView(R.id.image_back)
    public ImageView mBackIV;
    @BindView(R.id.tv_service)
    public TextView mServiceTV;
    @BindView(R.id.tv_membership)
    public TextView mMembershipTV;
    @BindView(R.id.tv_class)
    public TextView mClassTV;
    @BindView(R.id.et_company)
    public EditText mCompanyET;
    @BindView(R.id.et_user)
    public EditText mUserET;
    @BindView(R.id.et_phone)
    public EditText mPhoneET;
    @BindView(R.id.et_email)
    public EditText mEmailET;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.tv_popu_service)
    public TextView mPopuServiceTV;
    @BindView(R.id.ll_apply)
    public LinearLayout mApplyLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    /**
     * Scroll offset, in pixels, at which the title bar becomes fully opaque; it is recomputed on
     * every scroll event as 1.5 times the title bar's bottom edge.
     */
    public float scrollThreshold;
    public DelegateAdapter<Integer> imageAdapter;
    /**
     * Drawable ids for the sideways strip; initData fills this before initSupplierImages builds
     * the adapter.
     */
    public List<Integer> imageResIds = new ArrayList<>();

    public CommonPopupWindow servicePopup;
    public CommonPopupWindow classPopup;
    /**
     * Categories from the server, kept across popups; each bean also carries the selected flag
     * (isType) that the popup toggles.
     */
    public List<ClassifyLevelThreeBean> classifyList = new ArrayList<>();
    /**
     * Pending picks from the category popup, changed on each tap; only the popup's confirm button
     * copies them into selectedNames, selectedIds, categoryNames and oneId.
     */
    public List<SettledBean> selectedSettled = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Comma-joined names and ids of the confirmed categories; oneId is sent as the oneId parameter
     * and must be non-empty for submit to pass validation.
     */
    public String categoryNames;
    public String oneId;
    /**
     * Assigned only in observeViewModel; the category branch of onClick calls it, so it is null
     * until that method has run.
     */
    public CategoryViewModel categoryViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_settled;
    }

    @Override
    public void initView() {

    }

    /**
     * 供应商列表照片
     */
    public final void initSupplierImages() {
        // Builds the adapter only once; later calls leave the existing adapter and layout manager
        // in place.
        if (imageAdapter == null) {
            imageAdapter = new DelegateAdapter<Integer>(activity, R.layout.item_image_settled, imageResIds) {

                @Override
                public void convert(ViewHolder holder, Integer integer, int position) {
                    ImageView img = holder.getView(R.id.image_supplier);

                    // Glide loads the drawable resource id found in imageResIds at this row's
                    // position.
                    Glide.with(context)
                            .load(imageResIds.get(position))
                            .into(img);

                }
            };

            LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
            // Horizontal orientation lays the images out in one row that scrolls sideways.
            linearLayout.setOrientation(RecyclerView.HORIZONTAL);
            mSupplierRL.setLayoutManager(linearLayout);
            mSupplierRL.setAdapter(imageAdapter);
        }

    }

    /**
     * Static launcher that starts this screen from the given activity with no extras.
     */
    public static void start11(Activity context) {
        Intent intent = new Intent(context, SupplierSettledActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StatusBarUtil.setLightStatusBar(activity, true);

        // Loads the header background only to read its size; the callback sets mSupplierIV's
        // height so it keeps the drawable's aspect ratio at full screen width.
        Glide.with((Activity) activity).load(R.drawable.bg_supplier).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                //获取原图的宽，高
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();

                //获取imageView的宽
                int imageViewWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

                //计算缩放比例
                int imageViewHeight = imageViewWidth * intrinsicHeight / intrinsicWidth;

                ViewGroup.LayoutParams layoutParams = mSupplierIV.getLayoutParams();
                layoutParams.height = imageViewHeight;
                mSupplierIV.setLayoutParams(layoutParams);
            }
        });

        // Four sample images for the strip, added before initSupplierImages so the adapter starts
        // with them.
        imageResIds.add(R.drawable.esmp_1);
        imageResIds.add(R.drawable.esmp_2);
        imageResIds.add(R.drawable.esmp_3);
        imageResIds.add(R.drawable.esmp_4);
        initSupplierImages();
    }

    @Override

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_membership:
                // Queues the scroll on the main thread's message loop instead of running it inside
                // the click callback; fullScroll(FOCUS_DOWN) jumps to the bottom of the page.
                new Handler().post(new Runnable() {
                    public void run() {
                        mSupplierNSV.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.linear_back:
                finish();
                break;
            // Both service buttons toggle the same hotline popup.
            case R.id.tv_service:
            case R.id.tv_popu_service:
                showServicePopup();
                break;
            case R.id.tv_confirm:
                // Only the email is trimmed; it is optional, so an empty value skips the format
                // check and is left out of the request.
                String email = mEmailET.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with one toast:
                // category chosen, company, name, phone present, phone format, then email format
                // if an email is given.
                if (TextUtils.isEmpty(oneId)) {
                    ToastUtils.showToast(R.string.hint_status);
                } else if (TextUtils.isEmpty(mCompanyET.getText().toString())) {
                    ToastUtils.showToast(R.string.enter_company);
                } else if (TextUtils.isEmpty(mUserET.getText().toString())) {
                    ToastUtils.showToast(R.string.hint_name);
                } else if (TextUtils.isEmpty(mPhoneET.getText().toString())) {
                    ToastUtils.showToast(R.string.hint_phone);
                } else if (!AppUtils.isMobileNumber(mPhoneET.getText().toString())) {
                    ToastUtils.showToast(R.string.prompt_input_phonenumber_format_error);
                } else if (!TextUtils.isEmpty(email) && !AppUtils.isEmail(email)) {
                    ToastUtils.showToast(R.string.prompt_input_mailbox_format_error);
                } else {
                    // The outcome is reported through the getBindPhoneResult observer set up in
                    // observeViewModel.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("oneId", oneId);
                    params.put("companyName", mCompanyET.getText().toString());
                    params.put("contacts", mUserET.getText().toString());
                    params.put("contactsTel", mPhoneET.getText().toString());
                    if (!TextUtils.isEmpty(email)) {
                        params.put("contactsEmail", email);
                    }
                    viewModel2.bindPhone(params);
                }

                break;
            case R.id.tv_class:
                // The first tap only starts loading; the classify observer then fills classifyList
                // and opens the popup. Once the list holds data, a tap opens the popup directly.
                if (classifyList.size() == 0) {
                    categoryViewModel.loadData(true);
                } else {
                    showClassPopup();
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        mMembershipTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mServiceTV.setOnClickListener(this);
        mPopuServiceTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mClassTV.setOnClickListener(this);
        mSupplierNSV.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // With a title bar bottom of 100 px the threshold is 150, so y = 75 gives alpha
                // 75/150*255 = 127.5, cast to 127. That is a half-transparent white bar behind
                // white text and a white back icon.
                scrollThreshold = mTitleRe.getBottom() * 1.5f;
                if (y <= scrollThreshold) {//设置标题的背景颜色
                    float scale = (float) y / scrollThreshold * 255;
                    mTitleRe.setBackgroundColor(Color.argb((int) scale, 255, 255, 255));
                    mServiceTV.setTextColor(Color.parseColor("#FFFFFF"));
                    mBackIV.setImageResource(R.drawable.icon_white_back);
                    mTitleTV.setVisibility(View.GONE);
                } else {
                    // Past the threshold the bar is opaque white, so the text and back icon switch
                    // to dark versions and the title is shown.
                    StatusBarUtil.setLightStatusBar(activity, true);
                    mTitleRe.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    mServiceTV.setTextColor(Color.parseColor("#000000"));
                    mBackIV.setImageResource(R.drawable.icon_blank_back);
                    mTitleTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void observeViewModel() {
        categoryViewModel = new CategoryViewModel(context);
        categoryViewModel.getClassifyData().observe(this, new DataObserver<ApiResponse<List<ClassifyLevelThreeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifyLevelThreeBean>> Result) {
                List<ClassifyLevelThreeBean> classBeans = Result.getData();
                // A null data list is ignored and no popup appears; otherwise the items are
                // appended to classifyList and the popup opens.
                if (classBeans != null) {
                    classifyList.addAll(classBeans);
                    showClassPopup();
                }
            }
        });


        viewModel2.getBindPhoneResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // The success toast shows only for a non-null result that is not flagged as a
                // network exception; nothing is shown otherwise.
                if (result != null && !result.isNetExcept()) {
                    ToastUtils.showToast(R.string.success_commit);

                }
            }
        });
    }


    /**
     * 打开服务热线popupWindow
     */
    public final void showServicePopup() {
        // Works as a toggle: a tap while the popup is showing closes it; otherwise a fresh popup
        // is inflated each time.
        if (servicePopup != null && servicePopup.isShowing()) {
            servicePopup.dismiss();
            return;
        }
        View commentView = layoutInflater.inflate(R.layout.popu_btn, null);
        TextView tv_call = commentView.findViewById(R.id.tv_popu_call);
        tv_call.setText(R.string.hotline_number);
        TextView tv_cancel = commentView.findViewById(R.id.tv_cancel);

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "555-0100");
                intent.setData(data);
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePopup.dismiss();
            }
        });
        servicePopup = new CommonPopupWindow(activity, commentView);
        servicePopup.showAtLocation(commentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示供应商分类
     */
    public final void showClassPopup() {
        // Same toggle as the service popup; the rows are rebuilt from classifyList each time, with
        // their selection icons taken from selectedSettled.
        if (classPopup != null && classPopup.isShowing()) {
            classPopup.dismiss();
            return;
        }
        View commentView = layoutInflater.inflate(R.layout.popu_class, null);
        TextView title = commentView.findViewById(R.id.tv_popu_title);
        ImageView close = commentView.findViewById(R.id.image_popu_close);
        LinearLayout categoryLinear = commentView.findViewById(R.id.linear_menu_group);
        TextView confirmTV = commentView.findViewById(R.id.tv_confrim);
        populateCategories(categoryLinear, classifyList);

        title.setText(R.string.own_classify);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPopup.dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPopup.dismiss();
                // Clears and refills both lists from selectedSettled, then joins each with ',' as
                // the separator, so the shown text and oneId match the current picks.
                selectedNames.clear();
                selectedIds.clear();
                for (int i = 0; i < selectedSettled.size(); i++) {
                    selectedNames.add(selectedSettled.get(i).getCategoryName());
                    selectedIds.add(selectedSettled.get(i).getCategoryId());
                }
                categoryNames = AppUtils.join(selectedNames, ",");
                oneId = AppUtils.join(selectedIds, ",");
                mClassTV.setText(categoryNames);
            }
        });
        classPopup = new CommonPopupWindow(activity, commentView);
        // Runs on each dismissal, so closing through either the close icon or the confirm button
        // ends with bgAlpha(1f).
        classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                classPopup.bgAlpha(1f);
            }
        });
        classPopup.showAtLocation(commentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the popup container with one row per category. Closing with the close icon keeps any
     * edits to selectedSettled, so they show as selected next time even though oneId was not
     * updated.
     */
    public final void populateCategories(LinearLayout linearLayout, final List<ClassifyLevelThreeBean> categories) {
        linearLayout.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            View view = layoutInflater.inflate(R.layout.item_classify_popu, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            ImageView image = (ImageView) view.findViewById(R.id.item_image);
            name.setText(categories.get(i).getAppMenuName());
            // The starting icon comes from matching the category id against the pending picks; a
            // row with no match keeps the layout's default image.
            for (int j = 0; j < selectedSettled.size(); j++) {
                if (categories.get(i).getId().equals(selectedSettled.get(j).getCategoryId())) {
                    image.setImageResource(R.drawable.icon_select_public);
                }
            }

            // A copy of the loop index, because the anonymous listener can only capture an
            // effectively final local.
            int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's isType flag records whether the category is picked; because the
                    // beans live in classifyList, the flag persists across popups.
                    if (categories.get(position).isType() == true) {
                        categories.get(position).setType(false);
                        String categoryName = categories.get(position).getAppMenuName();
                        //移除选中分类
                        for (int i = 0; i < selectedSettled.size(); i++) {
                            if (categoryName.equals(selectedSettled.get(i).getCategoryName())) {
                                SettledBean settledid = selectedSettled.get(i);
                                selectedSettled.remove(settledid);
                            }
                        }
                        image.setImageResource(R.drawable.icon_nochoose_public);
                    } else {
                        categories.get(position).setType(true);
                        // Selecting adds a new SettledBean holding the category's id and menu
                        // name.
                        selectedSettled.add(new SettledBean(categories.get(position).getId(), categories.get(position).getAppMenuName()));
                        image.setImageResource(R.drawable.icon_select_public);
                    }
                }
            });
            linearLayout.addView(view);
        }
    }
}

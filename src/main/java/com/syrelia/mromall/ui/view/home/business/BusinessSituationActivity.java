/*
 * Lists tool-supplier and system-supplier offerings as rows, each with an apply button, and takes
 * a company application through popups. initData builds the row data from SortConfig's parallel
 * arrays and inflates one row per item. Tapping a row's button stores a numeric application type
 * in the shared type field and opens the apply popup. In that popup, the company type field opens
 * a picker that writes back into selectedTypeTV, and the back text opens a customer-service call
 * popup. Submit validates the form and sends it through viewModel2, whose result initObservers
 * turns into a success toast.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.CommonBean;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.SortConfig;
import unnamed.ToastUtils;

/**
 * 经营情况
 */
@Route(path = "/zsd/mromall/BusinessSituationActivity")
public class BusinessSituationActivity extends CommonActivity<ApiViewModel> {

    @BindView(R.id.ll_activity_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.ll_sit_sys_situation)
    public LinearLayout mSituationSysLL;
    @BindView(R.id.ll_sit_tool_situation)
    public LinearLayout mSituationToolLL;

    public List<CommonBean> toolItems = new ArrayList<>();//工具商列表
    public List<CommonBean> sysItems = new ArrayList<>();//系统商列表

    public CategoryViewModel loadingDialog;
    public CommonPopupWindow applyPopup;//申请弹窗
    public CommonPopupWindow callPopup;//联系客服弹窗
    public CommonPopupWindow typePopup;//选择类型弹窗
    public TextView selectedTypeTV;//申请成为菜单-选择的类型
    public LinearLayout typeListLL;//类型列表容器
    public String selectedType;//申请成为菜单-选择的类型
    public List<String> typeNames = new ArrayList<>();//公司类型列表
    public int type;//传递给接口的申请类型，0表示未选择

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_situation_layout;
    }

    @Override
    public void initViews() {
        mTitleTV.setText(R.string.what_is_the_business_situation);
    }

    @Override
    public void initData() {
        // Clearing first keeps exactly three names if initData runs again. The picked name is what
        // gets sent as companyType.
        typeNames.clear();
        typeNames.add("生产工厂");
        typeNames.add("政府部门或事业单位");
        typeNames.add("经销商");

        // The loop length comes from TOOL_ICONS alone, so TOOL_TITLES and TOOL_CONTENTS need at
        // least as many entries or the array access throws. toolItems is not cleared first, so a
        // second initData call appends a second set of rows.
        for (int i = 0; i < SortConfig.TOOL_ICONS.length; i++) {
            CommonBean toolBean = new CommonBean();
            toolBean.setRes(SortConfig.TOOL_ICONS[i]);
            toolBean.setValue(getString(SortConfig.TOOL_TITLES[i]));
            toolBean.setPostValue(getString(SortConfig.TOOL_CONTENTS[i]));
            toolItems.add(toolBean);
        }
        fillToolItems();

        // The SYS arrays follow the same parallel-array rule, and all system rows apply with one
        // shared type.
        for (int i = 0; i < SortConfig.SYS_ICONS.length; i++) {
            CommonBean sysBean = new CommonBean();
            sysBean.setRes(SortConfig.SYS_ICONS[i]);
            sysBean.setValue(getString(SortConfig.SYS_TITLES[i]));
            sysBean.setPostValue(getString(SortConfig.SYS_CONTENTS[i]));
            sysItems.add(sysBean);
        }
        fillSysItems();
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(view -> finish());
    }

    /**
     * 申请成为工具商
     */
    public final void fillToolItems() {
        // Removing the existing children first makes each call rebuild the container from
        // toolItems instead of adding to it.
        mSituationToolLL.removeAllViews();
        for (int i = 0; i < toolItems.size(); i++) {
            CommonBean item = toolItems.get(i);
            View view = layoutInflater.inflate(R.layout.item_everything_setting, null);
            ImageView logoIV = view.findViewById(R.id.iv_set_logo);
            TextView titleTV = view.findViewById(R.id.tv_set_title);
            TextView contentTV = view.findViewById(R.id.tv_set_content);
            TextView operateTV = view.findViewById(R.id.tv_set_operate);
            View lineView = view.findViewById(R.id.view_set_line);
            // The divider is hidden on the first row and shown on each later one, so n rows give
            // n-1 lines.
            lineView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            logoIV.setImageResource(item.getRes());
            titleTV.setText(item.getValue());
            contentTV.setText(item.getPostValue());
            int index = i;
            operateTV.setOnClickListener(view1 -> {
                // Types start at 1 so that 0 keeps meaning nothing chosen. For example, the third
                // tool row (index 2) sends type 3.
                type = index + 1;
                showApplyPopup();
            });
            mSituationToolLL.addView(view);
        }
    }

    /**
     * 申请成为系统商
     */
    public final void fillSysItems() {
        mSituationSysLL.removeAllViews();
        for (int i = 0; i < sysItems.size(); i++) {
            CommonBean item = sysItems.get(i);
            View view = layoutInflater.inflate(R.layout.item_everything_setting, null);
            ImageView logoIV = view.findViewById(R.id.iv_set_logo);
            TextView titleTV = view.findViewById(R.id.tv_set_title);
            TextView contentTV = view.findViewById(R.id.tv_set_content);
            TextView operateTV = view.findViewById(R.id.tv_set_operate);
            View lineView = view.findViewById(R.id.view_set_line);
            lineView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
            logoIV.setImageResource(item.getRes());
            titleTV.setText(item.getValue());
            contentTV.setText(item.getPostValue());
            operateTV.setOnClickListener(view1 -> {
                // Every system row sets the same type 7, whichever row was tapped.
                type = 7;
                showApplyPopup();
            });
            mSituationSysLL.addView(view);
        }
    }

    /**
     * 申请成为菜单
     */
    public final void showApplyPopup() {
        // Shows no popup unless a row button set type first.
        if (type == 0) return;
        // Tapping while the popup is showing closes it. Otherwise a new popup with empty fields is
        // inflated each time, and applyPopup is replaced by it.
        if (null != applyPopup && applyPopup.isShowing()) {
            applyPopup.dismiss();
        } else {
            View inflaterView = layoutInflater.inflate(R.layout.popup_application_menu, null);
            selectedTypeTV = inflaterView.findViewById(R.id.tv_company_type);
            EditText companyNameET = inflaterView.findViewById(R.id.et_company_name);
            EditText nameET = inflaterView.findViewById(R.id.et_pop_name);
            EditText mobileET = inflaterView.findViewById(R.id.et_pop_mobile);
            EditText emailET = inflaterView.findViewById(R.id.et_pop_email);
            TextView applicationTV = inflaterView.findViewById(R.id.tv_submit);
            TextView backTV = inflaterView.findViewById(R.id.tv_back);
            // 提示文字
            selectedTypeTV.setHint(R.string.pop_type_hint);

            // The type field is not typed into; only a choice in the type popup fills it.
            selectedTypeTV.setOnClickListener(v -> {
                // typeNames holds three entries after initData, so the picker opens.
                // loadingDialog.loadData(true) runs only when the list is empty.
                if (typeNames.size() != 0) {
                    showTypePopup();
                } else {
                    loadingDialog.loadData(true);
                }
            });

            //提交申请
            applicationTV.setOnClickListener(view -> {
                // getText returns only text set by fillTypeList, never the hint, so compType stays
                // empty until a type is picked.
                String compType = selectedTypeTV.getText().toString().trim();
                String compName = companyNameET.getText().toString().trim();
                String name = nameET.getText().toString().trim();
                String mobile = mobileET.getText().toString().trim();
                String email = emailET.getText().toString().trim();
                // The checks run in field order and stop at the first failure with one toast. The
                // popup stays open so the user can correct the field.
                if (TextUtils.isEmpty(compType)) {
                    ToastUtils.show(R.string.toast_filled_type);
                } else if (TextUtils.isEmpty(compName)) {
                    ToastUtils.show(R.string.toast_filled_company);
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.toast_filled_name);
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(R.string.toast_filled_mobile);
                } else if (!AppUtils.isMobileNumber(mobile)) {
                    ToastUtils.show(R.string.toast_filled_correct_mobile);
                } else if (!TextUtils.isEmpty(email) && !AppUtils.isEmail(email)) {
                    ToastUtils.show(R.string.toast_filled_correct_email);
                } else {
                    HashMap<String, Object> bodyParams = new HashMap<>();
                    bodyParams.put("companyType", compType);
                    bodyParams.put("companyName", compName);
                    bodyParams.put("name", name);
                    bodyParams.put("mobile", mobile);
                    // type is the number set by the tapped row: index + 1 for tool rows, 7 for
                    // system rows.
                    bodyParams.put("type", type);
                    if (!TextUtils.isEmpty(email)) {
                        bodyParams.put("email", email);
                    }
                    //申请成为菜单
                    viewModel2.resetPassword(bodyParams);
                    // The popup closes as soon as the request is sent, without waiting for the
                    // response.
                    applyPopup.dismiss();
                }
            });

            // The back text opens the customer-service call popup and leaves the apply popup as it
            // is.
            backTV.setOnClickListener(v -> showCallPopup());

            applyPopup = new CommonPopupWindow(activity, inflaterView);
            applyPopup.showAtLocation(inflaterView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 类型弹窗
     */
    public final void showTypePopup() {
        // Same toggle as showApplyPopup: a call while the picker is visible closes it, otherwise a
        // fresh picker is built.
        if (null != typePopup && typePopup.isShowing()) {
            typePopup.dismiss();
        } else {
            View inflaterView = layoutInflater.inflate(R.layout.popup_factory_type, null);
            TextView titleTV = inflaterView.findViewById(R.id.tv_type_value);
            ImageView closeIV = inflaterView.findViewById(R.id.iv_close_type);
            typeListLL = inflaterView.findViewById(R.id.ll_type_list);
            TextView confirmTV = inflaterView.findViewById(R.id.tv_type_confirm);
            confirmTV.setVisibility(View.GONE);
            closeIV.setVisibility(View.GONE);
            titleTV.setText(R.string.drawer_shift_type);

            fillTypeList();

            typePopup = new CommonPopupWindow(activity, inflaterView);
            // On dismiss, bgAlpha(1f) restores full background alpha.
            typePopup.setOnDismissListener(() -> typePopup.bgAlpha(1f));
            typePopup.showAtLocation(inflaterView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 填充类型列表
     */
    public final void fillTypeList() {
        typeListLL.removeAllViews();
        for (int i = 0; i < typeNames.size(); i++) {
            View view = layoutInflater.inflate(R.layout.item_everything_type, null);
            TextView typeNameTV = view.findViewById(R.id.tv_list_type_name);
            ImageView selectIV = view.findViewById(R.id.iv_list_par_select);
            selectIV.setVisibility(View.GONE);
            typeNameTV.setText(typeNames.get(i));
            // selectedType is a field kept between popups, so the last chosen name is drawn in
            // colorBD0303 when the list reopens. All other names use color535353.
            if (!TextUtils.isEmpty(selectedType) && selectedType.equals(typeNames.get(i))) {
                typeNameTV.setTextColor(ContextCompat.getColor(activity, R.color.colorBD0303));
            } else {
                typeNameTV.setTextColor(ContextCompat.getColor(activity, R.color.color535353));
            }
            int index = i;
            view.setOnClickListener(view2 -> {
                // Writes into the selectedTypeTV of the apply popup that opened this picker. The
                // picker is reached only through that field's click, so selectedTypeTV is already
                // set.
                selectedType = typeNames.get(index);
                selectedTypeTV.setText(selectedType);
                if (typePopup != null && typePopup.isShowing()) {
                    typePopup.dismiss();
                }
            });
            typeListLL.addView(view);
        }
    }

    /**
     * 联系客服弹窗
     */
    public final void showCallPopup() {
        // Same toggle pattern, but this popup is centered and uses CommonPopupAnim rather than
        // appearing at the bottom.
        if (null != callPopup && callPopup.isShowing()) {
            callPopup.dismiss();
        } else {
            View inflaterView = layoutInflater.inflate(R.layout.popup_call_phone, null);
            TextView backTV = inflaterView.findViewById(R.id.tv_call_cancel);
            TextView callTV = inflaterView.findViewById(R.id.tv_call_phone);
            TextView textTV = inflaterView.findViewById(R.id.tv_call_text);
            TextView desTV = inflaterView.findViewById(R.id.tv_call_des);
            TextView titleTV = inflaterView.findViewById(R.id.tv_call_title);
            desTV.setVisibility(View.INVISIBLE);
            // The service number from connect_serve_num is filled into the message. The same
            // resource builds the tel: URI below, so both always show the same number.
            textTV.setText(getString(R.string.if_you_have_any_questions_pleese_call, getString(R.string.connect_serve_num)));
            callTV.setText(R.string.call);
            backTV.setText(R.string.back);
            titleTV.setVisibility(View.INVISIBLE);

            backTV.setOnClickListener(view -> callPopup.dismiss());

            callTV.setOnClickListener(v -> {
                callPopup.dismiss();
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with this tel: number filled in; the user still has
                // to place the call.
                Uri data = Uri.parse("tel:" + getString(R.string.connect_serve_num));
                intent.setData(data);
                BusinessSituationActivity.this.startActivity(intent);
            });

            callPopup = new CommonPopupWindow(activity, inflaterView);
            callPopup.setAnimationStyle(R.style.CommonPopupAnim);
            callPopup.showAtLocation(inflaterView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void initObservers() {
        // loadingDialog is built here, so the type field's empty-list branch needs initObservers
        // to have run before that click.
        loadingDialog = new CategoryViewModel(app);

        viewModel2.getResetPasswordResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // A success toast appears only when the response carries data; a response with
                // null data shows nothing.
                if (apiResponse.getData() != null) {
                    ToastUtils.show(R.string.toast_apply_success);
                }
            }
        });
    }
}

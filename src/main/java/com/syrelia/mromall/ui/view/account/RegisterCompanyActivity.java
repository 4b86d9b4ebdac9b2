/*
 * Second registration step: the user enters a company name and picks a province, city and area,
 * then submits them with the logged-in user's code, or skips straight to MainActivity. Area data
 * comes from AddressViewModel, or from the bundled pca_data.json asset when the call fails or
 * returns null data. buildPickerData turns that data into the three aligned name lists the options
 * picker needs and finds default indices for the saved names. Confirm first calls
 * requestAddressList, and only a successful result leads to submitRegistration(false). The
 * requestPay result from that submission opens MainActivity and calls
 * ActivityStack.finishAllExcept(MainActivity.class).
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import unnamed.AddressViewModel;
import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * 注册 - 填写公司名称页面
 */
public class RegisterCompanyActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_operate)
    public TextView mOperateTV;
    @BindView(R.id.et_name)
    public EditText mNameET;
    @BindView(R.id.tv_address)
    public TextView mAddressTV;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;

    //手机省市区列表数据
    public AddressViewModel viewModel3;
    /**
     * Source tree of provinces, each with its cities and their areas. The province observer
     * replaces this reference, so it must be set before buildPickerData runs.
     */
    public List<PCADataBean> provinceList = new ArrayList<>();
    /**
     * Entry i is the name of province i. It is the first picker column.
     */
    public List<String> provinceNames = new ArrayList<>();
    /**
     * Entry i holds the city names of province i, in the same order as its sub-list, so picker
     * option indices map straight back to names.
     */
    public List<List<String>> cityNames = new ArrayList<>();
    /**
     * Entry [i][j] holds the area names of city j in province i. This nesting must stay aligned
     * with cityNames for setPicker and the selection callback.
     */
    public List<List<List<String>>> areaNames = new ArrayList<>();
    //默认地址Index
    public int provinceIndex, cityIndex, areaIndex;
    /**
     * Rebuilt on every showAddressPicker call. The custom layout's buttons read this field when
     * clicked, which is after build() has assigned it.
     */
    public OptionsPickerView pickerView;
    public String fullAddress;
    /**
     * Last picked names. buildPickerData matches them to find default indices, and
     * submitRegistration sends them; they stay null until something is picked.
     */
    public String province, city, area;
    /**
     * Starts false. It is true after the user picks an address that differs from the shown text,
     * so the next picker opening rebuilds the lists and recomputes default indices.
     */
    public boolean addressChanged; //标识picker下的地址定位数据是否发生变化

    /**
     * Clears and refills the three name lists in one pass over provinceList, and records the first
     * index that matches the saved province, city and area. The province must match exactly. A
     * city or area matches if it equals the saved name or is contained in it, e.g. saved "AB"
     * matches entry "A". City and area matching does not check that the entry lies in the matched
     * province. If nothing matches, the old index values are kept.
     */
    public final void buildPickerData() {
        // Clearing first stops repeated calls from appending duplicates, which would put the lists
        // out of line with the picker indices.
        provinceNames.clear();
        cityNames.clear();
        areaNames.clear();
        // Once a flag is set, later entries with the same name cannot override the first match.
        boolean provinceFound = false, cityFound = false, areaFound = false;
        for (int i = 0; i < provinceList.size(); i++) {
            //省份数据
            provinceNames.add(provinceList.get(i).getAreaName());
            //根据地址名称设置选中项
            if (!TextUtils.isEmpty(province) && !provinceFound) {
                List<PCADataBean> list = provinceList;
                PCADataBean item = list.get(i);
                if (item.getAreaName().equals(province)) {
                    provinceIndex = i;
                    provinceFound = true;
                }
            }
            List<PCADataBean.cities> citiesList = provinceList.get(i).getSubList();

            //该省的城市列表（第二级）
            List<String> cityNamesInfo = new ArrayList<>();
            // One inner list per city of this province, added in the same order as cityNamesInfo.
            List<List<String>> areaNamesInfo = new ArrayList<>();    //该省各城市的地区列表

            for (int p = 0; p < citiesList.size(); p++) {
                //城市数据
                PCADataBean.cities cities = citiesList.get(p);
                cityNamesInfo.add(cities.getAreaName());

                //根据地址名称设置选中项
                if (!TextUtils.isEmpty(city) && !cityFound) {
                    PCADataBean.cities cityBean = citiesList.get(p);
                    if (city.contains(cityBean.getAreaName()) || cityBean.getAreaName().equals(city)) {
                        cityIndex = p;
                        cityFound = true;
                    }
                }
                List<PCADataBean.areas> areasList = citiesList.get(p).getSubList();
                //该城市的所有地区列表
                List<String> areasNamesInfo = new ArrayList<>();
                for (int i1 = 0; i1 < areasList.size(); i1++) {
                    areasNamesInfo.add(areasList.get(i1).getAreaName());

                    //根据地区名称设置选中项
                    if (!TextUtils.isEmpty(area) && !areaFound) {
                        PCADataBean.areas areaBean = areasList.get(i1);
                        if (area.contains(areaBean.getAreaName()) || areaBean.getAreaName().equals(area)) {
                            areaIndex = i1;
                            areaFound = true;
                        }
                    }
                }
                // Adding the list even when it is empty keeps the area lists aligned with the city
                // indices.
                areaNamesInfo.add(areasNamesInfo);
            }
            // Each province adds one entry to cityNames and areaNames, even if it has no cities,
            // so outer indices match provinceNames.
            cityNames.add(cityNamesInfo);
            areaNames.add(areaNamesInfo);
        }
    }

    /**
     * Opens a bottom dialog with a three-column picker. The lists are rebuilt only after a changed
     * selection, and a fresh OptionsPickerView is built on each call.
     */
    public final void showAddressPicker() {

        if (addressChanged) {
            buildPickerData();
        }
        // The lists are empty when area data has not arrived yet or holds no provinces. In that
        // case the user gets a toast and no picker.
        if (provinceNames.size() == 0) {
            ToastUtils.show("数据获取失败!");
            return;
        }
        // Dismissing the old instance first keeps two picker dialogs from stacking.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The names are joined with no separator, e.g. "P", "C" and "A" give "PCA".
                fullAddress = provinceNames.get(options1) + cityNames.get(options1).get(options2) + areaNames.get(options1).get(options2).get(options3);
                String lastAddress = mAddressTV.getText().toString().trim();

                // The selection counts as unchanged only when it matches the text already shown,
                // which is never the case for the first pick.
                if (!TextUtils.isEmpty(lastAddress) && lastAddress.equals(fullAddress)) {
                    addressChanged = false;
                } else {
                    addressChanged = true;
                }
                mAddressTV.setText(fullAddress);
                province = provinceNames.get(options1);
                city = cityNames.get(options1).get(options2);
                area = areaNames.get(options1).get(options2).get(options3);

                LocationBean currentLocationBean = new LocationBean();
                currentLocationBean.setProvince(province);
                currentLocationBean.setCity(city);
                currentLocationBean.setArea(area);
                // Saves the picked location in preferences under "location_select" as
                // AppUtils.serialize output.
                SPUtil.put("location_select", AppUtils.serialize(currentLocationBean));
                // The address text may have just become non-empty, so the confirm background is
                // re-evaluated.
                updateConfirmBackground();
            }
        });

        // Replaces the library's default buttons. tv_finish calls returnData, which runs the
        // OnOptionsSelectListener above with the current wheel positions, then closes the picker.
        // iv_cancel closes without selecting.
        builder.setLayoutRes(R.layout.pickerview_options,new CustomListener() {
             @Override
             public void customLayout(View v) {
             final Button tvSubmit, ivCancel;
             tvSubmit = v.findViewById(R.id.tv_finish);
             ivCancel = v.findViewById(R.id.iv_cancel);
             tvSubmit.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         pickerView.returnData();
                     pickerView.dismiss();
                 }
             });
             ivCancel.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         pickerView.dismiss();
                     }
                });
             }
        });

        // White text on a black background, shown as a dialog rather than inline.
        builder.setLineSpacingMultiplier(1.8f);
        builder.setTextColorCenter(Color.parseColor("#ffffff"));
        builder.setContentTextSize(18);
        builder.setTextColorOut(Color.parseColor("#ffffff"));
        builder.setBgColor(Color.parseColor("#000000"));
        builder.isDialog(true);

        pickerView = builder.build();

        // The bottom-anchored styling is applied only when the picker has a Dialog.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Full width, content height, anchored to the bottom of the dialog container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);                    //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The three lists must have the aligned shape buildPickerData gives them.
        pickerView.setPicker(provinceNames, cityNames, areaNames);//三级选择器
        // Preselects the indices found by the last buildPickerData. Before any match they are 0,
        // the first entry of each column.
        pickerView.setSelectOptions(provinceIndex, cityIndex, areaIndex);//设置默认选中项
        pickerView.show();
    }


    /**
     * Changes only the look of confirm: main colour when both the trimmed name and the address are
     * non-empty, grey otherwise. Clickability is left alone, and the confirm click checks the name
     * itself.
     */
    public final void updateConfirmBackground() {
        String companyName = mNameET.getText().toString().trim();
        String address = mAddressTV.getText().toString().trim();
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(address)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.radius_main_5));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.radius_gray_5));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_operate:
                // Disabled before the skip so a second tap cannot run it again.
                mOperateTV.setClickable(false);
                submitRegistration(true);
                break;
            case R.id.tv_address:
                showAddressPicker();
                break;
            case R.id.tv_confirm:
                String company = mNameET.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.show(R.string.wrong_company_input);
                } else {
                    // Stays disabled while the address-list request is in flight. The
                    // getAddressListResult observer re-enables it whatever the result.
                    mConfirmTV.setClickable(false);
                    viewModel2.requestAddressList(company);
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mAddressTV.setOnClickListener(this);
        // Only afterTextChanged does work: it refreshes the confirm background on every edit of
        // the name.
        mNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBackground();
            }
        });
    }

    @Override
    public void initView() {
        // The header's operate slot becomes a grey "skip" action on this page.
        mOperateTV.setText(R.string.skip);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.color_gray));
        mOperateTV.setVisibility(View.VISIBLE);
    }



    @Override
    public void initObservers() {
        //手机省市区列表
        viewModel3 = new AddressViewModel(app);
        viewModel3.loadAreas();
        viewModel3.getProvinceResult().observe(this, new DataObserver<ApiResponse<List<PCADataBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<PCADataBean>> listApiResponse) {
                //赋值
                if (listApiResponse.isNetExcept() || listApiResponse.getData() == null) {
                    String options = AppUtils.readAssetText(activity, "pca_data" +
                            ".json");
                    //加入数据
                    Gson gson = new Gson();
                    List<PCADataBean> pcaDataBeansInfo = gson.fromJson(options, new TypeToken<List<PCADataBean>>() {
                    }.getType());
                    // clear() empties the old list object, then the reference is replaced by the
                    // newly parsed list.
                    provinceList.clear();
                    provinceList = pcaDataBeansInfo;
                } else {
                    provinceList.clear();
                    provinceList = listApiResponse.getData();
                }
                // Rebuilding after each delivery makes the picker ready and works out default
                // indices from any names already saved.
                buildPickerData();
            }
        });

        //注册数据
        viewModel2.getPayResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Both buttons are re-enabled on every result, successful or not.
                mConfirmTV.setClickable(true);
                mOperateTV.setClickable(true);
                // Non-null data counts as a finished registration.
                if (apiResponse.getData() != null) {
                    startActivity(new Intent(activity, MainActivity.class));
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                }

            }
        });

        viewModel2.getAddressListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse o) {
                mConfirmTV.setClickable(true);
                // Only a response without a network failure and with data goes on to submission.
                // Otherwise the user just gets the confirm button back.
                if (!o.isNetExcept() && o.getData() != null) {
                    // Posts the submission to the main thread, because submitRegistration reads
                    // the EditText.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitRegistration(false);
                        }
                    });
                }
            }
        });

    }

    /**
     * With skip true, opens MainActivity without any request. With skip false, builds a JSON body
     * from the session's user code, the trimmed company name and the picked names, and sends it
     * through requestPay. The outcome comes back to the getPayResult observer.
     */
    public final void submitRegistration(boolean skip) {
        if (skip) {
            startActivity(new Intent(activity, MainActivity.class));
            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        } else {
            String companyName = mNameET.getText().toString().trim();
            HashMap<String, Object> map = new HashMap<>();
            // A current user must be set in SessionManager by the time this runs.
            map.put("userCode", SessionManager.currentUser.getUserCode());
            // Each value passes through AppUtils.firstNonEmpty with "" as the second argument, so
            // the province, city and area stay null until an address is picked.
            map.put("companyName", AppUtils.firstNonEmpty(companyName, ""));
            map.put("province", AppUtils.firstNonEmpty(province, ""));
            map.put("city", AppUtils.firstNonEmpty(city, ""));
            map.put("area", AppUtils.firstNonEmpty(area, ""));
            String jsonParams = new Gson().toJson(map);
            //调用注册接口
            viewModel2.requestPay(jsonParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_company;
    }

    @Override
    public void onInitData() {
        // The fields start empty, so the initial state is the grey background.
        updateConfirmBackground();
    }

    /**
     * Starts RegisterNewCompanyActivity from the given activity.
     */
    public static void openRegisterNewCompany(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterNewCompanyActivity.class));
    }

}

/*
 * Lets the user edit an address passed in as bean and submit the changes. initViews fills the form
 * from bean, including the province, city and area strings. initData loads the region tree from
 * AddressViewModel, or from a bundled JSON asset when the load fails or returns no data, and
 * flattens it into three parallel name lists for a three-column picker. Picking a location updates
 * province, city, area and fullLocation and saves the choice through SPUtil. Confirming validates
 * the fields and hands them to viewModel2; its success result posts an UpdateAddressEvent and
 * closes the screen.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.event.UpdateAddressEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressViewModel;
import androidx.core.content.ContextCompat;
import com.bigkoo.pickerview.listener.CustomListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.InvoiceViewModel;
import unnamed.Logger;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.DataObserver;
import unnamed.AppUtils;
import unnamed.ApiResponse;

/**
 * 添加/编辑地址
 */
@Route(path = "/zsd/mromall/AddressEditActivity")
public class AddressEditActivity extends BaseActivity<InvoiceViewModel> {

    /**
     * Defaults to 1. A value of 2 switches the name label, hint and empty-name toast to receiver
     * wording, and the value is sent back as the "type" parameter on submit.
     */
    @Autowired(name = "type")
    public int editType = 1;

    @BindView(R.id.rl_back)
    public LinearLayout mBackLL;
    @BindView(R.id.m_title)
    public TextView mTitleTV;
    @BindView(R.id.et_name)
    public EditText mNameET;
    @BindView(R.id.et_mobile_num)
    public EditText mPhoneET;
    @BindView(R.id.et_detail)
    public EditText mAddressDetailET;
    @BindView(R.id.ll_location)
    public LinearLayout mLocationLL;
    @BindView(R.id.tv_location)
    public TextView mLocationTV;
    @BindView(R.id.tv_default)
    public TextView mDefaultTV;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.tv_name)
    public TextView mNameTV;

    /**
     * The address being edited. fillFormFromBean and the submit step both read it, so it must be
     * non-null.
     */
    @Autowired(name = "bean")
    public AddressInvoiceBean bean;
    /*--选择地址相关参数--*/
    private boolean locationChanged;
    private AddressViewModel areaViewModel;
    /**
     * Region tree as loaded, either from the view model or from the asset. It is the only input to
     * buildPickerData.
     */
    private List<PCADataBean> provinces = new ArrayList<>();
    /**
     * These three lists are parallel: cityNames.get(i) holds the cities of province i, and
     * areaNames.get(i).get(j) holds the areas of city j in province i. This is the shape the
     * three-column picker expects.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<List<String>> cityNames = new ArrayList<>();
    public List<List<List<String>>> areaNames = new ArrayList<>();
    /**
     * Positions of the current province, city and area in the lists above. They are used as the
     * picker's starting selection.
     */
    private int provinceIndex, cityIndex, areaIndex;
    private OptionsPickerView pickerDialog;
    /**
     * These three strings are both the values submitted and the names that buildPickerData
     * searches for.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Province, city and area joined with no separator. While it is empty, submit is blocked.
     */
    private String fullLocation;

    private boolean isDefault;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.edit_address);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mLocationLL.setOnClickListener(this);
        mLocationTV.setOnClickListener(this);
        mDefaultTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    @Override
    public void initData() {
        areaViewModel = new AddressViewModel(app);
        areaViewModel.loadAreas();
        // Each delivery of region data replaces provinces and rebuilds the picker lists.
        areaViewModel.getProvinceResult().observe(this, new DataObserver<ApiResponse<List<PCADataBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<PCADataBean>> listApiResponse) {
                Logger.debug("onChanged=" + listApiResponse.isNetExcept());
                // A network exception and a null payload are handled the same way: both fall back
                // to the bundled "pca_data.json" asset parsed with Gson.
                if (listApiResponse.isNetExcept() || listApiResponse.getData() == null) {
//                    本地解析json，
                    String json = AppUtils.readAssetText(activity, "pca_data.json");
                    List<PCADataBean> pcaList = new Gson().fromJson(json, new TypeToken<List<PCADataBean>>() {
                    }.getType());
                    provinces.clear();
                    provinces = pcaList;
                } else {
                    provinces.clear();
                    provinces = listApiResponse.getData();
                }
                buildPickerData();
            }
        });

        // Only a response without a network exception counts as success. Otherwise the screen
        // stays open and the user can submit again.
        viewModel2.getUpdateResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
//                    提交成功
                    ToastUtils.show(R.string.submit_success);
                    UpdateAddressEvent event = new UpdateAddressEvent();
                    // The event carries updateList set to true and goes to EventBus subscribers
                    // before the screen finishes.
                    event.setUpdateList(true);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    /**
     * Flattens provinces into the three name lists and, in the same pass, finds the start
     * positions of province, city and area. For example, if province equals the name at index 3,
     * provinceIndex becomes 3.
     */
    private void buildPickerData() {
        provinceNames.clear();
        cityNames.clear();
        areaNames.clear();
        // Each flag keeps the first match found. When nothing matches, the index keeps its earlier
        // value, which is 0 at first.
        boolean flagProvince = false;
        boolean flagCity = false;
        boolean flagArea = false;
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(provinces.get(i).getAreaName());

            // A province must match exactly. Cities and areas also match when the stored value
            // contains the list name, so a stored "Harbor City" matches a list entry "Harbor".
            if (!TextUtils.isEmpty(province) && !flagProvince) {
                if (provinces.get(i).getAreaName().equals(province)) {
                    provinceIndex = i;
                    flagProvince = true;
                }
            }

            List<PCADataBean.cities> subList = provinces.get(i).getSubList();
            List<String> cityList = new ArrayList<>();
            List<List<String>> cityArea = new ArrayList<>();
            // getSubList must be non-null for every province and city, or this loop throws.
            for (int j = 0; j < subList.size(); j++) {
                PCADataBean.cities bean = subList.get(j);
                String cityName = bean.getAreaName();
                cityList.add(cityName);

                if (!TextUtils.isEmpty(city) && !flagCity) {
                    if (city.contains(bean.getAreaName()) || bean.getAreaName().equals(city)) {
                        cityIndex = j;
                        flagCity = true;
                    }
                }

                List<PCADataBean.areas> subList1 = subList.get(j).getSubList();
                List<String> areaList = new ArrayList<>();
                for (int k = 0; k < subList1.size(); k++) {
                    String areaName = subList1.get(k).getAreaName();
                    areaList.add(areaName);

                    if (!TextUtils.isEmpty(area) && !flagArea) {
                        if (area.contains(subList1.get(k).getAreaName()) || subList1.get(k).getAreaName().equals(area)) {
                            areaIndex = k;
                            flagArea = true;
                        }
                    }

                }
                // A list is added for every city and every province, even an empty one, so indexes
                // stay aligned with provinceNames.
                cityArea.add(areaList);
            }
            cityNames.add(cityList);
            areaNames.add(cityArea);
        }
    }

    @Override
    public void initViews() {
        if (editType == 2) {
            mNameTV.setText(R.string.receiver_name);
            mNameET.setHint(R.string.type_receiver_name);
        }

        fillFormFromBean();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.ll_location:
            case R.id.tv_location:
                // Until region data has arrived, areaNames is empty and tapping the location does
                // nothing.
                if (areaNames.size() > 0)
                    showLocationPicker();
                break;
            case R.id.tv_default:
                // Flips the default flag and swaps the radio icon to match. The flag is sent as
                // "1" or "0" on submit.
                isDefault = !isDefault;
                if (isDefault) {
                    mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_custom_radioed, 0, 0, 0);
                } else {
                    mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_custom_radio, 0, 0, 0);
                }
                break;
            // The checks run in order: name, phone present, phone format, location, detail. The
            // first one that fails shows a toast and returns without submitting.
            case R.id.tv_confirm:
                String name = mNameET.getText().toString().trim();
                String phone = mPhoneET.getText().toString().trim();
                String addressDetail = mAddressDetailET.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    if (editType == 2)
                        ToastUtils.show(R.string.type_receiver_name);
                    else
                        ToastUtils.show(R.string.type_phone);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.type_enterprise_name);
                    return;
                }
                // The phone must also pass AppUtils.isMobileNumber, not just be non-empty.
                if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.type_mobile);
                    return;
                }
                // fullLocation is set only by fillFormFromBean or by a picker selection.
                if (TextUtils.isEmpty(fullLocation)) {
                    ToastUtils.show(R.string.type_location);
                    return;
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    ToastUtils.show(R.string.type_address_detail);
                    return;
                }

                mConfirmTV.setClickable(true);
                // The id from bean ties this request to the existing record. isDefault goes as a
                // string while type goes as an int.
                HashMap<String, Object> params = new HashMap<>();
                params.put("userCode", SessionManager.currentUser.getUserCode());
                params.put("userName", name);
                params.put("userPhone", phone);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("address", addressDetail);
                params.put("isDefault", isDefault ? "1" : "0");
                params.put("type", editType);
                params.put("id", bean.getId());
                viewModel2.updateInvoice(params);
                break;
        }
    }

    /**
     * Builds a new picker dialog on each call. When the last selection changed the location, the
     * lists are rebuilt so the start indices follow the new province, city and area.
     */
    private void showLocationPicker() {
        if (locationChanged)
            buildPickerData();

        // Any picker still showing is dismissed before the reference is replaced.
        if (pickerDialog != null && pickerDialog.isShowing())
            pickerDialog.dismiss();

        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options 2, 0 and 1 give provinceNames[2] + cityNames[2][0] +
                // areaNames[2][0][1], joined with no separator.
                fullLocation = provinceNames.get(options1) + cityNames.get(options1).get(options2) + areaNames.get(options1).get(options2).get(options3);
                // The new location is compared with the text shown before it. An empty previous
                // text always counts as a change.
                String last = mLocationTV.getText().toString().trim();
                if (TextUtils.isEmpty(last)) {
                    locationChanged = true;
                } else {
                    if (last.equals(fullLocation)) {
                        locationChanged = false;
                    } else {
                        locationChanged = true;
                    }
                }
                mLocationTV.setText(fullLocation);
                province = provinceNames.get(options1);
                city = cityNames.get(options1).get(options2);
                area = areaNames.get(options1).get(options2).get(options3);
                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(province);
                locationBean.setCity(city);
                locationBean.setArea(area);
                // The choice is also stored as a serialized LocationBean under the key
                // "location_select".
                SPUtil.put("location_select", AppUtils.serialize(locationBean));
            }
        });

        builder.setLayoutRes(R.layout.layout_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button confirm = (Button) v.findViewById(R.id.btnSubmit);
                final Button cancel = (Button) v.findViewById(R.id.btnCancel);
                // Confirm uses returnData to deliver the current wheel positions to the select
                // listener above, then closes the dialog. Cancel only closes it.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pickerDialog is assigned by builder.build() below, before any button can
                        // be clicked.
                        pickerDialog.returnData();
                        pickerDialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerDialog.dismiss();
                    }
                });
            }
        });
        // Picker style: wider line spacing, white text on a black background, and dialog mode.
        builder.setLineSpacingMultiplier(1.8f);
        builder.setTextColorCenter(Color.parseColor("#ffffff"));
        builder.setContentTextSize(18);
        builder.setTextColorOut(Color.parseColor("#ffffff"));
        builder.setBgColor(Color.parseColor("#000000"));
        builder.isDialog(true);
        pickerDialog = builder.build();

        Dialog mDialog = pickerDialog.getDialog();
        // Only in dialog mode: the container is stretched to full width and pinned to the bottom,
        // with a picker animation and a light dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerDialog.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.Style_Picker_Window);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The options must be set before setSelectOptions so the start positions refer to loaded
        // columns.
        pickerDialog.setPicker(provinceNames, cityNames, areaNames);
        pickerDialog.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        pickerDialog.show();
    }

    /**
     * 用传入的地址信息填充表单
     */
    private void fillFormFromBean() {
        // The default flag and its radio icon are set together. The detail field is filled only
        // when bean has a non-empty address.
        mNameET.setText(bean.getUserName());
        mPhoneET.setText(bean.getUserPhone());
        if (bean.getIsDefault() == 1) {
            isDefault = true;
            mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.icon_custom_radioed), null, null, null);
        } else {
            isDefault = false;
            mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.icon_custom_radio), null, null, null);
        }
        if (!TextUtils.isEmpty(bean.getAddress()))
            mAddressDetailET.setText(bean.getAddress());
        // These values seed the index search in buildPickerData. They are submitted unchanged
        // unless the picker replaces them.
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();

        // Uses the same unseparated format as a picker selection, so an unchanged pick compares
        // equal.
        fullLocation = bean.getProvince() + bean.getCity() + bean.getArea();
        mLocationTV.setText(fullLocation);
    }
}

/*
 * Lets the user enter a new address (name, phone, a province/city/district chosen from a
 * three-column wheel, a detail line and a default flag) and submits it. Province data comes from
 * AddressViewModel, with the bundled pca_data.json asset used when the request fails, and
 * buildPickerData flattens it into parallel name lists for the picker. restoreLocation seeds
 * province, city and area from the last stored pick so buildPickerData can preselect matching
 * indices, and each new pick is written back under the same preference key. Confirm validates the
 * fields in order, then hands a parameter map to the InvoiceViewModel save call; a successful
 * result posts refresh events and closes the page.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.event.UpdateAddressEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressViewModel;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.InvoiceViewModel;
import unnamed.Logger;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * 添加地址页面
 */
@Route(path = "/zsd/mromall/AddressAddActivity")
public class AddressAddActivity extends BaseActivity<InvoiceViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.iv_back)
    public ImageView mBackIV;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.et_name)
    public EditText mNameET;
    @BindView(R.id.et_phone)
    public EditText mPhoneET;
    @BindView(R.id.et_address_detail)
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
     * Created in initObserver, separately from the base class's viewModel, and used only for the
     * area tree.
     */
    public AddressViewModel areaViewModel;

    /**
     * Toggled by tv_default and sent as "1" or "0" in the save request.
     */
    public boolean isDefault;
    /**
     * Value 2 switches the name label, hint and empty-name toast to sender wording; any other
     * value uses payee wording. The value is also sent as the request's type.
     */
    @Autowired(name = "type")
    public int addressType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.add_delivery_address);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mLocationLL.setOnClickListener(this);
        mLocationTV.setOnClickListener(this);
        mDefaultTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mBackIV.getDrawable().setAlpha(255);
    }

    /**
     * Replaced wholesale by each province result rather than filled in place.
     */
    public List<PCADataBean> provinces = new ArrayList<>();
    /**
     * provinceNames, cityNames and areaNames run in parallel: provinceNames[i] has the cities
     * cityNames[i], and cityNames[i][j] has the districts areaNames[i][j], which is the shape
     * setPicker takes for three linked columns.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<List<String>> cityNames = new ArrayList<>();
    public List<List<List<String>>> areaNames = new ArrayList<>();

    @Override
    public void initObserver() {
        areaViewModel = new AddressViewModel(app);
        // Starts the request; the result arrives through getProvinceResult below.
        areaViewModel.loadAreas();
        areaViewModel.getProvinceResult().observe(this, new DataObserver<ApiResponse<List<PCADataBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<PCADataBean>> response) {
                Logger.log("onChanged=" + response.isNetExcept());
                // On a network error or a null payload the bundled asset is used, so the picker
                // still has data offline.
                if (!response.isNetExcept() && response.getData() != null) {
                    provinces.clear();
                    provinces = response.getData();
                } else {
                    String json = AppUtils.readAssetText(activity, "pca_data.json");
                    // The TypeToken keeps the List<PCADataBean> element type, which a plain class
                    // literal would lose to erasure.
                    List<PCADataBean> lst = new Gson().fromJson(json, new TypeToken<List<PCADataBean>>() {
                    }.getType());
                    provinces.clear();
                    provinces = lst;
                }
                // Rebuilds the name lists and the preselected indices from whichever source was
                // used.
                buildPickerData();
            }
        });
        viewModel.getSaveResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Only a non-error response with data counts as saved; otherwise the page stays
                // open and nothing is shown here.
                if (!response.isNetExcept() && response.getData() != null) {
                    ToastUtils.show(R.string.add_success);
                    UpdateAddressEvent updateAddressEvent = new UpdateAddressEvent();
                    // The flagged UpdateAddressEvent and the UpdateUserInfoEvent let subscribers
                    // refresh the address list and user info before this page closes.
                    updateAddressEvent.setUpdateList(true);
                    EventBus.getDefault().post(updateAddressEvent);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Walks provinces, then cities, then districts once, appending names to the parallel lists.
     * When a saved province/city/area is set, it records the first matching position at each level
     * in provinceIndex, cityIndex and areaIndex. Example: saved province "P2" with provinces [P1,
     * P2] gives provinceIndex 1. When nothing matches, an index keeps its earlier value, 0 at
     * first.
     */
    public final void buildPickerData() {
        //每次更新model时将原有数据都清除掉
        provinceNames.clear();
        cityNames.clear();
        areaNames.clear();

        boolean provinceOnly = false;
        boolean cityOnly = false;
        boolean areaOnly = false;
        for (int i = 0; i < provinces.size(); i++) {
            PCADataBean pcaDataBean = provinces.get(i);
            provinceNames.add(pcaDataBean.getAreaName());
            // Provinces must match exactly; the *Only flags keep the first hit so later equal
            // names do not overwrite the index.
            if (!TextUtils.isEmpty(province) && !provinceOnly && pcaDataBean.getAreaName().equals(province)) {
                provinceIndex = i;
                provinceOnly = true;
            }

            //从PcaDataBean获取当前省下有多少市
            List<PCADataBean.cities> cities = pcaDataBean.getSubList();
            //当前省下的城市名
            List<String> cityList = new ArrayList<>();
            // 每个城市对应的区县数据
            List<List<String>> areaArrayList = new ArrayList<>();
            //遍历每一个省下面有多少市
            for (int j = 0; j < cities.size(); j++) {
                PCADataBean.cities cityBean = cities.get(j);
                //添加城市名到一级集合(市级)
                cityList.add(cityBean.getAreaName());
                // A city matches if equal or if the saved string contains the list name. Example:
                // saved "AB" contains list name "A", so that j is taken.
                if (!TextUtils.isEmpty(city) && !cityOnly && (city.contains(cityBean.getAreaName()) || cityBean.getAreaName().equals(city))) {
                    cityIndex = j;
                    cityOnly = true;
                }
                //获取每个市下面有多少区县， 从市的集合中获取出来
                List<PCADataBean.areas> areas = cityBean.getSubList();
                //添加区县数据到二级集合(区县级)
                List<String> areaNameList = new ArrayList<>();
                for (int k = 0; k < areas.size(); k++) {
                    //获取区县的名字
                    String areaName = areas.get(k).getAreaName();
                    areaNameList.add(areaName);
                    // Districts use the same equal-or-contains rule as cities.
                    if (!TextUtils.isEmpty(area) && !areaOnly && (area.contains(areaName) || areaName.equals(area))) {
                        areaIndex = k;
                        areaOnly = true;
                    }
                }
                //添加区数据
                areaArrayList.add(areaNameList);
            }
            //添加市数据到二级集合
            cityNames.add(cityList);
            //添加区数据到三级集合(把所有的市下面的区都包含)
            areaNames.add(areaArrayList);
        }
    }

    /**
     * Kept in a field so the custom buttons' handlers can reach the built picker, and so a picker
     * that is still showing can be dismissed before a new one replaces it.
     */
    public OptionsPickerView picker;
    /**
     * Starting wheel positions passed to setSelectOptions; buildPickerData sets them.
     */
    public int provinceIndex;
    public int cityIndex;
    public int areaIndex;
    /**
     * The concatenated pick; confirm refuses to save while it is empty.
     */
    public String locationText;
    /**
     * province, city and area come from restoreLocation or the latest pick, and they are sent in
     * the save request.
     */
    public String province;
    public String city;
    public String area;

    /**
     * Builds a fresh picker on every call, wires the custom layout's confirm and cancel buttons,
     * pins the dialog to the bottom of the window, and opens it at the stored indices.
     */
    public final void showLocationPicker() {
        // The rebuild recomputes the preselected indices from the newest pick.
        if (locationChanged) {
            buildPickerData();
        }
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        //条件选择器
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Names are joined without separators, e.g. "P" + "C" + "A" gives "PCA".
                String tx = provinceNames.get(options1)
                        + cityNames.get(options1).get(option2)
                        + areaNames.get(options1).get(option2).get(options3);
                locationText = tx;
                String text = mLocationTV.getText().toString().trim();
                // This compares against the text before it is overwritten, so repeating the shown
                // location leaves locationChanged false and the next open skips the rebuild.
                if (!TextUtils.isEmpty(text) && text.equals(locationText)) {
                    locationChanged = false;
                } else {
                    locationChanged = true;
                }
                mLocationTV.setText(locationText);
                province = provinceNames.get(options1);
                city = cityNames.get(options1).get(option2);
                area = areaNames.get(options1).get(option2).get(options3);
                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(province);
                locationBean.setCity(city);
                locationBean.setArea(area);
                // Stored so that restoreLocation can preselect this pick next time.
                SPUtil.put("location_select", AppUtils.serialize(locationBean));
            }
        };
        int layoutRes = R.layout.layout_custom_options;
        //对条件选择器进行设置
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, listener);
        builder.setLayoutRes(layoutRes, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                final Button btCancel = (Button) v.findViewById(R.id.btnCancel);

                //确定按钮
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行返回数据方法
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                //取消按钮
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        });
        builder.setLineSpacingMultiplier(1.8f);
        builder.setTextColorCenter(Color.parseColor("#ffffff"));
        builder.setContentTextSize(18);
        builder.setTextColorOut(Color.parseColor("#ffffff"));
        builder.setBgColor(Color.parseColor("#000000"));
        // The picker is built as a Dialog, so getDialog() below returns it.
        builder.isDialog(true);

        picker = builder.build();
        Dialog dialog = picker.getDialog();
        if (dialog != null) {
            // A full-width container at bottom gravity with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改为Bottom,底部显示
                // Only a light dim is applied behind the sheet.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        //三级联动效果
        picker.setPicker(provinceNames, cityNames, areaNames);
        //设置默认选中的三级项目
        picker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        //弹出选择器
        picker.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_location:
            case R.id.tv_location:
                // areaNames stays empty until buildPickerData has run on a province result, so
                // taps made before the data arrives do nothing.
                if (areaNames.size() > 0) {
                    showLocationPicker();
                }
                break;
            case R.id.tv_default:
                // The icon swap below is the only visible sign of this flag.
                isDefault = !isDefault;
                if (isDefault)
                    mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.defaultaddaddress, 0, 0, 0);
                else
                    mDefaultTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.defaultcedit, 0, 0, 0);
                break;
            case R.id.tv_confirm:
                String name = mNameET.getText().toString().trim();
                String phone = mPhoneET.getText().toString().trim();
                String address_detail = mAddressDetailET.getText().toString().trim();
                // Checks stop at the first failure, in this order: name, phone present, phone
                // format, picked location, then detail. Each failure shows its own toast and
                // returns without saving.
                if (TextUtils.isEmpty(name)) {
                    if (addressType == 2) {
                        ToastUtils.show(R.string.tip_input_sender_name);
                    } else {
                        ToastUtils.show(R.string.tip_input_payee_name);
                    }
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.please_add_mail);
                    return;
                } else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.tip_input_correct_phone);
                    return;
                } else if (TextUtils.isEmpty(locationText)) {
                    ToastUtils.show(R.string.please_add_deliver_place);
                    return;
                } else if (TextUtils.isEmpty(address_detail)) {
                    ToastUtils.show(R.string.please_add_deliver_address);
                    return;
                }
                mConfirmTV.setClickable(true);
                //添加保存信息
                HashMap<String, Object> params = new HashMap<>();
                // Reads the user code from SessionManager.currentUser, which must already be set.
                params.put("userCode", SessionManager.currentUser.getUserCode());
                params.put("userName", name);
                params.put("userPhone", phone);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("address", address_detail);
                params.put("isDefault", isDefault ? "1" : "0");
                params.put("type", addressType);
                viewModel.saveInvoice(params);
                break;
        }
    }

    @Override
    public void restoreLocation() {
        //从位置记录中恢复位置
        if (addressType == 2) {
            mNameTV.setText(R.string.def_name);
            mNameET.setHint(R.string.tip_input_sender_name);
        }
        String provinceStr = (String) SPUtil.get("location_select", "");
        if (!"".equals(provinceStr)) {
            LocationBean locationBean = (LocationBean) AppUtils.deserialize(provinceStr);
            if (locationBean != null) {
                province = locationBean.getProvince();
                city = locationBean.getCity();
                area = locationBean.getArea();
            }
        }
    }

    /**
     * Set true after a pick that differs from the shown text; showLocationPicker reads it to
     * decide whether to rebuild.
     */
    public boolean locationChanged;
}

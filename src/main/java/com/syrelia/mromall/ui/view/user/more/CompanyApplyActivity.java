/*
 * Runs a company screen in two modes picked by the injected valueBoolean: when set, the user fills
 * in and submits a company application; otherwise the user's company record is loaded and shown
 * read-only. List popups and a province/city/area picker fill the form, with the picker tree
 * coming from the address view model or, when that request fails, from the bundled pca_data.json.
 * Logo and licence images come from camera or gallery and are uploaded over HTTP. Submitting
 * validates the fields, then sends a check request carrying the company name whose success
 * triggers the real submit, which ends in a popup whose only button closes the screen.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CompanyInfo;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.HeaderUtils;
import unnamed.ApiResponse;
import unnamed.CompanyViewModel;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader2;
import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.AddressViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.HttpClient;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.SessionManager;
import unnamed.UploadCallback;
import unnamed.AppUtils;

/**
 * Registered with ARouter under this path; callers pass the "flg" and "value" extras, which the
 * generated injector copies into valueBoolean and intentValue.
 */
@Route(path = "/zsd/mromall/CompanyApplyActivity")
public class CompanyApplyActivity extends BaseActivity<CompanyViewModel> {

    /**
     * View:控件
     **/
    /** LinearLayout **/
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTopInfoLL)
    public LinearLayout mTopInfoLL;
    @BindView(R.id.mSubmitLL)
    public LinearLayout mSubmitLL;

    /** RelativeLayout **/
    @BindView(R.id.mChangeBottomRL)
    public RelativeLayout mChangeBottomRL;

    /** TextView **/
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.codeTV)
    public TextView codeTV;
    @BindView(R.id.nameTV)
    public TextView nameTV;
    @BindView(R.id.positionTV)
    public TextView positionTV;
    @BindView(R.id.position1TV)
    public TextView position1TV;
    @BindView(R.id.accountFlgTV)
    public TextView accountFlgTV;
    @BindView(R.id.positionFlgTV)
    public TextView positionFlgTV;
    @BindView(R.id.nameFlgTV)
    public TextView nameFlgTV;
    @BindView(R.id.addressFlgTV)
    public TextView addressFlgTV;
    @BindView(R.id.detailFlgTV)
    public TextView detailFlgTV;
    @BindView(R.id.phoneFlgTV)
    public TextView phoneFlgTV;
    @BindView(R.id.emailFlgTV)
    public TextView emailFlgTV;
    @BindView(R.id.numFlgTV)
    public TextView numFlgTV;
    @BindView(R.id.typeFlgTV)
    public TextView typeFlgTV;
    @BindView(R.id.licenseFlgTV)
    public TextView licenseFlgTV;
    @BindView(R.id.numTV)
    public TextView numTV;
    @BindView(R.id.num1TV)
    public TextView num1TV;
    @BindView(R.id.typeTV)
    public TextView typeTV;
    @BindView(R.id.type1TV)
    public TextView type1TV;
    @BindView(R.id.addressTV)
    public TextView addressTV;
    @BindView(R.id.address1TV)
    public TextView address1TV;
    @BindView(R.id.mJumpTV)
    public TextView mJumpTV;
    @BindView(R.id.mSubmitTV)
    public TextView mSubmitTV;
    @BindView(R.id.mServicePhoneTV)
    public TextView mServicePhoneTV;
    @BindView(R.id.mServiceOnlineTV)
    public TextView mServiceOnlineTV;

    /** EditText **/
    @BindView(R.id.accountET)
    public EditText accountET;
    @BindView(R.id.nameAllET)
    public EditText nameAllET;
    @BindView(R.id.detailET)
    public EditText detailET;
    @BindView(R.id.phoneET)
    public EditText phoneET;
    @BindView(R.id.emailET)
    public EditText emailET;

    /** ImageView **/
    @BindView(R.id.licenseImgFlgIV)
    public ImageView licenseImgFlgIV;
    @BindView(R.id.applyTopIV)
    public ImageView applyTopIV;
    @BindView(R.id.mCompanyLogoIV)
    public ImageView mCompanyLogoIV;
    @BindView(R.id.licenseCoverIV)
    public ImageView licenseCoverIV;

    /** View **/
    @BindView(R.id.mBottomSpaceTV)
    public View mBottomSpaceTV;

    /**
     * Each of these popups is built anew on every open; its show method dismisses the existing one
     * instead when it is still showing, so a second call acts as a toggle.
     */
    public CommonPopupWindow listPopup;
    public CommonPopupWindow photoPopup;
    public CommonPopupWindow exitPopup;
    /**
     * Rebuilt for every list popup; setupListAdapter only creates an adapter while this is null.
     */
    public DelegateAdapter<String> listAdapter;
    /**
     * A MainViewModel instance used only for the check request that gates submitApplication,
     * separate from viewModel2.
     */
    public MainViewModel companyPresenter;
    /**
     * Supplies the province/city/area tree; its load is started in observeViewModels only in apply
     * mode.
     */
    public AddressViewModel pcaViewModel;

    public int imageType; // 0 Logo 1 licence
    /**
     * Selects the title of the list popup and which field a tapped row fills: 0 fills position1TV,
     * 1 fills num1TV, 2 fills type1TV.
     */
    public int pickerType;
    public boolean popupDismissable; // false 的时候, 无法返回修改信息
    /**
     * Holds the licence image URL, from the company info or a licence upload. The submit check
     * requires it to be non-empty.
     */
    public String licenceImagePath;
    // The last uploaded logo URL, shown once the company record takes it.
    public String logoImagePath;
    /**
     * Rows of the list popup; each opener replaces it with a new list read from a string-array
     * resource before showing.
     */
    public List<String> pickerOptions = new ArrayList<>();
    // 三级地址的数据
    public List<PCADataBean> pcaList = new ArrayList<>();
    /**
     * Picker columns kept in parallel by buildAddressLists: cityNames.get(i) lists the cities of
     * provinceNames.get(i), and areaNames.get(i).get(j) lists the areas of that province's city j.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<List<String>> cityNames = new ArrayList<>();
    public List<List<List<String>>> areaNames = new ArrayList<>();
    /**
     * Names from the last picker confirmation, null until then; buildAddressLists matches them to
     * wheel positions and submitApplication sends them.
     */
    public String province,city,area;
    /**
     * Wheel positions found by buildAddressLists from the names above; they stay 0 until a name
     * matches.
     */
    public int provinceIndex,cityIndex,areaIndex;
    /**
     * Set by the picker callback when the confirmed address text differs from the shown one; the
     * next showAddressPicker then rebuilds the columns so the indices follow the new names.
     */
    public boolean addressChanged;
    public OptionsPickerView addressPicker;

    /**
     * True selects apply mode (editable form, submit bar, list popups, address picker, licence
     * upload); false selects the read-only view of the user's company.
     */
    @Autowired(name = "flg")
    public boolean valueBoolean;

    /**
     * Filled from the "value" extra by the injector; stays 0 when the extra is absent.
     */
    @Autowired(name = "value")
    public int intentValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_apply;
    }

    @Override
    public void initView() {
        // Mode-dependent layout and, in view mode, the company info request both start here.
        applyViewMode();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        // Routes these clicks to onClick, which dispatches on the view id; the flag labels and
        // value text views are wired separately by the @OnClick methods below.
        mBackLL.setOnClickListener(this);
        mCompanyLogoIV.setOnClickListener(this);
        mJumpTV.setOnClickListener(this);
        mSubmitTV.setOnClickListener(this);
        mServicePhoneTV.setOnClickListener(this);
        mServiceOnlineTV.setOnClickListener(this);
        licenseCoverIV.setOnClickListener(this);
    }

    @Override
    public void observeViewModels() {
        // A MainViewModel whose address-list request is used as the check before the real submit;
        // see the submit branch of onClick.
        companyPresenter = new MainViewModel(app);
        companyPresenter.getAddressListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // Re-enabled on every result, success or not, because onClick disabled the button
                // when it sent the check.
                mSubmitTV.setClickable(true);
                // Only a result that is not a network exception and carries data continues to the
                // real submission; otherwise the user can tap submit again.
                if (!data.isNetExcept() && data.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitApplication();
                        }
                    });
                }
            }
        });

        viewModel2.getSubmitResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // A non-null payload counts as a successful submission: the cached user is
                // updated, serialized into SPUtil under "user", and UpdateUserInfoEvent
                // subscribers are notified.
                if (data.getData() != null) {
                    SessionManager.currentUser.setAuditFlag("20"); // 更新用户模型
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    // Selects the non-dismissable exit popup: only its button, which finishes the
                    // activity, closes it, and the key and touch dispatchers below block
                    // everything else while it shows.
                    popupDismissable = false;
                    showExitPopup();
                }
            }
        });

        // 公司信息
        viewModel2.getCompanyInfoData().observe(this, new DataObserver<ApiResponse<CompanyInfo>>() {
            @Override
            public void onChanged(ApiResponse<CompanyInfo> data) {
                // 忽略网络异常
                if (data.getData() != null) {
                    // fillCompanyInfo then assigns licenceImagePath again from the record's
                    // licence image field, so that value is the one kept.
                    licenceImagePath = data.getData().getLicencePath();
                    fillCompanyInfo(data.getData());
                }
            }
        });

        // 三级地址选择器的数据来源
        pcaViewModel = new AddressViewModel(app);
        // The area tree is requested only in apply mode, the only mode in which trueWorkAddress
        // opens the picker.
        if (valueBoolean) {
            pcaViewModel.loadAreas();
        }
        pcaViewModel.getProvinceResult().observe(this, new DataObserver<ApiResponse<List<PCADataBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<PCADataBean>> data) {
                Logger.debug("onChanged=" + data.isNetExcept());
                // On a network error or empty payload the picker falls back to the province tree
                // bundled as pca_data.json in the assets, parsed with Gson into the same
                // PCADataBean list type.
                if (data.isNetExcept() || data.getData() == null) {
                    String json = AppUtils.readAssetText(activity, "pca_data.json");
                    List<PCADataBean> convertedList = new Gson().fromJson(json,
                            new TypeToken<List<PCADataBean>>(){}.getType());
                    // pcaList is replaced, not refilled; clear only empties the previous list
                    // object before the reference moves to the new data.
                    pcaList.clear();
                    pcaList = convertedList;
                } else {
                    pcaList.clear();
                    pcaList = data.getData();
                }
                // Rebuilding the columns here is what makes areaNames non-empty, which
                // trueWorkAddress requires before opening the picker.
                buildAddressLists();
            }
        });

        // 提交公司Logo
        viewModel2.getLogoResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // After the logo update succeeds, the view loads the uploaded logo URL.
                if (data.getData() != null) {
                    // logoImagePath was set by uploadImage just before the updateLogo request, so
                    // this shows the URL that request sent; a failed load shows the default logo,
                    // cropped to a circle.
                    Glide.with(activity)
                            .load(logoImagePath)
                            .apply(new RequestOptions()
                                    .error(R.drawable.company_logo_default)
                                    .circleCrop()
                            )
                            .into(mCompanyLogoIV);
                    ToastUtils.show(R.string.success_update_info);
                }
            }
        });
    }

    /**
     * 加载三级联动Picker的选项数据
     * */
    public final void buildAddressLists() {

        // Flattens pcaList into the three picker columns and, in the same pass, finds the wheel
        // positions of the saved province, city and area. Each flag stops its search at the first
        // match, so a later item with the same name cannot move the index.
        boolean provinceSelected,citySelected,areaSelected;
        provinceSelected = citySelected = areaSelected = false;

        // Clearing all three first keeps the columns aligned with pcaList when this runs again
        // after a new area load or an address change.
        provinceNames.clear();
        cityNames.clear();
        areaNames.clear();
        for (int i = 0; i < pcaList.size(); i++) {
            provinceNames.add(pcaList.get(i).getAreaName());
            // A province needs an exact name match; with province empty or null, provinceIndex
            // keeps its previous value.
            if (!TextUtils.isEmpty(province) && !provinceSelected &&
                    pcaList.get(i).getAreaName().equals(province)) {
                provinceIndex = i;
                provinceSelected = true;
            }

            List<PCADataBean.cities> cities = pcaList.get(i).getSubList();
            List<String> cityNameSubList = new ArrayList<>();
            List<List<String>> areaNameSubList = new ArrayList<>();
            for (int j = 0; j < cities.size(); j++) {
                PCADataBean.cities cityItem = cities.get(j);
                cityNameSubList.add(cityItem.getAreaName());
                // A city matches when the saved name contains the item name or equals it; for
                // example, a saved "North Hill" matches an item "North". The search spans every
                // province, and j is the position inside the province where the first match
                // occurs.
                if (!TextUtils.isEmpty(city) && !citySelected &&
                        (city.contains(cityItem.getAreaName()) || cityItem.getAreaName().equals(city))) {
                    cityIndex = j;
                    citySelected = true;
                }

                List<PCADataBean.areas> areas = cityItem.getSubList();
                List<String> areaItemList = new ArrayList<>();
                for (int k = 0; k < areas.size(); k++) {
                    areaItemList.add(areas.get(k).getAreaName());
                    // Areas use the same contains-or-equals rule; k is the position within the
                    // city where the first match occurs.
                    if (!TextUtils.isEmpty(area) && !areaSelected &&
                            (area.contains(areas.get(k).getAreaName()) || areas.get(k).getAreaName().equals(area))) {
                        areaIndex = k;
                        areaSelected = true;
                    }
                }
                // A city with no areas still gets an empty list, so areaNames.get(i).get(j) exists
                // for every city j of province i.
                areaNameSubList.add(areaItemList);
            }
            cityNames.add(cityNameSubList);
            areaNames.add(areaNameSubList);
        }
    }

    /**
     * In apply mode, shows the submit bar and header image and hides the value views for count,
     * type and address until a choice is made. In view mode, requests the company record, shows
     * the company name and code in the top block, and calls fillCompanyInfo(null) so the fields
     * are blank and locked until the record arrives. Both modes then pass valueBoolean to
     * setFlagStyle for every label.
     */
    public final void applyViewMode() {
        if (valueBoolean) {
            mTitleTV.setText(R.string.find_type_my_company);
            mChangeBottomRL.setVisibility(View.GONE);
            mSubmitLL.setVisibility(View.VISIBLE);
            applyTopIV.setVisibility(View.VISIBLE);
            mTopInfoLL.setVisibility(View.GONE);
            numTV.setVisibility(View.VISIBLE);
            addressTV.setVisibility(View.VISIBLE);
            num1TV.setVisibility(View.GONE);
            typeTV.setVisibility(View.VISIBLE);
            type1TV.setVisibility(View.GONE);
            address1TV.setVisibility(View.GONE);
            licenseImgFlgIV.setVisibility(View.GONE);
        } else {
            mTitleTV.setText(R.string.personal_info_company);
            // 请求公司信息
            viewModel2.loadCompanyInfo(SessionManager.currentUser.getCompanyCode());
            mChangeBottomRL.setVisibility(View.VISIBLE);
            applyTopIV.setVisibility(View.GONE);
            mTopInfoLL.setVisibility(View.VISIBLE);
            positionTV.setVisibility(View.GONE);
            position1TV.setVisibility(View.VISIBLE);
            numTV.setVisibility(View.GONE);
            typeTV.setVisibility(View.GONE);
            addressTV.setVisibility(View.GONE);
            num1TV.setVisibility(View.VISIBLE);
            type1TV.setVisibility(View.VISIBLE);
            address1TV.setVisibility(View.VISIBLE);
            mSubmitLL.setVisibility(View.GONE);
            nameTV.setText(SessionManager.currentUser.getCompanyName());
            codeTV.setText(getString(R.string.apply_code, SessionManager.currentUser.getCompanyCode()));
            licenseImgFlgIV.setVisibility(View.VISIBLE);
            licenseImgFlgIV.setImageResource(R.drawable.licence);
            fillCompanyInfo(null);
        }
        setFlagStyle(accountFlgTV,valueBoolean);
        setFlagStyle(positionFlgTV,valueBoolean);
        setFlagStyle(nameFlgTV,valueBoolean);
        setFlagStyle(addressFlgTV,valueBoolean);
        setFlagStyle(detailFlgTV,valueBoolean);
        setFlagStyle(phoneFlgTV,valueBoolean);
        setFlagStyle(emailFlgTV,valueBoolean);
        setFlagStyle(numFlgTV,valueBoolean);
        setFlagStyle(typeFlgTV,valueBoolean);
        setFlagStyle(licenseFlgTV,valueBoolean);
    }

    /**
     * Toggles the list popup: if it is showing it is closed; otherwise a new popup is built over
     * pickerOptions with a title chosen by pickerType. A pickerType outside 0 to 2 keeps the
     * inflated title.
     */
    public final void showListPopup() {
        if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        } else {
            View listView = layoutInflater.inflate(R.layout.account_pop_list, null);
            TextView listTitle = listView.findViewById(R.id.listTitle);
            ImageView listClose = listView.findViewById(R.id.listClose);
            RecyclerView listContainer = listView.findViewById(R.id.listContainer);

            switch (pickerType){
                case 0:
                    listTitle.setText(R.string.type_job);
                    break;
                case 1:
                    listTitle.setText(R.string.type_workers);
                    break;
                case 2:
                    listTitle.setText(R.string.type_industy_category);
                    break;
            }

            // Dropping the old adapter makes setupListAdapter take its creating branch, so the
            // freshly inflated RecyclerView gets a layout manager and an adapter over the current
            // pickerOptions.
            listAdapter = null;
            setupListAdapter(listContainer);

            listClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listPopup.dismiss();
                }
            });

            // The close icon and a tapped row both dismiss this popup.
            listPopup = new CommonPopupWindow(activity, listView);
            listPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Builds a new bottom dialog picker on each call over the three address columns. When the last
     * confirmation changed the address, the columns are rebuilt first so provinceIndex, cityIndex
     * and areaIndex follow the new names; the select callback itself does not change the indices.
     */
    public final void showAddressPicker() {

        if (addressChanged) {
            buildAddressLists();
        }

        // A picker still open from an earlier call is closed before the new one replaces the
        // field.
        if (addressPicker != null && addressPicker.isShowing()) {
            addressPicker.dismiss();
        }

        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The options are wheel positions into the parallel columns, and the text joins
                // the three names with no separator; for example, positions (1,0,2) over names P,
                // C and A give "PCA".
                String addressStr = provinceNames.get(options1)
                        + cityNames.get(options1).get(options2)
                        + areaNames.get(options1).get(options2).get(options3);

                String oldAddress = address1TV.getText().toString().trim();
                // Confirming the same address that is already shown leaves addressChanged false,
                // so the next open skips the rebuild.
                if (TextUtils.isEmpty(oldAddress) || !oldAddress.equals(addressStr)) {
                    addressChanged = true;
                } else {
                    addressChanged = false;
                }

                address1TV.setText(addressStr);
                addressTV.setVisibility(View.GONE);
                address1TV.setVisibility(View.VISIBLE);

                province = provinceNames.get(options1);
                city = cityNames.get(options1).get(options2);
                area = areaNames.get(options1).get(options2).get(options3);

                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(province);
                locationBean.setCity(city);
                locationBean.setArea(area);
                // The chosen names are also persisted under "location_select" as a serialized
                // LocationBean.
                SPUtil.put("location_select", AppUtils.serialize(locationBean));
            }
        });
        // The custom layout supplies its own finish and cancel buttons; only finish reports a
        // selection.
        pickerBuilder.setLayoutRes(R.layout.picker_type_pick_pca, new CustomListener() {
            @Override
            public void customLayout(View view) {
                Button pickBtn = view.findViewById(R.id.btnFinish);
                Button cancelBN = view.findViewById(R.id.btnCancel);

                pickBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData reports the current wheel positions to the select listener
                        // above, which updates the text and names before the dialog closes.
                        addressPicker.returnData();
                        addressPicker.dismiss();
                    }
                });

                cancelBN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressPicker.dismiss();
                    }
                });
            }
        });
        pickerBuilder.setLineSpacingMultiplier(1.8f);
        pickerBuilder.setTextColorCenter(Color.parseColor("#ffffff"));
        pickerBuilder.setContentTextSize(18);
        pickerBuilder.setTextColorOut(Color.parseColor("#ffffff"));
        pickerBuilder.setBgColor(Color.parseColor("#000000"));
        pickerBuilder.isDialog(true);

        // addressPicker is assigned here, before show, so the custom-layout button handlers that
        // read the field have it when tapped.
        addressPicker = pickerBuilder.build();
        Dialog mDialog = addressPicker.getDialog(); // get dialog to customize layout

        // In dialog mode the content container is stretched to full width and pinned to the
        // bottom, and the window gets the animation style named here and a light dim.
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            addressPicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.AccountPickerWindowAnim); // 添加动画
                window.setGravity(Gravity.BOTTOM); // 底部显示
                window.setDimAmount(0.1f);
            }
        }

        // The data is set before the selection, and the selection uses the indices from the last
        // buildAddressLists, which are 0 (first province, city and area) until a name matches.
        addressPicker.setPicker(provinceNames,cityNames,areaNames);
        addressPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        addressPicker.show();
    }

    /**
     * Creates the adapter and attaches it with a vertical LinearLayoutManager when none exists;
     * otherwise only notifies the existing adapter of a change. Tapping a row writes its text into
     * the value view chosen by pickerType, swaps the hint view for that value view, and closes the
     * popup.
     */
    public final void setupListAdapter(RecyclerView listContainer) {
        if (listAdapter == null) {
            listAdapter = new DelegateAdapter<String>(activity, R.layout.account_item_pop_list, pickerOptions) {
                @Override
                public void convert(ViewHolder holder, final String item, int pos) {
                    TextView textView = holder.getView(R.id.listText);
                    textView.setText(item);

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (pickerType){
                                case 0:
                                    positionTV.setVisibility(View.GONE);
                                    position1TV.setVisibility(View.VISIBLE);
                                    position1TV.setText(item);
                                    break;
                                case 1:
                                    numTV.setVisibility(View.GONE);
                                    num1TV.setVisibility(View.VISIBLE);
                                    num1TV.setText(item);
                                    break;
                                case 2:
                                    typeTV.setVisibility(View.GONE);
                                    type1TV.setVisibility(View.VISIBLE);
                                    type1TV.setText(item);
                                    break;
                            }
                            if (listPopup != null && listPopup.isShowing()) {
                                listPopup.dismiss();
                            }
                        }
                    });
                }
            };
            listContainer.setLayoutManager(new LinearLayoutManager(activity));
            listContainer.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the camera/gallery chooser. Callers set imageType first; each choice closes the
     * chooser before starting its flow, and the picked image later reaches uploadImage.
     */
    public final void showPhotoPopup() {

        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        } else {

            View photoView = layoutInflater.inflate(R.layout.account_pop_photo_type, null);
            TextView photoCancel = photoView.findViewById(R.id.photoCancel);
            TextView photoCamera = photoView.findViewById(R.id.photoCamera);
            TextView photoGallery = photoView.findViewById(R.id.photoGallery);

            photoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoPopup.dismiss();
                }
            });

            photoCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoPopup.dismiss();
                    checkCameraPermission(); // 激活相机
                }
            });

            photoGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoPopup.dismiss();
                    openGalleryPicker();
                }
            });

            photoPopup = new CommonPopupWindow(activity, photoView);
            photoPopup.showAtLocation(photoView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows the centred exit popup in one of two forms chosen by popupDismissable. When true (skip
     * button), it uses the apply_save title, the left button finishes the activity and the right
     * one only closes the popup. When false (after a successful submit), only the left button
     * remains, labelled cancel, and it finishes the activity.
     */
    public final void showExitPopup() {
        if (exitPopup != null && exitPopup.isShowing()) {
            exitPopup.dismiss();
        } else {

            View exitView = layoutInflater.inflate(R.layout.account_pop_exit, null);
            TextView dialogImg = exitView.findViewById(R.id.dialogImg);
            TextView dialogTitle = exitView.findViewById(R.id.dialogTitle);
            TextView dialogNo = exitView.findViewById(R.id.dialogNo);
            TextView dialogYes = exitView.findViewById(R.id.dialogYes);
            View spaceLeft = exitView.findViewById(R.id.spaceLeft);

            dialogImg.setVisibility(View.INVISIBLE);

            if (popupDismissable) {
                dialogTitle.setText(R.string.apply_save);
                dialogNo.setText(R.string.ok);
                dialogYes.setText(R.string.apply_reedit);
            } else {
                dialogTitle.setText(R.string.pop_submit_message);
                dialogYes.setVisibility(View.GONE);
                spaceLeft.setVisibility(View.GONE);
                dialogNo.setText(R.string.cancel);
            }

            // The left button finishes the activity in both forms.
            dialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                    finish();
                }
            });

            // Visible only in the dismissable form; it closes the popup and leaves the form open
            // for editing.
            dialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                }
            });

            exitPopup = new CommonPopupWindow(activity, exitView);
            exitPopup.setAnimationStyle(R.style.AccountScaleAnimation);
            // Focus and outside touch follow popupDismissable, so the post-submit popup cannot be
            // closed by touching outside it.
            exitPopup.setFocusable(popupDismissable);
            exitPopup.setOutsideTouchable(popupDismissable);
            exitPopup.showAtLocation(exitView, Gravity.CENTER, 0, 0);
        }
    }

    // 打开相册选择图片, 结果在 onActivityResult 的 188 中处理
    public final void openGalleryPicker() {
        // Allows exactly one image, with no camera tile inside the gallery and no cropping;
        // compression is on at quality 50, so onActivityResult prefers the compressed path and
        // falls back to the original.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(50)
                .withAspectRatio(1,1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .recordVideoSecond(10)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * On API 23 and later, storage, audio and camera are checked in that order; the first missing
     * one triggers a request for all three under code 1001, answered in
     * onRequestPermissionsResult. When all are granted, or on older versions where permissions are
     * granted at install, CameraActivity starts with request code 209, handled in
     * onActivityResult.
     */
    public final void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA}, 1001);
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA}, 1001);
                } else {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA}, 1001);
                    } else {
                        CameraActivity.start(activity,
                                259,
                                15000,
                                209); // requestCode
                    }
                }
            }
        } else {
            CameraActivity.start(activity,
                    259,
                    15000,
                    209); // requestCode
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arrive in the order requested: storage, audio, camera. A reply with fewer than
        // three entries, such as the empty arrays of an interrupted request, is ignored. The first
        // denied permission shows its toast and stops.
        if (requestCode == 1001 && grantResults.length >= 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.permission_storage));
                return;
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.permission_record));
                return;
            } else if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.permission_camera));
                return;
            }
            // With all three granted the check runs again, and this time reaches the camera
            // launch.
            checkCameraPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A null intent is ignored for both request codes, so nothing is uploaded.
        if (data != null) {
            switch (requestCode){

                /** 相机拍照回调 **/
                case 209:
                    // The camera result is used only with result code 1001; its picture_path extra
                    // is uploaded.
                    if (resultCode == 1001) {
                        String mediaPath = data.getStringExtra("picture_path");
                        uploadImage(mediaPath);
                    }
                    break;

                /** 获取照片回调 **/
                case 188:
                    // No resultCode check here: every returned item is uploaded, using the
                    // compressed file path when it is non-empty and the original path otherwise.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> stringList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        Logger.debug("CompanyApplyActivity", "压缩---->" + localMedia.getCompressPath());
                        Logger.debug("CompanyApplyActivity", "原图---->" + localMedia.getPath());
                        String mediaPath = localMedia.getCompressPath();
                        if (TextUtils.isEmpty(mediaPath)) {
                            mediaPath = localMedia.getPath();
                        }
                        stringList.add(mediaPath);
                        uploadImage(mediaPath);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one image file as multipart field "file", named after the user code plus a suffix
     * chosen by imageType; for example, user code U1 gives "U1_clogo.jpeg" for imageType 0 and
     * "U1_attestation.jpeg" for 1. imageType is read again when the reply arrives, so a change in
     * between routes the result to the other image.
     */
    public final void uploadImage(String mediaPath) {
        // Progress is shown on the app's current activity, and onStart shows it again once the
        // request starts; onFinish and onError hide it.
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(),getString(R.string.progress));
        String typePrefix = imageType == 0 ? "_clogo.jpeg" : "_attestation.jpeg";
        File file = FileUtils.getFile(mediaPath);
        HttpClient.post()
                .url("https://api.mall.example/mobile/thirdPartyCenter/upload/v1/uploadFile")
                .headers(HeaderUtils.getHeaders())
                .addFile("file", SessionManager.currentUser.getUserCode() + typePrefix, file)
                .build()
                .execute(new UploadCallback() {
                    @Override
                    public void onStart() {
                        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(),getString(R.string.progress));
                    }

                    @Override
                    public void onProgress(long total, long count, float percent) {
                        Logger.debug("CompanyApplyActivity", percent + "");
                    }

                    @Override
                    public void onFinish(String msg) {
                        Logger.debug("CompanyApplyActivity", "finish###" + msg);

                        CustomDialogUtil.hideProgress();
                        // The reply must be JSON with string "code" and "msg"; a missing key
                        // throws JSONException, which is only printed. Success is code "000000"
                        // with a data field holding the uploaded URL; any other code shows msg.
                        try {
                            JSONObject jsonObj = new JSONObject(msg);
                            String code = jsonObj.getString("code");
                            String message = jsonObj.getString("msg");
                            if (code.equals("000000") && jsonObj.has("data")) {
                                // A logo URL is not shown yet: it is sent to the company record
                                // through updateLogo and displayed by the getLogoResult observer.
                                // A licence URL is shown at once and kept for the submit check.
                                if (imageType == 0) {
                                    logoImagePath = jsonObj.getString("data");
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("companyCode", SessionManager.currentUser.getCompanyCode());
                                    map.put("companyLogo", logoImagePath);
                                    viewModel2.updateLogo(map);
                                } else {
                                    licenceImagePath = jsonObj.getString("data");
                                    Glide.with(activity).load(licenceImagePath).into(licenseCoverIV);
                                }
                            } else {
                                ToastUtils.show(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Hides the progress dialog on every path, including a parse failure.
                            CustomDialogUtil.hideProgress();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // An upload failure shows the error text and closes the progress dialog.
                        Logger.debug("CompanyApplyActivity", err);
                        ToastUtils.show(err);
                        CustomDialogUtil.hideProgress();
                    }
                });
    }

    /**
     * Only in apply mode, opens the list popup over the company_position array with pickerType 0.
     */
    @OnClick({R.id.accountFlgTV, R.id.nameFlgTV, R.id.numFlgTV, R.id.positionFlgTV})
    public void companyPosition(View view) {
        if (valueBoolean) {
            pickerOptions = new ArrayList<>();
            pickerType = 0;
            String[] infoLevel = getResources().getStringArray(R.array.company_position);
            pickerOptions.addAll(Arrays.asList(infoLevel));
            showListPopup();
        }
    }

    /**
     * Opens the address picker only in apply mode, and only once buildAddressLists has filled
     * areaNames, so the picker never starts with empty columns.
     */
    @OnClick({R.id.addressFlgTV,R.id.detailFlgTV,R.id.address1TV})
    public void trueWorkAddress(View view) {
        if (valueBoolean && areaNames.size() > 0) {
            showAddressPicker();
        }
    }

    /**
     * Same flow with pickerType 1 and the company_nums array.
     */
    @OnClick({R.id.numFlgTV,R.id.num1TV})
    public void workNum(View view) {
        if (valueBoolean) {
            pickerOptions = new ArrayList<>();
            pickerType = 1;
            String[] infoLevel = getResources().getStringArray(R.array.company_nums);
            pickerOptions.addAll(Arrays.asList(infoLevel));
            showListPopup();
        }
    }

    /**
     * Same flow with pickerType 2 and the industry_category array.
     */
    @OnClick({R.id.typeFlgTV,R.id.type1TV})
    public void workType(View view) {
        if (valueBoolean) {
            pickerOptions = new ArrayList<>();
            pickerType = 2;
            String[] infoLevel = getResources().getStringArray(R.array.industry_category);
            pickerOptions.addAll(Arrays.asList(infoLevel));
            showListPopup();
        }
    }

    @OnClick(R.id.mServiceOnlineTV)
    public void chatService(View view) {
        // Opens the online customer-service page in ServiceWebActivity under the customer_service
        // title.
        ServiceWebActivity.start(activity,
                "https://TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID",
                getString(R.string.customer_service));
    }

    @OnClick(R.id.mServicePhoneTV)
    public void callService(View view) {
        // ACTION_DIAL only opens the dialer with the tec_service number filled in; the user still
        // places the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        Uri telUri = Uri.parse("tel:" + getString(R.string.tec_service));
        phoneIntent.setData(telUri);
        startActivity(phoneIntent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each branch keys on a view id; the submit branch validates locally before any network
        // call.
        switch (view.getId()) {
            case R.id.id_toolbar_back_ll:
                finish();
                break;

            case R.id.id_apply_jump_tv:
                popupDismissable = true;
                showExitPopup();
                break;

            case R.id.id_company_apply_submit_tv:
                // Fields are read trimmed, so whitespace-only input counts as empty.
                String code = accountET.getText().toString().trim();
                String position = position1TV.getText().toString().trim();
                String name = nameAllET.getText().toString().trim();
                String address = address1TV.getText().toString().trim();
                String detail = detailET.getText().toString().trim();
                String phone = phoneET.getText().toString().trim();
                String email = emailET.getText().toString().trim();

                // Checks run in this order and only the first empty field is reported; the licence
                // check passes once an upload or a loaded record has set licenceImagePath.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.apply_account_hint);
                } else if (TextUtils.isEmpty(position)) {
                    ToastUtils.show(R.string.type_job_hint);
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(R.string.address);
                } else if (TextUtils.isEmpty(detail)) {
                    ToastUtils.show(R.string.address_detail_hint);
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.apply_phone_hint);
                } else if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(R.string.apply_email_hint);
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.company_name_hint);
                } else if (TextUtils.isEmpty(licenceImagePath)) {
                    ToastUtils.show(R.string.apply_license_hint);
                } else {
                    // 先校验公司名称, 结果回调成功后再提交申请
                    companyPresenter.requestAddressList(name);
                    // Stays disabled until the check result reaches the getAddressListResult
                    // observer, which re-enables it; this blocks a second check while one is
                    // pending.
                    mSubmitTV.setClickable(false);
                }
                break;

            case R.id.id_company_apply_online_service_tv:
                ServiceWebActivity.start(activity,
                        "https://TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID",
                        getString(R.string.customer_service));
                break;

            case R.id.id_company_apply_contact_service_tv:
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                Uri telUri = Uri.parse("tel:" + getString(R.string.tec_service_phone));
                phoneIntent.setData(telUri);
                startActivity(phoneIntent);
                break;

            case R.id.id_apply_company_logo_iv:
                // Logo upload is offered in both modes; imageType is set before the chooser
                // because uploadImage and its reply both branch on it.
                imageType = 0;
                showPhotoPopup();
                break;

            case R.id.id_company_license_cover_iv:
                // In view mode the licence cannot be replaced; a tap opens it full screen instead.
                if (valueBoolean) {
                    imageType = 1;
                    showPhotoPopup();
                } else {
                    previewLicenseImage();
                }
                break;
        }
    }

    public final void previewLicenseImage() {
        // Opens the media browser on a one-item list holding licenceImagePath, starting at index
        // 0.
        List<MediaBean> mediaBeans = new ArrayList<>();
        MediaBean mediaBean = new MediaBean();
        mediaBean.setPath(licenceImagePath);
        mediaBeans.add(mediaBean);
        BrowserMediaActivity.start(activity, mediaBeans, 0);
    }

    /**
     * 提交公司申请
     * */
    public final void submitApplication() {
        // Runs only from the check-result observer and reads the fields again at that moment, so
        // edits made while the check was pending are what get sent. The address goes as the
        // separate province, city and area names from the last picker confirmation plus the detail
        // text; the count and type come from the list choices.
        String code = accountET.getText().toString().trim();
        String position = position1TV.getText().toString().trim();
        String name = nameAllET.getText().toString().trim();
        String detail = detailET.getText().toString().trim();
        String phone = phoneET.getText().toString().trim();
        String email = emailET.getText().toString().trim();
        String num = num1TV.getText().toString().trim();
        String type = type1TV.getText().toString().trim();

        HashMap<String, Object> params  = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("name", code);
        params.put("occupationName", position);
        params.put("employmentNumber", num);
        params.put("industryCategory", type);
        params.put("companyName", name);
        params.put("city", city);
        params.put("area", area);
        params.put("province", province);
        params.put("address", detail);
        params.put("licenceImage", licenceImagePath);

        // 设置联系方式
        params.put("contactsMobile", phone);
        params.put("email", email);

        // The outcome arrives in the getSubmitResult observer.
        viewModel2.submitApplication(params);
    }

    /**
     * 填充公司资料
     * */
    public final void fillCompanyInfo(CompanyInfo info) {
        // Locks the editable fields in both modes, then writes the record's values, or empty
        // strings when info is null; applyViewMode uses the null form to blank the screen before
        // the request returns.
        nameAllET.setEnabled(false);
        accountET.setEnabled(false);
        positionTV.setEnabled(false);
        detailET.setEnabled(false);
        phoneET.setEnabled(false);
        emailET.setEnabled(false);

        nameAllET.setText(info == null ? "" : info.getCompanyName());
        accountET.setText(info == null ? "" : info.getName());
        position1TV.setText(info == null ? "" : info.getOccupationName());
        detailET.setText(info == null ? "" : info.getAddress());
        num1TV.setText(info == null ? "" : info.getEmploymentNumber());
        type1TV.setText(info == null ? "" : info.getIndustryCategory());
        phoneET.setText(info == null ? "" : info.getContactsMobile());
        emailET.setText(info == null ? "" : info.getEmail());

        // Province, city and area are joined without separators, the same shape the picker writes;
        // for example, P, C and A give "PCA".
        String location = info == null ? "" :
                AppUtils.firstNonEmpty(info.getProvince(), "")
                        + AppUtils.firstNonEmpty(info.getCity(), "")
                        + AppUtils.firstNonEmpty(info.getArea(), "");
        address1TV.setText(location);
        // Overwrites any licence URL set earlier, so a null info clears it and the submit check
        // asks for a licence again.
        licenceImagePath = info == null ? "" : info.getLicenceImage();

        // In view mode the hints are removed, so empty read-only fields show nothing.
        if (!valueBoolean) {
            nameAllET.setHint("");
            accountET.setHint("");
            detailET.setHint("");
            phoneET.setHint("");
            emailET.setHint("");
        }

        ImageLoader2.getInstance().load(activity, info == null ? "" : info.getLicenceImage(), licenseCoverIV);
        // The logo loads only from a real record; a failed load shows the default company logo,
        // cropped to a circle.
        if (info != null) {
            Glide.with(activity)
                    .load(info.getCompanyLogo())
                    .apply(new RequestOptions()
                            .error(R.drawable.company_logo_default)
                            .circleCrop()
                    )
                    .into(mCompanyLogoIV);
        }
    }

    /**
     * 标记文字的首字符为红色, 否则使用默认文字颜色
     * */
    public final void setFlagStyle(TextView textView, boolean enable) {
        // Rewrites the label as a trimmed SpannableString whose first character is red; the span
        // covers index 0 to 1, so the trimmed text needs at least one character. The other branch
        // only sets the whole text colour to black.
        if (enable) {
            SpannableString addressErrorStr = new SpannableString(textView.getText().toString().trim());
            addressErrorStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FA4343")), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(addressErrorStr);
        } else {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the post-submit exit popup is up, the back key is consumed, so the popup's button
        // is the only way out.
        if (!popupDismissable && exitPopup != null && exitPopup.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops every touch on the activity window while that popup is showing;
        // the popup is its own window, so its button still receives touches.
        if (!popupDismissable && exitPopup != null && exitPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}

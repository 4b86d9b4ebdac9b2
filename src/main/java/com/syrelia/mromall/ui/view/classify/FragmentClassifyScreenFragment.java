/*
 * Drives a product filter panel. initData requests filter data from the CategoryViewModel using
 * the map passed in the arguments, and the observer in initViewModel fills the category and brand
 * grids; the service, price and delivery grids are built from SortConfig arrays. Each grid is a
 * three-column DelegateAdapter whose cells read the shared selection fields when they are bound,
 * so a tap changes a field and then rebinds the grid. The "more" and "view all" cells open
 * ClassifyRetrieveActivity, and the choice comes back through onActivityResult. Confirm packs all
 * selections into a ScreenConditionBean for the ScreenChangeListener, and reset clears them and
 * tells the same listener.
 */
package com.syrelia.mromall.ui.view.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.CommonBean;
import com.syrelia.mromall.bean.ScreenBean;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SerMap;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.QuantityUtils;
import unnamed.ScreenChangeListener;
import unnamed.SortConfig;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * description：分类筛选Fragment
 */
public class FragmentClassifyScreenFragment extends BaseFragment<CategoryViewModel> {

    /**
     * Shows at most eight level-three categories plus a trailing "view all" cell. The whole
     * section is hidden when the loaded list is empty.
     */
    @BindView(R.id.mScreenNameRV)
    public RecyclerView mScreenNameRV;//三级分类
    /**
     * Shows at most eight brands plus a trailing "more" cell. It is hidden, like the category
     * grid, when no brands were loaded.
     */
    @BindView(R.id.mScreenBrandRV)
    public RecyclerView mScreenBrandRV;//品牌
    @BindView(R.id.mScreenServiceRV)
    public RecyclerView mScreenServiceRV;//服务
    @BindView(R.id.mScreenPriceRV)
    public RecyclerView mScreenPriceRV;//价格
    @BindView(R.id.mScreenDeliveryRV)
    public RecyclerView mScreenDeliveryRV;//配送时间
    /**
     * Text watchers normalise what is typed here. Confirm uses the typed range only when both
     * price fields are non-empty.
     */
    @BindView(R.id.mScreenLowestET)
    public EditText mScreenLowestET;//最低价格
    @BindView(R.id.mScreenMostET)
    public EditText mScreenMostET;//最高价格
    /**
     * A leading zero is rejected by its watcher, so any text left here is sent as the minimum
     * order quantity.
     */
    @BindView(R.id.mScreenStartNumTV)
    public TextView mScreenStartNumTV;//起订量
    @BindView(R.id.mDeliveryTV)
    public TextView mDeliveryTV;//是否显示配送时间
    @BindView(R.id.mScreenResetTV)
    public TextView mScreenResetTV;//重置筛选条件
    @BindView(R.id.mScreenConfirmTV)
    public TextView mScreenConfirmTV;//确认筛选条件
    @BindView(R.id.mScreenAccount30TV)
    public TextView mScreenAccount30TV;//账期30天
    @BindView(R.id.mScreenAccount60TV)
    public TextView mScreenAccount60TV;//账期60天
    @BindView(R.id.mAccountLL)
    public LinearLayout mAccountLL;//账期整体
    @BindView(R.id.mBrandLL)
    public LinearLayout mBrandLL;//品牌整体
    @BindView(R.id.mClassLL)
    public LinearLayout mClassLL;//品类整体

    /**
     * Reset and confirm do nothing until this is set, because both end by calling it without a
     * null check.
     */
    public ScreenChangeListener screenChangeListener;
    /**
     * Flat list of level-three categories from the latest response. The grid shows only its first
     * eight entries.
     */
    public List<ClassifyLevelThreeBean> levelThreeList = new ArrayList<>();
    /**
     * Top-level categories, each with a sublist of children. It is used to build the "view all"
     * list and to find the parent id of a tapped child.
     */
    public List<ClassifyLevelThreeBean> classifyList = new ArrayList<>();

    public DelegateAdapter<ClassifyLevelThreeBean> levelThreeAdapter;//三级分类品牌展示

    public List<BrandBean> brandList = new ArrayList<>();//品牌数组
    /**
     * Brand ids as strings. Taps on brand cells add or remove single ids, and the brand picker
     * result replaces the whole list.
     */
    public List<String> selectedBrandIds = new ArrayList<>();//已选择的品牌ID
    public DelegateAdapter<BrandBean> brandAdapter;//品牌展示

    public List<CommonBean> serviceList = new ArrayList<>();
    public DelegateAdapter<CommonBean> serviceAdapter;
    /**
     * Matched by id, which is the index of the entry in SortConfig.SERVICE_TYPES.
     */
    public CommonBean selectedService;//选中的服务类型

    public List<CommonBean> priceList = new ArrayList<>();
    public DelegateAdapter<CommonBean> priceAdapter;
    /**
     * Matched by display text. refreshPriceList clears it about 500 ms after any edit to either
     * price field.
     */
    public CommonBean selectedPrice;//选中的价格

    public List<CommonBean> deliveryList = new ArrayList<>();
    public DelegateAdapter<CommonBean> deliveryAdapter;
    /**
     * Matched by id taken from SortConfig.DELIVERY_TIME_IDS.
     */
    public CommonBean selectedDelivery;//选中的配送时间

    /**
     * Holds "30", "60" or null. updatePaymentDays keeps it in step with the two period buttons.
     */
    public String paymentDays;//选择的账期

    /**
     * Cell width in pixels, computed once in initOthers. All five grids read it each time a cell
     * is bound.
     */
    public int itemWidth;//公共宽度
    /**
     * Rebuilt from scratch on every confirm.
     */
    public ScreenConditionBean screenCondition;//最终的筛选条件

    /**
     * Query map taken from the arguments under "value". It is passed to loadScreenData.
     */
    public SerMap serMap = new SerMap();
    /**
     * postId carries the parent category id when it is known. confirmScreen uses it to decide
     * whether to send a level-two id as well.
     */
    public ClassifyLevelThreeBean selectedLevelThree;//选中的备件品类
    /**
     * Captured whenever the category grid is set up while a selection exists. resetScreen restores
     * this value instead of clearing the category.
     */
    public ClassifyLevelThreeBean defaultLevelThree;//重置时恢复的备件品类

    /**
     * Read by the screen-data observer, so it must be set before the response arrives.
     */
    public boolean hideAccount;//是否隐藏账期
    /**
     * Read once in initData, so it must be set before the view is initialised.
     */
    public boolean hideDelivery;//是否隐藏配送时效

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that carries no Intent is ignored, which leaves every selection unchanged.
        if (intent != null) {
            switch (requestCode) {
                case 10011://品牌
                    // The picker returns brand ids under "bean_list", and they replace the current
                    // selection. Flipping the first brand's flag and notifying makes every cell
                    // recompute its highlight from selectedBrandIds.
                    selectedBrandIds.clear();
                    selectedBrandIds=intent.getStringArrayListExtra("bean_list");
                    if (brandAdapter != null && brandList.size() > 0) {
                        brandList.get(0).setSelectFlg(!brandList.get(0).isSelectFlg());
                        brandAdapter.notifyDataSetChanged();
                    }
                    break;
                case 10012://分类
                    // The returned bean is accepted only if its category id appears in
                    // levelThreeList; otherwise the current selection stays. The new selection is
                    // a fresh bean holding only the parent id and the category id, so no category
                    // name is set on it.
                    ClassifyLevelThreeBean twoBean = intent.getParcelableExtra("bean");
                    if (twoBean != null) {
                        for (int i = 0; i < levelThreeList.size(); i++) {
                            ClassifyLevelThreeBean bean = levelThreeList.get(i);
                            if (bean.getCategoryId().equals(twoBean.getCategoryId())) {
                                selectedLevelThree = new ClassifyLevelThreeBean();
                                selectedLevelThree.setPostId(twoBean.getParentId());
                                selectedLevelThree.setCategoryId(bean.getCategoryId());
                                Logger.log("位置"+i);
                                break;
                            }
                        }
                    }
                    // setupLevelThreeAdapter also copies the new selection into defaultLevelThree,
                    // so a later reset returns to this category rather than to none.
                    if (levelThreeAdapter != null && levelThreeList.size() > 0) {
                        levelThreeList.get(0).setSelectFlg(!levelThreeList.get(0).isSelectFlg());
                        setupLevelThreeAdapter();
                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both reset and confirm finish by calling the listener without a null check, so they
            // are skipped while no listener is set.
            case R.id.screen_reset_TV://重置筛选条件
                if (screenChangeListener != null)
                    resetScreen();
                break;
            case R.id.screen_confirm_TV://确认筛选条件
                if (screenChangeListener != null)
                    confirmScreen();
                break;
            // Tapping the same period again clears it; updatePaymentDays does the toggling.
            case R.id.screen_account_30_TV://账期30天
                updatePaymentDays("30");
                break;
            case R.id.screen_account_60_TV://账期60天
                updatePaymentDays("60");
                break;
        }
    }

    /**
     * Must be called before the user can reset or confirm; onClick ignores both buttons until
     * then.
     */
    public void setOnScreenChangeListener(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_screen;
    }

    @Override
    public void initData() {
        // Without arguments no screen data is requested, and only the locally built service, price
        // and delivery grids appear.
        if (getArguments() != null) {
            serMap = (SerMap) getArguments().getSerializable("value");
            if (serMap!=null&&serMap.getMap()!=null){
                if (serMap.getMap().containsKey("twoId")){
                    String levelTwoId = String.valueOf(serMap.getMap().get("twoId"));
                }
                // The response arrives asynchronously through the observer registered in
                // initViewModel.
                viewModel.loadScreenData(serMap.getMap());
            }
        }
        // The service and price grids come from fixed SortConfig arrays, so they need no request.
        setupServiceAdapter();
        setupPriceAdapter();
        // The delivery label starts hidden and is shown, with its grid built, only when
        // hideDelivery is false at this point.
        mDeliveryTV.setVisibility(View.GONE);
        if (!hideDelivery){
            mDeliveryTV.setVisibility(View.VISIBLE);
            setupDeliveryAdapter();
        }
    }

    @Override
    public void initListener() {
        mScreenResetTV.setOnClickListener(this);
        mScreenConfirmTV.setOnClickListener(this);
        mScreenAccount30TV.setOnClickListener(this);
        mScreenAccount60TV.setOnClickListener(this);
        // The watcher edits the Editable in place, and each edit calls afterTextChanged again, so
        // one keystroke can be normalised in several passes. For example, "007" becomes "07" and
        // then "7", and ".5" becomes "0.5". "0.5" is left alone because its second character is
        // '.'. After normalising, refreshPriceList drops any tapped price range.
        mScreenLowestET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = mScreenLowestET.getText().toString().trim();
                int priceLength = price.length();
                if (priceLength > 0 && price.startsWith(".")) {//判断是否以点开头
                    s.insert(0, "0");
                } else if (priceLength > 1 && price.startsWith("0") && s.charAt(1) != '.') {//判断是否0开头
                    s.delete(0, 1);
                } else if (priceLength > 1 && AppUtils.getSecondDotIndex(price) > 0) {//判断是否输入了第二个点
                    // Removes the last character, the one just typed, when getSecondDotIndex
                    // reports a second dot.
                    s.delete(priceLength - 1, priceLength);
                } else if (priceLength > 1 && AppUtils.getDecimalStart(price) > 0) {//判断是否输入了三位小数
                    if (AppUtils.getDecimalStart(price) + 2 < priceLength) {
                        s.delete(AppUtils.getDecimalStart(price) + 1, AppUtils.getDecimalStart(price) + 2);
                    }
                }
                refreshPriceList();
            }
        });
        // Applies the same normalisation as the minimum field, then enforces a lower bound of 1.
        mScreenMostET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = mScreenMostET.getText().toString().trim();
                int priceLength = price.length();
                if (priceLength > 0 && price.startsWith(".")) {//判断是否以点开头
                    s.insert(0, "0");
                } else if (priceLength > 1 && price.startsWith("0") && s.charAt(1) != '.') {//判断是否0开头
                    s.delete(0, 1);
                } else if (priceLength > 1 && AppUtils.getSecondDotIndex(price) > 0) {//判断是否输入了第二个点
                    s.delete(priceLength - 1, priceLength);
                } else if (priceLength > 1 && AppUtils.getDecimalStart(price) > 0) {//判断是否输入了三位小数
                    if (AppUtils.getDecimalStart(price) + 2 < priceLength) {
                        s.delete(AppUtils.getDecimalStart(price) + 1, AppUtils.getDecimalStart(price) + 2);
                    }
                }

                // Any value of two or more characters below 1, for example "0.5", shows a toast
                // and is replaced by "1". A lone "0" passes because of the length check. setText
                // re-enters this watcher with "1", which has length 1, so it does not loop. Text
                // that cannot be parsed is caught and left as it is.
                try {
                    if (priceLength > 1 && Double.parseDouble(price) < 1) {
                        ToastUtils.show(R.string.request_input_price_2);
                        mScreenMostET.setText("1");
                        mScreenMostET.setSelection(mScreenMostET.getText().toString().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                refreshPriceList();
            }
        });
        // Any leading zero, as in "0" or "05", clears the field. Clearing re-enters the watcher
        // with empty text, which stops the check.
        mScreenStartNumTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String startNum = mScreenStartNumTV.getText().toString().trim();
                if (startNum.length() > 0 && startNum.startsWith("0")) {
                    mScreenStartNumTV.setText("");
                    ToastUtils.show(R.string.startup_quantity);
                }
            }
        });
        // Runs only when the minimum field loses focus with both fields filled. If the minimum is
        // greater than or equal to the maximum, the maximum becomes the minimum plus one,
        // formatted as a double. For example, min "50" and max "30" give max "51.0", and equal
        // values trigger it too.
        mScreenLowestET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String minPrice = mScreenLowestET.getText().toString().trim();
                    String maxPrice = mScreenMostET.getText().toString().trim();
                    if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                        if (Double.parseDouble(minPrice) >= Double.parseDouble(maxPrice)) {//最小大于等于最大值
                            double newPrice = Double.parseDouble(minPrice)+1;
                            mScreenMostET.setText(String.valueOf(newPrice));
                        }
                    }
                }
            }
        });

        // Runs the same check when the maximum field loses focus, but shows a toast first. The new
        // maximum is whatever QuantityUtils.add returns for the minimum and 1.
        mScreenMostET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String minPrice = mScreenLowestET.getText().toString().trim();
                    String maxPrice = mScreenMostET.getText().toString().trim();
                    if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                        if (Double.parseDouble(minPrice) >= Double.parseDouble(maxPrice)) {//最小大于等于最大值
                            ToastUtils.show(R.string.max_price_greater_low);
                            double maxValue = QuantityUtils.add(Double.parseDouble(minPrice),1);
                            mScreenMostET.setText(String.valueOf(maxValue));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initOthers() {
        // For example, a 1080 px screen at 3x density: 124 dp is 372 px, and (1080 - 372) / 3
        // gives 236 px per cell. The cast applies before the integer division by 3.
        itemWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 124)) / 3;
    }

    @Override
    public void initViewModel() {
        viewModel.getScreenLiveData().observe(this, new DataObserver<ApiResponse<ScreenBean>>() {
            @Override
            public void onChanged(ApiResponse<ScreenBean> t) {
                // Each part of the response replaces its list only when that part is non-null, so
                // missing parts keep the earlier contents. When data is null, the visibility of
                // the payment-period section is left unchanged.
                if (t.getData() != null) {
                    if (t.getData().getCategoryList() != null) {
                        classifyList.clear();
                        classifyList.addAll(t.getData().getCategoryList());
                    }
                    if (t.getData().getThreeCategoryList() != null) {
                        levelThreeList.clear();
                        levelThreeList.addAll(t.getData().getThreeCategoryList());
                    }
                    if (t.getData().getBrandList() != null) {
                        brandList.clear();
                        brandList.addAll(t.getData().getBrandList());
                    }
                    // The payment-period row is shown only when the response includes a payment
                    // list and hideAccount is false.
                    if (t.getData().getPaymentDaysList()!=null && !hideAccount){
                        mAccountLL.setVisibility(View.VISIBLE);
                    }else {
                        mAccountLL.setVisibility(View.GONE);
                    }
                }
                // A grid is built or rebound only when its list has items; otherwise the whole
                // section is hidden.
                if (levelThreeList.size() > 0) {
                    setupLevelThreeAdapter();
                    mClassLL.setVisibility(View.VISIBLE);
                }else {
                    mClassLL.setVisibility(View.GONE);
                }
                if (brandList.size() > 0) {
                    setupBrandAdapter();
                    mBrandLL.setVisibility(View.VISIBLE);
                }else {
                    mBrandLL.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 刷新价格列表
     */
    public final void refreshPriceList() {
        // Each call starts its own thread, so fast typing queues several delayed clears, and each
        // one resets selectedPrice. An interrupted sleep just goes on to the clear. The work is
        // posted back with runOnUiThread because it touches the fields and the adapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectedPrice = null;
                        if (priceList.size() > 0 && priceAdapter != null) {
                            // Flipping the first item's flag changes the backing data before the
                            // notify. Cells then rebind against selectedPrice, which is now null,
                            // so every price cell turns grey.
                            priceList.get(0).setSelect(!priceList.get(0).isSelect());
                            priceAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 初始化品牌数据
     */
    public final void setupBrandAdapter() {
        // The grid caps visible brands at eight and appends one placeholder cell. For example, 12
        // brands give 8 + 1 = 9 cells (three full rows), and 5 brands give 6 cells. The adapter is
        // created once with this list; later calls only rebind it.
        List<BrandBean> dataList = new ArrayList<>();
        int size = brandList.size() > 8 ? 8 : brandList.size();
        for (int i = 0; i < size; i++) {
            dataList.add(brandList.get(i));
        }
        dataList.add(new BrandBean());
        if (brandAdapter == null) {
            brandAdapter = new DelegateAdapter<BrandBean>(activity, R.layout.item_screen_text, dataList) {
                @Override
                public void convert(ViewHolder holder, BrandBean bean, final int p) {
                    TextView tv = holder.getView(R.id.mScreenTV);
                    LinearLayout.LayoutParams itemRP = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    itemRP.width = itemWidth;
                    // p is zero-based, so positions 2, 5 and 8 form the last column and get no
                    // right margin. Every other cell keeps an 8 dp gap.
                    if ((p + 1) % 3 == 0) {
                        itemRP.setMargins(0,0,0,0);
                    } else {
                        itemRP.setMargins(0,0,(int) DensityUtils.dp2px(activity, 8),0);
                    }
                    tv.setLayoutParams(itemRP);
                    // The placeholder is drawn as "more" when its brand id is "0", while its click
                    // path is chosen by an empty brand name.
                    if (bean.getBrandId().equals("0")) {
                        tv.setText(R.string.more);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                    } else {
                        if (isBrandSelected(String.valueOf(bean.getBrandId()))){//判断品牌是否选中
                            tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_red_bg));
                            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                            // Keeps each brand's select flag in step with selectedBrandIds,
                            // because brandList is what the picker receives.
                            brandList.get(p).setSelect(true);
                        }else {
                            tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
                            tv.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
                            brandList.get(p).setSelect(false);
                        }
                        tv.setText(bean.getBrandName());
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(bean.getBrandName())) {
                                Intent intent = new Intent(activity, ClassifyRetrieveActivity.class);
                                intent.putExtra("type", 10011);
                                // Sends the full brandList, not just the eight cells shown. The
                                // chosen ids come back in onActivityResult under request code
                                // 10011.
                                intent.putParcelableArrayListExtra("bean_list", (ArrayList<BrandBean>) brandList);
                                startActivityForResult(intent, 10011);
                            }else {
                                // Toggles membership of this id. For example, with ["3"], tapping
                                // brand 3 gives [] and tapping brand 5 gives ["3", "5"].
                                if (isBrandSelected(String.valueOf(bean.getBrandId()))){
                                    removeSelectedBrandId(String.valueOf(bean.getBrandId()));
                                }else {
                                    selectedBrandIds.add(String.valueOf(bean.getBrandId()));
                                }
                                brandList.get(p).setSelectFlg(!bean.isSelectFlg());
                                brandAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            mScreenBrandRV.setLayoutManager(new GridLayoutManager(activity, 3));
            mScreenBrandRV.setAdapter(brandAdapter);
        } else {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据ID判断品牌是否选中
     */
    public final boolean isBrandSelected(String brandId){
        // Linear scan using String.equals on the argument, so brandId must not be null.
        boolean select = false;
        for (int i=0;i<selectedBrandIds.size();i++){
            if (brandId.equals(selectedBrandIds.get(i))){
                select=true;
                break;
            }
        }
        return select;
    }

    /**
     * 根据ID删除数组中的某一项
     */
    public final void removeSelectedBrandId(String brandId){
        // Removes only the first matching id. The break also avoids reading past the shifted
        // indices after a removal.
        for (int i=0;i<selectedBrandIds.size();i++){
            if (brandId.equals(selectedBrandIds.get(i))){
                selectedBrandIds.remove(i);
                break;
            }
        }
    }

    /**
     * 初始化三级分类数据
     */
    public final void setupLevelThreeAdapter() {
        // Records the current selection as the reset target before the grid is rebuilt or rebound.
        if (selectedLevelThree!=null){
            defaultLevelThree=selectedLevelThree;
        }
        List<ClassifyLevelThreeBean> dataList = new ArrayList<>();
        // Uses the same cap as the brand grid: eight categories plus one trailing placeholder
        // cell.
        int size = levelThreeList.size() > 8 ? 8 : levelThreeList.size();
        for (int i = 0; i < size; i++) {
            dataList.add(levelThreeList.get(i));
        }
        dataList.add(new ClassifyLevelThreeBean());
        if (levelThreeAdapter == null) {
            levelThreeAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_screen_text, dataList) {
                @Override
                public void convert(ViewHolder holder, ClassifyLevelThreeBean bean, final int p) {
                    TextView tv = holder.getView(R.id.mScreenTV);
                    LinearLayout.LayoutParams itemRP = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    itemRP.width = itemWidth;
                    if ((p + 1) % 3 == 0) {
                        itemRP.setMargins(0,0,0,0);
                    } else {
                        itemRP.setMargins(0,0,(int) DensityUtils.dp2px(activity, 8),0);
                    }
                    tv.setLayoutParams(itemRP);
                    // The placeholder has an empty category id and is drawn as "view all".
                    if (TextUtils.isEmpty(bean.getCategoryId())) {
                        tv.setText(R.string.view_all);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                    } else {
                        // The highlight compares category ids only, so a fresh bean built from a
                        // picker result still matches its grid cell.
                        if (selectedLevelThree!=null&&selectedLevelThree.getCategoryId().equals(bean.getCategoryId())){
                            tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_red_bg));
                            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                            levelThreeList.get(p).setSelect(true);
                        }else {
                            tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
                            tv.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
                            levelThreeList.get(p).setSelect(false);
                        }
                        tv.setText(bean.getCategoryName());
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(bean.getCategoryId())) {
                                // Flattens the two-level tree. Each child is tagged with its
                                // parent's name and id and with whether it is the current
                                // selection. These children are the sublist objects themselves, so
                                // the tags also stay in classifyList. The local list shadows the
                                // field, which is why the field is reached through
                                // FragmentClassifyScreenFragment.this.
                                ArrayList<ClassifyLevelThreeBean> classifyList = new ArrayList<>();
                                for (int j = 0; j < FragmentClassifyScreenFragment.this.classifyList.size(); j++) {
                                    ClassifyLevelThreeBean bean1 = FragmentClassifyScreenFragment.this.classifyList.get(j);
                                    for (int k=0;k<bean1.getSubList().size();k++){
                                        ClassifyLevelThreeBean bean2=(ClassifyLevelThreeBean) bean1.getSubList().get(k);
                                        bean2.setName(bean1.getCategoryName());
                                        bean2.setParentId(bean1.getCategoryId());
                                        if (selectedLevelThree!=null&&selectedLevelThree.getCategoryId().equals(bean2.getCategoryId())){
                                            bean2.setSelect(true);
                                        }else {
                                            bean2.setSelect(false);
                                        }
                                        classifyList.add(bean2);
                                    }
                                }
                                Intent intent = new Intent(activity, ClassifyRetrieveActivity.class);
                                intent.putExtra("type", 10012);
                                intent.putParcelableArrayListExtra("bean_list", classifyList);
                                startActivityForResult(intent, 10012);
                            } else {
                                // Tapping the selected cell clears it. Otherwise the tapped bean
                                // becomes the selection once its parent is found in classifyList,
                                // and that list element gets its postId set. If the id sits under
                                // no parent, the previous selection stays.
                                if (selectedLevelThree!=null&&selectedLevelThree.getCategoryId().equals(bean.getCategoryId())) {
                                    selectedLevelThree=null;
                                }else {
                                    for (int j = 0; j<classifyList.size(); j++) {
                                        ClassifyLevelThreeBean bean1=classifyList.get(j);
                                        for (int k=0;k< bean1.getSubList().size();k++){
                                            ClassifyLevelThreeBean bean2=(ClassifyLevelThreeBean) bean1.getSubList().get(k);
                                            if (bean.getCategoryId().equals(bean2.getCategoryId())){
                                                selectedLevelThree = bean;
                                                selectedLevelThree.setPostId(bean1.getCategoryId());
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The flag flip plus notify rebinds all cells, which take their
                                // highlight from selectedLevelThree.
                                levelThreeList.get(p).setSelectFlg(!bean.isSelectFlg());
                                levelThreeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            mScreenNameRV.setAdapter(levelThreeAdapter);
            mScreenNameRV.setLayoutManager(new GridLayoutManager(activity, 3));
        } else {
            levelThreeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 配送时间数据
     */
    public final void setupDeliveryAdapter() {
        // The list is rebuilt on every call. Ids and labels pair by index, so DELIVERY_TIME_IDS
        // must be at least as long as DELIVERY_TIMES.
        deliveryList.clear();
        for (int j = 0; j < SortConfig.DELIVERY_TIMES.length; j++) {
            CommonBean bean = new CommonBean();
            bean.setId(String.valueOf(SortConfig.DELIVERY_TIME_IDS[j]));
            bean.setValue(getString(SortConfig.DELIVERY_TIMES[j]));
            deliveryList.add(bean);
        }
        Logger.log("大小"+deliveryList.size());
        if (deliveryAdapter == null) {
            deliveryAdapter = new DelegateAdapter<CommonBean>(activity, R.layout.item_screen_text, deliveryList) {
                @Override
                public void convert(ViewHolder holder, CommonBean bean, final int p) {
                    TextView tv = holder.getView(R.id.mScreenTV);
                    LinearLayout.LayoutParams itemRP = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    itemRP.width = itemWidth;
                    if ((p + 1) % 3 == 0) {
                        itemRP.setMargins(0,0,0,0);
                    } else {
                        itemRP.setMargins(0,0,(int) DensityUtils.dp2px(activity, 8),0);
                    }
                    tv.setLayoutParams(itemRP);
                    tv.setText(bean.getValue());
                    if (selectedDelivery != null && selectedDelivery.getId().equals(bean.getId())) {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_red_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                    } else {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single-select toggle: with nothing chosen the tap selects, tapping
                            // the chosen cell clears it, and tapping another cell switches to it.
                            if (selectedDelivery == null) {
                                selectedDelivery = bean;
                            } else if (selectedDelivery.getId().equals(bean.getId())) {
                                selectedDelivery = null;
                            } else if (!selectedDelivery.getId().equals(bean.getId())) {
                                selectedDelivery = bean;
                            }
                            deliveryList.get(p).setSelect(!bean.isSelect());
                            deliveryAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mScreenDeliveryRV.setLayoutManager(new GridLayoutManager(activity, 3));
            mScreenDeliveryRV.setAdapter(deliveryAdapter);
        } else {
            deliveryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化价格数据
     */
    public final void setupPriceAdapter() {
        // Price items carry only display text and no id, so selection and matching work on that
        // text.
        priceList.clear();
        for (int k = 0; k < SortConfig.PRICE_RANGES.length; k++) {
            CommonBean bean = new CommonBean();
            bean.setValue(getString(SortConfig.PRICE_RANGES[k]));
            priceList.add(bean);
        }
        if (priceAdapter == null) {
            priceAdapter = new DelegateAdapter<CommonBean>(activity, R.layout.item_screen_text, priceList) {
                @Override
                public void convert(ViewHolder holder, CommonBean bean, final int p) {
                    TextView tv = holder.getView(R.id.mScreenTV);
                    LinearLayout.LayoutParams itemRP = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    itemRP.width = itemWidth;
                    if ((p + 1) % 3 == 0) {
                        itemRP.setMargins(0,0,0,0);
                    } else {
                        itemRP.setMargins(0,0,(int) DensityUtils.dp2px(activity, 8),0);
                    }
                    tv.setLayoutParams(itemRP);
                    tv.setText(bean.getValue());
                    if (selectedPrice != null && selectedPrice.getValue().equals(bean.getValue())) {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_red_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                    } else {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
                    }

                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the highlighted range clears it without touching the typed
                            // fields.
                            if (selectedPrice != null && selectedPrice.getValue().equals(bean.getValue())) {
                                selectedPrice = null;
                            } else if (selectedPrice == null || !selectedPrice.getValue().equals(bean.getValue())) {
                                selectedPrice = bean;
                                // A value such as "100-500" fills the fields with 100 and 500. A
                                // value without a dash fills 10000 and 999999. Setting the fields
                                // fires their text watchers.
                                String[] priceStr = bean.getValue().split("-");
                                if (priceStr.length>1){
                                    mScreenLowestET.setText(priceStr[0]);
                                    mScreenMostET.setText(priceStr[1]);
                                }else {
                                    mScreenLowestET.setText("10000");
                                    mScreenMostET.setText("999999");
                                }
                            }
                            priceList.get(p).setSelect(!bean.isSelect());
                            priceAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mScreenPriceRV.setLayoutManager(new GridLayoutManager(activity, 3));
            mScreenPriceRV.setAdapter(priceAdapter);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化服务类型数据
     */
    public final void setupServiceAdapter() {
        serviceList.clear();
        for (int j = 0; j < SortConfig.SERVICE_TYPES.length; j++) {
            CommonBean bean = new CommonBean();
            // The id is the array index as a string ("0", "1", and so on), and confirm sends it as
            // the service type.
            bean.setId(String.valueOf(j));
            bean.setValue(getString(SortConfig.SERVICE_TYPES[j]));
            serviceList.add(bean);
        }
        if (serviceAdapter == null) {
            serviceAdapter = new DelegateAdapter<CommonBean>(activity, R.layout.item_screen_text, serviceList) {
                @Override
                public void convert(ViewHolder holder, CommonBean bean, final int p) {
                    TextView tv = holder.getView(R.id.mScreenTV);
                    LinearLayout.LayoutParams itemRP = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    itemRP.width = itemWidth;
                    if ((p + 1) % 3 == 0) {
                        itemRP.setMargins(0,0,0,0);
                    } else {
                        itemRP.setMargins(0,0,(int) DensityUtils.dp2px(activity, 8),0);
                    }
                    tv.setLayoutParams(itemRP);
                    tv.setText(bean.getValue());
                    if (selectedService != null && selectedService.getId().equals(bean.getId())) {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_red_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
                    } else {
                        tv.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
                    }

                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedService == null) {
                                selectedService = bean;
                            } else if (selectedService.getId().equals(bean.getId())) {
                                selectedService = null;
                            } else if (!selectedService.getId().equals(bean.getId())) {
                                selectedService = bean;
                            }
                            serviceList.get(p).setSelect(!bean.isSelect());
                            serviceAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mScreenServiceRV.setLayoutManager(new GridLayoutManager(activity, 3));
            mScreenServiceRV.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确认筛选条件
     */
    public final void confirmScreen() {
        screenCondition = new ScreenConditionBean();
        if (selectedService != null)
            screenCondition.setServiceType(selectedService.getId());
        String minPrice = mScreenLowestET.getText().toString().trim();
        String maxPrice = mScreenMostET.getText().toString().trim();
        // When both fields are filled, the typed range replaces any tapped range, and a trailing
        // dot is dropped, so "12." becomes "12". If only one field is filled, the typed value is
        // not used.
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {//判断最小值和最大值是否为空为空
            if (minPrice.endsWith(".")){
                minPrice = minPrice.substring(0,minPrice.length()-1);
            }
            if (maxPrice.endsWith(".")){
                maxPrice = maxPrice.substring(0,maxPrice.length()-1);
            }
            selectedPrice = new CommonBean();
            selectedPrice.setFirstValue(minPrice);
            selectedPrice.setLastValue(maxPrice);
            String value = minPrice + "-" + maxPrice;
            selectedPrice.setValue(value);
        }
        if (selectedPrice != null) {
            // The minimum and maximum come from the first and last values set just above.
            screenCondition.setMinPrice(selectedPrice.getFirstValue());
            screenCondition.setMaxPrice(selectedPrice.getLastValue());
        }

        if (selectedDelivery != null) {
            screenCondition.setDeliveryTime(selectedDelivery.getId());
        }
        if (selectedBrandIds.size()>0) {
            screenCondition.setBrandIdList(selectedBrandIds);
        }
        if ( !TextUtils.isEmpty(paymentDays)) {
            screenCondition.setPaymentDays(paymentDays);
        }
        String startNum = mScreenStartNumTV.getText().toString().trim();
        if (!TextUtils.isEmpty(startNum)) {
            screenCondition.setStartSale(startNum);
        }
        // With no parent id, only the level-three id is sent; otherwise the parent is sent as the
        // level-two id as well. The category name is copied as given.
        if (selectedLevelThree!=null){
            screenCondition.setClassName(selectedLevelThree.getCategoryName());
            if (TextUtils.isEmpty(selectedLevelThree.getPostId())){//判断是几级分类
                screenCondition.setClassThreeId(selectedLevelThree.getCategoryId());
            }else {
                screenCondition.setClassTwoId(selectedLevelThree.getPostId());
                screenCondition.setClassThreeId(selectedLevelThree.getCategoryId());
                selectedLevelThree.getPostId();
            }
        }
        // When the condition's string form is empty, the user is told to pick something and the
        // listener is not called.
        String condition = screenCondition.toString();
        if (TextUtils.isEmpty(condition)) {
            ToastUtils.show(R.string.please_select_screen_condition);
            return;
        }
        screenChangeListener.onScreenChange(screenCondition);
    }

    /**
     * 重置筛选条件
     */
    public final void resetScreen() {
        selectedService = null;
        selectedDelivery = null;
        selectedPrice = null;
        paymentDays=null;
        selectedBrandIds.clear();
        // Returns to the category recorded in defaultLevelThree when one exists, instead of
        // clearing it.
        if (defaultLevelThree!=null){
            selectedLevelThree=defaultLevelThree;
        }else {
            selectedLevelThree=null;
        }
        // Each flag flip plus notify rebinds that grid against the selections just cleared, so its
        // cells turn grey.
        if (serviceAdapter != null && serviceList.size() > 0) {
            serviceList.get(0).setSelect(!serviceList.get(0).isSelect());
            serviceAdapter.notifyDataSetChanged();
        }
        if (deliveryAdapter != null && deliveryList.size() > 0) {
            deliveryList.get(0).setSelect(!deliveryList.get(0).isSelect());
            deliveryAdapter.notifyDataSetChanged();
        }
        if (priceAdapter != null && priceList.size() > 0) {
            priceList.get(0).setSelect(!priceList.get(0).isSelect());
            priceAdapter.notifyDataSetChanged();
            // Clearing the price fields fires their watchers, which schedule refreshPriceList
            // again.
            mScreenLowestET.setText("");
            mScreenMostET.setText("");
        }
        if (levelThreeList.size()>0&&levelThreeAdapter!=null){
            levelThreeList.get(0).setSelectFlg(!levelThreeList.get(0).isSelectFlg());
            levelThreeAdapter.notifyDataSetChanged();
        }
        if (brandAdapter!=null&&brandList.size()>0){
            brandList.get(0).setSelect(!brandList.get(0).isSelect());
            brandAdapter.notifyDataSetChanged();
        }
        // Clearing the minimum order text re-enters its watcher with empty text, which changes
        // nothing.
        mScreenStartNumTV.setText("");
        // A null argument always takes the clearing branch of updatePaymentDays, which greys both
        // period buttons.
        updatePaymentDays(null);
        screenChangeListener.onScreenReset();
    }

    /**
     * 设置是否隐藏账期
     */
    public void setHideAccount(boolean hideAccount) {
        // Takes effect only if called before the screen-data response reaches the observer.
        this.hideAccount = hideAccount;
    }

    /**
     * 设置是否隐藏配送时效
     */
    public void setHideDelivery(boolean hideDelivery) {
        // Takes effect only if called before initData runs.
        this.hideDelivery = hideDelivery;
    }

    /**
     * 切换选中的账期，再次选择同一账期或传入空值时取消选中
     */
    public final void updatePaymentDays(String days){
        // Sets the period when days is non-empty and differs from the current one; otherwise it
        // clears. For example, from null, "30" selects 30; a second "30" clears it; "60" while
        // "30" is set switches to 60.
        if (!TextUtils.isEmpty(days)&&(TextUtils.isEmpty(paymentDays)||TextUtils.isEmpty(days)||!paymentDays.equals(days))){
            paymentDays=days;
            // Any non-empty value other than "30" highlights the 60-day button.
            mScreenAccount30TV.setBackground(ContextCompat.getDrawable(activity,days.equals("30")?R.drawable.brand_trang_red_bg:R.drawable.brand_trang_gray_bg));
            mScreenAccount60TV.setBackground(ContextCompat.getDrawable(activity,!days.equals("30")?R.drawable.brand_trang_red_bg:R.drawable.brand_trang_gray_bg));
            mScreenAccount30TV.setTextColor(ContextCompat.getColor(activity, days.equals("30")?R.color.colorFFFFFF:R.color.color787878));
            mScreenAccount60TV.setTextColor(ContextCompat.getColor(activity, !days.equals("30")?R.color.colorFFFFFF:R.color.color787878));
        }else {
            paymentDays=null;
            mScreenAccount30TV.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
            mScreenAccount60TV.setBackground(ContextCompat.getDrawable(activity,R.drawable.brand_trang_gray_bg));
            mScreenAccount30TV.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
            mScreenAccount60TV.setTextColor(ContextCompat.getColor(activity, R.color.color787878));
        }
    }

    /**
     * Stores the map under "value", the key that initData reads back.
     */
    public FragmentClassifyScreenFragment newInstance(SerMap map) {
        FragmentClassifyScreenFragment fragment = new FragmentClassifyScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", map);
        fragment.setArguments(bundle);
        return fragment;
    }

}

/*
 * Lets the user pick a city and hands its name back to the caller as the "value" extra with
 * RESULT_OK. initData shows a saved location as the default city, or an error text when none can
 * be read, and asks the view model to load areas. The observer set in initOthers flattens each
 * province's sub list into allCities. buildSortedList turns those cities into PinyinSequenceBean
 * entries ordered by the first pinyin letter, and refreshCityAdapter lists them with one letter
 * header per group. The side bar and the list scroll keep each other in step through sortedCities.
 * Text in the search field filters sortedCities into searchResults, which a separate list shows in
 * place of the main one.
 */
package com.syrelia.mromall.ui.view.app;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.bean.PinyinSequenceBean;
import com.syrelia.mromall.ui.view.classify.ClassifyRetrieveActivity;
import com.syrelia.mromall.utils.PinyinUtils;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.SideBar;
import com.syrelia.mromall.widget.TopSmoothScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResponse;
import unnamed.AddressViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.AppUtils;
import unnamed.ViewHolder;

public class CityAddressActivity extends BaseActivity<AddressViewModel> {
    @BindView(R.id.address_root_ll)
    public LinearLayout mAddressRootLL;
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.city_default_ll)
    public LinearLayout mCityDefaultLL;
    @BindView(R.id.city_default_tv)
    public TextView mCityDefaultTV;
    @BindView(R.id.city_error_tv)
    public TextView mCityErrorTV;
    @BindView(R.id.city_search_et)
    public EditText mCitySearchET;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_delete_iv)
    public ImageView mSearchDeleteIV;
    @BindView(R.id.search_recycler_view)
    public RecyclerView mSearchRecyclerView;
    @BindView(R.id.side_bar)
    public SideBar mSideBar;
    /**
     * Created in initOperateView; a side bar pick sets its target position to the chosen letter's
     * first row.
     */
    public TopSmoothScroller smoothScroller;
    /**
     * The city last tapped; the main list colours the row whose postId matches it.
     */
    public PinyinSequenceBean selectedCity;
    /**
     * Set only from a saved location, so it stays null when none could be read, and tapping the
     * default row then does nothing.
     */
    public String defaultCity;


    //     存放汉字数据列表 及其转化为拼音的列表
    public List<PCADataBean.cities> allCities = new ArrayList<>();
    /**
     * Backing list of cityAdapter, so it is cleared and refilled in place and never replaced; both
     * scroll listeners index into it.
     */
    public List<PinyinSequenceBean> sortedCities = new ArrayList<>();

    /**
     * Built on the first refresh; later refreshes only notify it.
     */
    public DelegateAdapter<PinyinSequenceBean> cityAdapter;

    // 保存每个字母首个城市的数据  key---字母 value---该城市的postId
    public HashMap<String, String> letterPositions = new HashMap<>();

    //    搜索结果展示
    public DelegateAdapter<PinyinSequenceBean> searchAdapter;
    /**
     * Backing list of searchAdapter, cleared and refilled on each non-empty search text.
     */
    public List<PinyinSequenceBean> searchResults = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_address;
    }

    @Override
    public void initData() {
        // A missing key returns the "" default, which takes the error branch below.
        String user_save = (String) SPUtil.get("location_user", "");
        if (!"".equals(user_save)) {
            // A null result from deserialize also falls through to the error text.
            LocationBean locationBean = (LocationBean) AppUtils.deserialize(user_save);
            mCityErrorTV.setVisibility(View.GONE);
            if (locationBean != null) {
                mCityDefaultTV.setText(locationBean.getCity());
                defaultCity = locationBean.getCity();
                mCityDefaultLL.setVisibility(View.VISIBLE);
            } else {
                mCityErrorTV.setVisibility(View.VISIBLE);
                mCityDefaultLL.setVisibility(View.GONE);
            }
        } else {
            mCityErrorTV.setVisibility(View.VISIBLE);
            mCityDefaultLL.setVisibility(View.GONE);
        }
        // Areas are requested whether or not a location was saved; the result arrives through
        // getProvinceResult, observed in initOthers.
        viewModel.loadAreas();
    }

    @Override
    public void initOperateView() {

        smoothScroller = new TopSmoothScroller(activity);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mCityDefaultLL.setOnClickListener(this);
//        给导航赋值
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Without this guard, get(pos) would fail while no cities are loaded.
                if (sortedCities.size() > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Runs on scroll state changes, not on every scrolled pixel, and marks the
                        // letter of the top visible row.
                        int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        mSideBar.setPosition(sortedCities.get(pos).getSortLetter());
                    }
                }
            }
        });
//        通过导航栏滚动recyclerView
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                // A -1 result is ignored, so a letter with no cities leaves the list where it is.
                int pos = ClassifyRetrieveActivity.indexOfLetter(sortedCities, letter.charAt(0));
                if (pos != -1) {
                    smoothScroller.setTargetPosition(pos);
                    Objects.requireNonNull(mRecyclerView.getLayoutManager()).scrollToPosition(pos);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        mCitySearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text brings back the main list and the side bar; searchResults
                // keeps the old matches until the next search.
                if (TextUtils.isEmpty(s)) {
                    mSearchDeleteIV.setVisibility(View.GONE);
                    mSearchRecyclerView.setVisibility(View.GONE);
                    mCoordinatorLayout.setVisibility(View.VISIBLE);
                    mSideBar.setVisibility(View.VISIBLE);
                } else {
                    mSearchDeleteIV.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    // Text made only of spaces trims to empty, so the check below fails for every
                    // city and an empty search list is shown.
                    String keyString = s.toString().trim();
                    // Uses the same conversion that buildSortedList applies to each city name, so
                    // both sides of the pinyin match are in the same form.
                    String allSortLetter = PinyinUtils.converterToFirstSpell(keyString);
                    for (int i = 0; i < sortedCities.size(); i++) {
                        String object_value = sortedCities.get(i).getPostValue();
                        String string = sortedCities.get(i).getAllSortLetter();
                        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(keyString)) {
                            if (!TextUtils.isEmpty(object_value)) {
                                // The first character alone picks the mode: if it is Chinese the
                                // city name is searched, otherwise the first-letter pinyin string
                                // is searched, so mixed input follows its first character.
                                if (AppUtils.isChineseChar(keyString.charAt(0))) {
//                                    中文搜索
                                    if (object_value.contains(keyString) || object_value.equals(keyString)) {
                                        searchResults.add(sortedCities.get(i));
                                    }
                                } else {
//                                    拼音搜索
                                    if (string.contains(allSortLetter) || string.equals(allSortLetter)) {
                                        searchResults.add(sortedCities.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // Called even with zero matches, so an empty search list replaces the main
                    // list.
                    showSearchResults();
                }
            }
        });

        mSearchDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCitySearchET.setText("");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back finishes without setting a result; the default row returns defaultCity as the
        // "value" extra.
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.city_default_ll:
                if (!TextUtils.isEmpty(defaultCity)) {
                    Intent i = new Intent();
                    i.putExtra("value", defaultCity);
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initOthers() {
        viewModel.getProvinceResult().observe(this, new DataObserver<ApiResponse<List<PCADataBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<PCADataBean>> listApiResponse) {
                // Null data keeps the previous allCities, yet the list is still rebuilt from them.
                if (listApiResponse.getData() != null) {
                    allCities.clear();
                    for (PCADataBean pcaDataBean : listApiResponse.getData()) {
                        // allCities ends up as the cities of all provinces, in response order.
                        allCities.addAll(pcaDataBean.getSubList());
                    }
                }
                buildSortedList();
            }
        });
    }

    //    构造一个有序的数据列表
    public final void buildSortedList() {
        // Builds one entry per city, holding its name, its id and a sort letter taken from the
        // first pinyin character.
        List<PinyinSequenceBean> sourceDateList = new ArrayList<>();
        for (int i = 0; i < allCities.size(); i++) {
            PCADataBean.cities cities = allCities.get(i);
            String string = cities.getAreaName();
            PinyinSequenceBean sortModel = new PinyinSequenceBean();
            sortModel.setPostValue(string);
            sortModel.setPostId(cities.getId());

            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(string);
            // Empty pinyin leaves sortString empty, which fails the [A-Z] test and gets "#".
            String sortString = "";
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetter(sortString.toUpperCase());
            } else {
                // Any name whose pinyin does not start with a Latin letter, such as one starting
                // with a digit, is grouped under "#".
                sortModel.setSortLetter("#");
            }
            sourceDateList.add(sortModel);
        }
        // Collections.sort is stable, so cities keep their allCities order within a letter; "#"
        // (0x23) sorts before "A" (0x41), so that group comes first.
        Collections.sort(sourceDateList, new Comparator<PinyinSequenceBean>() {
            @Override
            public int compare(PinyinSequenceBean o1, PinyinSequenceBean o2) {
                return o1.getSortLetter().compareTo(o2.getSortLetter());
            }
        });
        // Each response replaces the cities already listed.
        sortedCities.clear();
        for (PinyinSequenceBean item : sourceDateList) {
            // The first-letter string is stored here for the search filter to match against.
            item.setAllSortLetter(PinyinUtils.converterToFirstSpell(item.getPostValue()));
            sortedCities.add(item);
        }
        if (sortedCities.size() > 0) {
            // Starts the side bar on the first group, since no scroll event has happened yet.
            mSideBar.setPosition(sortedCities.get(0).getSortLetter());
        }
        refreshCityAdapter();
    }

    //    给mRecyclerView赋值
    public final void refreshCityAdapter() {
//        把所有的key清除
        letterPositions.clear();
        // Records the first postId of each letter in sorted order; for A(id 1), A(id 2), B(id 3)
        // the map becomes A→1, B→3, and only rows 1 and 3 show headers.
        for (PinyinSequenceBean item : sortedCities) {
            if (!letterPositions.containsKey(item.getSortLetter())) {
                letterPositions.put(item.getSortLetter(), item.getPostId());
            }
        }
        // The adapter holds sortedCities itself, so later rebuilds need only a notify.
        if (cityAdapter == null) {
            cityAdapter = new DelegateAdapter<PinyinSequenceBean>(activity, R.layout.item_city_address, sortedCities) {
                @Override
                public void convert(ViewHolder holder, final PinyinSequenceBean bean, final int position) {
                    TextView letterTV = holder.getView(R.id.letter_tv);
                    TextView cityTV = holder.getView(R.id.city_address_tv);
                    // The first city of each letter, recorded by postId in refreshCityAdapter,
                    // holds the header, whatever order rows are bound in.
                    if (!letterPositions.containsKey(bean.getSortLetter())) {
                        letterTV.setText(bean.getSortLetter());
                        letterTV.setVisibility(View.VISIBLE);
                        // Reached only for a letter missing from the map, in which case this row
                        // becomes that letter's header row.
                        letterPositions.put(bean.getSortLetter(), bean.getPostId());
                    } else {
                        String str = letterPositions.get(bean.getSortLetter());
                        // The first city of the letter shows the header; every other row of that
                        // letter hides it.
                        if (bean.getPostId().equals(str)) {
                            letterTV.setVisibility(View.VISIBLE);
                            letterTV.setText(bean.getSortLetter());
                        } else {
                            letterTV.setVisibility(View.GONE);
                        }
                    }
                    cityTV.setText(bean.getPostValue());
                    // Only the row matching selectedCity by postId is yellow; any other row, or
                    // every row when nothing is selected, uses the dark text colour.
                    if (selectedCity != null) {
                        if (selectedCity.getPostId().equals(bean.getPostId())) {
                            cityTV.setTextColor(ContextCompat.getColor(activity, R.color.text_yellow));
                        } else {
                            cityTV.setTextColor(ContextCompat.getColor(activity, R.color.base_dark_text));
                        }
                    } else {
                        cityTV.setTextColor(ContextCompat.getColor(activity, R.color.base_dark_text));
                    }
                    cityTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the city that is already selected does nothing; any other
                            // city becomes the selection and ends the screen.
                            if (!(selectedCity != null && selectedCity.getPostId().equals(bean.getPostId()))) {
                                selectedCity = bean;
                                sortedCities.get(position).setSelect(!bean.isSelect());
                                cityAdapter.notifyDataSetChanged();
                                Intent i = new Intent();
                                // Only the city name is returned, not its postId.
                                i.putExtra("value", selectedCity.getPostValue());
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(cityAdapter);
        } else {
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the main list and side bar for the search list, building its adapter on the first
     * search and only notifying it after that.
     */
    public final void showSearchResults() {
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        mCoordinatorLayout.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        if (searchAdapter == null) {
            searchAdapter = new DelegateAdapter<PinyinSequenceBean>(activity, R.layout.item_city_address, searchResults) {
                @Override
                public void convert(ViewHolder holder, final PinyinSequenceBean bean, int position) {
                    TextView letterTV = holder.getView(R.id.letter_tv);
                    TextView cityTV = holder.getView(R.id.city_address_tv);
                    // Search rows never show letter headers.
                    letterTV.setVisibility(View.GONE);
                    cityTV.setText(bean.getPostValue());
                    cityTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedCity = bean;
                            mSearchRecyclerView.setVisibility(View.GONE);
                            mCoordinatorLayout.setVisibility(View.VISIBLE);
                            // Cleared before finish so the list is empty if the view is shown
                            // again.
                            searchResults.clear();
                            Intent i = new Intent();
                            i.putExtra("value", selectedCity.getPostValue());
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    });
                }
            };
            mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mSearchRecyclerView.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }
}

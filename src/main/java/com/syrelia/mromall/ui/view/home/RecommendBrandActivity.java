/*
 * Shows a brand screen with two lists: a four-column grid of recommended brands, and a full brand
 * list grouped by the first letter of each name's pinyin, with a letter side bar for jumping
 * between groups. loadData asks the view model for both lists. observeViewModel copies each
 * response into recommendBrands or allBrands and rebuilds the matching list. Grouping runs on a
 * pool thread that fills pinyinGroups and displayedGroups, then returns to the UI thread to update
 * the side bar and build the adapter. The side bar and the list's scroll listener both look up
 * groups by their index in displayedGroups. startTime carries elapsed times between debug log
 * steps.
 */
package com.syrelia.mromall.ui.view.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.PinyinSequenceBean;
import com.syrelia.mromall.bean.RecommendBrandBean;
import com.syrelia.mromall.ui.view.classify.ClassifyRetrieveActivity;
import com.syrelia.mromall.utils.PinyinUtils;
import com.syrelia.mromall.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneFloorViewModel;
import unnamed.StatusBarUtil;
import unnamed.ThreadPoolManager;
import unnamed.ViewHolder;

/**
 * 推荐品牌更多
 */
@Route(path = "/zsd/mromall/RecommendBrandActivity",extras = 200)
public class RecommendBrandActivity extends CommonActivity<SceneFloorViewModel> {
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.rv_brand_recommend)
    public RecyclerView mBrandRecommendRecyclerView;
    @BindView(R.id.rv_brand_all)
    public RecyclerView mBrandAllRecyclerView;
    @BindView(R.id.sideBar)
    public SideBar mSideBar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Adapter for the recommended grid, created on the first response and only refreshed after
     * that; it wraps recommendBrands directly, so that list must be changed in place rather than
     * replaced.
     */
    public DelegateAdapter<BrandBean> brandAdapter;
    public List<BrandBean> recommendBrands = new ArrayList<>();
    /**
     * Full brand list from the server; the grouping task reads it on a pool thread.
     */
    public List<BrandBean> allBrands = new ArrayList<>();
    /**
     * Holds either a start timestamp or, briefly, an elapsed time in ms: each log step subtracts
     * it from now, logs the difference, then resets it to now.
     */
    public Long startTime;
    public DelegateAdapter<PinyinSequenceBean> pinyinAdapter;
    /**
     * Letter groups being built; each holds the brands whose pinyin initial matches its sort
     * letter, with '#' for names that don't start with A–Z.
     */
    public List<PinyinSequenceBean> pinyinGroups = new ArrayList<>();
    /**
     * Sorted groups as shown in the all-brand list; position i here is the row the adapter draws
     * at position i, which the side bar and scroll listener rely on.
     */
    public List<PinyinSequenceBean> displayedGroups = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_brand;
    }

    @Override
    public void initViews() {
        mTitleTV.setText(R.string.title_brand);
        StatusBarUtil.setStatusBar(activity, false);
    }

    @Override
    public void loadData() {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("pageNum", 1);
        // Requests the first page of 24 recommended brands, which fills at most six rows of the
        // four-column grid.
        parms.put("pageSize", 24);
        viewModel.requestRecommendBrands(parms);
        startTime = System.currentTimeMillis();
        Logger.debug("0系统时间="+startTime);
        // The all-brand request has no paging parameters; startTime marks when the requests went
        // out, so the first log in buildPinyinSequence measures the wait.
        viewModel.requestAllBrands(new HashMap<String, Object>());

        mSideBar.setOtherFlg(true);
    }

    @Override
    public void bindListeners() {
        mBackLL.setOnClickListener(this);
        //当RecyclerView滚动并且需要更新字母时调用。
        mBrandAllRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (displayedGroups.size() > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Maps the top visible row to its group so the side bar highlights that
                        // group's letter; this runs only when the scroll state changes, not on
                        // every scrolled pixel.
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        mSideBar.setPosition(displayedGroups.get(firstVisibleItemPosition).getSortLetter());
                    }
                }
            }
        });
        //SideBar滚动时，调用入参更新字母。
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                //获得选中字母在汉字首字母排序中的位置。
                int position = ClassifyRetrieveActivity.indexOfLetter(displayedGroups, s.charAt(0));
                if (position != -1) {
                    // The app bar stays expanded only for the first group; jumping to any later
                    // group collapses it at once, without animation.
                    mAppBarLayout.setExpanded(position > 0 ? false : true, false);
                    // Stops any fling first so it can't carry the list away from the jump.
                    mBrandAllRecyclerView.stopScroll();
                    // Posting runs the jump after the scroll stop has taken effect; offset 0 puts
                    // the group's row at the top of the list.
                    mBrandAllRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mBrandAllRecyclerView.getLayoutManager();
                            mLayoutManager.scrollToPositionWithOffset(position, 0);
                            mLayoutManager.setStackFromEnd(true);
                        }
                    });
                }
            }
            @Override
            public void onNoChooseLetter() {
            }
        });
    }


    @Override
    public void observeViewModel() {
        // 推荐品牌
        viewModel.getRecommendBrandData().observe(this, new DataObserver<ApiResponse<RecommendBrandBean>>() {
            @Override
            public void onChanged(ApiResponse<RecommendBrandBean> brandListResponse) {
                // Only a non-empty list replaces the previous recommendations; null or empty data
                // keeps the old items, but the grid is still set up, so the first response always
                // creates the adapter.
                if(brandListResponse.getData() != null &&
                        brandListResponse.getData().getList() != null &&
                        brandListResponse.getData().getList().size() >0){
                    recommendBrands.clear();
                    recommendBrands.addAll(brandListResponse.getData().getList());
                }
                setupRecommendGrid();
            }
        });
        // 全部品牌(汉字转首字母)
        viewModel.getAllBrandData().observe(this, new DataObserver<ApiResponse<List<BrandBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<BrandBean>> brandListResponse) {
                // Null data keeps the previous brands, and grouping still reruns.
                if(brandListResponse.getData() != null){
                    allBrands.clear();
                    allBrands.addAll(brandListResponse.getData());
                }
                buildPinyinSequence();
            }
        });
    }

    /**
     * 设置推荐品牌布局
     */
    public final void setupRecommendGrid(){
        //                4列
        int itemWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 39))/4;
        if (brandAdapter == null){
            brandAdapter = new DelegateAdapter<BrandBean>(activity, R.layout.item_brand, recommendBrands) {
                @Override
                public void convert(ViewHolder holder, BrandBean brand, int position) {
                    FrameLayout mBrandFrameLayout = holder.getView(R.id.fl_brand);
                    RoundedImageView mLogoIV = holder.getView(R.id.riv_logo);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBrandFrameLayout.getLayoutParams();
                    // Keeps a 78:42 width-to-height ratio: a 240px cell gets 42 × 240 / 78 = 129px
                    // in integer math.
                    layoutParams.height = 42*itemWidth/78;
                    layoutParams.width = itemWidth;
                    mBrandFrameLayout.setLayoutParams(layoutParams);
                    Drawable mLinearDrawable = ContextCompat.getDrawable(activity, R.drawable.select_brand_color);
                    mBrandFrameLayout.setBackground(mLinearDrawable);
                    Glide.with(activity).load(brand.getLogoWhiteImage())
                            .apply(new RequestOptions().error(R.drawable.brand_loading).placeholder(R.drawable.brand_loading))
                            .into(mLogoIV);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//同名查询
                            // Opens the search screen with the brand name as the query value.
                            ARouter.getInstance().build("/zsd/mromall/ClassifySearchActivity").withString("value", brand.getBrandName()).navigation();
                        }
                    });
                }
            };
            mBrandRecommendRecyclerView.setLayoutManager(new GridLayoutManager(activity,4));
            mBrandRecommendRecyclerView.setAdapter(brandAdapter);
        } else {
            // Later responses only refresh, since the adapter already points at recommendBrands.
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 汉字转首字母排序
     */
    public final void buildPinyinSequence(){
        // Logs the time from the requests to the all-brand response, then restarts the timer for
        // the grouping step.
        startTime = System.currentTimeMillis() - startTime;
        Logger.debug("1系统时间="+startTime);
        startTime = System.currentTimeMillis();
        // Grouping runs off the UI thread; views are touched only inside the runOnUiThread block
        // below.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //汉字转换成汉语拼音首字母
                pinyinGroups.clear();
                // Starts from an empty pinyinGroups and puts each brand into the group for its
                // initial letter, creating a group the first time a letter appears.
                for (int i = 0; i < allBrands.size(); i++) {
                    BrandBean brand = allBrands.get(i);
                    PinyinSequenceBean pinyinSequenceBean = new PinyinSequenceBean<>();
                    // The group keeps the name of the brand that created it; setAllSortLetter
                    // later reads this name.
                    pinyinSequenceBean.setPostValue(brand.getName());
//                获取拼音
                    String pingYin = PinyinUtils.getPingYin(brand.getName());

                    String sortString = "";
                    if (!TextUtils.isEmpty(pingYin)){
                        // Takes only the first character of the pinyin, upper-cased; a null or
                        // empty pinyin leaves sortString empty, which fails the A–Z test below and
                        // lands in '#'.
                        sortString = pingYin.substring(0, 1).toUpperCase();
                    }
//                正则表达式,判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        pinyinSequenceBean.setSortLetter(sortString.toUpperCase());
                    } else {
                        pinyinSequenceBean.setSortLetter("#");
                    }

//                检查是否已经存在该字母分组中
                    if (!addBrandToGroup(brand, pinyinSequenceBean.getSortLetter())) {
//                不存在则创建该字母的分组
                        List<BrandBean> brandList = new ArrayList<>();
                        brandList.add(brand);

                        pinyinSequenceBean.setData(brandList);
                        pinyinGroups.add(pinyinSequenceBean);
                    }
                }
                //简易按照字母顺序排列（先#后A-Z）
                Collections.sort(pinyinGroups, new Comparator<PinyinSequenceBean>() {
                    @Override
                    public int compare(PinyinSequenceBean o1, PinyinSequenceBean o2) {
                        // Plain string order: '#' (code 35) comes before 'A' (65), so the '#'
                        // group is listed first, then A to Z.
                        return o1.getSortLetter().compareTo(o2.getSortLetter());
                    }
                });
                for (PinyinSequenceBean bean : pinyinGroups) {
                    // Each group also gets the first-letter spelling of the name it was created
                    // from.
                    bean.setAllSortLetter(PinyinUtils.converterToFirstSpell(bean.getPostValue()));
                    displayedGroups.add(bean);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Highlights the first group's letter on the side bar before the list
                        // appears; with no groups the bar is left unchanged.
                        if (displayedGroups.size() > 0) {
                            mSideBar.setPosition(displayedGroups.get(0).getSortLetter());
                        }
                        startTime = System.currentTimeMillis() - startTime;
                        Logger.debug("2系统时间="+startTime);
                        startTime = System.currentTimeMillis();
                        // Building the adapter here keeps all view work on the UI thread.
                        setupAllBrandList();
                    }
                });
            }
        });
    }

    /**
     * Scans pinyinGroups in order for a group with the same sort letter; an empty letter on either
     * side never matches, and the scan stops at the first match, so each letter ends up with at
     * most one group.
     */
    public final boolean addBrandToGroup(BrandBean brand, String letter) {
        boolean added = false;
        for (int i = 0; i < pinyinGroups.size(); i++) {
            PinyinSequenceBean group = pinyinGroups.get(i);
            if (!TextUtils.isEmpty(letter) && !TextUtils.isEmpty(group.getSortLetter())) {
                if (letter.equals(group.getSortLetter())) {
                    pinyinGroups.get(i).getData().add(brand);
                    added = true;
                    break;
                }
            }
        }
        return added;
    }

    //设置全部品牌布局 分类按照首字母分组
    public final void setupAllBrandList(){
        if (pinyinAdapter == null) {
            // Created once; it renders displayedGroups in place, so later rebuilds only need
            // notifyDataSetChanged.
            pinyinAdapter = new DelegateAdapter<PinyinSequenceBean>(activity, R.layout.item_brand_all, displayedGroups) {

                @Override
                public void convert(ViewHolder holder, PinyinSequenceBean model, int position) {
                        LinearLayout mBrandLL = holder.getView(R.id.ll_brand);
                        TextView tvTitle = holder.getView(R.id.tv_sort_letter);
                        tvTitle.setText(model.getSortLetter());
//        重新绘制品牌
                        mBrandLL.removeAllViews();
                        // Rows are recycled, so the old brand views were cleared just above; each
                        // brand in this group then gets a newly inflated cell added to the row.
                        List<BrandBean> sameSortLetterBrands = model.getData();
                        for (int j = 0; j <sameSortLetterBrands.size(); j++) {
                            BrandBean brand = sameSortLetterBrands.get(j);
                            View view = inflater.inflate(R.layout.item_brand, null);
                            FrameLayout mBrandFrameLayout = view.findViewById(R.id.fl_brand);
                            ImageView mLogoIV = view.findViewById(R.id.riv_logo);
                            TextView mNameTV = view.findViewById(R.id.tv_logo);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBrandFrameLayout.getLayoutParams();

                            // Cells here are a fixed 84×50 dp, unlike the screen-relative cells of
                            // the recommended grid.
                            layoutParams.height = (int) DensityUtils.dp2px(activity,50);
                            layoutParams.width = (int) DensityUtils.dp2px(activity,84);
                            mBrandFrameLayout.setLayoutParams(layoutParams);
                            Glide.with(activity).load((brand).getLogoImage())
                                    .apply(new RequestOptions().error(R.drawable.brand_loading).placeholder(R.drawable.brand_loading))
                                    .into(mLogoIV);
                            mNameTV.setText(brand.getName());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {//同名查询
                                    // Uses getName as the search value, where the recommended grid
                                    // uses getBrandName.
                                    ARouter.getInstance().build("/zsd/mromall/ClassifySearchActivity").withString("value", brand.getName()).navigation();
                                }
                            });
                            mBrandLL.addView(view);
                        }
                }

            };
            mBrandAllRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mBrandAllRecyclerView.setAdapter(pinyinAdapter);
        } else {
            pinyinAdapter.notifyDataSetChanged();
        }
        // Logs how long adapter setup took after grouping finished.
        startTime = System.currentTimeMillis() - startTime;
        Logger.debug("3系统时间="+startTime);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the back row is handled here; it closes the screen.
        if (id == R.id.ll_back) {
            finish();
        }
    }
}

/*
 * Shows a category screen with a tab list of level-three categories and a pager holding one
 * ClassifyContentFragment per category, the two kept in step by index. The view model's classify
 * data reaches initObserver, which refills levelThreeBeans and calls setupViews to rebuild the
 * pages and refresh the tab adapter. selectedBean and selectedIndex carry the current choice
 * across reloads. Tab taps (through TypeClickListener) and the pages' next/previous callbacks both
 * move the tab list and the pager together. An EventBus subscription refreshes the message badge,
 * and a load starts whenever the fragment becomes visible while needsLoad is set.
 */
package com.syrelia.mromall.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.ui.view.classify.ClassifyContentFragment;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.ApiResponse;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloorPagerAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import androidx.recyclerview.widget.LinearSmoothScroller;
import unnamed.OnClassListener;

public class ClassifyFragment extends BaseFragment<CategoryViewModel> implements OnClassListener {
    /**
     * Position of selectedBean in levelThreeBeans and the page shown by the pager; ensureSelection
     * resets it or finds it again on each rebuild.
     */
    public int selectedIndex = 0;
    public DelegateAdapter<ClassifyLevelThreeBean> typeAdapter;
    public CenterLayoutManager layoutManager;
    public FloorPagerAdapter contentAdapter;
    /**
     * This same list instance is handed to ClassifyTypeAdapter, so it is cleared and refilled in
     * place rather than replaced, and the adapter sees every change.
     */
    public List<ClassifyLevelThreeBean> levelThreeBeans = new ArrayList<>();
    /**
     * Rebuilt by setupViews; index i always holds the page built from levelThreeBeans index i.
     */
    public List<Fragment> contentFragments = new ArrayList<>();
    /**
     * Set in initData and not cleared here, so each time the fragment becomes visible to the user,
     * setUserVisibleHint requests a fresh load.
     */
    public boolean needsLoad;

    /**
     * ClassifyTypeAdapter styles a row as selected when its app menu name equals this bean's name.
     */
    public ClassifyLevelThreeBean selectedBean;
    @BindView(R.id.activity_classify_search_tv)
    public TextView mSearchTV;
    @BindView(R.id.activity_classify_msg_fl)
    public FrameLayout mMsgFL;
    @BindView(R.id.activity_classify_msg_iv)
    public ImageView mMsgIV;
    @BindView(R.id.activity_classify_msg_tv)
    public TextView mMsgTV;
    @BindView(R.id.activity_classify_type_rv)
    public RecyclerView mClassifyTypeRV;
    @BindView(R.id.activity_classify_vp)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.click_error_again_layout)
    public View mEmptyView;
    @BindView(R.id.click_error_again_tv)
    public TextView mAgainTV;
    @BindView(R.id.empty_tv)
    public TextView mEmptyTipTV;
    @BindView(R.id.empty_iv)
    public ImageView mEmptyIV;
    @BindView(R.id.reload_data_layout)
    public View mLoadDataView;

    /**
     * These static accessors let ClassifyTypeAdapter and TypeClickListener reach the fragment's
     * state; all the Activity getters return the same activity field.
     */
    public static List<ClassifyLevelThreeBean> getLevelThreeBeans(ClassifyFragment fragment) {
        return fragment.levelThreeBeans;
    }

    public static void refreshViews(ClassifyFragment fragment) {
        fragment.setupViews();
    }

    public static Activity getAdapterActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static CenterLayoutManager getLayoutManager(ClassifyFragment fragment) {
        return fragment.layoutManager;
    }

    public static DelegateAdapter<ClassifyLevelThreeBean> getTypeAdapter(ClassifyFragment fragment) {
        return fragment.typeAdapter;
    }

    public static FloorPagerAdapter getContentAdapter(ClassifyFragment fragment) {
        return fragment.contentAdapter;
    }

    public static List<Fragment> getContentFragments(ClassifyFragment fragment) {
        return fragment.contentFragments;
    }

    public static ClassifyLevelThreeBean getSelectedBean(ClassifyFragment fragment) {
        return fragment.selectedBean;
    }

    public static Activity getFirstItemActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static Activity getLastItemActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static Activity getMiddleItemActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static Activity getSelectedTextActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static Activity getTypefaceActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static Activity getUnselectedTextActivity(ClassifyFragment fragment) {
        return fragment.activity;
    }

    public static void showEmpty(ClassifyFragment fragment, boolean visible) {
        fragment.setEmptyVisible(visible);
    }

    /**
     * Only stores the bean and does not touch selectedIndex or the pager, so a caller that changes
     * the page must move the pager itself, as TypeClickListener does.
     */
    public static ClassifyLevelThreeBean setSelectedBean(ClassifyFragment fragment, ClassifyLevelThreeBean bean) {
        fragment.selectedBean = bean;
        return bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_layout;
    }

    @Override
    public void initData() {
        // Setting needsLoad here lets the first setUserVisibleHint(true) trigger the first load.
        needsLoad = true;
        StatusBarUtil.setStatusBar(activity, false);
    }

    @Override
    public void initListener() {
        mSearchTV.setOnClickListener(this);
        mAgainTV.setOnClickListener(this);
        mMsgIV.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; between the two, UpdateMsgNumEvent posts
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initObserver() {
        viewModel.getClassifyData().observe(this, new DataObserver<ApiResponse<List<ClassifyLevelThreeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifyLevelThreeBean>> entity) {
                // On a response with null data the old list is kept and the views are rebuilt from
                // it; the error view is shown only when the response reports a network reason.
                mLoadDataView.setVisibility(View.GONE);
                if (entity.getData() != null) {
                    levelThreeBeans.clear();
                    levelThreeBeans.addAll(entity.getData());
                }
                setupViews();
                setEmptyVisible(entity.isNetReason());
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_classify_search_tv:
                ARouter.getInstance().build("/zsd/mromall/ClassifySearchKeyActivity").navigation();
                break;
            case R.id.click_error_again_tv:
                // Retry asks for a fresh load; the observer then hides the error view unless the
                // new response again reports a network reason.
                viewModel.loadData(true);
                break;
            case R.id.activity_classify_msg_iv:
                ARouter.getInstance().build("/zsd/mromall/MsgCenterActivity").navigation();
                break;
        }
    }

    /**
     * Delivered on the main thread because updateMsgBadge changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMsgNumEvent(UpdateMsgNumEvent event) {
        if (event.isResult()) {
            updateMsgBadge();
        }
    }

    @Override
    public void onNextClass() {
        if (mViewPager != null) {
            // With 5 categories and page 4 shown, current becomes 5 and 5 > 5 fails, so nothing
            // happens on the last page.
            int current = mViewPager.getCurrentItem() + 1;
            if (levelThreeBeans.size() > current && typeAdapter != null) {
                selectTab(current);
            }
        }
    }

    @Override
    public void onPreviousClass() {
        if (mViewPager != null) {
            // On page 0 current becomes -1, which the current > -1 check rejects.
            int current = mViewPager.getCurrentItem() - 1;
            if (levelThreeBeans.size() > current && current > -1 && typeAdapter != null) {
                selectTab(current);
            }
        }
    }

    /**
     * Order: record the selection, smooth-scroll the tab list (centred by CenterLayoutManager),
     * switch pages without animation, reset the new page to its top, then redraw tabs so their
     * styling follows selectedBean. The position must lie within levelThreeBeans; both callers
     * check this first.
     */
    public final void selectTab(int position) {
        selectedBean = levelThreeBeans.get(position);
        selectedIndex = position;
        mClassifyTypeRV.smoothScrollToPosition(selectedIndex);
        // Flips the bean's select flag rather than setting it; row styling in the adapter is
        // decided by selectedBean's name, not by this flag.
        levelThreeBeans.get(selectedIndex).setSelect(!levelThreeBeans.get(selectedIndex).isSelect());
        mViewPager.setCurrentItem(selectedIndex, false);
        // Checks that a page exists at this position before casting; setupViews fills the list
        // only with ClassifyContentFragment pages.
        if (contentFragments.size() > position) {
            ((ClassifyContentFragment) contentFragments.get(selectedIndex)).scrollToTop();
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Falls back to the first category when nothing is selected yet or the old selection's id is
     * absent from the new list; when it is found, isSelectedInList has already moved selectedIndex
     * to its new position. An empty list leaves both fields unchanged.
     */
    public final void ensureSelection() {
        if (levelThreeBeans.size() > 0 && selectedBean == null) {
            selectedBean = levelThreeBeans.get(0);
            selectedIndex = 0;
        } else if (levelThreeBeans.size() > 0 && !isSelectedInList()) {
            selectedBean = levelThreeBeans.get(0);
            selectedIndex = 0;
        }
    }

    public final boolean isSelectedInList() {
        for (int i = 0; i < levelThreeBeans.size(); i++) {
            // Matching by id lets a freshly loaded bean object keep the selection; equals is
            // called on the list item's id, so that id must be non-null.
            if (levelThreeBeans.get(i).getId().equals(selectedBean.getId())) {
                selectedIndex = i;
                return true;
            }
        }
        return false;
    }

    public final void setupViews() {
        ensureSelection();
        // Pages are recreated on every call and the pager gets a new adapter each time, so old
        // pages are not reused.
        contentFragments.clear();
        contentAdapter = null;

        for (int i = 0; i < levelThreeBeans.size(); i++) {
            // Each page receives its bean, the total count and its own index.
            ClassifyContentFragment contentPage = ClassifyContentFragment.newInstance(levelThreeBeans.get(i), levelThreeBeans.size(), i);
            // Routes the page's next/previous requests back to onNextClass and onPreviousClass.
            contentPage.setOnClassListener(this);
            contentFragments.add(contentPage);
        }

        contentAdapter = new FloorPagerAdapter(getChildFragmentManager(), contentFragments);
        mViewPager.setAdapter(contentAdapter);
        mViewPager.setCurrentItem(selectedIndex);

        // The tab adapter and layout manager are created once; later rebuilds only notify, which
        // works because the adapter holds the same levelThreeBeans list.
        if (typeAdapter == null) {
            typeAdapter = new ClassifyTypeAdapter(this, activity, R.layout.view_tablayout_item_classify, levelThreeBeans);
            layoutManager = new CenterLayoutManager(activity);
            mClassifyTypeRV.setLayoutManager(layoutManager);
            mClassifyTypeRV.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the network-error state is drawn here; image, text and retry button are set on each
     * show before the container becomes visible.
     */
    public final void setEmptyVisible(boolean visible) {
        if (!visible) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyIV.setImageResource(R.drawable.empty_no_network);
            mEmptyTipTV.setText(R.string.error_net_work);
            mAgainTV.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateMsgBadge() {
        // The binding clears mMsgTV on unbind, so an event arriving after that returns here.
        if (mMsgTV == null) {
            return;
        }
        if (SessionManager.currentUser != null) {
            // Reads the stored count with a default of 0; the badge shows only when a user session
            // exists and the count is above 0.
            int msgNum = (Integer) SPUtil.get("msg_num", 0);
            mMsgTV.setVisibility(msgNum > 0 ? View.VISIBLE : View.GONE);
        } else {
            mMsgTV.setVisibility(View.GONE);
        }
    }

    /**
     * Each time the fragment turns visible while needsLoad is true a load is requested, even if
     * data is already shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsLoad) {
            viewModel.loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes smooth scrolls end with the target row centred in the list rather than just brought
     * into view.
     */
    public class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            // A new scroller is built per request; RecyclerView.smoothScrollToPosition delegates
            // to this method.
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            startSmoothScroll(centerSmoothScroller);
        }

        public class CenterSmoothScroller extends LinearSmoothScroller {

            public CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                        int snapPreference) {
                // Returns the shift that aligns centres: box 0..400 (centre 200) and view 500..600
                // (centre 550) give 200 - 550 = -350. snapPreference is ignored.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }


            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 420 dpi this is 85/420 ≈ 0.2 ms, so a 1000 px scroll
                // takes about 200 ms; lower densities scroll slower per pixel.
                return 85f / displayMetrics.densityDpi;
            }

        }
    }
}

/*
 * Shows a shop's categories as a list of rows, where each row has its name above a three-column
 * grid of its sub-categories. The category id comes from the arguments set by newInstance.
 * initData loads the categories and a pull-down loads them again. The observer rebuilds the list,
 * hides the loading indicators, redraws the rows and tells the host ShopStoreActivity to call
 * setTopStatus(1). Tapping a row or a sub-category, guarded by isFastClick(400), opens
 * ClassifyShopActivity.start8 with the full list and the chosen id and name.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShopClassifyPresenter;
import unnamed.ViewHolder;

public class ShopClassifyFragment extends BaseFragment<ShopClassifyPresenter> {

    @BindView(R.id.shop_load) View mShopClassLoadView;
    @BindView(R.id.empty) View mEmpty;
    @BindView(R.id.shop_classify_refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_classify_recycler_view) RecyclerView mRecyclerView;
    // 1 = refresh, 2 = load more
    private int loadType = 1;
    private int pageNum;
    private List<ClassifyLevelThreeBean> categories = new ArrayList<>();
    private DelegateAdapter<ClassifyLevelThreeBean> categoryAdapter;
    private String categoryId;
    /**
     * A third of the screen width after 42dp is taken off. For example, a 1080px screen at density
     * 3 loses 126px, which gives (1080 - 126) / 3 = 318px per cell.
     */
    private int itemWidth;

    /**
     * The id is stored under the "id" key, which initData reads back.
     */
    public static ShopClassifyFragment newInstance(String id) {
        ShopClassifyFragment fragment = new ShopClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_classify;
    }

    @Override
    public void initData() {
        // Without arguments no request is made and categoryId stays null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            viewModel.getShopClassify(categoryId);
        }
    }
    @Override
    public void onFirstVisible() {
        // Load-more stays off until refreshCategoryView finds at least one category.
        mRefreshLayout.setEnableLoadMore(false);
    }
    @Override
    public void bindListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadType = 1;
                pageNum = 1;
                viewModel.getShopClassify(categoryId);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.getShopClassifyResult().observe(this, new DataObserver<ApiResponse<List<ClassifyLevelThreeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassifyLevelThreeBean>> response) {
                // On a refresh the old categories are cleared before the new ones are added, so
                // the rows are replaced, not doubled.
                switch (loadType) {
                    case 1:
                        mRefreshLayout.finishRefresh();
                        categories.clear();
                        break;
                    case 2:
                        mRefreshLayout.finishLoadMore();
                        break;
                }
                // Both the shared progress dialog and the page's own loading view are hidden once
                // any response arrives.
                CustomDialogUtil.hideProgress();
                // Null data leaves the list empty after a refresh, so the empty view is shown.
                if (response.getData() != null)
                    categories.addAll(response.getData());
                mShopClassLoadView.setVisibility(View.GONE);
                // The host is then cast to ShopStoreActivity, so this fragment must sit in that
                // activity.
                refreshCategoryView();
                ((ShopStoreActivity)getActivity()).setTopStatus(1);
            }
        });
    }

    private void refreshCategoryView() {
        if (categories.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Computed again on every redraw, before any cell is bound, so the sub-grid cells use the
        // current screen width.
        itemWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 42)) / 3;
        // The adapter is created once over the categories list object. Later redraws only need a
        // notify, because that list is changed in place.
        if (categoryAdapter == null) {
            categoryAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_category_class, categories) {
                @Override
                public void convert(final ViewHolder holder, final ClassifyLevelThreeBean item, final int position) {
                    LinearLayout LinearLayout = holder.getView(R.id.shop_classify_ll);
                    TextView title = holder.getView(R.id.item_shop_class_title);
                    ImageView arrow = holder.getView(R.id.item_shop_class_arrow);
                    RecyclerView recyclerView = holder.getView(R.id.classify_recyclerView);
                    title.setText(item.getName());
                    // A new inner adapter is built every time a row is bound, so recycled rows
                    // show the current category's sub-list.
                    bindSubList(recyclerView, item.getId(), item);
                    LinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            // A row tap passes the top-level category's own id and name.
                            ClassifyShopActivity.start8(activity, categoryId, categories, item.getId(), item.getName());
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(categoryAdapter);
        } else
            categoryAdapter.notifyDataSetChanged();
    }

    private void bindSubList(RecyclerView recyclerView, String id, ClassifyLevelThreeBean parent) {
        // A null subList clears the inner grid's adapter, so a recycled row does not keep its
        // old sub-adapter.
        if (parent.getSubList() != null) {
            DelegateAdapter<ClassifyLevelThreeBean> subAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_classify_three, parent.getSubList()) {
                @Override
                public void convert(ViewHolder holder, final ClassifyLevelThreeBean item, int position) {
                    String name = item.getName();
                    TextView mItemClassifyTitleTV = holder.getView(R.id.item_classify_title);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            mItemClassifyTitleTV.getLayoutParams();
                    // 12dp of padding above and below each sub-category label.
                    mItemClassifyTitleTV.setPadding(0, (int) DensityUtils.dp2px(activity, 12), 0,
                            (int) DensityUtils.dp2px(activity, 12));
                    layoutParams.width = itemWidth;
                    // Cells at positions 2, 5, 8 and so on end a row and get no right margin; the
                    // others get a 9dp right margin between cells.
                    if ((position + 1) % 3 == 0) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0,0, (int)DensityUtils.dp2px(activity, 9), 0);
                    }
                    mItemClassifyTitleTV.setLayoutParams(layoutParams);
                    mItemClassifyTitleTV.setText(name);
                    mItemClassifyTitleTV.setGravity(Gravity.CENTER);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            // A sub-category tap passes the sub-category's id and name along with
                            // the full top-level list.
                            ClassifyShopActivity.start8(activity, categoryId, categories, item.getId(), item.getName());
                        }
                    });
                }
            };
            // Three columns, matching the width of a third computed in itemWidth.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(subAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onClick(View view) {

    }
}

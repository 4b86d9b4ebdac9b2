/*
 * Two linked lists on one screen: the parcels handed over by start and, below them, the tracking
 * nodes of the selected parcel. initData fills the parcel list, builds both adapters and selects
 * the first parcel; selectParcel marks it, empties the node list and asks the view model for that
 * parcel's nodes, and the observer fills nodeList and refreshes through updateNodes. The same bean
 * type serves for both parcels and nodes.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ExpressDeliveryBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.OrderDetailViewModel;
import unnamed.ViewHolder;

/**
 * 多物流查询：一个订单的各个包裹(物流公司、单号、发货时间)，点中的包裹在下面列出它的物流节点。
 */
public class OrderLogisticsActivity extends BaseActivity<OrderDetailViewModel> {

    public static final String EXTRA_DELIVERY_LIST = "delivery_list";

    public LinearLayout mBackLL;
    public TextView mTitleTV;
    public RecyclerView mParcelRV;
    public RecyclerView mNodeRV;
    public TextView mNodeEmptyTV;

    public List<ExpressDeliveryBean> parcelList = new ArrayList<>();
    public List<ExpressDeliveryBean> nodeList = new ArrayList<>();
    public DelegateAdapter<ExpressDeliveryBean> parcelAdapter;
    public DelegateAdapter<ExpressDeliveryBean> nodeAdapter;
    /**
     * The parcel whose nodes are shown
     */
    public int selectedPosition;

    public static void start(Activity activity, List<ExpressDeliveryBean> deliveryList) {
        Intent intent = new Intent(activity, OrderLogisticsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_DELIVERY_LIST,
                deliveryList == null ? new ArrayList<ExpressDeliveryBean>() : new ArrayList<>(deliveryList));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    public void initView() {
        mBackLL = findViewById(R.id.ll_back);
        mTitleTV = findViewById(R.id.tv_title);
        mParcelRV = findViewById(R.id.logistics_parcel_rv);
        mNodeRV = findViewById(R.id.logistics_node_rv);
        mNodeEmptyTV = findViewById(R.id.logistics_node_empty_tv);
        mTitleTV.setText(R.string.logistics_information);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        viewModel.getLogisticsLiveData().observe(this, new DataObserver<ApiResponse<List<ExpressDeliveryBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ExpressDeliveryBean>> response) {
                // Cleared before the response is checked, so a failed query leaves the empty text
                // showing rather than old nodes.
                nodeList.clear();
                if (!response.isNetExcept() && response.getData() != null) {
                    nodeList.addAll(response.getData());
                }
                updateNodes();
            }
        });
    }

    @Override
    public void initData() {
        List<ExpressDeliveryBean> list = getIntent().getParcelableArrayListExtra(EXTRA_DELIVERY_LIST);
        if (list != null) {
            parcelList.addAll(list);
        }
        // Both adapters must exist before selectParcel or updateNodes runs, since those call
        // notifyDataSetChanged on them.
        parcelAdapter = new DelegateAdapter<ExpressDeliveryBean>(activity, R.layout.item_order_logistics_parcel, parcelList) {
            @Override
            public void convert(ViewHolder holder, final ExpressDeliveryBean parcel, final int position) {
                TextView nameTV = holder.getView(R.id.logistics_parcel_name_tv);
                TextView codeTV = holder.getView(R.id.logistics_parcel_code_tv);
                TextView timeTV = holder.getView(R.id.logistics_parcel_time_tv);
                nameTV.setText(AppUtils.firstNonEmpty(parcel.getLogisticsName(), ""));
                codeTV.setText(AppUtils.firstNonEmpty(parcel.getLogisticsCode(), ""));
                timeTV.setText(AppUtils.firstNonEmpty(parcel.getCreateTime(), ""));
                // Only the row at selectedPosition is in the selected state; selectParcel redraws
                // all rows so the previous one loses it.
                holder.getConvertView().setSelected(position == selectedPosition);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectParcel(position);
                    }
                });
            }
        };
        mParcelRV.setLayoutManager(new LinearLayoutManager(activity));
        mParcelRV.setAdapter(parcelAdapter);

        nodeAdapter = new DelegateAdapter<ExpressDeliveryBean>(activity, R.layout.item_order_logistics_node, nodeList) {
            @Override
            public void convert(ViewHolder holder, ExpressDeliveryBean node, int position) {
                TextView contextTV = holder.getView(R.id.logistics_node_context_tv);
                TextView timeTV = holder.getView(R.id.logistics_node_time_tv);
                contextTV.setText(AppUtils.firstNonEmpty(node.getContext(), ""));
                // Falls back from the node's time to its create time, then to "".
                timeTV.setText(AppUtils.firstNonEmpty(node.getTime(), AppUtils.firstNonEmpty(node.getCreateTime(), "")));
                // 最新的节点在最上面，高亮
                contextTV.setSelected(position == 0);
            }
        };
        mNodeRV.setLayoutManager(new LinearLayoutManager(activity));
        mNodeRV.setAdapter(nodeAdapter);

        // With parcels the first one is selected and queried at once; with none, updateNodes just
        // shows the empty text.
        if (parcelList.size() > 0) {
            selectParcel(0);
        } else {
            updateNodes();
        }
    }

    /**
     * Marks the parcel and asks for its logistics nodes; a parcel without company or number has
     * none to ask for.
     */
    public final void selectParcel(int position) {
        selectedPosition = position;
        parcelAdapter.notifyDataSetChanged();
        ExpressDeliveryBean parcel = parcelList.get(position);
        // Old nodes are cleared and the empty text shown straight away, so the previous parcel's
        // nodes never sit under the new selection while the query runs.
        nodeList.clear();
        updateNodes();
        // The query needs both the company name and the tracking number; without either the node
        // list stays empty and the empty text stays up.
        if (!TextUtils.isEmpty(parcel.getLogisticsName()) && !TextUtils.isEmpty(parcel.getLogisticsCode())) {
            viewModel.queryLogistics(parcel.getLogisticsName(), parcel.getLogisticsCode());
        }
    }

    public final void updateNodes() {
        nodeAdapter.notifyDataSetChanged();
        // The text is set on every call but only shows when there are no nodes.
        mNodeEmptyTV.setText(R.string.logistic_express_not);
        mNodeEmptyTV.setVisibility(nodeList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}

/*
 * Shows one status page of inquiry orders as a RecyclerView list inside a SmartRefreshLayout.
 * initView reads the tab id that LnquiryOrderActivity put in the arguments and shows the mGolistRE
 * row only for id 1. It then fills orders with ten generated numbers and calls setupAdapter, which
 * binds each row to the entry of orders at the same position. Tapping a row's copy icon copies
 * that number, shows a toast and opens LnquiryActivity.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ClipboardUtil;
import unnamed.DelegateAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * <pre>
 *     desc  :  询价
 * </pre>
 */
public class LnquiryOrderFragment extends BaseFragment {

  /**
   * The adapter's backing list, read by position; each initView call adds ten more entries.
   */
  public List<String> orders = new ArrayList<>();
  @BindView(R.id.srlFragmentMyOrderList)
  public SmartRefreshLayout srlFragmentMyOrderList;

  @BindView(R.id.mGolistRE)
  public RelativeLayout mGolistRE;
  @BindView(R.id.list_order_rv)
  public RecyclerView mRecyclerView;
  public DelegateAdapter<String> adapter;


  public int tabId;

  @Override
  public void initView() {
    // Needs an arguments bundle; if the "id" key is missing, getInt returns 0 and the header row
    // stays hidden.
    tabId = getArguments().getInt("id");
    if(tabId == 1){
      mGolistRE.setVisibility(View.VISIBLE);
    } else {
      mGolistRE.setVisibility(View.GONE);
    }

    for (int i = 0; i < 10; i++) {
      // Builds each entry from the loop index plus a fixed suffix, so i = 3 gives
      // "3GPH12155215454".
      orders.add(i + "GPH12155215454");
    }
    setupAdapter();
    srlFragmentMyOrderList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {

      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {

      }
    });

  }


  public final void setupAdapter() {
    // The first call creates the adapter and attaches it with a vertical layout manager; later
    // calls only refresh the rows that are already shown.
    if (adapter == null) {
      adapter = new DelegateAdapter<String>(activity, R.layout.item_lnquiry_order_list, orders) {

        @Override
        public void convert(ViewHolder holder, String item, int position) {
          final TextView textView = holder.getView(R.id.mOrderNum);
          ImageView imageView = holder.getView(R.id.mCopyIV);
          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Copies the text of the row that was bound, using the position captured when the
              // row was bound.
              ClipboardUtil.copy(activity, orders.get(position));
              ToastUtils.show(getString(R.string.tip_copyed));
              LnquiryActivity.start(activity);
            }
          });

          textView.setText(orders.get(position));
        }
      };
      mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
      mRecyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }

  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void observeData() {

  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_lnquiry_order;
  }

}

/*
 * Lists the names of express entries fetched through the view model and returns the tapped name to
 * the caller as an activity result. initData reads the caller's "position" extra and starts the
 * request. initObserver appends each reply that has data to expressList, and setupAdapter builds
 * the adapter once, then only notifies it. The chosen name goes back under "value", with the
 * caller's position echoed back unchanged.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ExpressListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.OrderViewModel;
import unnamed.ViewHolder;

public class ExpressListActivity extends BaseActivity<OrderViewModel> {

    @BindView(R.id.toolbar_title_tv)
    public TextView mTitle;

    @BindView(R.id.toolbar_back_ll)
    public LinearLayout mBackLL;

    @BindView(R.id.express_list_rv)
    public RecyclerView mExpressRecyclerView;

    public List<ExpressListBean> expressList = new ArrayList<>();

    public DelegateAdapter<ExpressListBean> adapter;

    /**
     * The caller's "position" extra, 0 when absent; it is only sent back with the result and never
     * used as an index here.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_list;
    }

    @Override
    public void initData() {
        position = getIntent().getIntExtra("position", 0);
        viewModel.requestExpressList();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back view sets no result, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.logistic_express_not);
    }

    @Override
    public void initObserver() {
        viewModel.getExpressListData().observe(this, new DataObserver<ApiResponse<List<ExpressListBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ExpressListBean>> value) {
                if (value.getData() != null) {
                    List<ExpressListBean > expressList = value.getData();
                    // Each reply with data is appended to the entries already shown rather than
                    // replacing them.
                    ExpressListActivity.this.expressList.addAll(expressList);
                    setupAdapter();
                }
            }
        });
    }

    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new DelegateAdapter<ExpressListBean>(context, R.layout.item_expreess_list, expressList) {
                @Override
                public void convert(ViewHolder holder, ExpressListBean expressListBean, int position) {
                    TextView nameTV = holder.getView(R.id.express_list_name_tv);
                    // position here is the adapter row and shadows the activity field of the same
                    // name; the click below uses ExpressListActivity.this.position for the
                    // caller's value.
                    nameTV.setText(expressList.get(position).getName());
                    nameTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("value", expressList.get(position).getName());
                            intent.putExtra("position", ExpressListActivity.this.position);
                            // RESULT_OK carries the name under "value" and the caller's index
                            // under "position", and finish then returns to the caller.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            };
            mExpressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mExpressRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}

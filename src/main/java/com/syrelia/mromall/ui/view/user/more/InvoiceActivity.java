/*
 * Shows the current user's saved invoice headers as a paged list with pull-to-refresh, and lets
 * the user open, delete, add or mark one as default. Requests go through the view model. Their
 * answers come back on three LiveData results, which are observed in initObserver. Each observer
 * updates addressList, the list that the adapter reads directly. loadMode and pageNum carry the
 * paging state from the request to the page observer: mode 1 replaces the rows and mode 2 appends
 * them. A successful set-default reply and an UpdateInvoiceEvent both reload from page 1, while a
 * delete removes the row locally.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.PageListBean;
import com.syrelia.mromall.event.UpdateInvoiceEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.InvoiceViewModel;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

/**
 * 我的发票
 */
@Route(path = "/zsd/mromall/InvoiceActivity")
public class InvoiceActivity extends BaseActivity<InvoiceViewModel> {
    /**
     * Handed to DelegateAdapter by reference, so changing it and then calling notifyDataSetChanged
     * is how rows reach the screen. Its size is copied into AppConstants.invoiceCount after each
     * change.
     */
    public List<AddressInvoiceBean> addressList = new ArrayList<>();

    @BindView(R.id.title_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.title_title_tv)
    public TextView mTitleTV;
    @BindView(R.id.invoice_add_tv)
    public TextView mAddTV;
    @BindView(R.id.invoice_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.invoice_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty)
    public View mEmptyView;

    /**
     * 1 means refresh and replace the rows, 2 means load more and append. The page observer reads
     * it to pick the finish call and to decide whether to clear the list.
     */
    public int loadMode = 1;
    /**
     * One-based page index sent with a fixed page size of 30.
     */
    public int pageNum = 1;
    /**
     * Row index recorded before a delete or set-default request. The delete observer removes
     * exactly this index, so it must still match the confirmed row when the reply arrives.
     */
    public int selectedPosition;
    /**
     * Created lazily by the first updateAdapter call and reused after that.
     */
    public DelegateAdapter<AddressInvoiceBean> adapter;

    /**
     * 弹窗
     **/
    public CommonPopupWindow popupWindow;

    /**
     * 选择模式  0：默认  1：返回
     **/
    public int selectMode = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.my_invoice);
    }

    @Override
    public void initData() {
        // loadMode and pageNum start at 1, so this first result replaces the empty list.
        requestInvoiceList();
        mAddTV.setBackgroundColor(ContextCompat.getColor(activity,R.color.goods_price_red));
    }

    /**
     * 发票列表
     */
    public final void requestInvoiceList(){
        // The result is not returned here; it arrives later at the getInvoicePage observer.
        HashMap<String,Object> params=new HashMap<>();
        // SessionManager.currentUser is dereferenced, so a user session must exist when this runs.
        params.put("userCode", SessionManager.currentUser.getUserCode() );
        params.put("pageSize",30);
        params.put("pageNum",pageNum);
        viewModel.loadInvoicePage(params);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mAddTV.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 in replace mode, so rows from earlier pages are dropped
                // when the reply arrives.
                loadMode=1;
                pageNum=1;
                requestInvoiceList();
            }

            // Load-more: advances the page and marks the result to be appended; a failed page
            // rolls pageNum back.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode=2;
                pageNum++;
                requestInvoiceList();
            }
        });
    }

    @Override
    public void initObserver() {
        viewModel.getInvoicePage().observe(this, new DataObserver<ApiResponse<PageListBean<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<PageListBean<AddressInvoiceBean>> response) {
                // The matching refresh or load-more indicator is stopped before the response is
                // checked, so it also stops on failure.
                if (loadMode!=1)
                    mRefreshLayout.finishLoadMore();
                else
                    mRefreshLayout.finishRefresh();
                // A page is accepted only when there was no network exception and both data and
                // list are non-null. An accepted empty list in replace mode clears all rows, and
                // the empty view then shows.
                if (!response.isNetExcept() && response.getData()!=null && response.getData().getList()!=null){
                    // Clearing only in replace mode makes load more append. For example, 30 shown
                    // rows plus a load-more page of 12 gives 42 rows.
                    if (loadMode==1)
                        addressList.clear();
                    addressList.addAll(response.getData().getList());
                } else if (loadMode==2)
                    pageNum--;
                // Runs on failure too, so the count always reflects whatever rows are kept.
                AppConstants.invoiceCount = addressList.size();
                updateAdapter();
            }
        });
        // This reply is handled as the answer to the delete confirmed in showDeleteConfirm. On
        // success the row is removed locally instead of reloading, and UpdateUserInfoEvent is
        // posted. On failure nothing changes.
        viewModel.getDetailResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()){
                    addressList.remove(selectedPosition);
                    AppConstants.invoiceCount = addressList.size();
                    updateAdapter();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    ToastUtils.show(R.string.del_success);
                }
            }
        });
        // This reply answers requestSetDefault. On success the list reloads from page 1 so the
        // server's new default flags are shown.
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()){
                    loadMode=1;
                    pageNum=1;
                    requestInvoiceList();
                }
            }
        });
    }

    /**
     * Load more is turned off when the list is empty, so an empty screen cannot request page 2.
     */
    public final void updateAdapter() {
        if (addressList.size()>0){
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (adapter==null){
            // The adapter receives addressList itself, not a copy, so later calls only need
            // notifyDataSetChanged.
            adapter=new DelegateAdapter<AddressInvoiceBean>(activity,R.layout.item_invoice_layout,addressList) {
                @Override
                public void convert(ViewHolder helper, final AddressInvoiceBean bean, final int position) {
                    TextView type = helper.getView(R.id.invoice_type_tv);
                    TextView titleType = helper.getView(R.id.invoice_title_type_tv);
                    TextView head = helper.getView(R.id.invoice_head_tv);
                    TextView num = helper.getView(R.id.invoice_num_tv);
                    TextView banName = helper.getView(R.id.invoice_bank_name_tv);
                    TextView banAccount = helper.getView(R.id.invoice_bank_account_tv);
                    TextView banPhone = helper.getView(R.id.invoice_ban_phone_tv);
                    TextView banRegister = helper.getView(R.id.invoice_register_tv);
                    TextView defaultTV = helper.getView(R.id.invoice_default_tv);
                    TextView deleteTV = helper.getView(R.id.invoice_delete_tv);
                    //抬头
                    head.setText(getString(R.string.invoice_head,bean.getTitle()));

                    // Any invoiceType other than 1 takes the special branch. Both branches set the
                    // visibility of all five extra fields because item views are recycled between
                    // rows.
                    if (bean.getInvoiceType()==1){
                        //普通
                        type.setText(R.string.common_invoice);
                        num.setVisibility(View.GONE);
                        banName.setVisibility(View.GONE);
                        banAccount.setVisibility(View.GONE);
                        banPhone.setVisibility(View.GONE);
                        banRegister.setVisibility(View.GONE);
                    }else {
                        //增专
                        type.setText(R.string.space_invoice);
                        num.setVisibility(View.VISIBLE);
                        banName.setVisibility(View.VISIBLE);
                        banAccount.setVisibility(View.VISIBLE);
                        banPhone.setVisibility(View.VISIBLE);
                        banRegister.setVisibility(View.VISIBLE);
                        //纳税人识别号
                        num.setText(getString(R.string.invoice_num,bean.getCreditCode()));
                        //开户银行
                        banName.setText(getString(R.string.bank_name,bean.getDepositBank()));
                        //银行账号
                        banAccount.setText(getString(R.string.bank_account,bean.getBankAccount()));
                        //联系手机
                        banPhone.setText(getString(R.string.phone,bean.getMobile()));
                        //注册地址
                        banRegister.setText(getString(R.string.bank_register,bean.getRegisteredAddress()));
                    }

                    // A titleType of 1 shows personal and any other value shows company.
                    if (bean.getTitleType()==1){
                        //个人
                        titleType.setText(getString(R.string.invoice_title_type,getString(R.string.personal)));
                    }else {
                        //单位
                        titleType.setText(getString(R.string.invoice_title_type,getString(R.string.commpany)));
                    }

                    //设为默认
                    defaultTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps within 400 ms of the previous one are ignored.
                            if (MyApp.getInstance().isFastClick(400L))
                                return;
                            // Tapping default on a row whose isDefault is already 1 sends nothing.
                            if (bean.getIsDefault()!=1) {
                                selectedPosition=position;
                                requestSetDefault(bean.getId()+"");
                            }
                        }
                    });
                    deleteTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No fast-click guard here; a second tap while the popup is showing
                            // closes it.
                            showDeleteConfirm(bean.getId() + "", position);
                        }
                    });

                    //发票详情
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApp.getInstance().isFastClick(400L))
                                return;
                            // In select mode 1 the tapped bean is returned to the caller as the
                            // "bean" extra with RESULT_OK. Otherwise the editor opens with type 1,
                            // which InvoiceAddEditActivity treats as edit mode.
                            if (selectMode==1){
                                Intent intent = new Intent();
                                intent.putExtra("bean",bean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                String defaultLog = bean.getIsDefault()+"sssssssssssss";
                                ARouter.getInstance().build("/zsd/mromall/InvoiceAddEditActivity").withInt("type", 1).withParcelable("bean", bean).navigation();
                            }
                        }
                    });
                }
            };
            // The layout manager is set only once, together with the adapter.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        }else
            adapter.notifyDataSetChanged();
    }

    /**
     * 设置默认
     */
    public final void requestSetDefault(String id){
        // Sends the id, isDefault 1 and the user code through cancelInvoice. The reply reaches the
        // getCancelResult observer, which reloads page 1.
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",id);
        params.put("isDefault",1);
        params.put("userCode",SessionManager.currentUser.getUserCode());
        viewModel.cancelInvoice(params);
    }

    /**
     * 删除确认弹窗
     **/
    public final void showDeleteConfirm(final String id,final int position){
        // While a popup is showing, a call only dismisses it and returns, so taps toggle the
        // dialog.
        if (popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            return;
        }
        final View contentView= layoutInflater.inflate(R.layout.dialog_popupwindow_layout, null);
        TextView cancelTV= (TextView) contentView.findViewById(R.id.pop_cancel_tv);
        TextView confirmTV= (TextView) contentView.findViewById(R.id.pop_confirm_tv);
        TextView messageTV= (TextView) contentView.findViewById(R.id.pop_message_tv);
        TextView subMsgTV= (TextView) contentView.findViewById(R.id.pop_message_sub_tv);
        subMsgTV.setVisibility(View.GONE);
        messageTV.setText(R.string.hint_delete_item);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored only on confirm, so cancelling keeps the earlier
                // selectedPosition.
                selectedPosition=position;
                // Sends the loadDetail request whose reply the getDetailResult observer treats as
                // a completed delete.
                viewModel.loadDetail(id);
                popupWindow.dismiss();
            }
        });
        // A new popup is built on each call and replaces the field's reference.
        popupWindow=new CommonPopupWindow(activity,contentView);
        popupWindow.setAnimationStyle(R.style.animate_dialog);
        popupWindow.showAtLocation(contentView, Gravity.CENTER,0,0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_back_ll:
                finish();
                break;
            case R.id.invoice_add_tv:
                // Opens the editor without extras, so its editMode stays 0 (add).
                ARouter.getInstance().build("/zsd/mromall/InvoiceAddEditActivity").navigation();
                break;
        }
    }

    /**
     * Reloads the list from page 1 when the edit screen posts UpdateInvoiceEvent, replacing the
     * current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateInvoiceEvent(UpdateInvoiceEvent event){
        loadMode=1;
        pageNum=1;
        requestInvoiceList();
    }
}

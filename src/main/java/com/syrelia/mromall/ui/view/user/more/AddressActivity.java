/*
 * Address list screen driven by InvoiceViewModel. initData asks for one type of address for the
 * current user; the list observer refills addressList and updateAdapter shows the rows or the
 * empty view. Delete and set-default answers come through their own observers, which post an
 * UpdateAddressEvent; the subscriber at the end reacts by asking for the list again, so every
 * change ends in a fresh load rather than a local edit. In choose mode a tapped row is returned to
 * the caller and the screen closes.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.event.UpdateAddressEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.InvoiceViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * 地址管理：列出地址，删除、设为默认、新增和修改。带着type打开时(1 收货地址，2 发票地址)是选择模式：
 * 点中的地址以"bean"交回给调用方，post_id是调用方当前选中的地址。
 */
@Route(path = "/zsd/mromall/AddressActivity")
public class AddressActivity extends BaseActivity<InvoiceViewModel> {

    /**
     * 调用方当前选中的地址id，选择模式下在列表里标出
     */
    @Autowired(name = "post_id")
    public String selectedId;
    /**
     * 0：从设置打开的管理模式；1、2：选择模式，也是地址的类型
     */
    @Autowired(name = "type")
    public int type;

    public LinearLayout mBackLL;
    public TextView mTitleTV;
    public TextView mAddTV;
    public RecyclerView mRecyclerView;
    public View mEmptyView;

    /**
     * The adapter holds this list, so it is cleared and refilled in place.
     */
    public List<AddressInvoiceBean> addressList = new ArrayList<>();
    /**
     * Created on the first list result and reused for every later one.
     */
    public DelegateAdapter<AddressInvoiceBean> adapter;
    /**
     * Kept so a second tap on delete can find and close a confirm that is still open.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Row index of the address last confirmed for deletion, recorded when the user confirms.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        mBackLL = findViewById(R.id.ll_back);
        mTitleTV = findViewById(R.id.tv_title);
        mAddTV = findViewById(R.id.address_add_tv);
        mRecyclerView = findViewById(R.id.address_rv);
        mEmptyView = findViewById(R.id.layout_empty);
        mTitleTV.setText(R.string.address_manage);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mAddTV.setOnClickListener(this);
    }

    @Override
    public void initData() {
        requestAddressList();
    }

    /**
     * 选择模式按调用方给的类型取地址，管理模式取收货地址
     */
    public final int addressType() {
        // E.g. type 2 asks for invoice addresses, while type 0 from the settings page falls back
        // to 1.
        return type > 0 ? type : 1;
    }

    public final void requestAddressList() {
        HashMap<String, Object> params = new HashMap<>();
        // Needs a logged-in user: the user code comes from SessionManager.currentUser and is sent
        // along with the type.
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("type", addressType());
        viewModel.loadInvoices(params, false);
    }

    @Override
    public void initObserver() {
        viewModel.getInvoices().observe(this, new DataObserver<ApiResponse<List<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<AddressInvoiceBean>> response) {
                // A failed request keeps the rows already shown.
                if (!response.isNetExcept() && response.getData() != null) {
                    addressList.clear();
                    addressList.addAll(response.getData());
                }
                // Runs even after a failure, so the first result, good or bad, builds the adapter
                // and sets the empty view.
                updateAdapter();
            }
        });
        viewModel.getDeleteResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Only a successful delete shows the toast; the row disappears when the reload
                // started by the event returns.
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.del_success);
                    postAddressChanged();
                }
            }
        });
        viewModel.getOperateResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    // A new default gives no toast; it shows after the same event-driven reload.
                    postAddressChanged();
                }
            }
        });
    }

    /**
     * The list reloads itself through the event, and so do the other screens that show addresses.
     */
    public final void postAddressChanged() {
        UpdateAddressEvent event = new UpdateAddressEvent();
        event.setUpdateList(true);
        EventBus.getDefault().post(event);
    }

    public final void updateAdapter() {
        // The empty view follows the list size on every call, including failed loads that kept the
        // old rows.
        mEmptyView.setVisibility(addressList.size() > 0 ? View.GONE : View.VISIBLE);
        if (adapter == null) {
            // First call only: the adapter binds to addressList itself, and the layout manager is
            // set up alongside it.
            adapter = new DelegateAdapter<AddressInvoiceBean>(activity, R.layout.item_address_layout, addressList) {
                @Override
                public void convert(ViewHolder helper, final AddressInvoiceBean bean, final int position) {
                    TextView nameTV = helper.getView(R.id.address_name_tv);
                    TextView phoneTV = helper.getView(R.id.address_phone_tv);
                    TextView detailTV = helper.getView(R.id.address_detail_tv);
                    ImageView selectIV = helper.getView(R.id.address_select_iv);
                    TextView defaultTV = helper.getView(R.id.address_default_tv);
                    TextView editTV = helper.getView(R.id.address_edit_tv);
                    TextView deleteTV = helper.getView(R.id.address_delete_tv);

                    nameTV.setText(AppUtils.firstNonEmpty(bean.getUserName(), ""));
                    phoneTV.setText(AppUtils.firstNonEmpty(bean.getUserPhone(), ""));
                    // The four parts are joined directly, with no spaces or separators between
                    // them.
                    detailTV.setText(new StringBuffer()
                            .append(AppUtils.firstNonEmpty(bean.getProvince(), ""))
                            .append(AppUtils.firstNonEmpty(bean.getCity(), ""))
                            .append(AppUtils.firstNonEmpty(bean.getArea(), ""))
                            .append(AppUtils.firstNonEmpty(bean.getAddress(), "")).toString());
                    // 选择模式下标出调用方当前的地址
                    selectIV.setVisibility(type > 0 && !TextUtils.isEmpty(selectedId)
                            && selectedId.equals(String.valueOf(bean.getId())) ? View.VISIBLE : View.GONE);
                    // isDefault 1 means default; both the selected state and the label follow it.
                    defaultTV.setSelected(bean.getIsDefault() == 1);
                    defaultTV.setText(bean.getIsDefault() == 1 ? R.string.default_address : R.string.set_default_address);

                    //设为默认
                    defaultTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Guarded by isFastClick with 400 ms; a tap it rejects does nothing.
                            if (MyApp.getInstance().isFastClick(400L))
                                return;
                            // Tapping the current default sends nothing; otherwise the request
                            // uses the same type the list was loaded with.
                            if (bean.getIsDefault() != 1) {
                                viewModel.operateInvoice(bean.getId() + "", SessionManager.currentUser.getUserCode(), addressType());
                            }
                        }
                    });
                    //修改
                    editTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApp.getInstance().isFastClick(400L))
                                return;
                            // The edit screen gets the type and the whole bean as a Parcelable, so
                            // it starts from the row's current values.
                            ARouter.getInstance().build("/zsd/mromall/AddressEditActivity")
                                    .withInt("type", addressType())
                                    .withParcelable("bean", bean)
                                    .navigation();
                        }
                    });
                    //删除
                    deleteTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Delete has no fast-click guard; the confirm popup stands between the
                            // tap and the request.
                            showDeleteConfirm(bean.getId() + "", position);
                        }
                    });
                    //选择模式下把点中的地址交回
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In management mode (type 0) a row tap does nothing.
                            if (type > 0) {
                                Intent intent = new Intent();
                                // The whole bean goes back under "bean" with RESULT_OK.
                                intent.putExtra("bean", bean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除确认弹窗
     */
    public final void showDeleteConfirm(final String id, final int position) {
        // A tap while the confirm is open only closes it and shows nothing new; the next tap opens
        // a fresh one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        final View contentView = layoutInflater.inflate(R.layout.dialog_popupwindow_layout, null);
        TextView cancelTV = contentView.findViewById(R.id.pop_cancel_tv);
        TextView confirmTV = contentView.findViewById(R.id.pop_confirm_tv);
        TextView messageTV = contentView.findViewById(R.id.pop_message_tv);
        TextView subMsgTV = contentView.findViewById(R.id.pop_message_sub_tv);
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
                // Records the row, sends the delete, then closes; the list changes only when the
                // delete observer's event reloads it.
                selectedPosition = position;
                viewModel.deleteInvoice(id);
                popupWindow.dismiss();
            }
        });
        // A new popup is built on each open and replaces the field, which the cancel and confirm
        // listeners read when tapped.
        popupWindow = new CommonPopupWindow(activity, contentView);
        popupWindow.setAnimationStyle(R.style.animate_dialog);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.address_add_tv:
                // The add screen gets the type this list was loaded with.
                ARouter.getInstance().build("/zsd/mromall/AddressAddActivity")
                        .withInt("type", addressType())
                        .navigation();
                break;
        }
    }

    /**
     * Posted by the add and edit screens and by this screen after a delete or a new default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddressEvent(UpdateAddressEvent event) {
        // Events with isUpdateList false are ignored; a true one reloads with the current type,
        // delivered on the main thread.
        if (event.isUpdateList()) {
            requestAddressList();
        }
    }
}

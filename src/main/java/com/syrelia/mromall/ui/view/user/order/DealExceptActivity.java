/*
 * Shows one order exception: routing extras give an exception id, a status code and a post id, the
 * view model is asked for that exception's detail, and the reply is drawn as a vertical timeline
 * with an optional image grid per entry. initData starts the detail request and uses exceptStatus
 * to choose the status label and which action views stay visible. initObserver then puts the reply
 * into exceptList, and setupExceptList builds or refreshes the adapter. Clicks can urge handling,
 * cancel the exception after a confirmation popup, or open a dial popup. A successful cancel posts
 * UpdateOrderInfoEvent and closes the screen, and both popups share the single popupWindow field.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ExceptBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.OrderViewModel;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/DealExceptActivity")
public class DealExceptActivity extends BaseActivity<OrderViewModel> {

    /**
     * Exception id, sent with the detail request and the urge request.
     */
    @Autowired(name = "id")
    public String exceptId;

    /**
     * Status code kept as a string: "1", "2" and "4" each pick their own label, "0" also adds the
     * pending timeline node, and any other value takes the default label.
     */
    @Autowired(name = "value")
    public String exceptStatus;

    /**
     * Post id passed to the urge and cancel requests.
     */
    @Autowired(name = "post_id")
    public String postId;

    @BindView(R.id.order_except_back_ll)
    public LinearLayout mBackLL;

    @BindView(R.id.order_except_status_tv)
    public TextView mStatusTV;

    @BindView(R.id.order_except_connect_tv)
    public TextView mConnectTV;

    @BindView(R.id.order_except_call_tv)
    public TextView mCallTV;

    @BindView(R.id.order_except_cancel_tv)
    public TextView mExceptCancelTV;

    @BindView(R.id.order_except_tip_tv)
    public TextView mExceptTipTV;

    @BindView(R.id.order_except_rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.order_except_connect_ll)
    public LinearLayout mConnectLL;

    /**
     * One popup shared by the call and cancel dialogs; while it is showing, either show method
     * only dismisses it.
     */
    public CommonPopupWindow popupWindow;

    /**
     * Backing list of exceptAdapter: the fetched detail, followed by a blank ExceptBean when
     * exceptStatus is "0".
     */
    public List<ExceptBean> exceptList = new ArrayList<>();

    /**
     * Created on the first setupExceptList call and only notified after that, so it keeps reading
     * the same exceptList instance.
     */
    public DelegateAdapter<ExceptBean> exceptAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_except;
    }

    @Override
    public void initData() {
        viewModel.requestExceptDetail(exceptId);
        // exceptStatus must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (exceptStatus) {
            // Status "1" leaves both the cancel button and the urge tip visible, and the
            // timeline's last titled node then gets the obtainer icon.
            case "1":
                mStatusTV.setText(R.string.order_except_status1);
                mExceptTipTV.setVisibility(View.VISIBLE);
                break;
            case "2":
                mStatusTV.setText(R.string.order_except_status2);
                mExceptTipTV.setVisibility(View.GONE);
                mExceptCancelTV.setVisibility(View.GONE);
                break;
            case "4":
                mStatusTV.setText(R.string.order_except_status3);
                mExceptTipTV.setVisibility(View.GONE);
                mExceptCancelTV.setVisibility(View.GONE);
                break;
            // Any other value, "0" included, hides only the cancel button and leaves the tip's
            // visibility as the layout sets it.
            default:
                mStatusTV.setText(R.string.order_except_status4);
                mExceptCancelTV.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mConnectTV.setOnClickListener(this);
        mCallTV.setOnClickListener(this);
        mExceptCancelTV.setOnClickListener(this);
        mExceptTipTV.setOnClickListener(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(activity, true);
        mConnectLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void initObserver() {
        viewModel.getExceptDetailData().observe(this, new DataObserver<ApiResponse<ExceptBean>>() {
            @Override
            public void onChanged(ApiResponse<ExceptBean> value) {
                // A reply without data leaves the list as it is, but setupExceptList still runs,
                // so the adapter is created even then.
                if (value.getData() != null) {
                    // Clearing first keeps a single detail entry when a reply arrives again.
                    exceptList.clear();
                    exceptList.add(value.getData());
                }
                setupExceptList();
            }
        });
        viewModel.getUrgeExceptData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse value) {
                // Re-enables the urge tip that onClick disabled, whatever the outcome, so a second
                // urge cannot start while one is pending.
                mExceptTipTV.setClickable(true);
                if (!value.isNetExcept()) {
                    ToastUtils.show(R.string.toast_order_except_be_handled);
                }
            }
        });
        viewModel.getCancelExceptData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse value) {
                if (!value.isNetExcept()) {
                    ToastUtils.show(R.string.toast_order_except_canceled);
                    // Subscribers are notified before finish; on a failed reply nothing happens
                    // and the screen stays open.
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Appends the placeholder node for status "0", then creates the adapter on the first call or
     * only notifies it on later calls.
     */
    public final void setupExceptList() {
        // an entry without title is drawn as the last, not yet reached node
        if (exceptStatus.equals("0")) {
            exceptList.add(new ExceptBean());
        }
        if (exceptAdapter == null) {
            // convert draws each entry as a timeline node: a titled entry gets its text,
            // connectors and images, and an untitled one gets only the pending icon.
            exceptAdapter = new DelegateAdapter<ExceptBean>(context, R.layout.view_order_except, exceptList) {
                @Override
                public void convert(ViewHolder holder, ExceptBean exceptBean, int position) {
                    TextView titleTV = holder.getView(R.id.view_order_except_title_tv);
                    TextView timeTV = holder.getView(R.id.view_order_except_time_tv);
                    TextView statusTV = holder.getView(R.id.view_order_except_status_tv);
                    TextView reasonTV = holder.getView(R.id.view_order_except_reason_tv);
                    View topLine = holder.getView(R.id.view_order_except_top_line);
                    View bottomLine = holder.getView(R.id.view_order_except_bottom_line);
                    ImageView iconIV = holder.getView(R.id.view_order_except_completed_iv);
                    LinearLayout contentLL = holder.getView(R.id.view_order_except_content_ll);
                    RecyclerView imageRecyclerView = holder.getView(R.id.view_order_except_image_rv);
                    if (!TextUtils.isEmpty(exceptBean.getTitle())) {
                        titleTV.setText(exceptBean.getTitle());
                        timeTV.setText(exceptBean.getCreateTime());
                        // When a reason is present, the status label depends on whether the title
                        // contains a fixed substring: sent if it does, received if it does not.
                        if (!TextUtils.isEmpty(exceptBean.getReason())) {
                            reasonTV.setText(exceptBean.getReason());
                            if (exceptBean.getTitle().contains("\u53d1\u8d77")) {
                                statusTV.setText(R.string.user_sended);
                            } else {
                                statusTV.setText(R.string.user_received);
                            }
                        } else {
                            statusTV.setText(R.string.logistic_dealing);
                            // In this branch the reason is already empty or null, so the text is
                            // always set to an empty string.
                            reasonTV.setText(TextUtils.isEmpty(exceptBean.getReason()) ? "" : exceptBean.getReason());
                        }

                        // The first node hides its top connector, and its bottom connector takes
                        // the placeholder colour when the next entry is untitled. Example: status
                        // "0" with one detail gives a list size of 2, so position 0 finds the
                        // blank entry at position 1.
                        if (position == 0) {
                            topLine.setVisibility(View.INVISIBLE);
                            if (exceptList.size() > position + 1) {
                                if (TextUtils.isEmpty(exceptList.get(position + 1).getTitle())) {
                                    bottomLine.setBackgroundColor(ContextCompat.getColor(DealExceptActivity.this.context, R.color.recycler_item_bottom));
                                }
                            }

                        } else {
                            topLine.setVisibility(View.VISIBLE);
                        }
                        // The last titled node hides its bottom connector and takes the obtainer
                        // icon for status "1", otherwise the completed icon; when a placeholder
                        // follows, this branch is skipped.
                        if (position == exceptList.size() - 1) {
                            bottomLine.setVisibility(View.INVISIBLE);
                            if (exceptStatus.equals("1")) {
                                iconIV.setImageResource(R.drawable.ic_logistic_obtainer);
                            } else {
                                iconIV.setImageResource(R.drawable.ic_logistic_completed);
                            }
                        } else {
                            bottomLine.setVisibility(View.VISIBLE);
                        }
                        // Image holds comma-separated paths; for example, "a.jpg,b.jpg" gives two
                        // grid cells.
                        if (!TextUtils.isEmpty(exceptBean.getImage())) {
                            List<String> allImageList = Arrays.asList(exceptBean.getImage().split(","));
                            setupImageGrid(imageRecyclerView, allImageList);
                        }
                        contentLL.setVisibility(View.VISIBLE);
                    } else {
                        // Placeholder node: its top connector takes the same colour as the
                        // connector above it, and its content block is removed from the layout.
                        topLine.setBackgroundColor(ContextCompat.getColor(DealExceptActivity.this.context, R.color.recycler_item_bottom));
                        iconIV.setImageResource(R.drawable.ic_taker);
                        contentLL.setVisibility(View.GONE);
                    }

                }
            };
            mRecyclerView.setAdapter(exceptAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            // Later calls reuse the adapter; exceptList was changed in place, so a full refresh is
            // enough.
            exceptAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills one entry's image RecyclerView with a five-column grid of square cells, loading each
     * path with Glide and showing a fallback drawable on error. A new adapter is attached each
     * time that entry is bound.
     */
    public final void setupImageGrid(RecyclerView gridRecyclerView, List<String> allImageList) {
        // square cells, five per row
        int height = (int) (DensityUtils.getScreenWidth((Context) context) - DensityUtils.dp2px(context, 55)) / 5;
        DelegateAdapter<String> imageGridAdapter = new DelegateAdapter<String>(context, R.layout.view_recyclerview_image_grid, allImageList) {
            @Override
            public void convert(ViewHolder holder, String imagePath, int position) {
                FrameLayout container = holder.getView(R.id.view_image_container);
                ImageView imageView = holder.getView(R.id.view_image_grid_iv);
                ImageView deleteIV = holder.getView(R.id.view_image_delete_iv);
                // The cell layout carries a delete icon, which is hidden here so the cells show
                // only images.
                deleteIV.setVisibility(View.GONE);
                // The cast requires the container's parent in the cell layout to be a
                // LinearLayout; any other parent type throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
                params.height = height;
                params.width = height;
                container.setLayoutParams(params);
                Glide.with(DealExceptActivity.this.context).load(imagePath)
                        .apply(new RequestOptions().error(R.drawable.bg_no_image))
                        .into(imageView);
            }
        };
        gridRecyclerView.setAdapter(imageGridAdapter);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
    }

    /**
     * Dispatches clicks from the five views registered in initListener, after the base class has
     * handled the click. The connect view only shows a toast. The urge tip disables itself until
     * the urge reply re-enables it, so repeated taps send a single request.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.order_except_back_ll:
                finish();
                break;
            case R.id.order_except_connect_tv:
                ToastUtils.show(R.string.toast_connect_none);
                break;
            case R.id.order_except_call_tv:
                showCallPopup();
                break;
            case R.id.order_except_cancel_tv:
                showCancelPopup();
                break;
            case R.id.order_except_tip_tv:
                mExceptTipTV.setClickable(false);
                viewModel.urgeExcept(exceptId, postId);
                break;
        }
    }

    /**
     * Toggles the dial confirmation: if the shared popup is showing, including the cancel popup,
     * the tap only closes it; otherwise a new popup is inflated. Confirm opens the dialer
     * pre-filled with the number and does not place the call.
     */
    public final void showCallPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            View popupView = inflater.inflate(R.layout.view_alert_dialog, null);
            TextView titleTV = popupView.findViewById(R.id.alert_dialog_title);
            TextView commitTV = popupView.findViewById(R.id.alert_dialog_commit);
            TextView cancelTV = popupView.findViewById(R.id.alert_dialog_cancel);
            TextView titleContentTV = popupView.findViewById(R.id.alert_dialog_title_content);
            TextView contentTV = popupView.findViewById(R.id.alert_dialog_content);
            titleContentTV.setVisibility(View.INVISIBLE);
            // The same string resource fills both the message and the tel: URI, so the two always
            // match.
            contentTV.setText(getString(R.string.select_call_phone, getString(R.string.no)));
            commitTV.setText(R.string.confirm);
            cancelTV.setText(R.string.cancel);
            titleTV.setVisibility(View.INVISIBLE);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            commitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + getString(R.string.no));
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            popupWindow = new CommonPopupWindow(context, popupView);
            popupWindow.setAnimationStyle(R.style.PopupWindowStyle);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Confirm sends the cancel request with postId and closes the popup; the screen itself closes
     * only when the cancel observer gets a successful reply.
     */
    public final void showCancelPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            View popupView = inflater.inflate(R.layout.view_alert_dialog, null);
            TextView titleTV = popupView.findViewById(R.id.alert_dialog_title);
            TextView commitTV = popupView.findViewById(R.id.alert_dialog_commit);
            TextView cancelTV = popupView.findViewById(R.id.alert_dialog_cancel);
            TextView titleContentTV = popupView.findViewById(R.id.alert_dialog_title_content);
            TextView contentTV = popupView.findViewById(R.id.alert_dialog_content);
            titleContentTV.setVisibility(View.INVISIBLE);
            commitTV.setText(R.string.order_except_commit);
            cancelTV.setText(R.string.cancel);
            titleTV.setText(R.string.order_except_cancel_title);
            contentTV.setText(R.string.order_except_cancel_content);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            commitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.cancelExcept(postId);
                    popupWindow.dismiss();
                }
            });
            popupWindow = new CommonPopupWindow(context, popupView);
            popupWindow.setAnimationStyle(R.style.PopupWindowStyle);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }
}

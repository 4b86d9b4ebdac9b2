/*
 * Shows one after-sale request, either an exchange or a refund, chosen by returnType. initData
 * hides the section that belongs to the other kind and asks the view model for the matching form,
 * and the observers in initObserver fill the views when the result arrives. Images and products
 * from each response are appended to picList and productList, which back the picture grid and the
 * product screen, while the node lists are replaced and redrawn as a timeline. The submit button
 * opens a confirm popup that sends a cancel request, and the cancel result clears the lists and
 * reloads the same form.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ExChangeFromBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.RequndFromBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewHolder;
import unnamed.OrderReturnFormViewModel;
import unnamed.ToastUtils;

/**
 * Registered under this path so ARouter can open it; the "type" and "post_id" extras it is started
 * with are copied into returnType and postId by the injector.
 */
@Route(path = "/zsd/mromall/OrderReturnFormActivity")
public class OrderReturnFormActivity extends BaseActivity<OrderReturnFormViewModel> {

    @BindView(R.id.left_ll)
    LinearLayout mBackLL;

    @BindView(R.id.title_tv)
    TextView mTitleTV;

    @BindView(R.id.reasons_tv)
    TextView mReasonsTV;

    @BindView(R.id.code_tv)
    TextView mCodeTV;

    @BindView(R.id.return_code_tv)
    TextView mReturnCodeTV;

    @BindView(R.id.money_tv)
    TextView mMoneyTV;

    @BindView(R.id.instructions_tv)
    TextView mInstructionsTV;

    @BindView(R.id.pic_sample_rv)
    RecyclerView mPicReturnRV;

    @BindView(R.id.pic_num_tv)
    TextView mPicNumTV;

    @BindView(R.id.name_tv)
    TextView mNamesTV;

    @BindView(R.id.phone_tv)
    TextView mPhonesTV;

    @BindView(R.id.add_tv)
    TextView mAddTV;

    @BindView(R.id.logistics_list_ll)
    LinearLayout mLogisticsListLL;

    @BindView(R.id.request_ll)
    LinearLayout mRequestLL;

    @BindView(R.id.refund_ll)
    LinearLayout mRefundLL;

    @BindView(R.id.good_re)
    RelativeLayout mSpeakRE;

    @BindView(R.id.uo_re)
    LinearLayout muoRE;

    @BindView(R.id.next_tv)
    TextView mNextTV;

    @BindView(R.id.good_rl)
    RelativeLayout mGoodRE;

    @BindView(R.id.goods_rl)
    RelativeLayout mGoodsRE;

    @BindView(R.id.complete_tv)
    TextView mSubmitTV;

    /**
     * Greater than zero selects the exchange form. Zero or below selects the refund form, and that
     * includes the int default of 0 when no "type" extra was passed. It is checked again after a
     * cancel to reload the same form.
     */
    @Autowired(name = "type")
    int returnType;

    /**
     * After-sale id used both to load the form and, under the key "id", to cancel it.
     */
    @Autowired(name = "post_id")
    String postId;

    /**
     * Image URLs shown in the grid. The adapter reads this same list, so it is filled first and
     * setupPicAdapter then notifies. It is cleared in initData and after a cancel.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Kept as a field so the popup's buttons can dismiss it, and so a second tap on submit closes
     * an open popup instead of stacking another one.
     */
    private CommonPopupWindow popupWindow;

    private DelegateAdapter<String> picAdapter;
    /**
     * Timeline nodes of the refund form, replaced wholesale on each refund response that carries a
     * node list.
     */
    private List<RequndFromBean.NodeListBean> logisticsNodes = new ArrayList<>();
    /**
     * Cleared before the reload that follows a cancel; otherwise each refund or exchange response
     * that arrives appends its products.
     */
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Same role as logisticsNodes for the exchange form; both lists draw into mLogisticsListLL.
     */
    private List<ExChangeFromBean.NodeListBean> exchangeNodes = new ArrayList<>();

    public OrderReturnFormActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_form;
    }

    @Override
    public void initView() {

    }

    /**
     * Sends the cancel request for postId as a JSON object with a single "id" key. The outcome
     * comes back through getCancelResult, not here.
     */
    private void submitPostId() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", postId);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        viewModel.cancelPostSale(json);
    }

    /**
     * On the first call, creates the four-column grid adapter bound to picList itself. Later calls
     * only notify, because the adapter already sees whatever was added to or removed from picList.
     */
    private void setupPicAdapter() {
        if (this.picAdapter == null) {
            this.picAdapter = new DelegateAdapter<String>(activity, R.layout.layout_return_pic_item, this.picList) {
                @Override
                public void convert(ViewHolder holder, String s, final int position) {
                    ImageView imageView = holder.getView(R.id.pic_iv);
                    // Loads from picList by position rather than from the item argument; both come
                    // from the same list.
                    Glide.with(OrderReturnFormActivity.this.activity).load(picList.get(position)).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any picture opens the media browser over all pictures,
                            // starting at the tapped one. With three URLs, tapping the second
                            // passes all three and position 1.
                            List<MediaBean> mediaList = new ArrayList<>();
                            for (String url : picList) {
                                MediaBean mediaBean = new MediaBean();
                                mediaBean.setPath(url);
                                mediaList.add(mediaBean);
                            }
                            BrowserMediaActivity.start(OrderReturnFormActivity.this.activity, mediaList, position);
                        }
                    });
                }
            };
            this.mPicReturnRV.setLayoutManager(new GridLayoutManager(this.activity, 4));
            this.mPicReturnRV.setAdapter(this.picAdapter);
        } else {
            this.picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the refund timeline from logisticsNodes, clearing the container first so that
     * repeated responses do not stack rows.
     */
    private void refreshRequestLogistics() {
        this.mLogisticsListLL.removeAllViews();
        // With no nodes the whole container is hidden, and the loop below adds nothing.
        this.mLogisticsListLL.setVisibility(this.logisticsNodes.size() > 0 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < this.logisticsNodes.size(); i++) {
            RequndFromBean.NodeListBean nodeListBean = logisticsNodes.get(i);

            View logisticsVIew = this.layoutInflater.inflate(R.layout.item_return_logistics_node, null);
            TextView contentTV = (TextView) logisticsVIew.findViewById(R.id.content_tv);
            TextView timeTV = (TextView) logisticsVIew.findViewById(R.id.time_tv);
            ImageView picIV = (ImageView) logisticsVIew.findViewById(R.id.node_iv);
            View lineV = (View) logisticsVIew.findViewById(R.id.line_v);

            contentTV.setText(nodeListBean.getContent());
            timeTV.setText(nodeListBean.getCreateTime());

            // the newest node gets its own marker
            if (i == 0) {
                picIV.setImageResource(R.drawable.ic_node_refund_first);
            } else {
                picIV.setImageResource(R.drawable.ic_node_normal);
            }

            // The last row drops its connector line so the timeline ends at that node. With three
            // nodes, row 0 gets the first marker, rows 1 and 2 get the normal one, and only row 2
            // loses its line. A single node gets both the first marker and no line.
            if (i == (logisticsNodes.size() - 1)) {
                lineV.setVisibility(View.GONE);
            }
            this.mLogisticsListLL.addView(logisticsVIew);
        }
    }

    /**
     * Exchange twin of refreshRequestLogistics: the same rows and rules, drawn from exchangeNodes,
     * with its own first-node marker.
     */
    private void refreshExchangeLogistics() {
        this.mLogisticsListLL.removeAllViews();
        this.mLogisticsListLL.setVisibility(this.exchangeNodes.size() > 0 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < this.exchangeNodes.size(); i++) {
            ExChangeFromBean.NodeListBean nodeListBean = exchangeNodes.get(i);
            View logisticsVIew = this.layoutInflater.inflate(R.layout.item_return_logistics_node, null);
            TextView contentTV = (TextView) logisticsVIew.findViewById(R.id.content_tv);
            TextView timeTV = (TextView) logisticsVIew.findViewById(R.id.time_tv);
            ImageView picIV = (ImageView) logisticsVIew.findViewById(R.id.node_iv);
            View lineV = (View) logisticsVIew.findViewById(R.id.line_v);
            contentTV.setText(nodeListBean.getContent());
            timeTV.setText(nodeListBean.getCreateTime());
            if (i == 0) {
                picIV.setImageResource(R.drawable.ic_node_exchange_first);
            } else {
                picIV.setImageResource(R.drawable.ic_node_normal);
            }

            if (i == (exchangeNodes.size() - 1)) {
                lineV.setVisibility(View.GONE);
            }
            this.mLogisticsListLL.addView(logisticsVIew);
        }
    }

    /**
     * Toggles the cancel confirm. If the popup is showing it is closed; otherwise a fresh popup
     * view is inflated and shown centred.
     */
    private void showConfirmPopup4() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            final View popupView = this.layoutInflater.inflate(R.layout.popup_common_confirm, null);

            TextView anotherTV = popupView.findViewById(R.id.another_tv);
            TextView contentTV = popupView.findViewById(R.id.popup_content_tv);
            TextView cancelTV = popupView.findViewById(R.id.cancel_tv);
            TextView sureTV = popupView.findViewById(R.id.sure_tv);
            // 布局与订单详情的弹框共用：只显示这里用到的内容和按钮
            popupView.findViewById(R.id.common_confirm_title_view).setVisibility(View.GONE);
            popupView.findViewById(R.id.message_view).setVisibility(View.GONE);
            popupView.findViewById(R.id.confirm_view).setVisibility(View.GONE);
            popupView.findViewById(R.id.common_confirm_cancel_view).setVisibility(View.GONE);
            contentTV.setVisibility(View.VISIBLE);
            cancelTV.setVisibility(View.VISIBLE);
            sureTV.setVisibility(View.VISIBLE);

            contentTV.setText(R.string.confirm_cancel_return);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel is requested before dismissing. The popup closes at once, while
                    // the result arrives later through the cancel observer.
                    submitPostId();
                    popupWindow.dismiss();
                }
            });
            // INVISIBLE keeps the layout space of the unused extra button, unlike GONE.
            anotherTV.setVisibility(View.INVISIBLE);
            // 初始化弹出框
            this.popupWindow = new CommonPopupWindow(activity, popupView);
            this.popupWindow.setAnimationStyle(R.style.PopupAnimFade);
            this.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base activity sees every click before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.goods_rl:
            case R.id.good_rl:
                // Passes a reference to productList, so it carries whatever the latest load put
                // there.
                OrderReturnProductActivity.start(activity, 1, productList, 0);
                break;
            case R.id.complete_tv:
                showConfirmPopup4();
                break;
        }
    }

    @Override
    public void initData() {
        // Each branch clears picList before requesting, hides the section of the other form and
        // sets the matching title. productList is not cleared here.
        if (returnType > 0) {
            this.picList.clear();
            viewModel.requestExchangeForm(postId);
            this.mRefundLL.setVisibility(View.GONE);
            this.mTitleTV.setText(R.string.exchange_detail_title);
        } else {
            this.picList.clear();
            viewModel.requestRefundForm(postId);
            this.mRequestLL.setVisibility(View.GONE);
            this.mTitleTV.setText(R.string.refund_detail_title);
        }
    }

    @Override
    public void initListener() {

        // Only these four views send clicks to onClick, and the ids in its switch match them.
        this.mBackLL.setOnClickListener(this);

        this.mGoodRE.setOnClickListener(this);
        this.mGoodsRE.setOnClickListener(this);

        this.mSubmitTV.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        // Refund result: fills the reason, amount, code, product count, remark, products, images
        // and timeline. A response with no data still reaches setupPicAdapter below, so the grid
        // is set up either way.
        viewModel.getRefundFormResult().observe(OrderReturnFormActivity.this, new DataObserver<ApiResponse<RequndFromBean>>() {
            @Override
            public void onChanged(ApiResponse<RequndFromBean> requndFromBeanApiResponse) {
                if (requndFromBeanApiResponse.getData() != null) {
                    //受理原因
                    if (!TextUtils.isEmpty(requndFromBeanApiResponse.getData().getApplyReasonId())) {
                        String applyReasonId = requndFromBeanApiResponse.getData().getApplyReasonId();

                        // Reason ids "1" to "5" map to fixed strings; any other non-empty id
                        // leaves mReasonsTV as it was.
                        if (applyReasonId.equals("1")) {
                            mReasonsTV.setText(R.string.reason_quality);
                        } else if (applyReasonId.equals("2")) {
                            mReasonsTV.setText(R.string.reason_not_match);
                        } else if (applyReasonId.equals("3")) {
                            mReasonsTV.setText(R.string.reason_wrong_buy);
                        } else if (applyReasonId.equals("4")) {
                            mReasonsTV.setText(R.string.reason_missing);
                        } else if (applyReasonId.equals("5")) {
                            mReasonsTV.setText(R.string.reason_not_want);
                        }
                    }

                    // Status "10" shows the real amount and any other status shows the amount,
                    // both behind a ¥ sign.
                    if (requndFromBeanApiResponse.getData().getStatus().equals("10")) {
                        mMoneyTV.setText("¥" + requndFromBeanApiResponse.getData().getRealAmount());
                    } else {
                        mMoneyTV.setText("¥" + requndFromBeanApiResponse.getData().getAmount());
                    }

                    // Type "1" hides mSpeakRE and muoRE, and any other non-empty type shows them.
                    // An empty type leaves both as they were.
                    if (!TextUtils.isEmpty(requndFromBeanApiResponse.getData().getType())) {
                        if (requndFromBeanApiResponse.getData().getType().equals("1")) {
                            mSpeakRE.setVisibility(View.GONE);
                            muoRE.setVisibility(View.GONE);
                        } else {
                            mSpeakRE.setVisibility(View.VISIBLE);
                            muoRE.setVisibility(View.VISIBLE);
                        }
                    }

                    // mCodeTV always gets the code, even an empty one, while the labelled
                    // mReturnCodeTV is hidden when the code is empty.
                    mCodeTV.setText(requndFromBeanApiResponse.getData().getPostSaleCode());

                    if (!TextUtils.isEmpty(requndFromBeanApiResponse.getData().getPostSaleCode())) {
                        mReturnCodeTV.setText("编号: " + requndFromBeanApiResponse.getData().getPostSaleCode());
                        mReturnCodeTV.setVisibility(View.VISIBLE);
                    } else {
                        mReturnCodeTV.setVisibility(View.GONE);
                    }

                    mPicNumTV.setText("已选" + requndFromBeanApiResponse.getData().getProductCount() + "件商品");
                    mInstructionsTV.setText(requndFromBeanApiResponse.getData().getApplyRemark());

                    // Products and images are appended to the shared lists; a null list from the
                    // server adds nothing.
                    if (requndFromBeanApiResponse.getData().getProductList() != null) {
                        productList.addAll(requndFromBeanApiResponse.getData().getProductList());
                    }

                    // 图片列表
                    if (requndFromBeanApiResponse.getData().getImages() != null) {
                        picList.addAll(requndFromBeanApiResponse.getData().getImages());
                    }

                    // The node list is replaced only when present, so a null list keeps the
                    // timeline already drawn.
                    if (requndFromBeanApiResponse.getData().getNodeList() != null) {
                        logisticsNodes.clear();
                        logisticsNodes.addAll(requndFromBeanApiResponse.getData().getNodeList());
                        refreshRequestLogistics();
                    }

                }
                // Runs after picList has been filled, so the first call builds the adapter with
                // the images already in place.
                setupPicAdapter();
            }
        });

        // Exchange result: the same reason mapping as the refund observer, plus the submit button,
        // the consignee block, the product count and the timeline.
        viewModel.getExchangeFormResult().observe(OrderReturnFormActivity.this, new DataObserver<ApiResponse<ExChangeFromBean>>() {
            @Override
            public void onChanged(ApiResponse<ExChangeFromBean> exChangeFromBeanApiResponse) {

                if (exChangeFromBeanApiResponse.getData() != null) {
                    ExChangeFromBean exChangeFrom = exChangeFromBeanApiResponse.getData();
                    //受理原因
                    if (!TextUtils.isEmpty(exChangeFrom.getApplyReasonId())) {
                        String applyReasonId = exChangeFrom.getApplyReasonId();

                        if (applyReasonId.equals("1")) {
                            mReasonsTV.setText(R.string.reason_quality);
                        } else if (applyReasonId.equals("2")) {
                            mReasonsTV.setText(R.string.reason_not_match);
                        } else if (applyReasonId.equals("3")) {
                            mReasonsTV.setText(R.string.reason_wrong_buy);
                        } else if (applyReasonId.equals("4")) {
                            mReasonsTV.setText(R.string.reason_missing);
                        } else if (applyReasonId.equals("5")) {
                            mReasonsTV.setText(R.string.reason_not_want);
                        }
                    }

                    // affirm decides whether the submit (cancel) button is shown, and this is the
                    // only place that hides it.
                    boolean affirm = exChangeFrom.isAffirm();

                    if (affirm == false) {
                        mSubmitTV.setVisibility(View.GONE);
                    } else if (affirm) {
                        mSubmitTV.setVisibility(View.VISIBLE);
                    }

                    mNamesTV.setText(exChangeFrom.getConsigneeName());
                    mPhonesTV.setText(exChangeFrom.getConsigneePhone());

                    // Province, city, area and street are each passed through AppUtils.orDefault
                    // with an empty default, then joined with no separator. For parts "A", "B",
                    // "C" and "D" the line reads "ABCD".
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(AppUtils.orDefault(exChangeFrom.getConsigneeProvince(), ""));
                    stringBuffer.append(AppUtils.orDefault(exChangeFrom.getConsigneeCity(), ""));
                    stringBuffer.append(AppUtils.orDefault(exChangeFrom.getConsigneeArea(), ""));
                    stringBuffer.append(AppUtils.orDefault(exChangeFrom.getConsigneeAddress(), ""));
                    mAddTV.setText(stringBuffer.toString());
                    mInstructionsTV.setText(exChangeFrom.getApplyRemark());

                    if (exChangeFrom.getProductList() != null) {
                        productList.addAll(exChangeFrom.getProductList());
                    }

                    if (!TextUtils.isEmpty(exChangeFrom.getPostSaleCode())) {
                        mReturnCodeTV.setText(getString(R.string.after_sale_code_fmt, exChangeFrom.getPostSaleCode()));
                        mReturnCodeTV.setVisibility(View.VISIBLE);
                    } else {
                        mReturnCodeTV.setVisibility(View.GONE);
                    }

                    // Here the count goes to mNextTV through a format string, whereas the refund
                    // observer writes it to mPicNumTV.
                    mNextTV.setText(getString(R.string.return_goods_count_fmt, exChangeFrom.getProductCount()));

                    // 图片列表
                    if (exChangeFrom.getImages() != null) {
                        picList.addAll(exChangeFrom.getImages());
                    }

                    // Unlike in the refund observer, the grid is set up only when the response has
                    // data.
                    setupPicAdapter();

                    // The same rule as the refund timeline applies: the list is replaced only when
                    // the response carries one.
                    if (exChangeFrom.getNodeList() != null) {
                        exchangeNodes.clear();
                        exchangeNodes.addAll(exChangeFrom.getNodeList());
                        refreshExchangeLogistics();
                    }
                }

            }
        });

        // After a successful cancel, picList and productList are cleared before the reload so
        // nothing doubles up. The reload asks for the form that matches returnType, and the order
        // event lets other screens refresh.
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // A null response does nothing. Otherwise the form is reloaded and the submit
                // button is shown again; for an exchange, the reloaded response then sets the
                // button by affirm.
                if (apiResponse != null) {
                    picList.clear();
                    productList.clear();
                    if (returnType > 0) {
                        viewModel.requestExchangeForm(postId);
                    } else {
                        viewModel.requestRefundForm(postId);
                    }
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                    ToastUtils.show(R.string.revoke_apply_ok);
                    mSubmitTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}

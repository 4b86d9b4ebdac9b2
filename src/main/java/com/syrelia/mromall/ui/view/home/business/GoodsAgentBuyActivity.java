/*
 * Shows a horizontal strip of three fixed promotional images above a form that collects a name,
 * phone number and email for an agent-buy request. initData fills imageList with drawable ids and
 * then builds the adapter over that list. A tap on the confirm button trims and checks the three
 * fields in order, stops at the first failure with a toast, and otherwise passes a map of name,
 * mobile and email to the view model's submitAgentBuy. observeResult listens on the view model's
 * submit data and closes the screen after a success toast once a response carries non-null data.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/GoodsAgentBuyActivity")
public class GoodsAgentBuyActivity extends CommonActivity<ApiViewModel>{

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mBuyNameET)
    public EditText mBuyNameET;
    @BindView(R.id.mBuyPhoneET)
    public EditText mBuyPhoneET;
    @BindView(R.id.mBuyEmailET)
    public EditText mBuyEmailET;
    @BindView(R.id.mBuyConfirmBT)
    public Button mBuyConfirmBT;

    /**
     * Drawable resource ids filled by initData and passed to the adapter when initImageAdapter
     * builds it.
     */
    public List<Integer> imageList = new ArrayList<>();
    public DelegateAdapter<Integer> imageAdapter;

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.s_agent_buy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_agent_buy;
    }

    @Override
    public void initData() {
        imageList.add(R.drawable.img_goods_brand_agent_1);
        imageList.add(R.drawable.img_goods_brand_agent_2);
        imageList.add(R.drawable.img_goods_brand_agent_3);
        initImageAdapter();
    }

    /**
     * Only the first call creates the adapter and a horizontal LinearLayoutManager; any later call
     * keeps the existing adapter and just calls notifyDataSetChanged, so a second adapter is never
     * made.
     */
    public final void initImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new DelegateAdapter<Integer>(activity, R.layout.item_bottom_img, imageList) {
                @Override
                public void convert(ViewHolder holder, Integer itemData, int position) {
                    // Each item is already a resource id, so it is set straight on the ImageView
                    // with no image loading step.
                    ImageView mAddImgIV = holder.getView(R.id.mAddImgIV);
                    mAddImgIV.setImageResource(itemData);
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mBuyConfirmBT.setOnClickListener(this);
    }

    @Override
    public void observeResult() {
        viewModel.getOnSubmitData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // A response with null data is ignored, so the form stays open and the user can
                // tap confirm again.
                if (response.getData() != null) {
                    ToastUtils.show(R.string.save_success);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the ids handled by this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mBuyConfirmBT:
                // The values are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String name = mBuyNameET.getText().toString().trim();
                String phone = mBuyPhoneET.getText().toString().trim();
                String email = mBuyEmailET.getText().toString().trim();
                // The checks run in a fixed order: name empty, phone empty, phone format, email
                // empty, email format. Each failure shows its own toast and returns, so one tap
                // reports only the first problem and nothing is submitted.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.agent_name_empty);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.agent_phone_empty);
                    return;
                }
                if (!AppUtils.isPhone(phone)) {
                    ToastUtils.show(R.string.invalid_phone);
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(R.string.agent_email_empty);
                    return;
                }
                if (!AppUtils.isEmail(email)) {
                    ToastUtils.show(R.string.invalid_email);
                    return;
                }
                // The phone number goes under the key mobile. At this point the email is known to
                // be non-empty, so all three keys are put in the map.
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("mobile", phone);
                if (!TextUtils.isEmpty(email)) {
                    params.put("email", email);
                }
                // The result is not returned here; it arrives through the submit data that
                // observeResult watches.
                viewModel.submitAgentBuy(params);
                break;
            default:
                break;
        }
    }

}

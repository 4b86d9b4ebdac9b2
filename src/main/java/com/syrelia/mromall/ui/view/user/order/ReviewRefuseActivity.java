/*
 * Lets the reviewer enter a required remark and submit an audit with the value 0 for the order
 * given by postId and reviewId. Confirming validates the trimmed remark, disables the button and
 * calls ReviewViewModel.submitAudit. observeData handles each result: it re-enables the button,
 * and unless the result is a network exception, it posts an UpdateOrderInfoEvent, shows a success
 * toast and closes the screen. A live remark length counter is kept in step through a text
 * watcher.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ReviewViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/ReviewRefuseActivity")
public class ReviewRefuseActivity extends BaseActivity<ReviewViewModel> {
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.title_tv)
    public TextView mTitleTV;
    @BindView(R.id.remark_et)
    public EditText mRemarkET;
    @BindView(R.id.remark_num_tv)
    public TextView mRemarkNumTV;
    @BindView(R.id.push_confirm_tv)
    public TextView mPushConfirmTV;

    /**
     * Both ids come from intent extras through the router injector and are null when absent.
     */
    @Autowired(name = "post_id")
    public String postId;
    @Autowired(name = "id")
    public String reviewId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reviewrefuse;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mPushConfirmTV.setOnClickListener(this);
        // Only afterTextChanged does work. Until the first edit, the counter shows whatever text
        // the layout gives it.
        mRemarkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRemarkNumTV.setText(getString(R.string.remark_num_str, s.length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the id-specific cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;

            case R.id.push_confirm_tv:
                // Trimming makes a remark of only spaces count as empty, so it is refused with a
                // toast.
                String remark = mRemarkET.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.show(R.string.review_remark_not_null);
                    return;
                }
                // When postId is empty, nothing is sent, no message is shown and the button stays
                // clickable.
                if (!TextUtils.isEmpty(postId)) {
                    // re-enabled once the request result arrives
                    mPushConfirmTV.setClickable(false);
                    // The current user's company code is read from SessionManager at submit time,
                    // so currentUser must be set by then.
                    viewModel.submitAudit(SessionManager.currentUser.getCompanyCode(), postId, reviewId, 0, remark);
                }
                break;
        }
    }

    @Override
    public void observeData() {
        viewModel.getAuditResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // The button is re-enabled for every result, including failures, so the user can
                // retry.
                mPushConfirmTV.setClickable(true);
                // On a network exception the screen stays open and no update event is posted.
                if (apiResponse.isNetExcept()) {
                    return;
                }
                // The event is marked as a review audit so that subscribers listening for order
                // updates can react to this rejection.
                UpdateOrderInfoEvent orderInfoEvent = new UpdateOrderInfoEvent();
                orderInfoEvent.setReviewAudit(true);
                EventBus.getDefault().post(orderInfoEvent);
                ToastUtils.show(R.string.operate_success);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.refuse_note_title);
    }
}

/*
 * Lets the user enter a redeem code and submit it to the view model as a JSON body. The clear
 * button is shown only while the input has text, and a confirm click trims the code and rejects a
 * blank one with a toast. The observer on the exchange result reacts only when isNetExcept is
 * false: it toasts success, posts events asking the user info and coupon screens to reload, and
 * closes this screen.
 */
package com.syrelia.mromall.ui.view.user.coupon;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateCouponEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.CouponDetailViewModel;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import androidx.lifecycle.Observer;
import unnamed.ApiResponse;

@Route(path = "/zsd/mromall/CouponExchangeActivity")
public class CouponExchangeActivity extends BaseActivity<CouponDetailViewModel> {
	@BindView(R.id.mBackLL)
	public LinearLayout mBackLL;
	@BindView(R.id.mTitleTV)
	public TextView mTitleTV;
	@BindView(R.id.mCodeET)
	public EditText mCodeET;
	@BindView(R.id.mCloseRL)
	public RelativeLayout mCloseRL;
	@BindView(R.id.mConfirmTV)
	public TextView mConfirmTV;

	@Override
	public int getLayoutId() {
		return R.layout.activity_coupon_exchange;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		mBackLL.setOnClickListener(this);
		mCloseRL.setOnClickListener(this);
		mConfirmTV.setOnClickListener(this);
		// Runs after every edit, including the setText("") from the clear click, so clearing the
		// field also hides the clear button again.
		mCodeET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s)) {
					mCloseRL.setVisibility(View.GONE);
				} else {
					mCloseRL.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void initView() {
		mTitleTV.setText(R.string.exchangeCoupon);
	}

	@Override
	public void initObserver() {
		viewModel.getExchangeResult().observe(this, new Observer<ApiResponse>() {
			@Override
			public void onChanged(ApiResponse response) {
				// When isNetExcept is true nothing happens, so the screen stays open with the
				// typed code kept for another try.
				if (!response.isNetExcept()) {
					ToastUtils.show(R.string.exchangeSuccessfully);
					EventBus.getDefault().post(new UpdateUserInfoEvent());
					// MyCouponActivity subscribes to this event and reloads its coupon list from
					// page 1.
					EventBus.getDefault().post(new UpdateCouponEvent());
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.mBackLL:
				finish();
				break;
			case R.id.mCloseRL:
				mCodeET.setText("");
				break;
			case R.id.mConfirmTV:
				// Trimming means input of only spaces counts as empty, and the code sent never has
				// leading or trailing spaces.
				String code = mCodeET.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.show(R.string.pleaseInputTheExchangeCodeFirst);
				} else {
					exchangeCoupon(code);
				}
				break;
		}
	}

	public final void exchangeCoupon(String code) {
		Map<String, Object> map = new HashMap<>();
		map.put("redeemCode", code);
		String json = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
		viewModel.redeemCoupon(json);
	}
}

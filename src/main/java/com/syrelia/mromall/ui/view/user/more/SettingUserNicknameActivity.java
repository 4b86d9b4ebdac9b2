/*
 * Edits the signed-in user's nickname and returns it to the caller. setupData pre-fills the field
 * from SessionManager.currentUser. Save validates the name and sends mobile plus nickname through
 * requestOrderList. The getOrderListResult observer then commits the name to the session user,
 * persists it under "user", posts UpdateUserInfoEvent and finishes with a "name" extra, which
 * SettingUserInfoActivity reads under request code 108.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

/**
 * This route path is the one SettingUserInfoActivity navigates to.
 */
@Route(path = "/zsd/mromall/SettingUserNicknameActivity")
public class SettingUserNicknameActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.back_ll)
    LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.name_et)
    EditText mNameET;
    @BindView(R.id.save_tv)
    TextView mSaveTV;

    @Override
    public void setTitle() {
        mTitleTV.setText(R.string.nick_name);
    }

    @Override
    public void observeData() {
        // Fires on the nickname save response; the Save button is re-enabled first so a failed
        // response still lets the user retry.
        viewModel.getOrderListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                mSaveTV.setClickable(true);

                // On success the name is read again from the field and trimmed as in onClick, so
                // it matches what was sent unless the text was edited while waiting.
                if (data != null && !data.isNetExcept()) {
                    ToastUtils.show(R.string.modify_success);
                    SessionManager.currentUser.setNickName(mNameET.getText().toString().trim());

                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    EventBus.getDefault().post(new UpdateUserInfoEvent());

                    Intent intent = new Intent();
                    intent.putExtra("name", mNameET.getText().toString().trim());
                    // The caller's case 108 takes the "name" extra without checking the result
                    // code.
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
        });
    }

    @Override
    public void setupData() {
        // Leaves the field empty when no nickname is stored.
        if (!TextUtils.isEmpty(SessionManager.currentUser.getNickName())) {
            mNameET.setText(SessionManager.currentUser.getNickName());
        }
    }

    @Override
    public void setListeners() {
        mBackLL.setOnClickListener(this);
        mSaveTV.setOnClickListener(this);

        mNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the background follows the text. An empty field stays clickable and is rejected
            // in onClick.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mSaveTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg));
                } else {
                    mSaveTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_enable_bg));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_user_nickname;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.save_tv:
                // Trimmed, so a value made only of spaces counts as empty.
                String name = mNameET.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.nickname_not_empty);
                    return;
                }

                // An unchanged name sends nothing. For example, stored "Ann" and typed " Ann "
                // trim to the same value, so only the note toast appears.
                if (!TextUtils.isEmpty(SessionManager.currentUser.getNickName()) && name.equals(SessionManager.currentUser.getNickName())) {
                    ToastUtils.show(R.string.note);
                    return;
                }

                // 请求返回前禁止重复提交
                mSaveTV.setClickable(false);

                // The body is JSON with mobile and nickName, e.g. {"mobile":"…","nickName":"Ann"}.
                // HTML escaping is off, so characters such as = or & go out as typed.
                HashMap<String, String> requestData = new HashMap<>();
                requestData.put("mobile", SessionManager.currentUser.getMobile());
                requestData.put("nickName", name);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String params = gson.toJson(requestData);

                viewModel.requestOrderList(params);
                break;
        }
    }
}

/*
 * Shows the signed-in user's company name, type and attestation state. It uses the session user's
 * flags to choose between a text badge and a pass or fail icon, and offers a reapply link when the
 * audit failed. It also reads an optional post_id intent extra. When that extra is present,
 * observeViewModels asks the view model to update the message's status, and a result without a
 * network exception posts an UpdateMsgStatusEvent on the default EventBus. observeViewModels reads
 * the postId that initView stores, so the update is sent only if initView has run first.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateMsgStatusEvent;

import unnamed.ApiResponse;
import unnamed.AttestationStatusViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/zsd/mromall/CompanyAttestationStatusActivity")
public class CompanyAttestationStatusActivity extends BaseActivity {

  @BindView(R.id.id_toolbar_back_ll)
  public LinearLayout mBackLL;
  @BindView(R.id.id_toolbar_back_iv)
  public ImageView mBackIV;
  @BindView(R.id.id_toolbar_title_name_tv)
  public TextView mTitleTV;
  @BindView(R.id.id_attestation_info_name_tv)
  public TextView mNameTV;
  @BindView(R.id.id_attestation_info_number_tv)
  public TextView mNumberTV;
  @BindView(R.id.id_attestation_info_status_iv)
  public ImageView mStatusIV;
  @BindView(R.id.id_attestation_info_type_tv)
  public TextView mTypeTV;
  @BindView(R.id.id_attestation_info_fail_reason_tv)
  public TextView mFailReasonTV;
  @BindView(R.id.id_attestation_info_fail_apply_tv)
  public TextView mFailApplyTV;
  public String postId;
  public AttestationStatusViewModel statusViewModel;

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_attestation_status;
  }

  @Override
  public void initView() {
    // A missing extra yields null, which observeViewModels treats the same as an empty string and
    // skips the update.
    postId = getIntent().getStringExtra("post_id");

    mNameTV.setText(SessionManager.currentUser.getCompanyName());
    // A company type other than 1 or 2 leaves the type text as the layout set it.
    if (SessionManager.currentUser.getCompanyType() == 1) {
      mTypeTV.setText(R.string.company_type_enterprise);
    } else if (SessionManager.currentUser.getCompanyType() == 2) {
      mTypeTV.setText(R.string.company_type_individual);
    }

    // This step runs before the audit checks below; a passed or failed audit overrides its
    // visibility and text, otherwise it stands.
    if (!SessionManager.currentUser.isAttention()) {
      mNumberTV.setTextColor(ContextCompat.getColor(activity, R.color.white_bg));
      mNumberTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_attestation_btn));
      mNumberTV.setText(R.string.attestation_none);
      mNumberTV.setVisibility(View.VISIBLE);
      mStatusIV.setVisibility(View.GONE);
    }

    // The branches below exclude each other and are checked in this order: a passed certification,
    // then the "40" audit flag, then a set attention flag. If none is true, the state from the
    // step above, or from the layout, remains. For example, a user whose attention flag is false
    // but who is pass-certified first gets the none badge, which is then hidden while the pass
    // icon is shown.
    if (SessionManager.currentUser.isPassCertified()) {
      //审核通过
      mNumberTV.setVisibility(View.GONE);
      mStatusIV.setVisibility(View.VISIBLE);
      mStatusIV.setImageResource(R.drawable.ic_attestation_pass);
    } else if (SessionManager.currentUser.getAuditFlag().equals("40")) {
      //审核失败
      mNumberTV.setVisibility(View.GONE);
      mStatusIV.setVisibility(View.VISIBLE);
      mStatusIV.setImageResource(R.drawable.ic_attestation_fail);
      mFailApplyTV.setVisibility(View.VISIBLE);
      mFailReasonTV.setVisibility(View.VISIBLE);
      // A non-empty reason is inserted into the fail_reason_fmt string; otherwise a fixed literal
      // is shown instead.
      if (!TextUtils.isEmpty(SessionManager.currentUser.getFailReason())) {
        mFailReasonTV.setText(getString(R.string.fail_reason_fmt,
            SessionManager.currentUser.getFailReason()));
      } else {
        mFailReasonTV.setText("\u5931\u8d25\u539f\u56e0");
      }
    } else if (SessionManager.currentUser.isAttention()) {
      // Reached only when the attention flag is set and neither the pass flag nor the failed flag
      // applies. The badge is restyled as a reviewing label with theme-colored text on a white
      // background.
      mNumberTV.setText(R.string.attestation_reviewing);
      mNumberTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));
      mNumberTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_bg));
      mNumberTV.setVisibility(View.VISIBLE);
      mStatusIV.setVisibility(View.GONE);
    }
  }

  @Override
  public void setListeners() {
    mBackLL.setOnClickListener(this);
    mFailApplyTV.setOnClickListener(this);
  }

  @Override
  public void initData() {
    mTitleTV.setText(R.string.attestation_status_title);
  }

  @Override
  public void observeViewModels() {
    statusViewModel = new AttestationStatusViewModel(app);
    if (!TextUtils.isEmpty(postId)) {
      statusViewModel.updateMsgStatus(postId);
    }
    // observe(this, …) ties the observer to this activity's lifecycle. Only results without a
    // network exception trigger the event, and the others are ignored without any message.
    statusViewModel.getUpdateMsgStatusResult().observe(this, new DataObserver<ApiResponse>() {
      @Override
      public void onChanged(ApiResponse data) {
        if (!data.isNetExcept()) {
          // The event is created with no arguments; it only signals that the status update went
          // through.
          EventBus.getDefault().post(new UpdateMsgStatusEvent());
        }
      }
    });

  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.id_toolbar_back_ll:
        finish();
        break;
      // The reapply link is made visible only in the failed branch of initView. Its route opens
      // the same submit screen as the confirm button on the prompt screen.
      case R.id.id_attestation_info_fail_apply_tv:
        ARouter.getInstance().build("/zsd/mromall/CompanyAttestationSubmitActivity")
            .navigation();
        break;
    }
  }
}

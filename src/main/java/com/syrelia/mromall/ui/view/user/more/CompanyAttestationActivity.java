/*
 * Shows the signed-in user's company name on an attestation prompt screen, which is reached
 * through the route path on the class. Tapping the confirm button opens the attestation submit
 * screen. The layout comes from getLayoutId, the matching view binding assigns the views, and the
 * activity itself listens for clicks on the back and confirm controls.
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

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;

@Route(path = "/zsd/mromall/CompanyAttestationActivity")
public class CompanyAttestationActivity extends BaseActivity {

  @BindView(R.id.id_toolbar_back_ll)
  public LinearLayout mBackLL;
  @BindView(R.id.id_toolbar_back_iv)
  public ImageView mBackIV;
  @BindView(R.id.id_toolbar_title_name_tv)
  public TextView mTitleTV;
  @BindView(R.id.id_attestation_company_name_tv)
  public TextView mCompanyNameTV;
  @BindView(R.id.id_attestation_confirm_tv)
  public TextView mConfirmTV;

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_attestation;
  }

  @Override
  public void initView() {
    // The name is set only when it is non-empty, so an empty or null company name leaves whatever
    // text the layout supplies.
    if (!TextUtils.isEmpty(SessionManager.currentUser.getCompanyName())) {
      mCompanyNameTV.setText(SessionManager.currentUser.getCompanyName());
    }
  }

  @Override
  public void setListeners() {
    mBackLL.setOnClickListener(this);
    mConfirmTV.setOnClickListener(this);
    // Sets the back arrow's drawable to full opacity; 255 is the top of Drawable's 0–255 alpha
    // range.
    mBackIV.getDrawable().setAlpha(255);
  }

  @Override
  public void initData() {
    mTitleTV.setText(R.string.attestation_title);
  }

  @Override
  public void observeViewModels() {
  }

  @Override
  public void onClick(View v) {
    // Base handling runs first; an id not listed in the switch gets no further action here.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.id_toolbar_back_ll:
        finish();
        break;
      case R.id.id_attestation_confirm_tv:
        // Navigation goes by route string, so this string has to match the route registered for
        // the submit screen.
        ARouter.getInstance().build("/zsd/mromall/CompanyAttestationSubmitActivity")
            .navigation();
        break;
    }
  }
}

/*
 * Looks up each view the company application screen needs in the given root view and stores it in
 * the activity's fields. It then attaches one shared click listener to twelve of those views, and
 * that listener sends each tap to the activity's handler methods by comparing the tapped view with
 * the fields. The constructor does all lookups and wiring at once. unbind reverses this: it clears
 * every field it set, detaches the listener from the same twelve views and drops the array. The
 * lookups must run before the click array is built, because the array is filled from the fields
 * just assigned.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

/**
 * Binds the views of CompanyApplyActivity and routes clicks on them to its handlers; one
 * instance serves one bind, and unbind may run only once.
 */
public class CompanyApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and unbind
   * uses its null value to detect a repeated call.
   */
  public CompanyApplyActivity target;

  /**
   * Holds exactly the views that received the listener, so unbind detaches the same set; it is
   * null after unbind.
   */
  public View[] clickViews;

  /**
   * source is the root that is searched. Every lookup is required, so a missing id or a view of
   * another type makes Utils throw an exception that names the field from its description string.
   * The constructor then stops partway, and the later fields stay unset.
   */
  public CompanyApplyActivity_ViewBinding(CompanyApplyActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.id_toolbar_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title_name_tv, "field 'mTitleTV'", TextView.class);
    target.mTopInfoLL = Utils.findRequiredViewAsType(source, R.id.id_apply_top_info_ll, "field 'mTopInfoLL'", LinearLayout.class);
    target.mCompanyLogoIV = Utils.findRequiredViewAsType(source, R.id.id_apply_company_logo_iv, "field 'mCompanyLogoIV'", ImageView.class);
    target.applyTopIV = Utils.findRequiredViewAsType(source, R.id.id_apply_top_iv, "field 'applyTopIV'", ImageView.class);
    target.accountFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_account_flg_tv, "field 'accountFlgTV'", TextView.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.id_company_account_et, "field 'accountET'", EditText.class);
    target.positionFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_position_flg_tv, "field 'positionFlgTV'", TextView.class);
    target.positionTV = Utils.findRequiredViewAsType(source, R.id.id_company_position_tv, "field 'positionTV'", TextView.class);
    target.position1TV = Utils.findRequiredViewAsType(source, R.id.id_company_position1_tv, "field 'position1TV'", TextView.class);
    target.nameFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_name_flg_tv, "field 'nameFlgTV'", TextView.class);
    target.nameAllET = Utils.findRequiredViewAsType(source, R.id.id_company_name_all_et, "field 'nameAllET'", EditText.class);
    target.addressFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_address_flg_tv, "field 'addressFlgTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.id_company_address_tv, "field 'addressTV'", TextView.class);
    target.address1TV = Utils.findRequiredViewAsType(source, R.id.id_company_address1_tv, "field 'address1TV'", TextView.class);
    target.detailFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_detail_flg_tv, "field 'detailFlgTV'", TextView.class);
    target.detailET = Utils.findRequiredViewAsType(source, R.id.id_company_detail_et, "field 'detailET'", EditText.class);
    target.phoneFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_phone_flg_tv, "field 'phoneFlgTV'", TextView.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.id_company_phone_et, "field 'phoneET'", EditText.class);
    target.emailFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_email_flg_tv, "field 'emailFlgTV'", TextView.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.id_company_email_et, "field 'emailET'", EditText.class);
    target.numFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_num_flg_tv, "field 'numFlgTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.id_company_num_tv, "field 'numTV'", TextView.class);
    target.num1TV = Utils.findRequiredViewAsType(source, R.id.id_company_num1_tv, "field 'num1TV'", TextView.class);
    target.typeFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_type_flg_tv, "field 'typeFlgTV'", TextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.id_company_type_tv, "field 'typeTV'", TextView.class);
    target.type1TV = Utils.findRequiredViewAsType(source, R.id.id_company_type1_tv, "field 'type1TV'", TextView.class);
    target.licenseFlgTV = Utils.findRequiredViewAsType(source, R.id.id_company_license_flg_tv, "field 'licenseFlgTV'", TextView.class);
    target.licenseCoverIV = Utils.findRequiredViewAsType(source, R.id.id_company_license_cover_iv, "field 'licenseCoverIV'", ImageView.class);
    target.licenseImgFlgIV = Utils.findRequiredViewAsType(source, R.id.id_company_license_img_flg_iv, "field 'licenseImgFlgIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.id_apply_name_tv, "field 'nameTV'", TextView.class);
    target.codeTV = Utils.findRequiredViewAsType(source, R.id.id_apply_code_tv, "field 'codeTV'", TextView.class);
    target.mSubmitLL = Utils.findRequiredViewAsType(source, R.id.id_apply_submit_ll, "field 'mSubmitLL'", LinearLayout.class);
    target.mJumpTV = Utils.findRequiredViewAsType(source, R.id.id_apply_jump_tv, "field 'mJumpTV'", TextView.class);
    // This is the only lookup without a type check. The field receives a plain View, so any widget
    // class with this id is accepted.
    target.mBottomSpaceTV = Utils.findRequiredView(source, R.id.id_apply_bottom_space_tv, "field 'mBottomSpaceTV'");
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.id_company_apply_submit_tv, "field 'mSubmitTV'", TextView.class);
    target.mChangeBottomRL = Utils.findRequiredViewAsType(source, R.id.id_apply_change_bottom_rl, "field 'mChangeBottomRL'", RelativeLayout.class);
    target.mServicePhoneTV = Utils.findRequiredViewAsType(source, R.id.id_company_apply_contact_service_tv, "field 'mServicePhoneTV'", TextView.class);
    target.mServiceOnlineTV = Utils.findRequiredViewAsType(source, R.id.id_company_apply_online_service_tv, "field 'mServiceOnlineTV'", TextView.class);
    // The views named by the handlers' @OnClick are kept so that unbind can detach the listener
    // set below.
    clickViews = new View[] {target.accountFlgTV, target.nameFlgTV, target.numFlgTV, target.positionFlgTV,
        target.addressFlgTV, target.detailFlgTV, target.address1TV, target.num1TV, target.typeFlgTV, target.type1TV,
        target.mServiceOnlineTV, target.mServicePhoneTV};
    // 点击视图时调用其 @OnClick 所列的处理方法
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It then
      // clears that flag until a posted task sets it again, so a second quick tap on any debounced
      // view in the meantime is dropped.
      @Override
      public void doClick(View view) {
        // numFlgTV is named by both companyPosition and workNum, so a tap on it runs both, in
        // the order they are declared.
        if (view == target.accountFlgTV || view == target.nameFlgTV || view == target.numFlgTV || view == target.positionFlgTV) target.companyPosition(view);
        // Each check is a separate if rather than else-if, which is what lets one view reach
        // several handlers; a view matching none runs nothing. For example, a tap on address1TV
        // matches only this line and calls trueWorkAddress once.
        if (view == target.addressFlgTV || view == target.detailFlgTV || view == target.address1TV) target.trueWorkAddress(view);
        if (view == target.numFlgTV || view == target.num1TV) target.workNum(view);
        if (view == target.typeFlgTV || view == target.type1TV) target.workType(view);
        // Views are matched by identity against the activity's fields, so the order of clickViews
        // has no effect on which handler runs.
        if (view == target.mServiceOnlineTV) target.chatService(view);
        if (view == target.mServicePhoneTV) target.callService(view);
      }
    };
    // Each view gets the same listener instance, so all twelve share one debounce and dispatch
    // path.
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    // Reading the target into a local before clearing the field lets the rest of unbind keep
    // working on the activity, while a second call sees null and throws.
    CompanyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; activity code that
    // reads these fields after unbind gets null.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mTopInfoLL = null;
    target.mCompanyLogoIV = null;
    target.applyTopIV = null;
    target.accountFlgTV = null;
    target.accountET = null;
    target.positionFlgTV = null;
    target.positionTV = null;
    target.position1TV = null;
    target.nameFlgTV = null;
    target.nameAllET = null;
    target.addressFlgTV = null;
    target.addressTV = null;
    target.address1TV = null;
    target.detailFlgTV = null;
    target.detailET = null;
    target.phoneFlgTV = null;
    target.phoneET = null;
    target.emailFlgTV = null;
    target.emailET = null;
    target.numFlgTV = null;
    target.numTV = null;
    target.num1TV = null;
    target.typeFlgTV = null;
    target.typeTV = null;
    target.type1TV = null;
    target.licenseFlgTV = null;
    target.licenseCoverIV = null;
    target.licenseImgFlgIV = null;
    target.nameTV = null;
    target.codeTV = null;
    target.mSubmitLL = null;
    target.mJumpTV = null;
    target.mBottomSpaceTV = null;
    target.mSubmitTV = null;
    target.mChangeBottomRL = null;
    target.mServicePhoneTV = null;
    target.mServiceOnlineTV = null;

    // Removing the listeners stops later taps from reaching an activity that has been unbound.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Reached only on the first unbind, because a repeated call throws at the null-target check
    // before this loop.
    clickViews = null;
  }
}

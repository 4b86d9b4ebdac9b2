/*
 * Fills in five business application forms, some opened from the home top area and others from
 * rows of the Mine tab. For each form, one bad or missing field must raise its toast before a
 * correct submit succeeds, and the server's table must then hold exactly one new row. The popups a
 * form opens are reached through that activity's fields, while HomeSteps and AppDriver supply
 * navigation, taps and toast checks.
 */
package com.syrelia.mromall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.business.BusinessAdviceActivity;
import com.syrelia.mromall.ui.view.home.business.BusinessSituationActivity;
import com.syrelia.mromall.ui.view.home.business.MerchantSettledActivity;
import com.syrelia.mromall.ui.view.home.business.PartnerMoveActivity;
import com.syrelia.mromall.ui.view.home.business.SupplierSettledActivity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J14-J18: the business application forms; each checks one harmless mistake, then sends and is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BusinessFormsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @After
  public void resetServer() {
    // Without this reset a later test's table could already hold a row, and storedOne's check for
    // exactly one row would fail.
    AppDriver.server.reset();
  }

  /** The rows the server now holds in table. */
  private static List<JsonObject> stored(String table) {
    return AppDriver.server.withState(st -> st.table(table));
  }

  private static void storedOne(String table) {
    // Polls for up to 15 s because the submit reaches the server asynchronously; on failure the
    // message prints the table's rows.
    assertTrue(table + ": " + stored(table), AppDriver.waitFor(() -> stored(table).size() == 1, 15000));
  }

  /** Waits for the category popup's rows (one per top category), taps the first two and returns the popup's view. */
  private static View pickTwo(java.util.function.Supplier<View> popup, int listId) {
    // The popup may be null until its data has loaded. So both the popup and a list with more than
    // two rows are awaited before any row is tapped.
    assertTrue("categories", AppDriver.waitFor(() -> popup.get() != null
        && ((ViewGroup) popup.get().findViewById(listId)).getChildCount() > 2, 15000));
    ViewGroup rows = popup.get().findViewById(listId);
    // Clicking the first two rows selects the first two top categories, which the supplier test
    // later finds stored as ids 1 and 2.
    rows.getChildAt(0).performClick();
    rows.getChildAt(1).performClick();
    return popup.get();
  }

  @Test
  public void supplierAppliesFromHome() {
    MainActivity main = HomeSteps.guestMain();
    HomeSteps.tap(HomeSteps.top(main).getView(), R.id.supplier_join_tv);
    SupplierSettledActivity a = AppDriver.next(SupplierSettledActivity.class);
    a.mConfirmTV.performClick();
    // Submitting the empty form first must only show the status hint.
    assertTrue(HomeSteps.toasted(R.string.hint_status));

    a.mClassTV.performClick();
    HomeSteps.tap(pickTwo(() -> a.classPopup == null ? null : a.classPopup.getContentView(), R.id.linear_menu_group), R.id.tv_confrim);
    // The picked categories appear comma-joined in the field.
    assertEquals("手动工具,劳保用品", a.mClassTV.getText().toString());
    a.mCompanyET.setText("苏州精工机械有限公司");
    a.mUserET.setText("王明");
    a.mPhoneET.setText("13912345678");
    a.mEmailET.setText("wm@example.com");
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.success_commit));
    storedOne("supplierApplies");
    JsonObject row = stored("supplierApplies").get(0);
    // The stored ids are comma-joined too, in the order the categories were picked.
    assertEquals("1,2", row.get("oneId").getAsString());
    assertEquals("13912345678", row.get("contactsTel").getAsString());
  }

  @Test
  public void merchantAppliesFromMine() {
    MainActivity main = HomeSteps.userMain();
    HomeSteps.tapMineItem(main, R.string.mine_merchant_settled);
    MerchantSettledActivity a = AppDriver.next(MerchantSettledActivity.class);
    a.mClassTV.performClick();
    HomeSteps.tap(pickTwo(() -> a.categoryPopup == null ? null : a.categoryPopup.getContentView(), R.id.classify_ll), R.id.confirm_tv);
    a.mCompanyET.setText("苏州精工机械有限公司");
    a.mUserET.setText("王明");
    // A seven-digit phone is the one mistake this form is checked with, and the eleven-digit
    // number then goes through.
    a.mPhoneET.setText("1391234");
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.tip_fill_rightphonenumber));
    a.mPhoneET.setText("13912345678");
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.tip_join_success));
    storedOne("sellerJoinApplies");
    JsonObject row = stored("sellerJoinApplies").get(0);
    // The two picked categories become a two-entry list, and the row is tied to the seeded user.
    assertEquals(2, row.getAsJsonArray("categoryList").size());
    assertEquals("U10001", row.get("userCode").getAsString());
  }

  @Test
  public void partnerAppliesFromMine() {
    MainActivity main = HomeSteps.userMain();
    HomeSteps.tapMineItem(main, R.string.mine_partner_move);
    PartnerMoveActivity a = AppDriver.next(PartnerMoveActivity.class);
    a.mUserET.setText("王明");
    // Submitting with a name but no phone must show the phone prompt.
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.please_entry_phone_num));
    a.mPhoneET.setText("13912345678");
    a.mConfirmTV.performClick();
    // This form's success toast is the coming-soon string, yet the row is still stored.
    assertTrue(HomeSteps.toasted(R.string.coming_soon));
    storedOne("areaPartnerApplies");
    assertEquals("王明", stored("areaPartnerApplies").get(0).get("name").getAsString());
  }

  @Test
  public void businessServiceAppliesFromMine() {
    MainActivity main = HomeSteps.userMain();
    HomeSteps.tapMineItem(main, R.string.mine_business_situation);
    BusinessSituationActivity a = AppDriver.next(BusinessSituationActivity.class);
    // the second tool row applies as type 2
    a.mSituationToolLL.getChildAt(1).findViewById(R.id.tv_set_operate).performClick();
    View form = a.applyPopup.getContentView();
    HomeSteps.tap(form, R.id.tv_submit);
    // Submitting before choosing a company type shows the type prompt.
    assertTrue(HomeSteps.toasted(R.string.toast_filled_type));
    HomeSteps.tap(form, R.id.tv_company_type);
    ((ViewGroup) a.typePopup.getContentView().findViewById(R.id.ll_type_list)).getChildAt(2).performClick();
    HomeSteps.type(form, R.id.et_company_name, "苏州精工机械有限公司");
    HomeSteps.type(form, R.id.et_pop_name, "王明");
    HomeSteps.type(form, R.id.et_pop_mobile, "13912345678");
    HomeSteps.tap(form, R.id.tv_submit);
    assertTrue(HomeSteps.toasted(R.string.toast_apply_success));
    storedOne("industrialEcologyApplies");
    JsonObject row = stored("industrialEcologyApplies").get(0);
    assertEquals("经销商", row.get("companyType").getAsString());
    assertEquals(2, row.get("type").getAsInt());
  }

  @Test
  public void consultationIsSentFromHome() {
    MainActivity main = HomeSteps.userMain();
    HomeSteps.tap(HomeSteps.top(main).getView(), R.id.business_msg_tv);
    BusinessAdviceActivity a = AppDriver.next(BusinessAdviceActivity.class);
    a.mInfoET.setText("想了解批量采购劳保手套的价格");
    a.mUserET.setText("王明");
    a.mPhoneET.setText("13912345678");
    // An address without a domain fails the email check. The empty address is then accepted, so
    // email is optional on this form.
    a.mEmailET.setText("wm@");
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.warn_email_err));
    a.mEmailET.setText("");
    a.mConfirmTV.performClick();
    assertTrue(HomeSteps.toasted(R.string.save_success));
    // A successful consultation closes the screen.
    assertTrue(a.isFinishing());
    storedOne("businessConsultations");
    assertEquals("想了解批量采购劳保手套的价格", stored("businessConsultations").get(0).get("content").getAsString());
  }
}

/*
 * Checks that a code login with a number the server has no user for leads to
 * RegisterNewCompanyActivity instead of the main screen. The profile's Next is refused while the
 * name is empty. Once name, occupation and company are filled, the app reaches MainActivity, and
 * the server's user record is no longer marked new and holds the company name.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.RegisterNewCompanyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J09: a first code login with a new number opens the company profile; its fields are required, then Main. */
@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void newUserGivesTheCompanyProfile() {
    LoginActivity login = Account.loginScreen();
    login.mPhoneET.setText(Account.NEW_MOBILE);
    login.mPhoneCodeET.setText(Account.sms(login.mGetCodeTV, Account.NEW_MOBILE));
    login.ivAgree.performClick();
    login.mPwdLoginTV.performClick();

    RegisterNewCompanyActivity company = Account.await(RegisterNewCompanyActivity.class);
    company.mUsernameET.setText("zhangwei");
    // Only the username is filled here, so the refusal must point to the missing name field.
    company.mNextTV.performClick();
    assertEquals(company.getString(R.string.name_hint), Account.toast());

    company.mNameET.setText("张伟");
    company.mOccupationET.setText("采购主管");
    company.mCompanyET.setText("苏州恒信机电有限公司");
    company.mNextTV.performClick();
    Account.await(MainActivity.class);
    JsonObject user = Account.user(Account.NEW_MOBILE);
    assertFalse(user.get("isNew").getAsBoolean());
    assertEquals("苏州恒信机电有限公司", user.get("companyName").getAsString());
  }
}

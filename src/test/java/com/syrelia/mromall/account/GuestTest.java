package com.syrelia.mromall.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.utils.SPUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/** J06 and J02: "游客使用" opens the main screen without a session; a guest's gate (the drawer's orders) goes to the
 * one-click login, which falls back to the login screen as its sign-in service is unavailable. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void guestReachesMainAndAGateLeadsBackToLogin() {
    LoginActivity login = Account.loginScreen();
    login.mTouristUseTV.performClick();
    MainActivity main = Account.await(MainActivity.class);
    // A guest has no session and nothing stored under "user".
    assertNull(SessionManager.currentUser);
    assertFalse(SPUtil.contains("user"));

    main.openDrawer();
    // The orders entry needs a login, so a guest is sent to the one-click login.
    main.mUserOrderLL.performClick();
    Account.await(OneClickLoginActivity.class);
    // The one-click login then starts the login screen itself; await() takes the started screens
    // in order.
    Account.await(LoginActivity.class);
  }
}

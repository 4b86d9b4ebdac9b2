package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/** J05: WeChat login ends at the app's own check, as no WeChat app is installed here. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void withoutWechatTheUserIsTold() {
    LoginActivity login = Account.loginScreen();
    login.mWeichatTV.performClick();
    assertEquals(login.getString(R.string.tip_install_wechat2), Account.toast());
    assertNull(SessionManager.currentUser);
  }
}

/*
 * Tests the login screen's WeChat button against the fake server, first with WeChat absent and
 * then with AppDriver standing in for WeChat's reply. With WeChat installed, one test walks three
 * replies in order: a cancel, an authorization whose openid matches no user, and the same
 * authorization after the seeded user is bound to that openid. The order matters because the
 * binding is written into server state between the second and third replies.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.RegisterPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/** J05: WeChat login: the app's own check without WeChat; with it, WeChat's answer (WXEntryActivity) carries on. */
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
    // No session is created when WeChat is missing.
    assertNull(SessionManager.currentUser);
  }

  @Test
  public void wechatAnswerLogsInOrAsksForPhone() {
    AppDriver.installWechat();
    LoginActivity login = Account.loginScreen();
    login.mWeichatTV.performClick();
    AppDriver.wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
    assertEquals("用户已取消授权绑定", Account.toast());

    // no account has this WeChat yet: a phone number is asked for, with WeChat's openid and nickname
    AppDriver.waitFor(() -> false, 450);
    login.mWeichatTV.performClick();
    AppDriver.wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
    RegisterPhoneActivity register = Account.await(RegisterPhoneActivity.class);
    assertEquals("oWx7Lq2mKd9RtY3vB5nHc1aZ", register.getIntent().getStringExtra("id"));
    assertEquals("微信李工", register.getIntent().getStringExtra("value"));

    // bound to the seeded user: logged in
    AppDriver.server.withState(st -> {
      // Setting thirdAccount on the seeded user to the openid seen above makes the same auth code
      // now resolve to that user.
      st.find("users", "mobile", AppDriver.MOBILE).addProperty("thirdAccount", "oWx7Lq2mKd9RtY3vB5nHc1aZ");
      return null;
    });
    AppDriver.waitFor(() -> false, 450);
    login.mWeichatTV.performClick();
    AppDriver.wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
    Account.await(MainActivity.class);
    // Login is confirmed by the session holding the seeded user's mobile, not only by reaching
    // MainActivity.
    assertTrue(SessionManager.currentUser != null && AppDriver.MOBILE.equals(SessionManager.currentUser.getMobile()));
  }
}

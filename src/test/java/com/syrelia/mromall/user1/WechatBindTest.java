package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J59: WeChat in Settings: the app's own check without WeChat; with it, WeChat's answer binds, and unbinding clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WechatBindTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void withoutWechatTheUserIsTold() {
    SettingActivity settings = Steps.settings();
    String label = settings.mWeChatBindTV.getText().toString();
    settings.mWeChatLL.performClick();
    assertEquals(Steps.str(R.string.wechat_not_installed_tips), Steps.toast());
    assertNull("no bind popup", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    assertEquals(label, settings.mWeChatBindTV.getText().toString());
    assertEquals("", Steps.user().get("thirdAccount").getAsString());
  }

  @Test
  public void wechatAnswerBindsAndUnbindClearsIt() {
    SettingActivity settings = Steps.settings();
    AppDriver.installWechat();
    Steps.pause();
    settings.mWeChatLL.performClick();
    Steps.popup().findViewById(R.id.tv_logout_confirm).performClick();
    AppDriver.wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
    Steps.awaitToast(Steps.str(R.string.coupon_success));
    assertEquals("微信李工", settings.mWeChatBindTV.getText().toString());
    assertEquals("oWx7Lq2mKd9RtY3vB5nHc1aZ", Steps.user().get("thirdAccount").getAsString());

    // bound now: the same item unbinds
    Steps.pause();
    settings.mWeChatLL.performClick();
    Steps.popup().findViewById(R.id.tv_logout_confirm).performClick();
    Steps.awaitToast(Steps.str(R.string.wechat_bind_success));
    assertEquals(Steps.str(R.string.wechat_bind), settings.mWeChatBindTV.getText().toString());
    assertEquals("", Steps.user().get("thirdAccount").getAsString());
  }
}

/*
 * Covers the WeChat item in Settings in two runs, each starting from Steps.settings with freshly
 * seeded data. Without WeChat installed, a tap only toasts the not-installed tip, shows no popup,
 * leaves the label unchanged and leaves the server's thirdAccount empty. With
 * AppDriver.installWechat, the tap opens a confirm popup, AppDriver.wechatAnswers plays WeChat's
 * reply with an auth code, and the bound label and thirdAccount follow. A second tap on the same
 * item then unbinds and blanks both.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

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
    // Settings was opened by a tap just before, so without this wait the app would drop this tap
    // as falling within 400 ms of the last one.
    Steps.pause();
    settings.mWeChatLL.performClick();
    assertEquals("确定绑定微信吗？", ((TextView) Steps.popup().findViewById(R.id.tv_logout_title)).getText().toString());
    Steps.popup().findViewById(R.id.tv_logout_confirm).performClick();
    AppDriver.wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
    Steps.awaitToast("微信绑定成功");
    assertEquals("微信李工", settings.mWeChatBindTV.getText().toString());
    assertEquals("oWx7Lq2mKd9RtY3vB5nHc1aZ", Steps.user().get("thirdAccount").getAsString());

    // bound now: the same item unbinds
    Steps.pause();
    settings.mWeChatLL.performClick();
    assertEquals("确定解除微信绑定吗？", ((TextView) Steps.popup().findViewById(R.id.tv_logout_title)).getText().toString());
    Steps.popup().findViewById(R.id.tv_logout_confirm).performClick();
    Steps.awaitToast("微信解绑成功");
    assertEquals("未绑定", settings.mWeChatBindTV.getText().toString());
    assertEquals("", Steps.user().get("thirdAccount").getAsString());
  }
}

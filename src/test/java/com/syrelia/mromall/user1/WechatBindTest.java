package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J59: binding WeChat in Settings ends at the app's own check, as no WeChat app is installed here. */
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
}

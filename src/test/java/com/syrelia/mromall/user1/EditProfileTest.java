/*
 * Starts from Mine's avatar and changes three parts of the profile on the user info screen. It
 * picks an album photo, which is uploaded and set as the head image. It switches the gender
 * through a popup. It edits the nickname on a screen opened for result, with request code 108.
 * Each change is checked on the server, and the avatar and the refused nickname are also checked
 * in SessionManager.currentUser. The nickname's result is then handed back to the info screen by
 * the test itself.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.more.SettingUserInfoActivity;
import com.syrelia.mromall.ui.view.user.more.SettingUserNicknameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SessionManager;

/** J57: from Mine's avatar, the user changes his avatar (album), gender and nickname; the server holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /**
   * Reads the text of a TextView found by id in the given activity.
   */
  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void avatarGenderAndNicknameAreChanged() throws Exception {
    MainActivity main = Steps.mine();
    main.mMineFragment.mAvatarIV.performClick();
    SettingUserInfoActivity info = Steps.next(SettingUserInfoActivity.class);
    assertEquals("采购小王", text(info, R.id.name_tv));
    assertEquals("U10001", text(info, R.id.account_tv));
    assertEquals("女", text(info, R.id.user_sex_tv));

    // avatar from the album: the picker hands back the cropped photo, which is uploaded and set
    info.findViewById(R.id.avatar_iv).performClick();
    Steps.popup().findViewById(R.id.gallery_tv).performClick();
    // Steps.pick answers request code 188 with a photo made in the test, as the album picker
    // would.
    Steps.pick(info, 188, Steps.photo(info, "head.jpg", 0xff3366cc));
    Steps.awaitToast("修改成功");
    // The upload is stored under the user code plus "_head.jpeg"; its url must match both the
    // server's headImage and the session's.
    JsonObject upload = AppDriver.server.withState(st -> st.find("uploads", "name", "U10001_head.jpeg"));
    assertEquals(upload.get("url").getAsString(), Steps.user().get("headImage").getAsString());
    assertEquals(upload.get("url").getAsString(), SessionManager.currentUser.getHeadImage());

    // gender
    info.findViewById(R.id.user_sex_ll).performClick();
    Steps.popup().findViewById(R.id.male_tv).performClick();
    assertTrue(AppDriver.waitFor(() -> "男".equals(text(info, R.id.user_sex_tv)), 15000));
    // Choosing 男 is stored on the server as gender 0.
    assertEquals(0, Steps.user().get("gender").getAsInt());

    // nickname: empty and unchanged are refused on the screen, a new one is saved and handed back
    info.findViewById(R.id.nick_name_ll).performClick();
    // Captures the intent that the info screen started for request code 108, so its result can be
    // delivered below.
    ShadowActivity.IntentForResult forName = Steps.forResult(info, 108);
    SettingUserNicknameActivity nick = Steps.next(SettingUserNicknameActivity.class);
    TextView name = nick.findViewById(R.id.name_et);
    name.setText("  ");
    nick.findViewById(R.id.save_tv).performClick();
    assertEquals("昵称不能为空", Steps.toast());
    name.setText("采购小王");
    nick.findViewById(R.id.save_tv).performClick();
    assertEquals("新昵称不能与原昵称相同", Steps.toast());
    // a name the server refuses: its message, the screen stays, the old name kept
    name.setText("精工采购精工采购精工采购精工采购精工采购精工采购");
    nick.findViewById(R.id.save_tv).performClick();
    Steps.awaitToast("昵称不能超过20个字");
    assertTrue(!nick.isFinishing());
    assertEquals("采购小王", SessionManager.currentUser.getNickName());
    name.setText("精工采购");
    nick.findViewById(R.id.save_tv).performClick();
    assertTrue(AppDriver.waitFor(nick::isFinishing, 15000));
    assertEquals("精工采购", Steps.user().get("nickName").getAsString());
    // Passes the nickname screen's result code and intent back to the info screen, which then
    // shows the new name.
    shadowOf(info).receiveResult(forName.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
    assertEquals("精工采购", text(info, R.id.name_tv));
  }
}

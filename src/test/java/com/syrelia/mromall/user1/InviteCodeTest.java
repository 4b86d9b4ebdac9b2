package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J60: a user without an invite code enters a partner's code in Settings; a too short one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteCodeTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void aPartnersInviteCodeIsStored() {
    SettingActivity settings = Steps.settings();
    // The edit icon shows only while the user has no invite code.
    assertEquals(View.VISIBLE, settings.mInviteCodeIV.getVisibility());
    settings.mInviteLL.performClick();
    View popup = Steps.popup();
    EditText code = popup.findViewById(R.id.et_invite_code);
    // "MRO8" is refused on the screen as too short, before any request.
    code.setText("MRO8");
    popup.findViewById(R.id.tv_save).performClick();
    assertEquals(Steps.str(R.string.please_input_code), Steps.toast());

    // a code the server doesn't know: its message, nothing shown or stored
    code.setText("NOSUCH");
    popup.findViewById(R.id.tv_save).performClick();
    Steps.awaitToast("邀请码不存在");
    assertEquals(View.VISIBLE, settings.mInviteCodeIV.getVisibility());
    assertEquals("", Steps.user().get("inviteCode").getAsString());

    // Surrounding spaces are trimmed before the code is sent and stored.
    code.setText(" MRO888 ");
    popup.findViewById(R.id.tv_save).performClick();
    Steps.awaitToast(Steps.str(R.string.invite_code_fill_success));
    assertEquals("MRO888", settings.mInviteCodeTV.getText().toString());
    // Once a code is set the icon is hidden and the row no longer opens the popup.
    assertEquals(View.GONE, settings.mInviteCodeIV.getVisibility());
    assertEquals("MRO888", Steps.user().get("inviteCode").getAsString());

    // with a code the row no longer opens the popup
    settings.mInviteLL.performClick();
    assertTrue(!Steps.popupShown());
  }
}

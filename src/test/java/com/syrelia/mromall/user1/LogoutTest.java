/*
 * Drives logout from Settings end to end against the test server: Steps.settings resets the seeded
 * data, logs the seeded user in and opens Settings, then the test taps the logout item twice,
 * first cancelling the confirm popup and then confirming it. Afterwards the login screen must come
 * next, Settings must be finishing, the in-app session and the stored "user" entry must be gone,
 * and the server must no longer hold the token.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;
import com.syrelia.mromall.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SessionManager;

/** J62: logging out in Settings ends the session on the server and in the app, and leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoutTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void logoutEndsTheSession() {
    SettingActivity settings = Steps.settings();
    // The token is read before logging out because the session's user is null afterwards; checking
    // that the server holds it first gives the final absence check its meaning.
    String token = SessionManager.currentUser.getToken();
    assertTrue(AppDriver.server.withState(st -> st.tokens.containsKey(token)));

    // cancelling the confirm keeps the user in
    settings.mLogoutTV.performClick();
    View popup = Steps.popup();
    assertTrue(Steps.texts(popup).contains(Steps.str(R.string.logout_hint)));
    popup.findViewById(R.id.tv_logout_cancel).performClick();
    assertFalse(Steps.popupShown());

    settings.mLogoutTV.performClick();
    Steps.popup().findViewById(R.id.tv_logout_confirm).performClick();
    Steps.next(LoginActivity.class);
    assertTrue(settings.isFinishing());
    assertNull(SessionManager.currentUser);
    assertFalse(SPUtil.contains("user"));
    assertFalse(AppDriver.server.withState(st -> st.tokens.containsKey(token)));
  }
}

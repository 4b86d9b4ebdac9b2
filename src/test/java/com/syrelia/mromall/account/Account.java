package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.GuideActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.LoginCodeActivity;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityStack;
import unnamed.SessionManager;

/** Shared steps of the account tests: a clean start and the login screens as the program opens them. */
final class Account {
  /**
   * No user exists for this number after reset(): the registration, company-profile and
   * forget-password tests rely on it being unregistered.
   */
  static final String NEW_MOBILE = "13912345678";

  private Account() {
  }

  /** Seeded server, no session, no screens left from an earlier test. */
  static void reset() {
    // Re-seeding before each test makes a number registered by an earlier test new again.
    AppDriver.server().reset();
    AppDriver.rebindRouter();
    // Leftover screens would let LoginActivity's guest entry go back to an earlier test's
    // MainActivity.
    ActivityStack.getInstance().activities.clear();
    SessionManager.currentUser = null;
    // Empties the queue of started intents so await() sees only what this test starts.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // drop what earlier tests started
    }
  }

  /** LoginActivity as the guide's "立即使用" opens it. */
  static LoginActivity loginScreen() {
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    guide.findViewById(R.id.activity_guide_use_tv).performClick();
    return await(LoginActivity.class);
  }

  /** LoginCodeActivity as LoginActivity's code mode opens it for the number. */
  static LoginCodeActivity codeScreen(String mobile) {
    LoginActivity login = loginScreen();
    // Switches LoginActivity to code mode first; the confirm button of that mode opens the code
    // screen.
    login.mPwdCodeLoginTV.performClick();
    login.mCodePhoneET.setText(mobile);
    login.mCodeConfirmTV.performClick();
    return await(LoginCodeActivity.class);
  }

  /** LoginPwdActivity as LoginActivity's "切换" opens it. */
  static LoginPwdActivity pwdScreen() {
    loginScreen().mSwitchTV.performClick();
    return await(LoginPwdActivity.class);
  }

  /**
   * Waits until the app starts a screen (ARouter may start it from its interceptor thread), then creates it; it must
   * be of the given class. Intents without a screen (MainActivity's permission request) are passed over.
   */
  static <T extends Activity> T await(Class<T> cls) {
    // A one-element array so the lambda can hand the intent out.
    Intent[] found = new Intent[1];
    AppDriver.waitFor(() -> {
      // Stops at the first intent with a component; intents without one are taken off the queue
      // and dropped.
      for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null) found[0] = i;
      }
      return found[0] != null;
    }, 20000);
    // On a timeout the last toast usually holds the app's reason for not going on.
    assertTrue("no screen started; last toast: " + toast(), found[0] != null);
    assertEquals(cls.getName(), found[0].getComponent().getClassName());
    // Built from the started intent so the screen gets the extras the app put in it.
    return Robolectric.buildActivity(cls, found[0]).setup().get();
  }

  /** Waits until a toast with the given text was shown. */
  static void awaitToast(String text) {
    assertTrue("toast " + text + ", last was " + toast(), AppDriver.waitFor(() -> text.equals(toast()), 15000));
  }

  /** Taps a "send code" button and answers the SMS code the server then sends to mobile. */
  static String sms(View sendButton, String mobile) {
    // Dropping the old code first makes the wait below see only a code sent by this tap.
    AppDriver.server.withState(st -> st.smsCodes.remove(mobile));
    sendButton.performClick();
    assertTrue("no SMS code sent; last toast: " + toast(),
        AppDriver.waitFor(() -> AppDriver.server.lastSmsCode(mobile) != null, 15000));
    return AppDriver.server.lastSmsCode(mobile);
  }

  /** A code of the same form that is not the given one. */
  static String wrong(String code) {
    // Two fixed codes of six digits; whichever differs from the given one is returned.
    return code.equals("111111") ? "222222" : "111111";
  }

  /** The server's user record for a mobile (null if none). */
  static JsonObject user(String mobile) {
    return AppDriver.server.withState(st -> st.find("users", "mobile", mobile));
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }
}

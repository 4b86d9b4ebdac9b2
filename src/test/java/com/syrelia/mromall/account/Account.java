package com.syrelia.mromall.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.GuideActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityStack;
import unnamed.SessionManager;

/** Shared steps of the account tests: a clean start and the login screens as the program opens them. */
final class Account {
  static final String NEW_MOBILE = "13912345678";

  private Account() {
  }

  /** Seeded server, no session, no screens left from an earlier test. */
  static void reset() {
    AppDriver.server().reset();
    ActivityStack.getInstance().activities.clear();
    SessionManager.currentUser = null;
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

  /** LoginPwdActivity as LoginActivity's "切换" opens it. */
  static LoginPwdActivity pwdScreen() {
    loginScreen().mSwitchTV.performClick();
    return await(LoginPwdActivity.class);
  }

  /** Waits until the app starts a screen, then creates it; it must be of the given class. */
  static <T extends Activity> T await(Class<T> cls) {
    assertTrue("no screen started; last toast: " + toast(), AppDriver.waitFor(
        () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
    Activity next = AppDriver.next();
    assertTrue("expected " + cls.getSimpleName() + " but got " + next, cls.isInstance(next));
    return cls.cast(next);
  }

  /** Waits until a toast with the given text was shown. */
  static void awaitToast(String text) {
    assertTrue("toast " + text + ", last was " + toast(), AppDriver.waitFor(() -> text.equals(toast()), 15000));
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }
}

package com.syrelia.mromall.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.HomeFragment;
import com.syrelia.mromall.ui.view.HomeTopFragment1;
import com.syrelia.mromall.ui.view.MainActivity;

import unnamed.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the home-area tests: the home tab, the Mine business items, forms and toasts. */
final class HomeSteps {

  private HomeSteps() {
  }

  /** MainActivity as a guest, once the home tab has its banners, words, brands and floor tabs. */
  static MainActivity guestMain() {
    AppDriver.server();
    AppDriver.rebindRouter();
    // a fresh start: no user left over from an earlier test in this JVM
    SessionManager.currentUser = null;
    return loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
  }

  /** MainActivity after the seeded user's login, once the home tab is loaded. */
  static MainActivity userMain() {
    return loaded(AppDriver.main());
  }

  private static MainActivity loaded(MainActivity main) {
    // bannerList needs more than one entry and the other lists at least one; before that, the
    // views the tests tap may not exist.
    assertTrue("home loaded", AppDriver.waitFor(() -> {
      HomeTopFragment1 top = home(main).topFragment;
      return top != null && top.bannerList.size() > 1 && top.wordsList.size() > 0 && top.brandList.size() > 0
          && home(main).classTabs.size() > 0;
    }, 20000));
    // the location permission request that MainActivity starts is a system dialog: left unanswered
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // Drains every queued start so later checks see only what the test itself triggered.
      continue;
    }
    // the user looks at the page a moment (taps within 400 ms of the last one are dropped by the app)
    AppDriver.waitFor(() -> false, 500);
    return main;
  }

  static HomeFragment home(MainActivity main) {
    return (HomeFragment) main.fragments.get(0);
  }

  static HomeTopFragment1 top(MainActivity main) {
    return home(main).topFragment;
  }

  /** Taps the item of the Mine tab's business group titled by the string resource. */
  static void tapMineItem(MainActivity main, int titleRes) {
    // Index 3 must be the Mine tab, since mMineFragment is searched right after.
    main.selectTab(3);
    AppDriver.waitFor(() -> false, 300);
    View item = clickableWithText(main.mMineFragment.getView(), main.getString(titleRes));
    assertNotNull("mine item " + main.getString(titleRes), item);
    item.performClick();
  }

  /** The nearest clickable view that holds (or is) a TextView showing text. */
  static View clickableWithText(View root, String text) {
    TextView tv = find(root, text);
    // Walks up from the TextView to the first ancestor with a click listener; if no text matched,
    // tv is null and the result is null.
    for (View v = tv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.hasOnClickListeners()) return v;
    }
    return null;
  }

  private static TextView find(View v, String text) {
    // contentEquals accepts any CharSequence, including spanned text; the first match in
    // depth-first order wins.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  static void type(View root, int id, String text) {
    ((EditText) root.findViewById(id)).setText(text);
  }

  static void tap(View root, int id) {
    root.findViewById(id).performClick();
  }

  static String str(int res) {
    return RuntimeEnvironment.getApplication().getString(res);
  }

  /** Waits until the latest toast reads the string resource; returns whether it did. */
  static boolean toasted(int res) {
    // Compares text only, so another resource with the same words also passes.
    String want = str(res);
    return AppDriver.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()), 15000);
  }
}

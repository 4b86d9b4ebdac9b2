package com.syrelia.mromall.classify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.ClassifyFragment;
import com.syrelia.mromall.ui.view.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The ways into this area's screens as the program opens them, and taps on what the user sees. */
final class Flows {

  private Flows() {
  }

  /** Main[Classify] of a logged-in user, once its category tree has loaded. */
  static ClassifyFragment classifyTab(MainActivity main) {
    main.mTabContainer.tabViews.get(1).performClick();
    ClassifyFragment tab = (ClassifyFragment) main.fragments.get(1);
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tab.mClassifyTypeRV).contains("手动工具"), 15000));
    return tab;
  }

  /** Waits until all the texts show under view; fails with what does show. */
  static void waitForTexts(View view, String... texts) {
    List<String> want = Arrays.asList(texts);
    boolean ok = AppDriver.waitFor(() -> AppDriver.texts(view).containsAll(want), 15000);
    assertTrue(want + " not in " + AppDriver.texts(view), ok);
  }

  /** Taps the shown text as a user would: the nearest view around it that listens for clicks. */
  static void tap(View root, String text) {
    TextView tv = find(root, text);
    assertTrue(text + " not in " + AppDriver.texts(root), tv != null);
    View v = tv;
    while (v != null && !v.hasOnClickListeners()) {
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    assertTrue("nothing to tap around " + text, v != null);
    v.performClick();
  }

  static TextView find(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The next screen the app opens (ARouter may start it from its interceptor thread), of the expected class. */
  @SuppressWarnings("unchecked")
  static <A extends Activity> A next(Class<A> cls) {
    AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
    Activity a = AppDriver.next();
    assertTrue(String.valueOf(a), cls.isInstance(a));
    return (A) a;
  }
}

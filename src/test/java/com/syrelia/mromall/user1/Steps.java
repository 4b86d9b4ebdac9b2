package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the user-centre tests (J56-J66): the Mine tab, its settings, screens, toasts and server state. */
final class Steps {

  private Steps() {
  }

  /** Seeded server; the seeded user logged in through the app; MainActivity on the Mine tab. */
  static MainActivity mine() {
    // Resets the server to its seed so every test starts from the same data.
    AppDriver.server().reset();
    MainActivity main = AppDriver.main();
    main.selectTab(3);
    // The condition never holds, so this is a fixed 500 ms wait that lets start-up work run.
    AppDriver.waitFor(() -> false, 500);
    // Drains the started-activity queue, so a later next() returns the screen the test opened, not
    // one from start-up.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // the start's own requests (location permission) are not part of these jobs
    }
    return main;
  }

  /** Settings as Mine's gear opens it, for the logged-in seeded user. */
  static SettingActivity settings() {
    MainActivity main = mine();
    main.mMineFragment.mSettingIV.performClick();
    return next(SettingActivity.class);
  }

  /** A user's pause before the next tap: the app ignores taps within 400 ms of the last one (MyApp.isFastClick). */
  static void pause() {
    // 450 ms clears the app's 400 ms fast-click window with 50 ms to spare.
    AppDriver.waitFor(() -> false, 450);
  }

  /** The screen the app opened next (waits for it), checked to be of the given class. */
  static <T extends Activity> T next(Class<T> cls) {
    // Waits up to 10 s. If no screen starts, the class check below fails with the message.
    AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
    Activity a = AppDriver.next();
    // On a mismatch the message names the screen actually opened and the latest toast.
    assertTrue(cls.getSimpleName() + " expected, got " + a + "; last toast " + toast(), cls.isInstance(a));
    return cls.cast(a);
  }

  /** Waits until the latest toast reads text. */
  static void awaitToast(String text) {
    // Only the latest toast counts: a matching toast followed by another one fails. A null toast
    // simply does not match.
    assertTrue("toast " + text + ", last was " + toast(), AppDriver.waitFor(() -> text.equals(toast()), 15000));
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  static String str(int res, Object... args) {
    return RuntimeEnvironment.getApplication().getString(res, args);
  }

  /** The texts of the TextViews under v (shown or not), in layout order. */
  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    // A node's own text comes before its children's, depth first. Hidden views are included.
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    }
    return out;
  }

  /** The first TextView under root showing text. */
  static TextView find(View v, String text) {
    // contentEquals compares the CharSequence itself, so styled text matches without conversion.
    // The first hit in depth-first order wins.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Taps the nearest clickable view that holds (or is) the TextView showing text. */
  static void tapText(View root, String text) {
    // Climbs parents until one has a click listener. The loop ends at the root, whose parent is
    // not a View.
    for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.hasOnClickListeners()) {
        v.performClick();
        return;
      }
    }
    // Always fails, reporting that no clickable view holds the text.
    assertNotNull("clickable " + text, null);
  }

  /** The content of the popup window the app showed last. */
  static View popup() {
    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // The latest popup must also still be showing; a dismissed one fails here.
    assertTrue("popup shown", p != null && p.isShowing());
    return p.getContentView();
  }

  /** Whether a popup window of the app is showing. */
  static boolean popupShown() {
    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return p != null && p.isShowing();
  }

  /** A small JPEG in the app's cache, handed back by PictureSelector as its (cropped) pick. */
  static LocalMedia photo(Activity a, String name, int color) throws Exception {
    File f = AppDriver.jpeg(name, color);
    LocalMedia m = new LocalMedia();
    m.setPath(f.getPath());
    m.setCut(true);
    // The cut path points at the same file, so code reading either the original or the cropped
    // path gets the JPEG.
    m.setCutPath(f.getPath());
    m.setMimeType("image/jpeg");
    return m;
  }

  /** The latest start for result of the app (waits for it), checked to carry requestCode. */
  static ShadowActivity.IntentForResult forResult(Activity a, int requestCode) {
    // Waits up to 10 s for a start with this request code. The asserts below catch a timeout or a
    // different code.
    AppDriver.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null
        && shadowOf(a).peekNextStartedActivityForResult().requestCode == requestCode, 10000);
    ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
    assertNotNull("started for result " + requestCode, started);
    assertEquals(requestCode, started.requestCode);
    return started;
  }

  /** Answers the picker a started for result (request code requestCode) with the photos, as PictureSelector does. */
  static void pick(Activity a, int requestCode, LocalMedia... photos) {
    ShadowActivity.IntentForResult picker = forResult(a, requestCode);
    // Clears the queue so a later next() does not return the picker's screen.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // the picker's own screen is not run: its result is handed back below
    }
    // PictureSelector.putIntentResult packs the photos the way the picker itself returns them,
    // with RESULT_OK.
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photos))));
  }

  /** The server's record of the seeded user. */
  static JsonObject user() {
    // Copied inside withState so later server changes do not alter what the test holds.
    return AppDriver.server.withState(st -> st.find("users", "userCode", "U10001").deepCopy());
  }
}

package com.syrelia.mromall.user2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.MineFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the user-centre tests (J67-J77): Mine, the next screen, rows, texts, popups, toasts. */
final class Steps {

  /** A tall screen, so that a list lays out all its rows. */
  static final String TALL = "w360dp-h3000dp";

  private Steps() {
  }

  /** Logs the seeded user in and shows Mine; returns its fragment. */
  static MineFragment mine() {
    MainActivity main = AppDriver.main();
    main.selectTab(3);
    // The condition never holds, so waitFor always waits the full 500 ms and Mine's loading can
    // run.
    AppDriver.waitFor(() -> false, 500);
    return main.mMineFragment;
  }

  /** The screen the app opened next, checked to be of the given class. */
  static <T extends Activity> T next(Class<T> cls) {
    // permission requests (implicit intents to the permission controller) are not screens of the app
    AppDriver.waitFor(() -> {
      // Peeks first, so an explicit intent stays queued for AppDriver.next().
      android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      // No component means an implicit intent, such as a permission request. It is consumed here,
      // so next() never returns it.
      if (i != null && i.getComponent() == null) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return false;
      }
      return i != null;
    }, 5000);
    Activity a = AppDriver.next();
    assertTrue(cls.getSimpleName() + " expected, got " + a, cls.isInstance(a));
    // Gives the new screen 300 ms for its first loads.
    AppDriver.waitFor(() -> false, 300);
    return cls.cast(a);
  }

  /** Waits until cond holds (15 s at most) and checks it did. */
  static void until(String what, java.util.function.BooleanSupplier cond) {
    assertTrue(what, AppDriver.waitFor(cond, 15000));
  }

  /** Lets a ViewPager finish scrolling to its current page (no frames are drawn here to drive its scroller). */
  static void settle(androidx.viewpager.widget.ViewPager vp) {
    until("page settles", () -> {
      vp.computeScroll();
      // Settled when scrollX equals page index × (width + margin); for example page 2, width 360
      // and margin 0 give 720.
      return vp.getScrollX() == vp.getCurrentItem() * (vp.getWidth() + vp.getPageMargin());
    });
  }

  /** The item views a RecyclerView now shows. */
  static List<View> rows(RecyclerView rv) {
    List<View> out = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      out.add(rv.getChildAt(i));
    }
    return out;
  }

  /** The first shown TextView under v whose text is text. */
  static TextView find(View v, String text) {
    // A view that is GONE or INVISIBLE is skipped together with its children.
    if (v.getVisibility() != View.VISIBLE) return null;
    // contentEquals compares against the CharSequence as shown, which may be styled text rather
    // than a String.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Taps v, not within 400 ms of a tap before (the app ignores such taps on many buttons). */
  static void click(View v) {
    // 450 ms is longer than the 400 ms window in which the app drops repeated taps.
    AppDriver.waitFor(() -> false, 450);
    v.performClick();
  }

  /** Taps the nearest clickable view that holds (or is) a TextView showing text (not within 400 ms of a tap before). */
  static void tap(View root, String text) {
    AppDriver.waitFor(() -> false, 450);
    // Walks up from the matching text to its parents until one has a click listener. The top
    // view's parent is not a View, which ends the walk and leads to the AssertionError.
    for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.hasOnClickListeners()) {
        v.performClick();
        AppDriver.waitFor(() -> false, 200);
        return;
      }
    }
    throw new AssertionError("nothing to tap showing " + text + " in " + AppDriver.texts(root));
  }

  /** Whether some shown text under v contains part. */
  static boolean shows(View v, String part) {
    for (String t : AppDriver.texts(v)) {
      if (t.contains(part)) return true;
    }
    return false;
  }

  /** The content of the popup window shown last. */
  static View popup() {
    // Only the latest popup counts; an earlier popup that is still showing is never returned.
    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue("a popup is showing", p != null && p.isShowing());
    View v = p.getContentView();
    AppDriver.waitFor(() -> false, 200);
    // A width of 0 means the content has not been laid out. The height is left unspecified, so the
    // content takes its natural height.
    if (v.getWidth() == 0) {
      // a popup's window is not laid out here: lay its content out at the screen's width
      int w = v.getResources().getDisplayMetrics().widthPixels;
      v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
    return v;
  }

  static String str(int res, Object... args) {
    return RuntimeEnvironment.getApplication().getString(res, args);
  }

  /** Waits until the latest toast reads text; returns whether it did. */
  static boolean toasted(String text) {
    // Only the latest toast is compared. A toast with the same text shown earlier satisfies this
    // at once, so a repeated hint cannot be told from a new one.
    return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
  }

  /** A small JPEG in the app's cache, as PictureSelector hands back a compressed pick. */
  static LocalMedia photo(Activity a, String name, int color) throws Exception {
    File f = AppDriver.jpeg(name, color);
    LocalMedia m = new LocalMedia();
    m.setPath(f.getPath());
    // Marked as compressed with the compress path set to the same file, so the app finds the
    // picture whichever path it reads.
    m.setCompressed(true);
    m.setCompressPath(f.getPath());
    m.setMimeType("image/jpeg");
    return m;
  }

  /**
   * Taps a popup's album entry. PictureSelector ignores a second opening within 800 ms; it keeps the time in a static
   * that outlives a test while each test's clock starts over, so that time is cleared first.
   */
  static void album(View entry) throws Exception {
    java.lang.reflect.Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
    last.setAccessible(true);
    // The field is static, so the target object is null.
    last.setLong(null, 0L);
    entry.performClick();
  }

  /** Answers the picker that a started for result (requestCode) with the photos, as PictureSelector hands them back. */
  static void pick(Activity a, int requestCode, LocalMedia... photos) {
    ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
    until("picker opened", () -> {
      // screens the activity started without asking for a result are not the picker
      for (ShadowActivity.IntentForResult i; picker[0] == null && (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
        picker[0] = i.requestCode == requestCode ? i : null;
      }
      return picker[0] != null;
    });
    // Empties the app's started-activity queue, so a later next() does not return the picker's
    // intent.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // the picker's own screen is not run: its result is handed back below
    }
    // putIntentResult packs the photos into the result intent the way PictureSelector returns
    // them.
    shadowOf(a).receiveResult(picker[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photos))));
    AppDriver.waitFor(() -> false, 300);
  }

  /** Adds a record to a table of the server's state; returns its id. */
  static String insert(String table, JsonObject row) {
    return AppDriver.server.withState(st -> {
      st.insert(table, row);
      return row.get("id").getAsString();
    });
  }

  /** The seeded user's record on the server (a copy). */
  static JsonObject user() {
    // A deep copy, so changes to the returned object never reach the server's state.
    return AppDriver.server.withState(st -> st.find("users", "userCode", "U10001").deepCopy());
  }

  static JsonObject row(String... kv) {
    JsonObject o = new JsonObject();
    // Takes key and value pairs, all stored as strings. An odd count throws
    // ArrayIndexOutOfBoundsException on the last key.
    for (int i = 0; i < kv.length; i += 2) {
      o.addProperty(kv[i], kv[i + 1]);
    }
    return o;
  }
}

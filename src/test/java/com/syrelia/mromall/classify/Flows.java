package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.ClassifyFragment;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.classify.ClassifyContentFragment;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchKeyActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The ways into this area's screens as the program opens them, and taps on what the user sees. */
final class Flows {

  /** A tall screen, so that the lists of the generated layouts show all their rows. */
  static final String SCREEN = "w400dp-h2000dp";

  private Flows() {
  }

  /** Main[Classify] of a logged-in user, once its category tree has loaded. */
  static ClassifyFragment classifyTab(MainActivity main) {
    // Tab index 1 is Classify, and the same index picks its fragment.
    main.mTabContainer.tabViews.get(1).performClick();
    ClassifyFragment tab = (ClassifyFragment) main.fragments.get(1);
    // "手动工具" is the first level-1 category, so its row shows once the tree has loaded.
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tab.mClassifyTypeRV).contains("手动工具"), 15000));
    return tab;
  }

  /** J21 into J22: Main[Classify], then the title of a level-2 row of the first level-1 category ("扳手"). */
  static ClassifyProductActivity categoryList(String levelTwo) {
    ClassifyFragment tab = classifyTab(AppDriver.main());
    View page = ((ClassifyContentFragment) tab.contentFragments.get(0)).mRootView;
    waitForTexts(page, levelTwo);
    tap(page, levelTwo);
    ClassifyProductActivity list = next(ClassifyProductActivity.class);
    // Returns only when both priced rows of the level-2 list show, so every caller starts from the
    // full list.
    waitForCount(list.productFragment.mRecyclerView, "¥", 2);
    return list;
  }

  /**
   * Robolectric lays screens out but draws no frames, and drawing is what moves a DrawerLayout's slide: the waits
   * here draw the window of view as the system would while time passes.
   */
  static boolean waitFor(View view, BooleanSupplier cond, long ms) {
    return AppDriver.waitFor(() -> {
      View root = view.getRootView();
      // A root not yet laid out has zero size, and a bitmap needs a positive width and height, so
      // drawing waits for layout.
      if (root.getWidth() > 0 && root.getHeight() > 0) {
        // The bitmap is thrown away; only the side effects of drawing matter.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
      }
      return cond.getAsBoolean();
    }, ms);
  }

  /** The MainActivity of a guest: the login screen's "游客" entry (opening that screen logs any user out). */
  static MainActivity guestMain() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    click(login.mTouristUseTV);
    return next(MainActivity.class);
  }

  /** J24's keyword screen as Main[Classify]'s search box opens it, for the logged-in user. */
  static ClassifySearchKeyActivity searchKeys() {
    return searchKeys(AppDriver.main());
  }

  static ClassifySearchKeyActivity searchKeys(MainActivity main) {
    ClassifyFragment tab = classifyTab(main);
    click(tab.mSearchTV);
    return next(ClassifySearchKeyActivity.class);
  }

  /** J25 into J26: the shop tab's search for keyword, then "进店" of the shop named shopName (logged in). */
  static ShopStoreActivity shop(String keyword, String shopName) {
    return shop(AppDriver.main(), keyword, shopName);
  }

  static ShopStoreActivity shop(MainActivity main, String keyword, String shopName) {
    ClassifySearchKeyActivity keys = searchKeys(main);
    click(keys.findViewById(R.id.activity_classify_search_key_shop_tv));
    search(keys.findViewById(R.id.activity_classify_search_key_et), keyword);
    View page = next(ClassifySearchActivity.class).findViewById(R.id.activity_classify_search_content_vp);
    waitForTexts(page, shopName);
    tapIn(page, shopName, "进店");
    ShopStoreActivity shop = next(ShopStoreActivity.class);
    waitForTexts(shop.mShopNameTV, shopName);
    return shop;
  }

  /** The fragment of this class that the activity shows. */
  static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (cls.isInstance(f)) return cls.cast(f);
    }
    throw new AssertionError(cls.getSimpleName() + " not shown");
  }

  /** Types the keyword into the field and presses the keyboard's search key. */
  static void search(EditText field, String keyword) {
    field.setText(keyword);
    // Runs the field's editor action as the keyboard's search key would.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /** The server's search history of the seeded user, latest first. */
  static List<String> history() {
    List<String> out = new ArrayList<>();
    AppDriver.server.withState(st -> {
      // "U10001" is the seeded user. The rows are copied first, so sorting never reorders the list
      // st.where gave.
      List<JsonObject> rows = new ArrayList<>(st.where("searchHistory", "userCode", "U10001"));
      // b before a orders by time, largest first: the latest search leads.
      rows.sort((a, b) -> Double.compare(b.get("time").getAsDouble(), a.get("time").getAsDouble()));
      for (JsonObject h : rows) out.add(h.get("keyword").getAsString());
      // withState wants a result; the caller reads nothing from it.
      return null;
    });
    return out;
  }

  /** Waits until all the texts show under view; fails with what does show. */
  static void waitForTexts(View view, String... texts) {
    List<String> want = Arrays.asList(texts);
    // containsAll ignores order and any other texts; fails after 15 s.
    boolean ok = waitFor(view, () -> AppDriver.texts(view).containsAll(want), 15000);
    assertTrue(want + " not in " + AppDriver.texts(view), ok);
  }

  /** The shown texts under view that contain part, once there are n of them (fails with what does show). */
  static List<String> waitForCount(View view, String part, int n) {
    List<String> hits = new ArrayList<>();
    boolean ok = waitFor(view, () -> {
      // hits is rebuilt on every poll, so it holds the latest snapshot. The count must be exactly
      // n: more matches also keep waiting.
      hits.clear();
      for (String t : AppDriver.texts(view)) if (t.contains(part)) hits.add(t);
      return hits.size() == n;
    }, 15000);
    assertTrue(n + " x " + part + " not in " + AppDriver.texts(view), ok);
    return hits;
  }

  /** Waits until the shown texts containing part are exactly these, in this order; returns them. */
  static List<String> waitForOrder(View view, String part, String... order) {
    List<String> want = Arrays.asList(order);
    List<String> hits = new ArrayList<>();
    boolean ok = waitFor(view, () -> {
      hits.clear();
      for (String t : AppDriver.texts(view)) if (t.contains(part)) hits.add(t);
      // Exact equality: an extra, missing or misplaced match fails. With part "" every text
      // matches, so the whole list must equal order.
      return hits.equals(want);
    }, 15000);
    assertTrue(want + " but shown " + hits, ok);
    return hits;
  }

  /**
   * Taps the shown text as a user would: the nearest view around it that listens for clicks, after the 400 ms in
   * which MyApp.isFastClick drops a second tap.
   */
  static void tap(View root, String text) {
    // The condition is never true, so the full 450 ms passes, just over the 400 ms window; the
    // result is ignored.
    waitFor(root, () -> false, 450);
    TextView tv = find(root, text);
    assertTrue(text + " not in " + AppDriver.texts(root), tv != null);
    View v = tv;
    // Climbs to the nearest view with a click listener, starting from the text itself.
    while (v != null && !v.hasOnClickListeners()) {
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    assertTrue("nothing to tap around " + text, v != null);
    v.performClick();
  }

  /** Clicks v as a user would: after the 400 ms of MyApp.isFastClick and a list's refresh coming to rest. */
  static void click(View v) {
    // A full second, longer than tap's wait, so a list refresh can also come to rest.
    waitFor(v, () -> false, 1000);
    v.performClick();
  }

  /** Taps the text in the list row (a child of the RecyclerView) that also shows rowText. */
  static void tapIn(View root, String rowText, String text) {
    TextView label = find(root, rowText);
    assertTrue(rowText + " not in " + AppDriver.texts(root), label != null);
    View row = label;
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    tap(row, text);
  }

  /**
   * Depth first in child order; the first view whose whole text equals text wins. A subtree that
   * is not VISIBLE is skipped, so a hidden text is never found.
   */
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

  /**
   * The next screen of this class that the app opens (ARouter may start it from its interceptor thread), created
   * and resumed; intents without a screen (the permission request of MainActivity) are passed over.
   */
  static <A extends Activity> A next(Class<A> cls) {
    // An array, so the lambda can hand the intent out.
    Intent[] found = new Intent[1];
    AppDriver.waitFor(() -> {
      // Drains started intents: those without a component are dropped, and the loop stops at the
      // first with one, leaving later intents queued.
      for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null) found[0] = i;
      }
      return found[0] != null;
    }, 10000);
    assertTrue("no screen opened", found[0] != null);
    // Fails if the first screen opened is of another class, even if the wanted one follows.
    assertEquals(cls.getName(), found[0].getComponent().getClassName());
    // Built from the started intent, so its extras reach the screen.
    return Robolectric.buildActivity(cls, found[0]).setup().get();
  }
}

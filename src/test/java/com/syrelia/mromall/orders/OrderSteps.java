package com.syrelia.mromall.orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.ui.view.user.order.MyOrderActivity;
import com.syrelia.mromall.ui.view.user.order.MyOrderFragment;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the order-area tests: Mine's order group, the order list, the order detail, popups and toasts. */
final class OrderSteps {

  /**
   * Holds only static steps and is never instantiated.
   */
  private OrderSteps() {
  }

  /** Logs the seeded user in, opens Mine and taps the order group's entry titled title; returns My orders. */
  static MyOrderActivity myOrders(String title) {
    MainActivity main = AppDriver.main();
    // Tab 3 is Mine.
    main.selectTab(3);
    AppDriver.waitFor(() -> false, 500);
    // The title is usually shown by a TextView that does not take clicks itself, so clickable()
    // climbs to the nearest view that has a listener.
    View item = clickable(main.mMineFragment.getView(), title);
    assertNotNull("mine order entry " + title, item);
    item.performClick();
    MyOrderActivity orders = next(MyOrderActivity.class);
    AppDriver.waitFor(() -> false, 300);
    return orders;
  }

  /** The tab fragment now shown in My orders, once its list has loaded (rows or the empty view). */
  static MyOrderFragment shownTab(MyOrderActivity orders) {
    // Assumes the fragment list is in pager order, so the current item's index picks the page
    // shown.
    MyOrderFragment f = (MyOrderFragment) orders.fragments.get(orders.mViewPager.getCurrentItem());
    // A tab counts as loaded with either rows or a visible empty view, so a tab with no orders
    // does not time out.
    assertTrue("order list loaded", AppDriver.waitFor(() -> f.getView() != null
        && (rows(f).size() > 0 || f.getView().findViewById(R.id.mEmptyView).getVisibility() == View.VISIBLE), 15000));
    return f;
  }

  /** Taps the tab titled title in My orders; returns its list once loaded. */
  static MyOrderFragment tab(MyOrderActivity orders, String title) {
    View t = clickable(orders.mMagicIndicator, title);
    assertNotNull("tab " + title, t);
    t.performClick();
    return shownTab(orders);
  }

  /** The order rows the tab shows. */
  static List<View> rows(MyOrderFragment f) {
    List<View> out = new ArrayList<>();
    // Only views attached to the list are returned: the rows laid out now, not every item in the
    // adapter.
    RecyclerView rv = f.getView().findViewById(R.id.mRecyclerView);
    for (int i = 0; i < rv.getChildCount(); i++) {
      out.add(rv.getChildAt(i));
    }
    return out;
  }

  /** How many orders the tab lists. */
  static int count(MyOrderFragment f) {
    RecyclerView rv = f.getView().findViewById(R.id.mRecyclerView);
    // Before the list gets its adapter, the count is 0.
    return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
  }

  /** The row of the order with this code, scrolled into view. */
  static View row(MyOrderFragment f, String orderCode) {
    RecyclerView rv = f.getView().findViewById(R.id.mRecyclerView);
    // Only laid-out rows are children, so each position is scrolled into view and then searched. A
    // row is matched by the full txt_order_index text built from the code. Returns null if no row
    // matches.
    for (int i = 0; i < count(f); i++) {
      rv.scrollToPosition(i);
      // Gives the list 200 ms to lay out after the scroll.
      AppDriver.waitFor(() -> false, 200);
      for (View r : rows(f)) {
        if (find(r, str(R.string.txt_order_index, orderCode)) != null) return r;
      }
    }
    return null;
  }

  /** Opens My orders on 全部 and taps the row of the order with this code; returns its detail once loaded. */
  static OrderDetailActivity detail(String orderCode) {
    MyOrderActivity orders = myOrdersAll();
    MyOrderFragment all = shownTab(orders);
    View r = row(all, orderCode);
    assertNotNull("row of " + orderCode, r);
    r.performClick();
    OrderDetailActivity d = next(OrderDetailActivity.class);
    // The detail counts as loaded only when its order is set and the shown code is the one asked
    // for.
    assertTrue("detail loaded", AppDriver.waitFor(() -> d.order != null && orderCode.equals(d.mOrderCodeTV.getText().toString()), 15000));
    AppDriver.waitFor(() -> false, 500);
    return d;
  }

  /** My orders opened from the link at the right of Mine's order group (all orders). */
  static MyOrderActivity myOrdersAll() {
    MainActivity main = AppDriver.main();
    main.selectTab(3);
    AppDriver.waitFor(() -> false, 500);
    // The first child of Mine's list is taken as the order group, and this is checked by its
    // title.
    View group = main.mMineFragment.mOrderRecyclerView.getChildAt(0);
    assertNotNull("mine order group", find(group, main.getString(R.string.mine_order)));
    group.findViewById(R.id.right_tv).performClick();
    MyOrderActivity orders = next(MyOrderActivity.class);
    AppDriver.waitFor(() -> false, 300);
    return orders;
  }

  /** Adds a copy of a seeded order to the server's state with another id, code and status; returns its code. */
  static String addOrder(String fromId, String id, int status) {
    return AppDriver.server.withState(st -> {
      // A deep copy, so the seeded order stays unchanged. The code is the fixed prefix plus the
      // id; id "7" gives "GPH209901010000007".
      JsonObject o = st.find("orders", "id", fromId).deepCopy();
      String code = "GPH20990101000000" + id;
      o.addProperty("id", id);
      o.addProperty("orderCode", code);
      o.addProperty("status", status);
      o.addProperty("createTime", "2099-01-01 10:00:00");
      // The copy keeps none of the source's receive or finish time, whatever status it is given.
      o.remove("receiveTime");
      o.remove("finishTime");
      // Appended as is: the id and code are the caller's, and nothing here checks them against
      // existing rows.
      st.table("orders").add(o);
      return code;
    });
  }

  /** The server's record of an order. */
  static JsonObject order(String id) {
    return AppDriver.server.withState(st -> st.find("orders", "id", id).deepCopy());
  }

  /** The screen the app opened next, checked to be of the given class. */
  static <T extends Activity> T next(Class<T> cls) {
    // screens of other kinds started before it (an implicit intent, a screen of another area) are passed over
    AppDriver.waitFor(() -> {
      Intent i;
      // The head of the queue is only peeked, so a matching intent stays queued for
      // AppDriver.next(). Anything else, including an implicit intent with no component, is popped
      // and logged.
      while ((i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null) {
        if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return true;
        System.out.println("passed over: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
      }
      return false;
    }, 5000);
    // If no match appeared within 5 s, this takes whatever screen comes next, and the assertion
    // below names it.
    Activity a = AppDriver.next();
    assertTrue(cls.getSimpleName() + " expected, got " + a, cls.isInstance(a));
    return cls.cast(a);
  }

  /** The nearest clickable view that holds (or is) a TextView showing text. */
  static View clickable(View root, String text) {
    TextView tv = find(root, text);
    // Climbs from the text's view through its parents. If the text is not found, tv is null and
    // null is returned.
    for (View v = tv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.hasOnClickListeners()) return v;
    }
    return null;
  }

  /** The first shown TextView under v whose text is text. */
  static TextView find(View v, String text) {
    // Hidden or gone subtrees are skipped, so only text on screen can match.
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = find(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The item view at position of a list, scrolled into view. */
  static View item(RecyclerView rv, int position) {
    rv.scrollToPosition(position);
    // Waits until the position is bound. If it is not bound within 3 s, the next line throws a
    // NullPointerException.
    AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The popup the app showed last (the screens keep theirs in private fields). */
  static View popup() {
    // The most recent popup of the whole application, not of one screen.
    PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("a popup", w);
    assertTrue("popup showing", w.isShowing());
    return w.getContentView();
  }

  /** A JPEG picture on the device's storage, as the album or the camera keeps them; returns its path. */
  static String picture(String name) throws IOException {
    // Every picture has the same solid colour; only the file name differs, which keeps the files
    // apart.
    return AppDriver.jpeg(name + ".jpg", Color.rgb(40, 120, 200)).getAbsolutePath();
  }

  /**
   * The album: the screen has started PictureSelector's gallery for a result; the user picks these pictures, and the
   * gallery hands them back as PictureSelector does (its result intent, compressed paths set as the callers ask).
   */
  static void pickFromAlbum(Activity screen, String... paths) {
    ShadowActivity sa = shadowOf(screen);
    AppDriver.waitFor(() -> sa.peekNextStartedActivityForResult() != null, 5000);
    ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
    assertNotNull("gallery started", started);
    // Only a PictureSelector activity is answered; any other screen started for a result fails
    // here.
    assertTrue(String.valueOf(started.intent), started.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
    List<LocalMedia> picked = new ArrayList<>();
    for (String p : paths) {
      LocalMedia m = new LocalMedia();
      m.setPath(p);
      m.setRealPath(p);
      // Each picture is marked as compressed, with the compressed path set to the original file.
      m.setCompressed(true);
      m.setCompressPath(p);
      m.setMimeType("image/jpeg");
      picked.add(m);
    }
    // The result goes back as RESULT_OK on the gallery's own request intent.
    sa.receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
  }

  /** A screen that the caller started for a result, created and shown, with the intent that started it. */
  static final class Opened<T extends Activity> {
    final T screen;
    final Intent request;

    Opened(T screen, Intent request) {
      this.screen = screen;
      this.request = request;
    }
  }

  /**
   * Builds the screen from the exact intent the caller started, so its extras reach it.
   */
  static <T extends Activity> Opened<T> openedForResult(Activity caller, Class<T> cls) {
    ShadowActivity sa = shadowOf(caller);
    AppDriver.waitFor(() -> sa.peekNextStartedActivityForResult() != null, 5000);
    ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
    assertNotNull(cls.getSimpleName() + " started for a result", started);
    assertTrue(String.valueOf(started.intent), cls.getName().equals(started.intent.getComponent().getClassName()));
    return new Opened<>(Robolectric.buildActivity(cls, started.intent).setup().get(), started.intent);
  }

  /** The opened screen has finished: its result goes back to the caller. */
  static void handBack(Activity caller, Opened<?> o) {
    // The screen must have finished. Its result code and data go back on the original request
    // intent, so the caller sees its own request.
    assertTrue(o.screen.getClass().getSimpleName() + " finished", o.screen.isFinishing());
    shadowOf(caller).receiveResult(o.request, shadowOf(o.screen).getResultCode(), shadowOf(o.screen).getResultIntent());
  }

  /** The camera: the screen has started CameraActivity for a result; it takes a picture, which goes back to the screen. */
  static void takePhoto(Activity screen) {
    Opened<CameraActivity> camera = openedForResult(screen, CameraActivity.class);
    // Pressing the capture button takes the picture and finishes the camera screen, as handBack
    // requires.
    camera.screen.findViewById(R.id.camera_capture_iv).performClick();
    handBack(screen, camera);
  }

  /** The user lets the app use the camera, the microphone and the storage. */
  static void grantCamera() {
    // Granted for the whole application, so any screen that checks later finds the permissions
    // held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /**
   * A string resource from the application, formatted with args.
   */
  static String str(int res, Object... args) {
    return RuntimeEnvironment.getApplication().getString(res, args);
  }

  /** Waits until the latest toast reads text; returns whether it did. */
  static boolean toasted(String text) {
    // Waits up to 15 s. On a miss it logs the latest toast and returns false, leaving the
    // assertion to the caller.
    boolean ok = AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    if (!ok) System.out.println("toast wanted: " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
    return ok;
  }
}

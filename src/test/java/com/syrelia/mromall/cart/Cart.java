package com.syrelia.mromall.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.CartFragment1;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;
import com.syrelia.mromall.ui.view.cart.PayOrderActivity;
import com.syrelia.mromall.ui.view.user.more.AddressActivity;

import java.util.ArrayList;
import java.util.List;

import mallserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the cart tests: the seeded user's cart tab, views by text, the server's cart rows. */
final class Cart {
  MainActivity main;
  CartFragment1 fragment;

  private Cart() {
  }

  /** Restores the seed, logs in, opens the cart tab and waits until the cart has loaded. */
  static Cart open() {
    return open(new String[0]);
  }

  /** As open(), with these rows ("productId/skuId/num") added to the seeded user's cart first. */
  static Cart open(String... rows) {
    return open(st -> {
      for (String r : rows) addRow(st, r);
    });
  }

  /** As open(), with the seed changed by extra first. */
  static Cart open(java.util.function.Consumer<Store> extra) {
    // The reset comes first, so extra always edits a fresh seed and never the state an earlier
    // test left behind.
    AppDriver.server().reset();
    AppDriver.server.withState(st -> {
      // withState takes a function, so the Consumer is wrapped and null is returned.
      extra.accept(st);
      return null;
    });
    Cart c = new Cart();
    c.main = AppDriver.main();
    // Tab 2 is the cart, and fragments.get(2) below must use the same index.
    c.main.selectTab(2);
    c.fragment = (CartFragment1) c.main.fragments.get(2);
    // Fails after 15 s if the buy list stays empty, so every seed passed here needs at least one
    // available item.
    assertTrue("cart loaded", AppDriver.waitFor(() -> c.fragment.mNormalShopList.size() > 0, 15000));
    // The condition never holds, so this is a fixed 500 ms pause after the list first loads.
    AppDriver.waitFor(() -> false, 500);
    return c;
  }

  /** The texts of the cart tab (all shown views, also those scrolled out of the screen). */
  List<String> texts() {
    return all(fragment.getView());
  }

  /** The texts of the shown TextViews under view, in layout order, on screen or not. */
  static List<String> all(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // Only VISIBLE views count, so nothing under a GONE or INVISIBLE parent is collected; empty
    // texts are skipped too.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** The row of the cart (product item view) whose title is name. */
  View row(String name) {
    View title = byText(fragment.mCartBuyFragment.getView(), name);
    assertTrue("row " + name, title != null);
    View v = title;
    while (v.getId() != R.id.swipe) v = (View) v.getParent();
    return v;
  }

  /** Waits for the toast text. */
  static void toast(String text) {
    await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Adds a row "productId/skuId/num" to the seeded user's cart on the server. */
  static void addRow(Store st, String r) {
    // Needs exactly three parts. Fewer throw ArrayIndexOutOfBoundsException, and a non-integer num
    // throws NumberFormatException.
    String[] f = r.split("/");
    JsonObject row = new JsonObject();
    row.addProperty("cartId", st.nextId("carts"));
    row.addProperty("id", Store.str(row, "cartId"));
    row.addProperty("userCode", "U10001");
    row.addProperty("productId", f[0]);
    row.addProperty("skuId", f[1]);
    row.addProperty("num", Integer.parseInt(f[2]));
    // The minute is the row count before the add. For example, 3 rows give a time of 10:03:00;
    // from 10 rows on, the minute has three digits.
    row.addProperty("createTime", "2021-03-21 10:0" + st.table("carts").size() + ":00");
    st.table("carts").add(row);
  }

  /** Takes a product off sale on the server. */
  static void offSale(Store st, String productId) {
    st.find("products", "productId", productId).addProperty("status", "40");
  }

  /** Taps view once the app's 400 ms double-tap guard has passed. */
  static void tap(View view) {
    // 450 ms is just past the guard, so back-to-back taps are each taken as a new tap.
    AppDriver.waitFor(() -> false, 450);
    view.performClick();
  }

  /** The product ids the seeded user has collected. */
  static List<String> collected() {
    return AppDriver.server.withState(st -> {
      List<String> out = new ArrayList<>();
      for (JsonObject r : st.where("productCollections", "userCode", "U10001")) out.add(Store.str(r, "productId"));
      return out;
    });
  }

  /** Selects the rows of the cart named, taps the button (结算 or 询价) and returns the submit screen it opens. */
  CartSubmitActivity submit(View button, String... names) {
    for (String n : names) tap(row(n).findViewById(R.id.img_product_check));
    tap(button);
    // Robolectric records the start but never creates the screen, so it is built here from the
    // recorded intent.
    CartSubmitActivity s = started(CartSubmitActivity.class);
    // The item list fills after the screen is created, so this waits until it has a child.
    await("order assembled", () -> ((ViewGroup) s.findViewById(R.id.ll_cart_submit_product_item)).getChildCount() > 0);
    return s;
  }

  /** The intent of the activity of class cls that the app started (skipping the other intents it started). */
  static Intent startedIntent(Class<? extends Activity> cls) {
    Intent[] found = new Intent[1];
    await("started " + cls.getSimpleName(), () -> {
      // getNextStartedActivity consumes each intent, so intents of other classes skipped here are
      // gone for later calls.
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
          found[0] = i;
          return true;
        }
      }
      return false;
    });
    // Never null: await fails before this line if no matching intent came.
    return found[0];
  }

  /** The activity of class cls that the app started, created as next() does. */
  static <T extends Activity> T started(Class<T> cls) {
    return Robolectric.buildActivity(cls, startedIntent(cls)).setup().get();
  }

  /** Checks the named items out with delivery, no invoice and prepayment; returns the payment screen it opens. */
  PayOrderActivity prepay(String... names) {
    CartSubmitActivity s = submit(fragment.mCartSubmitTV, names);
    tap(s.findViewById(R.id.ll_cart_submit_delivery_ways));
    popup().getContentView().findViewById(R.id.delivery_ll).performClick();
    popup().getContentView().findViewById(R.id.sure_tv1).performClick();
    tap(s.findViewById(R.id.ll_cart_submit_invoice));
    popup().getContentView().findViewById(R.id.invoice_tab1_tv).performClick();
    popup().getContentView().findViewById(R.id.invoice_sure_tv).performClick();
    tap(s.findViewById(R.id.tv_cart_submit_order));
    return started(PayOrderActivity.class);
  }

  /** The popup window shown last. */
  static PopupWindow popup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** Opens the address picker with the row tapped on from, picks the address with name and hands it back. */
  static void pickAddress(Activity from, int row, String name) {
    tap(from.findViewById(row));
    ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
    await("address picker started", () -> {
      // Results are consumed in the same way, and non-picker starts are dropped.
      while ((r[0] = shadowOf(from).getNextStartedActivityForResult()) != null) {
        if (r[0].intent.getComponent() != null && AddressActivity.class.getName().equals(r[0].intent.getComponent().getClassName())) return true;
      }
      return false;
    });
    Intent started = r[0].intent;
    Activity picker = Robolectric.buildActivity(AddressActivity.class, started).setup().get();
    RecyclerView list = find(picker.getWindow().getDecorView(), RecyclerView.class);
    await("addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    View item = null;
    for (int i = 0; item == null && i < list.getAdapter().getItemCount(); i++) {
      // The RecyclerView binds only positions near the screen, so each position is scrolled to and
      // given 200 ms before its holder is looked up.
      list.scrollToPosition(i);
      AppDriver.waitFor(() -> false, 200);
      RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
      if (vh != null && byText(vh.itemView, name) != null) item = vh.itemView;
    }
    assertTrue("address " + name, item != null);
    item.performClick();
    // The click must finish the picker. Its result is then handed to from by hand, because
    // Robolectric does not deliver it.
    assertTrue(picker.isFinishing());
    shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // Matches name anywhere in the joined texts of from, not as a whole view text.
    await("address shown", () -> all(from.getWindow().getDecorView()).toString().contains(name));
  }

  /** The view under root showing text, once it is there. */
  static TextView shown(View root, String text) {
    await("shown: " + text, () -> byText(root, text) != null);
    return byText(root, text);
  }

  /** The list item (child of a RecyclerView) that holds v. */
  static View item(View v) {
    while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
    return v;
  }

  /** The first view of type cls under root. */
  static <T extends View> T find(View root, Class<T> cls) {
    if (cls.isInstance(root)) return cls.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T t = find(((ViewGroup) root).getChildAt(i), cls);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Lets the app run until cond holds, failing with message after 10 s. */
  static void await(String message, java.util.function.BooleanSupplier cond) {
    assertTrue(message, AppDriver.waitFor(cond, 10000));
  }

  /** The shown view under root whose text is text (first in layout order), or null. */
  static TextView byText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    // The whole text must match exactly, and hidden subtrees are skipped as in collect().
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView t = byText(((ViewGroup) root).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The server's cart rows of the seeded user as "skuId x num". */
  static List<String> serverCart() {
    return AppDriver.server.withState(st -> {
      List<String> out = new ArrayList<>();
      // There is no space around the x, e.g. "10081x2".
      for (JsonObject r : st.where("carts", "userCode", "U10001")) out.add(Store.str(r, "skuId") + "x" + Store.str(r, "num"));
      return out;
    });
  }
}

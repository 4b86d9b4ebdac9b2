package com.syrelia.mromall.product;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.HomeFragment;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.HomeProductFragment;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the product tests: the detail screen opened from the home feed, views by text, popups, toasts. */
final class Detail {

  private Detail() {
  }

  /**
   * Restores the seed, logs the seeded user in, taps the card of productId in the home tab's first floor feed and
   * returns the detail screen that opens, once its detail and promotions have loaded.
   */
  static ProductDetailActivity open(String productId) {
    // Resets here, so product test classes need no @Before of their own.
    AppDriver.server().reset();
    MainActivity main = AppDriver.main();
    // The first fragment of MainActivity is the home tab, and the home tab's first fragment is the
    // first floor feed.
    HomeFragment home = (HomeFragment) main.fragments.get(0);
    assertTrue("home feed", AppDriver.waitFor(() -> home.fragments.size() > 0
        && ((HomeProductFragment) home.fragments.get(0)).productList.size() > 0, 20000));
    HomeProductFragment floor = (HomeProductFragment) home.fragments.get(0);
    int pos = -1;
    for (int i = 0; i < floor.productList.size(); i++) {
      // The last card with this id wins if the feed holds it twice.
      if (productId.equals(floor.productList.get(i).getProductId())) pos = i;
    }
    assertTrue(productId + " in the feed", pos >= 0);
    View card = card(floor.mRecommendRV, pos);
    // Fails unless the bound card shows this product's name, so the tap lands on the right
    // product.
    find(card, floor.productList.get(pos).getProductName(), false);
    // the app drops a tap within 400 ms (its clock) of the login's last one
    AppDriver.waitFor(() -> false, 500);
    // the card's body (the "+" beside it opens the SKU sheet instead)
    card.findViewById(card.findViewById(R.id.ll_container) != null ? R.id.ll_container : R.id.linearLayout).performClick();
    ProductDetailActivity d = AppDriver.next(ProductDetailActivity.class);
    assertTrue("detail loaded", AppDriver.waitFor(() -> d.detailBean != null && d.productFragment.couponBean != null
        && d.infoFragment.detailBean != null, 15000));
    // Waits past the tap guard again, so a test's first tap is not dropped.
    AppDriver.waitFor(() -> false, 500);
    return d;
  }

  /** The item view of position in a list: the shown one, or one the list's adapter creates and binds when not laid out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  static View card(RecyclerView rv, int pos) {
    // Null for a position that is not laid out, such as one scrolled out of view.
    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
    if (h == null) {
      RecyclerView.Adapter a = rv.getAdapter();
      // The holder made here is never attached to the list. Clicks on it still run the listeners
      // that binding set.
      h = a.createViewHolder(rv, a.getItemViewType(pos));
      a.bindViewHolder(h, pos);
    }
    return h.itemView;
  }

  /** The content of a popup, checked to be showing. */
  static View shown(PopupWindow popup) {
    assertTrue("popup showing", popup != null && popup.isShowing());
    return popup.getContentView();
  }

  /** Taps the nearest clickable view holding the shown text (after the app's 400 ms double-tap guard). */
  static void tap(View root, String text) {
    // 450 ms stays clear of the app's 400 ms guard since the last tap.
    AppDriver.waitFor(() -> false, 450);
    clickable(find(root, text, true)).performClick();
  }

  static void tap(View view) {
    AppDriver.waitFor(() -> false, 450);
    view.performClick();
  }

  static View clickable(View v) {
    // Walks up from v to the first ancestor with a click listener. It stops at a parent that is
    // not a View, such as the window root.
    for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
      if (p.hasOnClickListeners()) return p;
    }
    throw new AssertionError("nothing clickable holds " + v);
  }

  /** The first shown TextView under root whose text is text (or, unless exact, contains it). */
  static TextView find(View root, String text, boolean exact) {
    TextView t = search(root, text, exact);
    assertNotNull("\"" + text + "\" in " + texts(root), t);
    return t;
  }

  private static TextView search(View v, String text, boolean exact) {
    // Skips invisible and gone views along with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView) {
      String s = ((TextView) v).getText().toString();
      if (exact ? s.equals(text) : s.contains(text)) return (TextView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = search(((ViewGroup) v).getChildAt(i), text, exact);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The texts of the shown TextViews under v, scrolled into view or not (AppDriver.texts keeps only on-screen ones). */
  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    collect(v, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) return;
    // Empty texts are left out, so lists compared with containsAll hold only real labels.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** Waits until the latest toast reads text; returns whether it did. */
  static boolean toasted(String text) {
    // Only the latest toast is read. A toast with the same text left by an earlier step also
    // passes unless another toast came after it.
    return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
  }

  static String str(int res, Object... args) {
    return RuntimeEnvironment.getApplication().getString(res, args);
  }
}

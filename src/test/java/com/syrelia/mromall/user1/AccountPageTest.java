package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J56: the Mine tab of a logged-in user shows the user, his counts and order badges as the server holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountPageTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** The badge on the order group's entry titled title ("" when hidden). */
  private static String badge(MineFragment mine, String title) {
    // The order group is the first child of mOrderRecyclerView, and its entries sit in its own
    // nested list. Only entries already laid out are searched.
    RecyclerView items = mine.mOrderRecyclerView.getChildAt(0).findViewById(R.id.tab_item_recyclerView);
    for (int i = 0; i < items.getChildCount(); i++) {
      View item = items.getChildAt(i);
      if (title.contentEquals(((TextView) item.findViewById(R.id.tab_item_title_tv)).getText())) {
        TextView dot = item.findViewById(R.id.reddot_iv);
        // A hidden dot counts as "", so "no badge" and "empty badge" read the same.
        return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : "";
      }
    }
    throw new AssertionError("no order entry " + title);
  }

  @Test
  public void mineShowsTheUserHisCountsAndOrderBadges() {
    MainActivity main = Steps.mine();
    MineFragment mine = main.mMineFragment;
    // The page fills asynchronously. A non-empty coupon count and a positive dispatchCount
    // together show that both the counts and the order data have landed.
    assertTrue(AppDriver.waitFor(() -> mine.mMineCouponTV.getText().length() > 0 && mine.dispatchCount > 0, 15000));
    assertEquals("采购小王", mine.mNickNameTV.getText().toString());
    assertEquals("ID: U10001", mine.mInfoTV.getText().toString());
    assertEquals("120", mine.mMineIntegralTV.getText().toString());
    // seed: a product and a shop collected, 6 SKUs in the orders, 3 products looked at, 1 usable coupon
    assertEquals("2", mine.mMineCollectTV.getText().toString());
    assertEquals("6", mine.mBuyProductTV.getText().toString());
    assertEquals("3", mine.mHistoryRecordTV.getText().toString());
    assertEquals("1", mine.mMineCouponTV.getText().toString());
    // seed: one order shipped (status 50), none waiting for payment
    assertEquals("1", badge(mine, Steps.str(R.string.mine_order_group4)));
    assertEquals("", badge(mine, Steps.str(R.string.mine_order_group2)));

    // the server gives the user a coupon; pulling the page down shows it
    AppDriver.server.withState(st -> {
      JsonObject uc = new JsonObject();
      uc.addProperty("userCode", "U10001");
      uc.addProperty("couponId", "501");
      uc.addProperty("status", 1);
      uc.addProperty("getTime", "2099-01-01 10:00:00");
      return st.insert("userCoupons", uc);
    });
    // autoRefresh runs the same reload as a pull-down, so the new count only shows after it.
    mine.mRefreshLayout.autoRefresh();
    assertTrue(AppDriver.waitFor(() -> "2".contentEquals(mine.mMineCouponTV.getText()), 15000));
  }
}

package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.coupon.MyCouponActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J65: Mine's coupons: the user's coupons grouped by shop; a usable one leads to its detail, an expired one nowhere,
 * the shop to the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCouponsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** Gives the seeded user the coupon with this status (1 usable, 2 used, 3 expired). */
  static void give(String couponId, int status, String getTime) {
    // Inserted straight into the server state, so the coupon exists before the coupon screen first
    // loads.
    AppDriver.server.withState(st -> {
      JsonObject uc = new JsonObject();
      uc.addProperty("userCode", "U10001");
      uc.addProperty("couponId", couponId);
      uc.addProperty("status", status);
      uc.addProperty("getTime", getTime);
      return st.insert("userCoupons", uc);
    });
  }

  /** Waits until the list holds n shops. */
  static void shops(MyCouponActivity a, int n) {
    // Waits for laid-out children as well as the list size, since shopList can fill before the
    // RecyclerView has any rows; times out after 15 s.
    assertTrue("shops " + n, AppDriver.waitFor(() -> a.shopList.size() == n && a.mRecyclerView.getChildCount() > 0, 15000));
  }

  /** The shop row at position i, scrolled into view. */
  static View shop(MyCouponActivity a, int i) {
    a.mRecyclerView.scrollToPosition(i);
    // A holder exists only once the scrolled-to row is laid out. If it never appears within 2 s,
    // the next line throws.
    AppDriver.waitFor(() -> a.mRecyclerView.findViewHolderForAdapterPosition(i) != null, 2000);
    return a.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
  }

  /** The coupon views of the shop row at position i. */
  static ViewGroup coupons(MyCouponActivity a, int i) {
    return shop(a, i).findViewById(R.id.mCouponListLayout);
  }

  static String shopName(MyCouponActivity a, int i) {
    return ((TextView) shop(a, i).findViewById(R.id.mShopNameTV)).getText().toString();
  }

  static String value(View coupon) {
    return ((TextView) coupon.findViewById(R.id.mCouponValue)).getText().toString();
  }

  private static Intent started() {
    // Returns null after 3 s if nothing started, which is how a tap that opens nothing is checked.
    AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);
    // getNextStartedActivity consumes the start, so the next call sees only later ones.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void couponsAreGroupedByShop() {
    MainActivity main = Steps.mine();
    give("501", 1, "2021-04-01 10:00:00");
    give("502", 3, "2021-02-01 10:00:00");
    main.mMineFragment.mMineCouponLL.performClick();
    MyCouponActivity a = Steps.next(MyCouponActivity.class);
    // Two shops: 501 and 502 fall in one shop, beside the other shop's coupon 503.
    shops(a, 2);
    // a loaded list shows no empty tip or retry button
    assertFalse(a.mEmptyTipTV.isShown());
    assertFalse(a.mAgainTV.isShown());

    // newest first: the self-run shop (501 usable, 502 expired), then the Chint shop (503 usable)
    assertEquals("MRO自营旗舰店", shopName(a, 0));
    assertEquals("正泰电气专卖店", shopName(a, 1));
    ViewGroup own = coupons(a, 0);
    assertEquals(2, own.getChildCount());
    assertEquals("¥10", value(own.getChildAt(0)));
    assertEquals("9.5折", value(own.getChildAt(1)));
    // The expired coupon's button is hidden, yet performClick still runs any listener, so the tap
    // below checks that it opens nothing.
    assertEquals(View.INVISIBLE, own.getChildAt(1).findViewById(R.id.mUseBtn).getVisibility());
    assertEquals("¥30", value(coupons(a, 1).getChildAt(0)));

    // the expired one opens nothing; the usable one its detail; the shop row the shop
    Steps.pause();
    coupons(a, 0).getChildAt(1).findViewById(R.id.mUseBtn).performClick();
    assertNull(started());
    Steps.pause();
    coupons(a, 0).getChildAt(0).findViewById(R.id.mUseBtn).performClick();
    Intent detail = started();
    assertEquals("com.syrelia.mromall.ui.view.home.coupon.CouponDetailActivity", detail.getComponent().getClassName());
    assertEquals("501", detail.getStringExtra("id"));
    shop(a, 1).findViewById(R.id.mLayoutView).performClick();
    Intent shop = started();
    assertEquals("com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity", shop.getComponent().getClassName());
    // The shop row carries its shop id, "103" for the second row.
    assertEquals("103", shop.getStringExtra("id"));
  }
}

/*
 * Covers the coupon detail screen reached from My coupons: once for a seeded coupon, and once for
 * a coupon first redeemed with an exchange code. Each test waits for the detail's root layout to
 * become visible before reading the coupon's name, text and amount. It then waits separately for
 * the shop's product rows, because both arrive from the fake server asynchronously.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.coupon.CouponDetailActivity;
import com.syrelia.mromall.ui.view.user.coupon.CouponExchangeActivity;
import com.syrelia.mromall.ui.view.user.coupon.MyCouponActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J67: a coupon of My coupons (去使用) opens its detail: the coupon and the products of its shop it applies to; also
 * for a coupon redeemed with an exchange code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class CouponDetailTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /**
   * The server is reset before every test, not once per class, because the second test redeems a
   * coupon and so changes the user's coupon list on the server.
   */
  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void couponAndItsProducts() {
    Steps.mine().mMineCouponLL.performClick();
    MyCouponActivity mine = Steps.next(MyCouponActivity.class);
    Steps.until("my coupon listed", () -> Steps.shows(mine.mRecyclerView, "正泰电气专卖店满500元可用"));
    // The first row is the coupon just waited for. Steps.click waits 450 ms first so the app's
    // repeat-tap guard does not swallow the tap.
    Steps.click(mine.mRecyclerView.getChildAt(0).findViewById(R.id.mUseBtn));

    CouponDetailActivity d = Steps.next(CouponDetailActivity.class);
    Steps.until("coupon shown", () -> d.rootDetailLL.getVisibility() == View.VISIBLE);
    assertEquals("正泰满500减30", d.tvItemCouponReceiveName.getText().toString());
    assertEquals("正泰电气专卖店满500元可用", d.tvItemCouponReceiveContent.getText().toString());
    // The amount is compared through the same string resource the screen formats it with, so only
    // the number 30 is fixed here.
    assertEquals(Steps.str(R.string.mine_coupon_money, "30"), d.tvItemCouponReceiveNum.getText().toString());
    // Exactly two product rows are expected for this shop; the tall screen lets the list lay out
    // all of them at once.
    Steps.until("its products", () -> Steps.rows(d.mRecyclerView).size() == 2);
    List<View> rows = Steps.rows(d.mRecyclerView);
    assertTrue(Steps.shows(d.mRecyclerView, "BV线 2.5平方"));
    assertTrue(Steps.shows(d.mRecyclerView, "86型五孔插座"));

    // Tapping the first product's add icon must open the quantity popup that the activity keeps in
    // quantityPopup.
    rows.get(0).findViewById(R.id.img_add).performClick();
    Steps.until("spec popup", () -> d.quantityPopup != null && d.quantityPopup.isShowing());
  }

  @Test
  public void aRedeemedCouponShowsItsAmountAndProducts() {
    Steps.mine().mMineCouponLL.performClick();
    MyCouponActivity mine = Steps.next(MyCouponActivity.class);
    Steps.until("my coupon listed", () -> Steps.shows(mine.mRecyclerView, "正泰电气专卖店满500元可用"));
    // The operate button on My coupons leads to the exchange-code screen.
    mine.mOperateTV.performClick();
    CouponExchangeActivity exchange = Steps.next(CouponExchangeActivity.class);
    exchange.mCodeET.setText("MROGIFT2021");
    exchange.mConfirmTV.performClick();
    // The test assumes the redeemed coupon is listed first, so row 0 is the one opened next.
    Steps.until("redeemed coupon listed", () -> Steps.shows(mine.mRecyclerView, "兑换码专享"));
    Steps.click(mine.mRecyclerView.getChildAt(0).findViewById(R.id.mUseBtn));

    // the hardware shop's 满50减5 (an exchange-code coupon): its amount, validity, state and the shop's products
    CouponDetailActivity d = Steps.next(CouponDetailActivity.class);
    Steps.until("coupon shown", () -> d.rootDetailLL.getVisibility() == View.VISIBLE);
    assertEquals("五金兑换券满50减5", d.tvItemCouponReceiveName.getText().toString());
    assertEquals(Steps.str(R.string.mine_coupon_money, "5"), d.tvItemCouponReceiveNum.getText().toString());
    assertEquals("有效时间 :2099-12-31 23:59:59", d.mTimeEndTV.getText().toString());
    // A coupon redeemed by code shows as already received rather than offering to be taken.
    assertEquals("已领取", d.CouponOperateTV.getText().toString());
    Steps.until("its products", () -> Steps.rows(d.mRecyclerView).size() == 3);
    assertTrue(Steps.shows(d.mRecyclerView, "十字螺丝刀套装"));
  }
}

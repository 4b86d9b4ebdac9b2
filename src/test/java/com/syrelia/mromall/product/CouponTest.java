/*
 * Checks the coupon row of product 1005's detail page. The row must show the promotion and the
 * shop's coupons. Tapping it opens couponPopup, whose list holds two coupon cards, with the
 * promotion's text shown in the popup as well. Claiming the first card adds coupon 501 to the
 * user's userCoupons and relabels the card 已领取. Tapping it again opens CouponDetailActivity with
 * id 501.
 */
package com.syrelia.mromall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.coupon.CouponDetailActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: the coupon row of the detail page opens the shop's coupons and the product's promotion; 领取 claims one. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static List<String> myCoupons() {
    return AppDriver.server.withState(st -> {
      List<String> ids = new ArrayList<>();
      // Store.str reads each row's couponId as a string, kept in the order where returns the rows.
      for (com.google.gson.JsonObject c : st.where("userCoupons", "userCode", "U10001")) ids.add(Store.str(c, "couponId"));
      return ids;
    });
  }

  @Test
  public void claimACouponThenOpenIt() {
    ProductDetailActivity d = Detail.open("1005");
    // Reads texts from the row's root view, so everything shown in the row's window is included.
    List<String> row = Detail.texts(d.productFragment.mCouponDiscountRootRL.getRootView());
    assertTrue(row.toString(), row.containsAll(Arrays.asList("劳保用品满200元减20元", "自营店铺满100元可用", "自营店铺满300元打9.5折")));

    Detail.tap(d.productFragment.mCouponLL);
    View popup = Detail.shown(d.couponPopup);
    RecyclerView list = popup.findViewById(R.id.rcv_coupon);
    // The list holds the two coupon cards; the promotion's text is shown elsewhere in the popup,
    // as the texts check shows.
    assertEquals(2, list.getAdapter().getItemCount());
    // the promotion of the product, then the shop's coupons
    List<String> texts = Detail.texts(popup);
    assertTrue(texts.toString(), texts.contains("满200.0元减20.0元，活动截止2099-12-31"));
    View first = Detail.card(list, 0);
    assertTrue(Detail.texts(first).toString(), Detail.texts(first).containsAll(Arrays.asList("¥10", "自营店铺满100元可用", "立即领取")));

    Detail.tap(first.findViewById(R.id.tv_price_limit));
    assertTrue(Detail.toasted("优惠券领取成功"));
    // Coupon 503 is already the user's before the claim, and 501 follows it.
    assertEquals("[503, 501]", myCoupons().toString());
    // The card is fetched again after the claim so its texts come from the item as bound now.
    first = Detail.card(list, 0);
    assertTrue(Detail.texts(first).toString(), Detail.texts(first).contains("已领取"));

    // a coupon already received opens its detail
    Detail.tap(first.findViewById(R.id.tv_price_limit));
    Intent coupon = AppDriver.nextIntent(CouponDetailActivity.class);
    // The intent must carry the claimed coupon's id 501 as its id extra.
    assertEquals("501", coupon.getStringExtra("id"));
  }
}

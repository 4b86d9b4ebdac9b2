/*
 * Exercises the daily sign-in screen reached from Mine's gold count. signDay opens the screen and
 * waits until both gold-priced coupons are listed. gold reads the user's score straight from the
 * server, so each balance shown on screen is checked against the stored one. The server is reset
 * before each test, so both tests start from 120 gold and no sign-in today.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.SignDayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J74 and J75: Mine 金币 opens the daily sign-in; signing adds gold, and gold buys a coupon of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class SignInTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  private static SignDayActivity signDay() {
    Steps.mine().mMineCoinTV.performClick();
    SignDayActivity s = Steps.next(SignDayActivity.class);
    Steps.until("coupons for gold listed", () -> Steps.rows(s.mSignRecyclerView).size() == 2);
    return s;
  }

  private static int gold() {
    // The score is read as a string and parsed, so a non-numeric value would throw
    // NumberFormatException.
    return Integer.parseInt(Steps.user().get("score").getAsString());
  }

  @Test
  public void signInOncePerDay() {
    SignDayActivity s = signDay();
    Steps.until("sign button", () -> s.canSign && s.mSignNowTV.getVisibility() == View.VISIBLE);
    assertEquals("120", s.mSignGoldsTV.getText().toString());
    // The index is -1 before any sign-in and becomes 0 after the first one.
    assertEquals(-1, s.signDayIndex);

    s.mSignNowTV.performClick();
    // Signing adds 5 gold, so 120 becomes 125, and the sign button is hidden.
    Steps.until("signed", () -> s.mSignNowTV.getVisibility() == View.GONE && "125".equals(s.mSignGoldsTV.getText().toString()));
    assertEquals(0, s.signDayIndex);
    assertEquals(125, gold());

    // Reopening the screen must load today's sign-in from the server and keep the button hidden.
    SignDayActivity again = signDay();
    Steps.until("signed today", () -> again.signDayIndex == 0);
    assertEquals(View.GONE, again.mSignNowTV.getVisibility());
  }

  @Test
  public void exchangeGoldForACoupon() {
    SignDayActivity s = signDay();
    assertTrue(Steps.shows(Steps.rows(s.mSignRecyclerView).get(0), "金币兑换 自营满100减8"));
    assertTrue(Steps.shows(Steps.rows(s.mSignRecyclerView).get(1), "100"));

    // cancelling the confirm dialog spends nothing
    Steps.rows(s.mSignRecyclerView).get(0).findViewById(R.id.tv_integral_buy).performClick();
    Steps.popup().findViewById(R.id.tv_dialog_cancle).performClick();
    assertEquals(120, gold());

    // Confirming the first coupon spends 50 gold (120 - 50 = 70) and creates one user coupon with
    // coupon id 505.
    Steps.rows(s.mSignRecyclerView).get(0).findViewById(R.id.tv_integral_buy).performClick();
    Steps.popup().findViewById(R.id.tv_dialog_confirm).performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.request_success_text)));
    Steps.until("balance shown", () -> "70".equals(s.mSignGoldsTV.getText().toString()));
    assertEquals(70, gold());
    assertEquals(1, (int) AppDriver.server.withState(st -> st.where("userCoupons", "couponId", "505").size()));

    // 100 gold with 70 left: the server refuses, the app shows its message and keeps the balance
    Steps.click(Steps.rows(s.mSignRecyclerView).get(1).findViewById(R.id.tv_integral_buy));
    Steps.popup().findViewById(R.id.tv_dialog_confirm).performClick();
    // The toast text is the server's refusal message, compared literally.
    assertTrue(Steps.toasted("金币不足"));
    assertEquals("70", s.mSignGoldsTV.getText().toString());
    assertEquals(70, gold());
  }
}

package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.coupon.CouponExchangeActivity;
import com.syrelia.mromall.ui.view.user.coupon.MyCouponActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J66: My coupons' "兑换优惠券": an exchange code seeded on the server gives its coupon, which the list then shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponExchangeTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void anExchangeCodeGivesItsCoupon() {
    MainActivity main = Steps.mine();
    main.mMineFragment.mMineCouponLL.performClick();
    MyCouponActivity coupons = Steps.next(MyCouponActivity.class);
    // Waiting for the one seeded shop first lets the later reload to two shops be told apart.
    MyCouponsTest.shops(coupons, 1);
    coupons.mOperateTV.performClick();
    CouponExchangeActivity exchange = Steps.next(CouponExchangeActivity.class);

    // A code of blanks counts as empty.
    exchange.mCodeET.setText("   ");
    exchange.mConfirmTV.performClick();
    assertEquals(Steps.str(R.string.pleaseInputTheExchangeCodeFirst), Steps.toast());
    exchange.mCodeET.setText("WRONG");
    // The clear button is visible while the field has text, and tapping it empties the field.
    assertEquals(View.VISIBLE, exchange.mCloseRL.getVisibility());
    exchange.mCloseRL.performClick();
    assertEquals("", exchange.mCodeET.getText().toString());

    // a code the server doesn't know: its message, the screen stays, no coupon
    exchange.mCodeET.setText("NOSUCHCODE");
    // An unknown code gets the server's message and the exchange screen stays open.
    exchange.mConfirmTV.performClick();
    Steps.awaitToast("兑换码无效");
    assertTrue(!exchange.isFinishing());
    exchange.mCodeET.setText("MROGIFT2021");
    exchange.mConfirmTV.performClick();
    assertTrue(AppDriver.waitFor(exchange::isFinishing, 15000));
    assertEquals(Steps.str(R.string.exchangeSuccessfully), Steps.toast());
    // The code gives coupon 504 exactly once.
    assertEquals(1, (int) AppDriver.server.withState(st -> st.filter("userCoupons",
        uc -> "504".equals(mallserver.Store.str(uc, "couponId"))).size()));

    // the list reloads on the event the exchange posts: the hardware shop's coupon is there, with its code
    MyCouponsTest.shops(coupons, 2);
    // The list reloads after the exchange and the new shop comes first, at index 0.
    assertEquals("苏州五金专营店", MyCouponsTest.shopName(coupons, 0));
    assertEquals("MROGIFT2021", ((TextView) MyCouponsTest.coupons(coupons, 0).getChildAt(0)
        .findViewById(R.id.mIntervalTV)).getText().toString());
  }
}

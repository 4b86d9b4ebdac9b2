/*
 * Opens the invitation screen from Mine and checks the reward text a friend receives. It then
 * drives the share popup: both WeChat targets only toast that WeChat is not installed. The poster
 * entry shows a poster whose QR image must hold a bitmap and whose save button toasts success.
 * Unlike the other tests here, no tall-screen qualifier is set.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.invitation.InvitationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J77: Mine 邀请 shows what a friend gets; sharing to WeChat asks for WeChat (not installed); the poster is saved. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void shareSheetAndPoster() {
    Steps.mine().mMineInviteTV.performClick();
    InvitationActivity inv = Steps.next(InvitationActivity.class);
    // The amount comes from the server, so the test waits for it before reading the coupon text
    // beside it.
    Steps.until("amount shown", () -> "20".equals(inv.mMoneyTV.getText().toString()));
    assertEquals("您的好友同时可得20元优惠券", inv.mCouponTV.getText().toString());

    inv.mShareTV.performClick();
    // Each share target is looked up in the latest popup, which Steps.popup asserts is still
    // showing after the previous toast.
    Steps.popup().findViewById(R.id.tv_wechat_friend).performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.string_wecaht_notInstall)));
    Steps.popup().findViewById(R.id.tv_moments).performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.string_wecaht_notInstall)));

    Steps.popup().findViewById(R.id.tv_poster).performClick();
    View poster = Steps.popup();
    assertEquals("领取20元优惠券", ((TextView) poster.findViewById(R.id.tv_info)).getText().toString());
    // The QR code view must hold a drawable with a bitmap, not just any drawable.
    assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
    poster.findViewById(R.id.tv_save).performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.string_poster_save_suc)));
  }
}

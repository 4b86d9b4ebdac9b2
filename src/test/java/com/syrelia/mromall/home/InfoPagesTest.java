/*
 * Taps the info shortcuts of the home top fragment, first as a guest and then as the seeded user,
 * and checks where each tap leads. A guest who taps the about entry is sent to log in, while the
 * clearance and cooperation share pages open for anyone. The user reaches the finance, about and
 * programme pages. Pages that leave the app are checked by their started intent's action, data or
 * extras, not by a screen.
 */
package com.syrelia.mromall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.home.SceneHomeActivity;
import com.syrelia.mromall.ui.view.home.business.CooperationShareActivity;
import com.syrelia.mromall.ui.view.home.business.SupplyChainFinanceActivity;
import com.syrelia.mromall.ui.view.user.more.AboutUsActivity;
import com.syrelia.mromall.ui.view.web.AgreePolicyActivity;
import com.syrelia.mromall.ui.view.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20: the business info pages of the home tab and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoPagesTest {

  @BeforeClass
  public static void startServer() {
    // Runs once before the test, so the server is in place for both guestMain and userMain.
    AppDriver.server();
  }

  @Test
  public void infoPagesOpenFromHomeAndMine() {
    MainActivity guest = HomeSteps.guestMain();
    View home = HomeSteps.top(guest).getView();
    // about us is for users: a guest is sent to log in
    HomeSteps.tap(home, R.id.about_us_tv);
    // The same tap that opens the about page for the user starts the login screen here.
    AppDriver.nextIntent(OneClickLoginActivity.class);
    // the clearance page and the cooperation share page are open to guests
    HomeSteps.tap(home, R.id.clean_stock_tv);
    SceneHomeActivity scene = AppDriver.next(SceneHomeActivity.class);
    assertEquals(HomeSteps.str(R.string.promotion_clean_stock), scene.mTitleTV.getText().toString());
    HomeSteps.tap(home, R.id.business_gift_tv);
    CooperationShareActivity share = AppDriver.next(CooperationShareActivity.class);
    // The download button opens no screen of the app; it starts a VIEW intent carrying the
    // download address.
    share.mGpbAppTV.performClick();
    Intent download = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    assertEquals("http://app.shop.example/kcq3", download.getDataString());

    MainActivity main = HomeSteps.userMain();
    // home is reassigned to the user activity's top view, because taps on the guest view would act
    // in the guest activity.
    home = HomeSteps.top(main).getView();
    HomeSteps.tap(home, R.id.service_money_tv);
    SupplyChainFinanceActivity finance = AppDriver.next(SupplyChainFinanceActivity.class);
    // The supplier list of the finance page holds two entries.
    assertEquals(2, finance.mSupplierRL.getAdapter().getItemCount());
    finance.mServiceTV.performClick();
    // The service button shows a popup, and its dial entry starts an intent whose data is the
    // service line's tel: URI.
    finance.servicePopup.getContentView().findViewById(R.id.tv_dial).performClick();
    assertEquals("tel:400-000-0000", shadowOf(finance).getNextStartedActivity().getDataString());

    HomeSteps.tap(home, R.id.about_us_tv);
    AboutUsActivity about = AppDriver.next(AboutUsActivity.class);
    // Only the V prefix is checked, so the assertion holds whatever the version name is.
    assertTrue(about.mVersionTV.getText().toString().startsWith("V"));
    about.mPrivacyPolicyTV.performClick();
    // The -1 default makes a missing flg extra fail the check instead of passing by chance.
    assertEquals(1, AppDriver.nextIntent(AgreePolicyActivity.class).getIntExtra("flg", -1));

    // the app drops a tap within 400 ms (its clock) of the previous one
    AppDriver.waitFor(() -> false, 500);
    // tapMineItem finds the item by the text of the same string resource, so the lookup follows
    // any change to that title.
    HomeSteps.tapMineItem(main, R.string.business_programme);
    Intent web = AppDriver.nextIntent(WebActivity.class);
    assertEquals(HomeSteps.str(R.string.business_programme), web.getStringExtra("title"));
    // The programme page is web content: WebActivity gets the title from the string resource and a
    // fixed h5 URL.
    assertEquals("http://h5.mall.example/#/pages/programme/index", web.getStringExtra("url"));
  }
}

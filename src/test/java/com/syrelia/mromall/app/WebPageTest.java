package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.ui.view.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** J82: an in-app web page loads its address, takes its title from the page, and serves the page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void pageTitleShareAndBridge() {
    MainActivity main = AppSteps.main();
    AppSteps.tapMineItem(main, R.string.business_programme);
    WebActivity web = AppDriver.next(WebActivity.class);
    ShadowWebView page = shadowOf(web.mInfoWV);
    // The Mine item opens this address.
    assertEquals("http://h5.mall.example/#/pages/programme/index", page.getLastLoadedUrl());
    assertEquals(AppSteps.str(R.string.business_programme), web.mTitleTV.getText().toString());

    // the page names itself 认证中心: the title follows and the share button shows
    page.getWebChromeClient().onReceivedTitle(web.mInfoWV, AppSteps.str(R.string.auth_center));
    assertEquals(AppSteps.str(R.string.auth_center), web.mTitleTV.getText().toString());
    assertEquals(View.VISIBLE, web.mOperateTV.getVisibility());
    web.mOperateTV.performClick();
    assertTrue(web.sharePopup.isShowing());

    // the page's script calls the app: mroApp.goProductDetail(id), mroApp.goBack()
    WebActivity.JsInterface app = (WebActivity.JsInterface) page.getJavascriptInterface("mroApp");
    // Calls the interface registered as "mroApp" directly, as the page's script would.
    app.goProductDetail("1001");
    // The product id is passed on unchanged as the "id" extra.
    assertEquals("1001", AppDriver.nextIntent(ProductDetailActivity.class).getStringExtra("id"));
    app.goBack();
    // goBack closes the web screen.
    assertTrue(web.isFinishing());
  }
}

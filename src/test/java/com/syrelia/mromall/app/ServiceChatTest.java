package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * J83: the Mine tab's service icon opens the customer-service chat page in the app's web view (the page is on an
 * outside host: its loading is followed through the web view, nothing is fetched).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void chatPageOpensInTheApp() {
    MainActivity main = AppSteps.main();
    main.selectTab(3);
    // Tab 3 is the Mine tab.
    AppDriver.waitFor(() -> false, 300);
    main.mMineFragment.mServiceIV.performClick();
    ServiceWebActivity chat = AppDriver.next(ServiceWebActivity.class);
    ShadowWebView page = shadowOf(chat.mInfoWV);
    String url = page.getLastLoadedUrl();
    // Only the scheme and path are checked; the query part is not.
    assertTrue(url, url.startsWith("https://") && url.contains("kefu.easemob.com/webim/im.html"));
    assertEquals(AppSteps.str(R.string.new_component_online_service), chat.mTitleTV.getText().toString());
    // a link in the chat is left to the web view itself, so it opens in the same view without a second history entry
    String link = "https://kefu.easemob.com/webim/transfer.html";
    assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(chat.mInfoWV, link));
    // The last loaded URL is unchanged, so the app itself did not load the link.
    assertEquals(url, page.getLastLoadedUrl());
    // The title follows the page's own title.
    page.getWebChromeClient().onReceivedTitle(chat.mInfoWV, "在线客服");
    assertEquals("在线客服", chat.mTitleTV.getText().toString());
    // back closes the page
    chat.mBackLL.performClick();
    assertTrue(chat.isFinishing());
  }
}

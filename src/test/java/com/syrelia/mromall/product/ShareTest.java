/*
 * Opens product 1001's detail and taps the share icon. The share sheet must be showing, with a
 * description ending in the product name and a title ending in its productId query. Each of the
 * three share targets, two WeChat and one QQ, must then toast an install prompt for its app.
 */
package com.syrelia.mromall.product;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: the share icon opens the share sheet; with neither WeChat nor QQ installed each choice says so. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void shareSheetAsksForTheMissingApps() {
    ProductDetailActivity d = Detail.open("1001");
    Detail.tap(d.mDetailShareIV);
    View sheet = Detail.shown(d.sharePopup);
    assertTrue(d.shareDescription, d.shareDescription.endsWith("双头开口扳手"));
    assertTrue(d.shareTitle, d.shareTitle.endsWith("productId=1001"));

    // Detail.tap waits past the app's 400 ms double-tap guard, so each of the three taps in a row
    // registers.
    Detail.tap(sheet.findViewById(R.id.wechat_friends));
    assertTrue(Detail.toasted("请先安装微信"));
    Detail.tap(sheet.findViewById(R.id.wechat_circle));
    assertTrue(Detail.toasted("请先安装微信"));
    Detail.tap(sheet.findViewById(R.id.qq));
    assertTrue(Detail.toasted("请先安装QQ"));
  }
}

/*
 * Picks four album pictures in turn on one scan screen: a blank picture, plain text, a web address
 * and a JSON product id. Each must lead to its own result: an identification-failed toast, a
 * not-configured toast, WebActivity with the url, and ProductDetailActivity with the id. Native
 * graphics mode lets the QR pixels be decoded.
 */
package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.ScanActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.ui.view.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J78: a QR code picked from the album is read and leads where it says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void albumCodeLeadsWhereItSays() throws Exception {
    MainActivity main = AppSteps.main();
    ScanActivity scan = AppSteps.openScan(main);
    assertEquals(AppSteps.str(R.string.title_scan), scan.mTitleTV.getText().toString());
    // a picture with no code in it
    AppSteps.pickFromAlbum(scan, null);
    assertTrue(AppSteps.toasted(AppSteps.str(R.string.iden_failed)));
    AppSteps.pickFromAlbum(scan, "hello");
    assertTrue(AppSteps.toasted("暂无相关配置!"));
    AppSteps.pickFromAlbum(scan, "http://h5.mall.example/#/pages/news/index");
    Intent web = AppDriver.nextIntent(WebActivity.class);
    assertEquals("http://h5.mall.example/#/pages/news/index", web.getStringExtra("url"));
    // The productId field of the JSON content becomes the detail screen's id extra.
    AppSteps.pickFromAlbum(scan, "{\"productId\":\"1001\"}");
    Intent product = AppDriver.nextIntent(ProductDetailActivity.class);
    assertEquals("1001", product.getStringExtra("id"));
    // This is checked only after the product pick, once the screen has routed to the product.
    assertTrue(scan.isFinishing());
  }
}

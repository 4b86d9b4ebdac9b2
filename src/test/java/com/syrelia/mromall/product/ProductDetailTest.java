package com.syrelia.mromall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: a product card of the home feed opens the product's detail; its cart icon leads to the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void detailShowsImagesSpecTabsShopAndReviews() {
    ProductDetailActivity d = Detail.open("1001");
    // the tab bar shows once the page is scrolled past the price
    assertEquals(View.GONE, d.mMagicIndicator.getVisibility());
    // The tab bar stays GONE until the scroll passes the price; 3000 px is far enough for the
    // seeded page.
    d.mScrollView.scrollTo(0, 3000);
    assertEquals(Arrays.asList("商品", "详情", "评价", "推荐"), Detail.texts(d.mMagicIndicator));
    // two images to swipe
    List<String> urls = d.productFragment.mProductBL.urls;
    assertEquals(2, urls.size());
    assertTrue(urls.get(1), urls.get(1).endsWith("p-1001-b.png"));
    // price, default spec (the cheapest), minimum order, origin and delivery of the chosen SKU
    List<String> product = Detail.texts(d.productFragment.getView());
    assertTrue(product.toString(), product.containsAll(Arrays.asList("¥12.50", "8-10mm", "1件起订", "江苏省-苏州市", "预计3天内送达")));
    // the name line names the product (brand, then the chosen SKU's name), not its spec
    String name = d.productFragment.mProductNameTV.getText().toString();
    assertTrue(name, name.contains("世达 双头开口扳手") && !name.contains("规格"));
    // the detail section: shop and attributes
    List<String> info = Detail.texts(d.infoFragment.getView());
    assertTrue(info.toString(), info.containsAll(Arrays.asList("MRO自营旗舰店", "材质", "铬钒钢", "表面处理", "镜面抛光")));
    // the review section: count and the latest reviews; the recommendations: same-category products
    List<String> reviews = Detail.texts(d.evaluateFragment.getView());
    assertTrue(reviews.toString(), reviews.containsAll(Arrays.asList("2", "做工扎实，开口尺寸准确。", "发货快，包装一般。")));
    assertEquals("1002", d.listFragment.productList.get(0).getProductId());
    // the buy buttons' texts stand out from their shapes
    for (TextView b : new TextView[] {d.mCartAddTV, d.mBuyNowTV}) {
      // The cast fails if a buy button's background is not a GradientDrawable.
      int bg = ((GradientDrawable) b.getBackground()).getColor().getDefaultColor();
      // Contrast ratio of text to shape colour of at least 3:1.
      assertTrue(b.getText().toString(), ColorUtils.calculateContrast(b.getCurrentTextColor(), bg) >= 3);
    }
    // the cart badge counts the user's valid cart lines on the server
    assertEquals("2", d.mCartNumDP.getText().toString());

    Detail.tap(d.mDetailMyCartIV);
    Intent main = AppDriver.nextIntent(MainActivity.class);
    // The default of 0 makes a missing extra fail; 2 is the cart tab's position.
    assertEquals(2, main.getIntExtra("position", 0));
  }
}

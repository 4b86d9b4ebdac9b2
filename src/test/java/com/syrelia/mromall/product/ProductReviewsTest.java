package com.syrelia.mromall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.ui.view.home.product.ProductEvaluateActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: the review section's "all" opens every review of the product with its rate of good reviews. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void allReviewsListsTheProductsReviews() {
    ProductDetailActivity d = Detail.open("1001");
    Detail.tap(d.evaluateFragment.mAllTV);
    ProductEvaluateActivity all = AppDriver.next(ProductEvaluateActivity.class);
    // Reviews load asynchronously; the seed holds 2 for this product.
    assertTrue(AppDriver.waitFor(() -> all.evaluateList.size() == 2, 10000));
    List<String> texts = Detail.texts(all.getWindow().getDecorView());
    // newest first; the screen shows the first card, masked name included
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("好评率100%", "*工", "发货快，包装一般。", "规格:12-14mm", "好评")));
    // Index 1 is the older review, and it carries the one image.
    assertEquals("做工扎实，开口尺寸准确。", all.evaluateList.get(1).getEvaluate());
    assertEquals(1, all.evaluateList.get(1).getImageList().size());
    // 8 is View.GONE: the empty view stays hidden while reviews exist.
    assertEquals(8, all.mEvaluateEmptyLL.getVisibility());
  }
}

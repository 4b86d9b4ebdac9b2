/*
 * Checks the "guess you like" grid below the cart. The seed gets 28 more on-sale copies of product
 * 1001, the first page and a loaded second page are counted, then one card opens the product
 * screen and one card's "+" opens the SKU sheet. The grid, the card taps and the sheet are all
 * read through the cart fragment's LikeProductFragment and MainActivity.
 */
package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.ui.view.user.LikeProductFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39: "guess you like" under the cart: the grid, loading more, a card opens the product, "+" the SKU sheet. */
@RunWith(RobolectricTestRunner.class)
public class CartLikeTest {

  @BeforeClass
  public static void startServer() {
    // Brings the server up once so that Cart.open can reset it.
    AppDriver.server();
  }

  @Test
  public void browseGuessYouLike() {
    // 28 more wrenches on sale: 35 to recommend, 30 on the first page
    Cart c = Cart.open(st -> {
      JsonObject wrench = st.find("products", "productId", "1001");
      for (int i = 1; i <= 28; i++) {
        // Each copy is deep, so setting its ids and names leaves the original and the other copies
        // untouched.
        JsonObject p = wrench.deepCopy();
        p.addProperty("productId", String.valueOf(2000 + i));
        p.addProperty("productName", "扳手" + i + "号");
        // The SKU ids are built by string concatenation, so i=5 gives 200051 and i=12 gives
        // 2000121.
        p.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("skuId", "2000" + i + "1");
        p.getAsJsonArray("skus").get(1).getAsJsonObject().addProperty("skuId", "2000" + i + "2");
        st.table("products").add(p);
      }
    });
    LikeProductFragment like = c.fragment.mLikeProductFragment;
    Cart.await("grid", () -> like.productList.size() > 0);
    View grid = like.getView();
    assertTrue(Cart.all(grid).contains("¥39.9"));
    // Products already in the cart are left out of the recommendations.
    assertFalse("cart items are left out", Cart.all(grid).toString().contains("防割手套"));

    assertEquals(30, like.productList.size());
    c.fragment.mRefreshLayout.autoLoadMore();
    // The extra page adds the remaining 5, which makes 35.
    Cart.await("second page", () -> like.productList.size() == 35);
    assertTrue(Cart.all(grid).toString().contains("世达 十字螺丝刀套装"));

    RecyclerView rv = like.mProductLikeRV;
    Cart.tap(rv.getChildAt(0).findViewById(R.id.ll_container));
    // This reads the next intent Robolectric recorded, which is expected to be the product detail
    // opened by the card.
    Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());

    Cart.tap(rv.getChildAt(1).findViewById(R.id.img_add_grid));
    // The SKU sheet belongs to MainActivity rather than the fragment, so it is awaited there.
    Cart.await("sku sheet", () -> c.main.quantityPopup != null && c.main.quantityPopup.isShowing());
    assertTrue(Cart.all(c.main.quantityPopup.getContentView()).contains("加入购物车"));
  }
}

package com.syrelia.mromall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J35: the spec row opens the SKU sheet (spec tags, − / + by the batch, typed quantities rounded up to the batch and
 * checked against the minimum order), which adds to the cart; 立即购买 goes on to the order screen. (The app's own
 * stock checks never fire: SpecBean.getStock() answers 99999 in the first commit.)
 */
@RunWith(RobolectricTestRunner.class)
public class SkuSheetTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /**
   * The user's cart rows as "skuId" x "num", in store order, read inside withState. Before the
   * test the seed holds 10051x24, 10081x2 and 10101x20.
   */
  private static List<String> cart() {
    return AppDriver.server.withState(st -> {
      List<String> out = new ArrayList<>();
      for (JsonObject r : st.where("carts", "userCode", "U10001")) out.add(Store.str(r, "skuId") + "x" + Store.str(r, "num"));
      return out;
    });
  }

  @Test
  public void chooseSpecAndQuantityThenAddToCartOrBuy() {
    // 3M 防割手套: sizes M and L, sold from 12 pairs in batches of 12, 400 in stock
    ProductDetailActivity d = Detail.open("1005");
    Detail.tap(d.productFragment.mSelectSpecLL);
    View sheet = Detail.shown(d.quantityPopup);
    List<String> texts = Detail.texts(sheet);
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥25.00", "商品编码：3M-CUT-M", "12件起批", "M", "L")));
    assertEquals("12", d.quantityEdit.getText().toString());
    Detail.tap(sheet.findViewById(R.id.inventory_add));
    // The + button adds one batch of 12, so 12 becomes 24.
    assertEquals("24", d.quantityEdit.getText().toString());
    // size L: its own SKU, back to the minimum order; the detail page follows the choice
    Detail.tap(sheet, "L");
    // Each size is its own SKU. Switching sizes resets the quantity to the minimum order of 12.
    assertEquals("10052", d.selectedSpec.getId());
    assertTrue(Detail.texts(sheet).contains("商品编码：3M-CUT-L"));
    assertEquals("12", d.quantityEdit.getText().toString());
    assertEquals("L", d.productFragment.mSelectSpecTV.getText().toString());

    // harmless mistakes the sheet checks: no quantity, a quantity that rounds up to less than the minimum order
    d.quantityEdit.setText("");
    // An empty quantity is refused on the screen before anything is sent.
    Detail.tap(d.cartButton);
    assertTrue(Detail.toasted("请输入购买数量"));
    // "0" rounds up to 0 batches, which is below the minimum order of 12. It is refused locally
    // and the sheet stays open.
    d.quantityEdit.setText("0");
    Detail.tap(d.cartButton);
    assertTrue(Detail.toasted("购买数量不能少于起订量"));
    assertTrue(d.quantityPopup.isShowing());
    // more than the 400 in stock: the server refuses, its message is shown and the cart keeps its rows
    d.quantityEdit.setText("480");
    Detail.tap(d.cartButton);
    assertTrue(Detail.toasted("3M 防割手套 库存不足"));
    // After the server's refusal the cart still holds exactly the seeded rows.
    assertEquals("[10051x24, 10081x2, 10101x20]", cart().toString());
    // 30 pairs are rounded up to three batches
    d.quantityEdit.setText("30");
    // 30 rounds up to the next multiple of 12, which is 36. A successful add closes the sheet.
    Detail.tap(d.cartButton);
    assertTrue(Detail.toasted("已加入购物车"));
    assertFalse(d.quantityPopup.isShowing());
    assertEquals("[10051x24, 10081x2, 10101x20, 10052x36]", cart().toString());

    // 立即购买: the sheet with its one confirm button hands the chosen SKU and quantity to the order screen
    Detail.tap(d.mBuyNowTV);
    sheet = Detail.shown(d.quantityPopup);
    // The sheet reopened for 立即购买 starts again at the minimum order of 12, as the expected
    // quantity shows.
    Detail.tap(sheet.findViewById(R.id.tv_sign_in_now));
    Intent submit = AppDriver.nextIntent(CartSubmitActivity.class);
    assertEquals("{shopList=[{shopId=101, shopType=1, prodList=[{quantity=12, productId=1005, skuId=10052}]}], sourceType=20, "
        + "userCode=U10001, mallType=1}", String.valueOf(submit.getSerializableExtra("value")));
  }
}

package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: remove cart items (one by its delete button, several in manager mode) or move them to favourites. */
@RunWith(RobolectricTestRunner.class)
public class CartRemoveTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void deleteOneDeleteSelectedAndMoveSelectedToFavourites() {
    Cart c = Cart.open("1001/10011/3", "1009/10091/10");
    // Seeded rows come first, then the added ones in the order given.
    assertEquals(Arrays.asList("10051x24", "10081x2", "10101x20", "10011x3", "10091x10"), Cart.serverCart());

    // the delete button of one row
    Cart.tap(c.row("正泰 BV线 2.5平方").findViewById(R.id.tv_delete));
    Cart.toast("删除成功");
    Cart.await("wire gone", () -> !Cart.serverCart().contains("10081x2") && !c.texts().contains("正泰 BV线 2.5平方"));

    // manager mode: nothing selected sends nothing
    Cart.tap(c.fragment.mCartManagerTV);
    assertEquals("完成", c.fragment.mCartManagerTV.getText().toString());
    Cart.tap(c.fragment.mManagerDeleteTV);
    // Four rows are left after the wire. Nothing may change within 1 s when nothing is selected.
    assertFalse(AppDriver.waitFor(() -> Cart.serverCart().size() != 4, 1000));

    // delete the selected gloves
    Cart.tap(c.row("3M 防割手套").findViewById(R.id.img_product_check));
    Cart.tap(c.fragment.mManagerDeleteTV);
    Cart.await("gloves gone", () -> !Cart.serverCart().contains("10051x24") && !c.texts().contains("3M 防割手套"));

    // select all that is left and move it to favourites
    Cart.tap(c.fragment.mSelectAllTV);
    // Counts 3 + 10 = 13 from 1001 and 1009. The off-sale 10101x20 is not selectable.
    assertEquals("去结算(13)", c.fragment.mCartSubmitTV.getText().toString());
    Cart.tap(c.fragment.mRemoveCollectTV);
    Cart.toast("删除成功");
    Cart.await("moved", () -> Cart.serverCart().equals(Arrays.asList("10101x20")));
    assertTrue(Cart.collected().containsAll(Arrays.asList("1001", "1009")));
    // only the off-sale item is left: no buy list, no bottom bar
    Cart.await("list empty", () -> !c.texts().contains("世达 双头开口扳手") && !c.texts().contains("正泰 86型五孔插座"));
    // With no available row left, the bottom bar is hidden.
    assertEquals(android.view.View.GONE, c.fragment.mBottomCartLL.getVisibility());
  }
}

/*
 * Runs a full checkout of two cart rows from two shops. It seeds a usable coupon for the user,
 * opens the submit screen through Cart.submit and checks the assembled totals. It then picks
 * delivery, consignee, a special invoice with its postal address, no coupon, a remark, an orderer
 * and a 30-day payment term, each through its popup or the address picker. Submitting is expected
 * to replace the screen with the order status page. The orders stored on the server are then
 * compared field by field with these choices, and the bought rows must be gone from the cart.
 */
package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.cart.CartOrderStatusActivity;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;

import java.util.Arrays;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40: check out the selected items: delivery, address, invoice, coupon, remark and payment, then submit. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

  @BeforeClass
  public static void startServer() {
    // The server must be running before Cart.open resets and seeds it.
    AppDriver.server();
  }

  @Test
  public void confirmAndSubmitAnOrder() {
    // The extra user coupon makes a coupon discount available on the submit screen.
    Cart c = Cart.open(st -> {
      JsonObject uc = new JsonObject();
      uc.addProperty("id", "2");
      uc.addProperty("userCode", "U10001");
      uc.addProperty("couponId", "507");
      uc.addProperty("status", 1);
      st.table("userCoupons").add(uc);
    });
    CartSubmitActivity s = c.submit(c.fragment.mCartSubmitTV, "正泰 BV线 2.5平方", "3M 防割手套");
    View page = s.getWindow().getDecorView();
    // goods 378 + 600, the shop promotion (20) and the best coupon (20) taken off, no freight
    List<String> texts = Cart.all(page);
    // Worked numbers: 378 + 600 = 978 in goods, and 978 - 20 - 20 = 938 to pay, which gives 40 off
    // in total.
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品信息(2)", "正泰 BV线 2.5平方", "x2", "3M 防割手套", "x24",
        "¥978.0", "¥938.0", "已优惠¥40.0", "王明")));

    Cart.tap(s.findViewById(R.id.tv_cart_submit_order));
    // Submitting before a delivery method is chosen is refused with this toast.
    Cart.toast("请选择配送方式");
    Cart.tap(s.findViewById(R.id.ll_cart_submit_delivery_ways));
    // The content comes from the most recent popup, which is the one just opened by the tap.
    View delivery = Cart.popup().getContentView();
    delivery.findViewById(R.id.delivery_ll).performClick();
    delivery.findViewById(R.id.sure_tv1).performClick();

    Cart.pickAddress(s, R.id.ll_cart_submit_address, "李娟");

    // the special invoice and where it is posted
    Cart.tap(s.findViewById(R.id.ll_cart_submit_invoice));
    View invoice = Cart.popup().getContentView();
    View title = Cart.byText(invoice.findViewById(R.id.invoice_list_ll), "苏州精工机械有限公司");
    while (((View) title.getParent()).getId() != R.id.invoice_list_ll) title = (View) title.getParent();
    Cart.tap(title);
    invoice.findViewById(R.id.invoice_sure_tv).performClick();
    assertEquals("增值税专用发票（苏州精工机械有限公司）", text(s, R.id.tv_cart_submit_invoice_item));
    Cart.pickAddress(s, R.id.ll_cart_submit_invoice_address, "财务部");

    // no coupon for the self-run shop after all
    Cart.tap(s.findViewById(R.id.ll_cart_submit_coupon));
    // Dropping the coupon adds its 20 back, so 938 + 20 = 958.
    Cart.tap(Cart.item(Cart.shown(Cart.popup().getContentView(), "不使用优惠券")));
    Cart.await("without coupon", () -> "¥958.0".equals(text(s, R.id.tv_cart_submit_total_order_money)));

    ((EditText) s.findViewById(R.id.et_cart_submit_order_remark)).setText("下午三点后送货");
    ((EditText) s.findViewById(R.id.et_cart_submit_person)).setText("张工");

    // account term, 30 days
    Cart.tap(s.findViewById(R.id.ll_cart_submit_pay_way));
    View pay = Cart.popup().getContentView();
    pay.findViewById(R.id.day3_ll).performClick();
    pay.findViewById(R.id.payment_sure_tv).performClick();
    assertEquals("账期支付（月结30天）", text(s, R.id.tv_cart_submit_pay_way_item));
    ((EditText) s.findViewById(R.id.et_cart_submit_account)).setText("月底对账");

    Cart.tap(s.findViewById(R.id.tv_cart_submit_order));
    Cart.await("order status page", () -> s.isFinishing());
    Activity status = Cart.started(CartOrderStatusActivity.class);
    assertTrue(Cart.all(status.getWindow().getDecorView()).contains("请在30天内完成付款"));

    // one order per shop, awaiting review, with what was chosen; the bought rows left the cart
    List<JsonObject> orders = AppDriver.server.withState(st -> st.where("orders", "orderNote", "下午三点后送货"));
    // The remark identifies the new orders; one order is stored per shop.
    assertEquals(2, orders.size());
    double amount = 0;
    for (JsonObject o : orders) {
      assertEquals(10, Store.integer(o, "status", 0));
      assertEquals(30, Store.integer(o, "paymentDays", 0));
      assertEquals("李娟", Store.str(o, "consigneeName"));
      assertEquals("财务部", Store.str(o, "invoiceName"));
      assertEquals("2", Store.str(o, "invoiceId"));
      assertEquals("张工", Store.str(o, "orderer"));
      assertEquals("月底对账", Store.str(o, "extraRequirement"));
      assertEquals("2", Store.str(o, "dispatchType"));
      // A missing amount counts as 0, so the sum below would then fall short.
      amount += Store.num(o, "amount", 0);
    }
    // The orders' amounts added together must match the 958 shown before submitting.
    assertEquals(958.0, amount, 0.001);
    // Only the row that was not bought is left.
    assertEquals(Arrays.asList("10101x20"), Cart.serverCart());
  }

  private static String text(Activity a, int id) {
    // Reads the current text of the TextView with that id on the screen.
    return ((TextView) a.findViewById(id)).getText().toString();
  }
}

package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.cart.PayBBCQRCodeActivity;
import com.syrelia.mromall.ui.view.cart.PayOrderActivity;
import com.syrelia.mromall.ui.view.user.order.MyOrderActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J42: pay prepaid orders: the channels the code refuses here (none chosen, UnionPay, WeChat and Alipay not
 * installed); Alipay's SDK run with no Alipay app, whose failed result leads to my orders; the bank's QR code, which
 * pays the order when scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** The status of each of the seeded user's orders that awaits payment or delivery, by its first item. */
  private static Map<String, Integer> statuses() {
    return AppDriver.server.withState(st -> {
      // A TreeMap orders by product id, so toString() gives a fixed text such as "{1005=40,
      // 1008=30}".
      Map<String, Integer> out = new java.util.TreeMap<>();
      for (com.google.gson.JsonObject o : st.where("orders", "userCode", "U10001")) {
        int status = Store.integer(o, "status", 0);
        // Orders with any other status are skipped, and each is keyed by the product of its first
        // item.
        if (status == 30 || status == 40) out.put(Store.str(o.getAsJsonArray("materialList").get(0).getAsJsonObject(), "productId"), status);
      }
      return out;
    });
  }

  @Test
  public void payByAlipayAndByBankQrCode() throws Exception {
    Cart c = Cart.open();
    PayOrderActivity pay = c.prepay("正泰 BV线 2.5平方");
    assertTrue(Cart.all(pay.getWindow().getDecorView()).contains("¥378.00"));
    assertEquals("{1008=30}", statuses().toString());

    Cart.tap(pay.mConfirmTV);
    Cart.toast("请选择支付方式");
    Cart.tap(pay.mWXPayLL);
    Cart.tap(pay.mConfirmTV);
    Cart.toast("请先安装微信");
    Cart.tap(pay.mUnionPayLL);
    Cart.tap(pay.mConfirmTV);
    // UnionPay is refused with the same toast as no choice at all.
    Cart.toast("请选择支付方式");
    Cart.tap(pay.mAliPayLL);
    Cart.tap(pay.mConfirmTV);
    Cart.toast("请先安装支付宝");

    // with Alipay's package on the device (but no Alipay app to pay in), the SDK answers a failure
    PackageInfo alipay = new PackageInfo();
    alipay.packageName = "com.eg.android.AlipayGphone";
    // Only the package is registered; no activity is there to answer the SDK.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    Cart.tap(pay.mConfirmTV);
    Cart.toast("支付失败");
    Intent orders = Cart.startedIntent(MyOrderActivity.class);
    assertEquals(1, orders.getIntExtra("flg", 0));
    assertTrue(pay.isFinishing());
    // A failed payment leaves the order's status as it was.
    assertEquals("{1008=30}", statuses().toString());

    // the gloves by the bank's QR code
    pay = c.prepay("3M 防割手套");
    // 24 x ¥25 = ¥600, less ¥20 gives ¥580.00.
    assertTrue(Cart.all(pay.getWindow().getDecorView()).contains("¥580.00"));
    Cart.tap(pay.mCCBPayLL);
    Cart.tap(pay.mConfirmTV);
    PayBBCQRCodeActivity qr = Cart.started(PayBBCQRCodeActivity.class);
    assertTrue(pay.isFinishing());
    assertTrue(Cart.all(qr.getWindow().getDecorView()).contains("扫码支付"));
    assertTrue(qr.qrBitmap != null);
    // the whole code shows, at its own size
    assertEquals(qr.qrBitmap.getWidth(), qr.mPayQRCodeIV.getWidth());
    assertEquals(qr.qrBitmap.getHeight(), qr.mPayQRCodeIV.getHeight());

    // saving the code from a long press
    qr.mPayQRCodeIV.performLongClick();
    Cart.tap(Cart.popup().getContentView().findViewById(R.id.tv_take_photo1));
    Cart.toast("图片已保存到相册");

    // scanning the code pays the order
    try (InputStream in = new URL(qr.postValue).openStream()) {
      while (in.read() != -1) {
        // the answer of the scan
      }
    }
    // After the scan the gloves' order changes from 30 to 40, while the unpaid wire stays at 30.
    assertEquals("{1005=40, 1008=30}", statuses().toString());
  }
}

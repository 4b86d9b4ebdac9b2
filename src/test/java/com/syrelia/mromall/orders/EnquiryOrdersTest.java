/*
 * Drives the app from Mine's settings to the enquiry-order screen, then checks its tab titles, the
 * size of the first tab's list and the copy action on one row. The server is started once for the
 * class and is never reset here, so the list size and the order number come from whatever state
 * the server holds. Each tap is followed by OrderSteps.next, which takes the next started screen
 * and fails unless it has the expected class.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;
import com.syrelia.mromall.ui.view.user.order.LnquiryActivity;
import com.syrelia.mromall.ui.view.user.order.LnquiryOrderActivity;
import com.syrelia.mromall.ui.view.user.order.LnquiryOrderFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J55: Mine → settings → 询价管理: the enquiry orders (the fixed numbers the code lists); copying one opens the enquiry page. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryOrdersTest {

  /**
   * Runs once before the class's test, so the server is up before any screen loads.
   */
  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void listsAndCopiesEnquiryOrders() {
    MainActivity main = AppDriver.main();
    // Index 3 is the Mine tab, since its fragment's settings icon is tapped next.
    main.selectTab(3);
    // A condition that never holds turns waitFor into a fixed 500 ms pause, giving the Mine
    // fragment time to lay out.
    AppDriver.waitFor(() -> false, 500);
    main.mMineFragment.mSettingIV.performClick();
    SettingActivity settings = OrderSteps.next(SettingActivity.class);
    assertEquals(OrderSteps.str(R.string.tv_lnquiry_manage), settings.test.getText().toString());
    settings.test.performClick();
    LnquiryOrderActivity enquiries = OrderSteps.next(LnquiryOrderActivity.class);
    // The same fixed pause lets the indicator and the first fragment fill in before their texts
    // are read.
    AppDriver.waitFor(() -> false, 500);
    assertTrue(AppDriver.texts(enquiries.mOrderIndicator).containsAll(java.util.Arrays.asList("全部", "询价中", "已报价", "已关闭")));

    // Index 0 is read as the first tab; its orders list must hold 10 entries.
    LnquiryOrderFragment all = (LnquiryOrderFragment) enquiries.fragments.get(0);
    assertEquals(10, all.orders.size());
    RecyclerView list = all.mRecyclerView;
    // Position 1 is the second row; item scrolls it into view and waits for its view holder.
    View second = OrderSteps.item(list, 1);
    assertEquals("1GPH12155215454", ((TextView) second.findViewById(R.id.mOrderNum)).getText().toString());
    // One tap both puts the number on the clipboard and starts LnquiryActivity, as the last step
    // checks.
    second.findViewById(R.id.mCopyIV).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.tip_copyed)));
    ClipboardManager cm = (ClipboardManager) enquiries.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("1GPH12155215454", cm.getPrimaryClip().getItemAt(0).getText().toString());
    OrderSteps.next(LnquiryActivity.class);
  }
}

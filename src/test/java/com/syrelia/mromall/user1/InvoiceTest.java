/*
 * Drives the invoice list of Settings against the in-process server. It adds a VAT invoice through
 * the form's checks, edits the first one's title, makes the new one the default, and deletes the
 * seeded VAT invoice. The helpers read rows by adapter position, scrolling each into view first,
 * and read the server's stored invoice by id. The steps depend on each other: the new invoice gets
 * id 3, and the order the defaults impose decides which position the delete targets.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.InvoiceActivity;
import com.syrelia.mromall.ui.view.user.more.InvoiceAddEditActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J64: the invoices of Settings: add a VAT invoice (its bank fields are checked), edit one, set a default, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvoiceTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** The type and title lines of the rows, once the list has n of them. */
  private static List<String> rows(InvoiceActivity list, int n) {
    // Waits only on the data list's size; the rows are then fetched one by one, because they may
    // not all be laid out.
    assertTrue("list of " + n, AppDriver.waitFor(() -> list.addressList.size() == n, 15000));
    List<String> out = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      View r = row(list, i);
      // Each row reads as its type and its title line joined with a space.
      out.add(((TextView) r.findViewById(R.id.invoice_type_tv)).getText() + " "
          + ((TextView) r.findViewById(R.id.invoice_head_tv)).getText());
    }
    return out;
  }

  /** The row at position i, scrolled into view. */
  private static View row(InvoiceActivity list, int i) {
    list.mRecyclerView.scrollToPosition(i);
    // Waits up to 2 s for the holder after the scroll; if none appears the lookup returns null and
    // the next line throws.
    AppDriver.waitFor(() -> list.mRecyclerView.findViewHolderForAdapterPosition(i) != null, 2000);
    return list.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
  }

  private static JsonObject invoice(String id) {
    return AppDriver.server.withState(st -> {
      JsonObject i = st.find("invoices", "id", id);
      // Copied inside withState so the caller gets an object apart from the server's state; null
      // once the invoice is deleted.
      return i == null ? null : i.deepCopy();
    });
  }

  @Test
  public void invoicesAreManaged() {
    SettingActivity settings = Steps.settings();
    settings.mInvoiceLL.performClick();
    InvoiceActivity list = Steps.next(InvoiceActivity.class);
    // The two seeded invoices, an ordinary one and a VAT one, share the same title.
    assertEquals(Arrays.asList("普通发票 发票抬头：苏州精工机械有限公司", "增值税专用发票 发票抬头：苏州精工机械有限公司"), rows(list, 2));

    // a new VAT invoice: the title, then the bank fields are checked
    list.mAddTV.performClick();
    InvoiceAddEditActivity add = Steps.next(InvoiceAddEditActivity.class);
    add.mConfirmTV.performClick();
    assertEquals(Steps.str(R.string.hint_input_invoice_head), Steps.toast());
    // After this tap the form requires the bank fields, and the saved invoice has invoiceType 2.
    add.mSpaceTV.performClick();
    add.mHeadET.setText("无锡精密仪器有限公司");
    add.mNumET.setText("91320214MA2XXXXX02");
    add.mConfirmTV.performClick();
    assertEquals(Steps.str(R.string.hint_bank_name_invalid), Steps.toast());
    add.mBanNameET.setText("工商银行无锡分行");
    add.mBanAccountET.setText("6222000000000000002");
    add.mBanPhoneET.setText("0510-1234");
    add.mBanRegisterET.setText("无锡新吴区长江路7号");
    add.mConfirmTV.performClick();
    // "0510-1234" is refused with hint_mobile; the mobile-form 13700002222 below passes.
    assertEquals(Steps.str(R.string.hint_mobile), Steps.toast());
    add.mBanPhoneET.setText("13700002222");
    add.mConfirmTV.performClick();
    assertTrue(AppDriver.waitFor(add::isFinishing, 15000));
    assertEquals(Steps.str(R.string.save_success), Steps.toast());
    // The new invoice follows the seeded ids 1 and 2.
    JsonObject added = invoice("3");
    assertEquals(2, added.get("invoiceType").getAsInt());
    assertEquals(2, added.get("titleType").getAsInt());
    assertEquals("工商银行无锡分行", added.get("depositBank").getAsString());
    assertEquals("增值税专用发票 发票抬头：无锡精密仪器有限公司", rows(list, 3).get(2));

    // edit the first one's title
    Steps.pause();
    row(list, 0).performClick();
    InvoiceAddEditActivity edit = Steps.next(InvoiceAddEditActivity.class);
    // Tapping a row opens the same form in edit mode, filled from that invoice.
    assertEquals(Steps.str(R.string.edit_invoice), edit.mTitleTV.getText().toString());
    assertEquals("苏州精工机械有限公司", edit.mHeadET.getText().toString());
    edit.mHeadET.setText("苏州精工机械股份有限公司");
    edit.mConfirmTV.performClick();
    assertTrue(AppDriver.waitFor(edit::isFinishing, 15000));
    assertEquals(Steps.str(R.string.edit_success), Steps.toast());
    assertEquals("苏州精工机械股份有限公司", invoice("1").get("title").getAsString());
    // Waits until the reloaded list shows the new title on the first row.
    assertTrue(AppDriver.waitFor(() -> rows(list, 3).get(0).endsWith("苏州精工机械股份有限公司"), 15000));

    // the new one becomes the default VAT invoice: the list shows the defaults first
    Steps.pause();
    row(list, 2).findViewById(R.id.invoice_default_tv).performClick();
    // The order becomes 1, 3, 2: the default VAT invoice moves to index 1, pushing the seeded one
    // to index 2.
    assertTrue(AppDriver.waitFor(() -> list.addressList.get(1).getId() == 3, 15000));
    assertEquals(1, invoice("3").get("isDefault").getAsInt());
    // The seeded VAT invoice loses its default flag once the new one takes it.
    assertEquals(0, invoice("2").get("isDefault").getAsInt());

    // delete the seeded VAT invoice, now last, after the confirm
    assertEquals(2, list.addressList.get(2).getId());
    row(list, 2).findViewById(R.id.invoice_delete_tv).performClick();
    Steps.popup().findViewById(R.id.pop_confirm_tv).performClick();
    Steps.awaitToast(Steps.str(R.string.del_success));
    // The seeded VAT invoice is gone from the server, and the list reloads to two rows.
    assertNull(invoice("2"));
    assertEquals(2, rows(list, 2).size());
  }
}

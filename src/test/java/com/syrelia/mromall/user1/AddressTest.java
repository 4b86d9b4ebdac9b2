/*
 * Drives the address screens of Settings in Robolectric against the in-process server that
 * AppDriver.server() starts once for the class. The helpers read the list's rows by the name each
 * row shows, and read the server's stored address by user name inside withState. The first test is
 * one ordered story in which each step relies on what the one before left behind: two seeded rows,
 * a new default, a third row after the add, an edited detail, then two rows after the delete. The
 * second test opens the list through ARouter as a picker and reads the result the list sets before
 * it finishes.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.ui.view.user.more.AddressActivity;
import com.syrelia.mromall.ui.view.user.more.AddressAddActivity;
import com.syrelia.mromall.ui.view.user.more.AddressEditActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J63: the address list of Settings: set a default, add (with the region picker), edit and delete; and the list
 * opened to pick an address hands the chosen one back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** The names of the rows the list shows, once it has n of them. */
  private static List<String> names(AddressActivity list, int n) {
    // Waits up to 15 s until both the laid-out rows and the backing addressList hold exactly n
    // entries, so the names are read only once the data and the views agree; otherwise the
    // assertion fails with "list of n".
    assertTrue("list of " + n, AppDriver.waitFor(() -> list.mRecyclerView.getChildCount() == n
        && list.addressList.size() == n, 15000));
    List<String> out = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      // Reads the first n child views, so the names come back in the order they are laid out on
      // screen.
      out.add(((TextView) list.mRecyclerView.getChildAt(i).findViewById(R.id.address_name_tv)).getText().toString());
    }
    return out;
  }

  /**
   * Searches only the children currently laid out, and throws an AssertionError naming the missing
   * row if none shows that name.
   */
  private static View row(AddressActivity list, String name) {
    for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
      View r = list.mRecyclerView.getChildAt(i);
      if (name.contentEquals(((TextView) r.findViewById(R.id.address_name_tv)).getText())) return r;
    }
    throw new AssertionError("no row " + name);
  }

  private static JsonObject address(String userName) {
    return AppDriver.server.withState(st -> {
      JsonObject a = st.find("addresses", "userName", userName);
      // The copy is taken inside withState, so the caller holds an object apart from the server's
      // state; null means no address has that user name, which the delete check relies on.
      return a == null ? null : a.deepCopy();
    });
  }

  @Test
  public void addressesAreManaged() {
    SettingActivity settings = Steps.settings();
    settings.mAddressLL.performClick();
    AddressActivity list = Steps.next(AddressActivity.class);
    assertEquals(Arrays.asList("王明", "李娟"), names(list, 2));
    assertEquals("江苏省苏州市吴中区东吴北路100号",
        ((TextView) row(list, "李娟").findViewById(R.id.address_detail_tv)).getText().toString());
    assertEquals(Steps.str(R.string.default_address),
        ((TextView) row(list, "王明").findViewById(R.id.address_default_tv)).getText().toString());

    // set the second one as default
    Steps.pause();
    row(list, "李娟").findViewById(R.id.address_default_tv).performClick();
    // Setting 李娟 as the default on the server also clears 王明's flag, as the next assertion shows.
    assertTrue(AppDriver.waitFor(() -> address("李娟").get("isDefault").getAsInt() == 1, 15000));
    assertEquals(0, address("王明").get("isDefault").getAsInt());
    // The server changes before the list redraws, so this waits for the default label to appear on
    // the new row.
    assertTrue(AppDriver.waitFor(() -> Steps.str(R.string.default_address).contentEquals(
        ((TextView) row(list, "李娟").findViewById(R.id.address_default_tv)).getText()), 15000));

    // add one: the name is checked first, then the region; the region is picked on the wheels
    list.mAddTV.performClick();
    AddressAddActivity add = Steps.next(AddressAddActivity.class);
    // With every field empty, the payee name is the first check to fail.
    add.mConfirmTV.performClick();
    assertEquals(Steps.str(R.string.tip_input_payee_name), Steps.toast());
    add.mNameET.setText("张强");
    add.mPhoneET.setText("13700001111");
    add.mAddressDetailET.setText("文三路90号");
    add.mConfirmTV.performClick();
    // Name, phone and detail are filled but no region is picked yet, so the region check now
    // fails.
    assertEquals(Steps.str(R.string.please_add_deliver_place), Steps.toast());
    // The region data arrives asynchronously, and the wheel indices below are looked up in it.
    assertTrue("areas loaded", AppDriver.waitFor(() -> add.areaNames.size() > 0, 15000));
    add.mLocationLL.performClick();
    // The wheels take three indices: the province in provinceNames, the city in cityNames for that
    // province, and the district in areaNames for that province and city.
    int zj = add.provinceNames.indexOf("浙江省");
    int hz = add.cityNames.get(zj).indexOf("杭州市");
    add.picker.setSelectOptions(zj, hz, add.areaNames.get(zj).get(hz).indexOf("西湖区"));
    add.picker.getDialogContainerLayout().findViewById(R.id.btnSubmit).performClick();
    assertEquals("浙江省杭州市西湖区", add.mLocationTV.getText().toString());
    add.mConfirmTV.performClick();
    assertTrue(AppDriver.waitFor(add::isFinishing, 15000));
    assertEquals(Steps.str(R.string.add_success), Steps.toast());
    JsonObject added = address("张强");
    assertEquals("杭州市", added.get("city").getAsString());
    // The server stores type 1 for an address saved from this screen.
    assertEquals(1, added.get("type").getAsInt());
    assertEquals(3, names(list, 3).size());

    // edit it
    Steps.pause();
    row(list, "张强").findViewById(R.id.address_edit_tv).performClick();
    AddressEditActivity edit = Steps.next(AddressEditActivity.class);
    assertEquals("文三路90号", edit.mAddressDetailET.getText().toString());
    edit.mAddressDetailET.setText("文三路100号");
    edit.mConfirmTV.performClick();
    assertTrue(AppDriver.waitFor(edit::isFinishing, 15000));
    assertEquals(Steps.str(R.string.submit_success), Steps.toast());
    assertEquals("文三路100号", address("张强").get("address").getAsString());
    // The detail view shows the region in front of the street, as the seeded 江苏省苏州市吴中区东吴北路100号
    // shows, so only the end of the text is compared.
    assertTrue(AppDriver.waitFor(() -> ((TextView) row(list, "张强").findViewById(R.id.address_detail_tv))
        .getText().toString().endsWith("文三路100号"), 15000));

    // delete the first one, after the confirm
    row(list, "王明").findViewById(R.id.address_delete_tv).performClick();
    View confirm = Steps.popup();
    assertEquals(Steps.str(R.string.hint_delete_item), ((TextView) confirm.findViewById(R.id.pop_message_tv)).getText().toString());
    confirm.findViewById(R.id.pop_confirm_tv).performClick();
    Steps.awaitToast(Steps.str(R.string.del_success));
    // The two addresses left keep their order once the deleted row is gone.
    assertEquals(Arrays.asList("李娟", "张强"), names(list, 2));
    assertNull(address("王明"));
  }

  @Test
  public void pickingAnInvoiceAddressHandsItBack() {
    // as the checkout opens it for the invoice address: type 2, the one now chosen in post_id
    Activity caller = Steps.settings();
    // Opens the list for result with request code 1011, passing type 2 and post_id "3" as extras.
    ARouter.getInstance().build("/zsd/mromall/AddressActivity").withInt("type", 2).withString("post_id", "3")
        .navigation(caller, 1011);
    AddressActivity list = Steps.next(AddressActivity.class);
    // Opened with type 2, the list shows a single row, 财务部.
    assertEquals(Arrays.asList("财务部"), names(list, 1));
    View row = row(list, "财务部");
    assertEquals(View.VISIBLE, row.findViewById(R.id.address_select_iv).getVisibility());
    row.performClick();
    assertTrue(list.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    // The chosen address comes back as a parcelable AddressInvoiceBean under the key "bean", with
    // the detail and the name joined in its address.
    AddressInvoiceBean picked = shadowOf(list).getResultIntent().getParcelableExtra("bean");
    assertNotNull(picked);
    assertEquals("星湖街328号财务部", picked.getAddress());
  }
}

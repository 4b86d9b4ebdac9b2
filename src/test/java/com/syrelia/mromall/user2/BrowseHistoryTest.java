/*
 * Checks the browse history screen reached from Mine, with the server reset before each test. The
 * screen shows two day groups, the first dated 2021-03-19 with two products. Edit mode is entered
 * with mOperateTV. Deleting with nothing chosen gives the select tip; after one product's select
 * mark is tapped, the delete gives the done toast, the list keeps the other product of that day,
 * and the server keeps no browse row for product 1008.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.action.MyBrowseRecordActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J69: Mine 浏览记录 lists the products seen, by day; in edit mode the selected ones are deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class BrowseHistoryTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  /** The product row showing name in the day group row. */
  private static View product(View day, String name) {
    // Only the ll_product children of this one day row are searched, and null comes back when none
    // shows the name, so callers assert non-null themselves.
    ViewGroup products = day.findViewById(R.id.ll_product);
    for (int i = 0; i < products.getChildCount(); i++) {
      if (Steps.shows(products.getChildAt(i), name)) return products.getChildAt(i);
    }
    return null;
  }

  @Test
  public void byDayThenDeleteTheSelected() {
    Steps.mine().mHistoryLL.performClick();
    MyBrowseRecordActivity h = Steps.next(MyBrowseRecordActivity.class);
    Steps.until("two days", () -> Steps.rows(h.mRecyclerView).size() == 2);
    View day1 = Steps.rows(h.mRecyclerView).get(0);
    assertTrue(Steps.shows(day1, "2021-03-19"));
    assertNotNull(product(day1, "双头开口扳手"));
    assertNotNull(product(day1, "BV线 2.5平方"));
    assertNotNull(product(Steps.rows(h.mRecyclerView).get(1), "十字螺丝刀套装"));

    h.mOperateTV.performClick();
    h.mSelectDeleteTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.select_delete_tip)));

    product(Steps.rows(h.mRecyclerView).get(0), "BV线 2.5平方").findViewById(R.id.iv_select).performClick();
    h.mSelectDeleteTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.operate_done)));
    Steps.until("BV线 gone", () -> !Steps.shows(h.mRecyclerView, "BV线") && Steps.shows(h.mRecyclerView, "双头开口扳手"));
    // The lambda yields null only when no row is left, so the assertion holds only if the delete
    // reached the server.
    assertFalse(AppDriver.server.withState(st -> st.where("browses", "productId", "1008").isEmpty() ? null : "left") != null);
  }
}

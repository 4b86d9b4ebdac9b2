/*
 * Adds one negative-score record for the seeded user, then opens the gold records through Mine and
 * the sign-in screen. It checks the month-grouped list and then the type filter.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.home.GoldRecordActivity;
import com.syrelia.mromall.ui.view.home.SignDayActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J76: 我的金币 on the sign-in page lists the gold records by month; the type filter keeps the spent ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class GoldRecordTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void recordsByMonthAndByType() {
    // Steps.row adds only string properties, so the numeric score of -50 is set afterwards inside
    // withState, looking up the record by its creation time.
    Steps.insert("scoreRecords", Steps.row("userCode", "U10001", "source", "4", "createTime", "2021-03-20 09:00:00"));
    AppDriver.server.withState(st -> {
      st.find("scoreRecords", "createTime", "2021-03-20 09:00:00").addProperty("score", -50);
      return null;
    });
    Steps.mine().mMineCoinTV.performClick();
    Steps.next(SignDayActivity.class).mMineGoldLL.performClick();
    GoldRecordActivity g = Steps.next(GoldRecordActivity.class);
    // Six rows are expected: month headers and records together, with the inserted March record in
    // the first row.
    Steps.until("six records", () -> Steps.rows(g.mGoldRecyclerView).size() == 6);
    List<View> rows = Steps.rows(g.mGoldRecyclerView);
    // The first row carries the month header, its totals (20 gained, 50 used) and the inserted
    // record with its -50 and time.
    assertTrue(AppDriver.texts(rows.get(0)).containsAll(java.util.Arrays.asList("2021年03月 ", "获取", "20", "使用", "50", "兑换使用", "-50", "2021-03-20 09:00:00")));
    assertEquals(java.util.Arrays.asList("每日签到", "+5", "2021-03-19 08:50:00"), AppDriver.texts(rows.get(1)));
    assertTrue(Steps.shows(rows.get(5), "2021年01月"));
    assertTrue(Steps.shows(rows.get(5), "用户注册"));

    g.mGoldTypeLL.performClick();
    // Choosing gold_type2 in the popup relabels the type field and narrows the list to the single
    // spent record.
    Steps.popup().findViewById(R.id.gold_type2).performClick();
    assertEquals(Steps.str(R.string.gold_type2), g.mGoldTypeTV.getText().toString());
    Steps.until("the spent one", () -> Steps.rows(g.mGoldRecyclerView).size() == 1);
    assertTrue(Steps.shows(g.mGoldRecyclerView, "兑换使用"));
  }
}

/*
 * Opens the two account-term review screens by their ARouter routes from the main activity and
 * checks them. The refusal test adds an order and edits it in the server state into one awaiting
 * review, with paymentType 30 and auditStatus 0. It opens the refuse screen with post_id and id
 * extras: an empty remark is rejected, while a sent remark sets status 70, auditStatus 2 and that
 * comment. The process test builds nodes through Gson and passes them as the bean extra, then
 * checks each row's name, level and time text.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProcessNodeBean;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.order.ReviewProcessActivity;
import com.syrelia.mromall.ui.view.user.order.ReviewRefuseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account-term review screens, which no screen of the first commit opens: they open by their routes (with the
 * extras their injectors read). The approver refuses an order under review; the process page lists its nodes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void refusesAnOrderUnderReview() {
    String code = OrderSteps.addOrder("1", "9005", 10);
    // Edits the object that find returns inside withState; returning null only satisfies
    // withState's result type.
    AppDriver.server.withState(st -> {
      JsonObject o = st.find("orders", "id", "9005");
      o.addProperty("paymentType", 30);
      o.addProperty("auditStatus", 0);
      return null;
    });
    MainActivity main = AppDriver.main();
    // The route gets the order code as post_id and T9005 as id.
    ARouter.getInstance().build("/zsd/mromall/ReviewRefuseActivity").withString("post_id", code).withString("id", "T9005")
        .navigation(main);
    ReviewRefuseActivity refuse = OrderSteps.next(ReviewRefuseActivity.class);

    // A confirm with an empty remark must be refused with the review_remark_not_null toast.
    refuse.mPushConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.review_remark_not_null)));
    refuse.mRemarkET.setText("预算不足，本月暂缓采购");
    refuse.mPushConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.operate_success)));
    // After a successful refusal the screen must close itself.
    assertTrue(refuse.isFinishing());
    JsonObject o = OrderSteps.order("9005");
    // Refusal must move the order to status 70 and auditStatus 2 and store the remark as
    // auditComment.
    assertEquals(70, o.get("status").getAsInt());
    assertEquals(2, o.get("auditStatus").getAsInt());
    assertEquals("预算不足，本月暂缓采购", o.get("auditComment").getAsString());
  }

  @Test
  public void showsTheReviewProcess() {
    // The first node has audit "1" and no comment; the second has audit "0" and a comment, so each
    // time-text format is exercised once.
    List<ProcessNodeBean> nodes = new ArrayList<>();
    nodes.add(node("采购小王", "提交", "1", "2021-03-15 10:00:00", null));
    nodes.add(node("财务张三", "一级审核", "0", "2021-03-15 11:00:00", "超出预算"));
    Activity main = AppDriver.main();
    // The node list travels as the route's bean extra.
    ARouter.getInstance().build("/zsd/mromall/ReviewProcessActivity").withObject("bean", nodes).navigation(main);
    ReviewProcessActivity process = OrderSteps.next(ReviewProcessActivity.class);
    assertEquals(OrderSteps.str(R.string.process_time), process.mTitleTV.getText().toString());
    // The screen must add one row per node, two in all.
    assertEquals(2, process.mProcessLL.getChildCount());
    View refused = process.mProcessLL.getChildAt(1);
    assertEquals("财务张三", text(refused, R.id.name_tv));
    assertEquals("一级审核", text(refused, R.id.level_tv));
    // A node with audit "0" uses process_not_audit_time filled with its comment and date, while
    // the first row uses process_audit_time with the date alone.
    assertEquals(OrderSteps.str(R.string.process_not_audit_time, "超出预算", "2021-03-15 11:00:00"), text(refused, R.id.time_text_tv));
    assertEquals(OrderSteps.str(R.string.process_audit_time, "2021-03-15 10:00:00"),
        text(process.mProcessLL.getChildAt(0), R.id.time_text_tv));
  }

  private static String text(View root, int id) {
    // Casts to TextView, so an id naming any other kind of view fails with a ClassCastException.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** A node as the server's process list gives it. */
  private static ProcessNodeBean node(String name, String level, String audit, String date, String comment) {
    // The JSON uses the field names the server sends and is parsed with Gson; a null comment is
    // stored as a JSON null.
    JsonObject o = new JsonObject();
    o.addProperty("assigneeName", name);
    o.addProperty("level", level);
    o.addProperty("audit", audit);
    o.addProperty("auditDate", date);
    o.addProperty("comment", comment);
    return new Gson().fromJson(o, ProcessNodeBean.class);
  }
}

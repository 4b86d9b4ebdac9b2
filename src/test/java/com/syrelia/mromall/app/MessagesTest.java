package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.ClassifyFragment;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.MsgCenterActivity;
import com.syrelia.mromall.ui.view.user.more.CertifiedCompanyActivity;
import com.syrelia.mromall.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J80: the badges show the server's unread count from the start; the message centre lists the messages, deletes one, marks all read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static int unread() {
    // Counts unread messages in the server's state, not through the app.
    return AppDriver.server.withState(st -> (int) st.where("messages", "userCode", "U10001").stream()
        .filter(m -> m.get("isRead").getAsInt() == 0).count());
  }

  private static View row(MsgCenterActivity msg, int position, int id) {
    // lay the list out at phone size so its rows exist
    msg.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    msg.mRecyclerView.layout(0, 0, 1080, 1920);
    // Laid out again before each lookup, so the rows match the list after a delete.
    return msg.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  @Test
  public void listDeleteAndReadAll() {
    AppDriver.server();
    // Resets the server so messages changed by other tests do not skew the counts of 4 and 5
    // below.
    AppDriver.server.reset();
    // two more unread messages (older than the seeded ones) are waiting on the server
    for (int i = 0; i < 2; i++) {
      // The seeded messages give 3 rows, 2 of them unread. With these two the app sees 5 rows and
      // 4 unread.
      AppDriver.server.withState(st -> {
        JsonObject m = new JsonObject();
        m.addProperty("userCode", "U10001");
        m.addProperty("msgType", 2);
        m.addProperty("content", "您有一张优惠券即将过期");
        m.addProperty("isRead", 0);
        m.addProperty("createTime", "2020-12-01 10:00:00");
        return st.insert("messages", m);
      });
    }
    MainActivity main = AppSteps.main();
    // right after login the unread count is loaded and the badges of Home, Classify and Mine show
    assertTrue(AppDriver.waitFor(() -> (int) SPUtil.get("msg_num", 0) == 4, 10000));
    // msg_num is where the app keeps the unread count. All three badges follow it.
    assertEquals(View.VISIBLE, AppSteps.home(main).mMsgFlgTV.getVisibility());
    assertEquals(View.VISIBLE, ((ClassifyFragment) main.fragments.get(1)).mMsgTV.getVisibility());
    assertEquals(View.VISIBLE, main.mMineFragment.mMsgTV.getVisibility());
    // the Classify tab's message icon opens the message centre as well
    ((ClassifyFragment) main.fragments.get(1)).mMsgIV.performClick();
    // Only the intent is checked here. The message centre used below is the one the header opens.
    AppDriver.nextIntent(MsgCenterActivity.class);

    AppSteps.tapHome(main, R.id.msg_fl);
    MsgCenterActivity msg = AppDriver.next(MsgCenterActivity.class);
    String unreadTitle = AppSteps.str(R.string.title_msg_center_total, 4);
    assertTrue(AppDriver.waitFor(() -> msg.msgList.size() == 5 && unreadTitle.equals(msg.mTitleTV.getText().toString()), 10000));

    AppDriver.waitFor(() -> false, 500);
    // Deleting row 0 takes the server's count for U10001 from 5 to 4.
    row(msg, 0, R.id.mDeleteLL).performClick();
    assertTrue(AppSteps.toasted(AppSteps.str(R.string.operate_success)));
    assertTrue(AppDriver.waitFor(() -> msg.msgList.size() == 4, 10000));
    assertEquals(4, (int) AppDriver.server.withState(st -> st.where("messages", "userCode", "U10001").size()));

    // The operate button marks all messages read. The title then loses its count and the server
    // holds no unread message.
    msg.mOperateTV.performClick();
    String title = AppSteps.str(R.string.title_msg_center);
    assertTrue(AppDriver.waitFor(() -> title.equals(msg.mTitleTV.getText().toString()), 10000));
    assertEquals(0, unread());

    // a certification message leads to the company certification
    AppDriver.waitFor(() -> false, 500);
    row(msg, 1, R.id.mBgLL).performClick();
    AppDriver.nextIntent(CertifiedCompanyActivity.class);
  }
}

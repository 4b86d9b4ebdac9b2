package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.MsgCenterActivity;
import com.syrelia.mromall.ui.view.user.more.CertifiedCompanyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J80: the message centre lists the user's messages with the unread count, deletes one, marks all read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static int unread() {
    return AppDriver.server.withState(st -> (int) st.where("messages", "userCode", "U10001").stream()
        .filter(m -> m.get("isRead").getAsInt() == 0).count());
  }

  private static View row(MsgCenterActivity msg, int position, int id) {
    // lay the list out at phone size so its rows exist
    msg.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    msg.mRecyclerView.layout(0, 0, 1080, 1920);
    return msg.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  @Test
  public void listDeleteAndReadAll() {
    AppDriver.server();
    AppDriver.server.reset();
    MainActivity main = AppSteps.main();
    AppSteps.tapHome(main, R.id.msg_fl);
    MsgCenterActivity msg = AppSteps.next(MsgCenterActivity.class);
    String unreadTitle = AppSteps.str(R.string.title_msg_center_total, 2);
    assertTrue(AppDriver.waitFor(() -> msg.msgList.size() == 3 && unreadTitle.equals(msg.mTitleTV.getText().toString()), 10000));
    // the home header's badge follows the unread count
    assertEquals(View.VISIBLE, AppSteps.home(main).mMsgFlgTV.getVisibility());

    AppDriver.waitFor(() -> false, 500);
    row(msg, 0, R.id.mDeleteLL).performClick();
    assertTrue(AppSteps.toasted(AppSteps.str(R.string.operate_success)));
    assertTrue(AppDriver.waitFor(() -> msg.msgList.size() == 2, 10000));
    assertEquals(2, (int) AppDriver.server.withState(st -> st.where("messages", "userCode", "U10001").size()));

    msg.mOperateTV.performClick();
    String title = AppSteps.str(R.string.title_msg_center);
    assertTrue(AppDriver.waitFor(() -> title.equals(msg.mTitleTV.getText().toString()), 10000));
    assertEquals(0, unread());

    // a certification message leads to the company certification
    AppDriver.waitFor(() -> false, 500);
    row(msg, 1, R.id.mBgLL).performClick();
    AppSteps.nextIntent(CertifiedCompanyActivity.class);
  }
}

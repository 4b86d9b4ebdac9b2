/*
 * Walks the feedback flow from Mine. Save is pressed before a type is chosen and again before any
 * text is written, so both hints are checked in turn. A photo is then attached through the album
 * popup and the form is sent. The server's feedbacks table is read to check the category and the
 * image count. Finally the history list compares the new record with an older answered one already
 * seeded on the server. The server is reset only once, so the new feedback is still there for the
 * history part of the same test.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MineFragment;
import com.syrelia.mromall.ui.view.user.more.FeedBackDetailActivity;
import com.syrelia.mromall.ui.view.user.more.FeedBackHistoryActivity;
import com.syrelia.mromall.ui.view.user.more.FeedBackProcureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J71: 意见反馈 sends a type, a text and a photo; the records list it with the older answered one, whose reply shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class FeedbackTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void sendWithPhotoThenReadTheReplies() throws Exception {
    MineFragment mine = Steps.mine();
    Steps.tap(mine.getView(), "意见反馈");
    FeedBackProcureActivity form = Steps.next(FeedBackProcureActivity.class);
    form.mSaveTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.feedback_type_hint)));
    Steps.tap(form.mTypeRecyclerView, "产品建议");
    form.mSaveTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.remark_hint)));
    form.mRemarkET.setText("搜索结果希望能按价格排序");

    // the "+" tile, then the popup's album entry; the album hands back one compressed photo
    form.mPicLayoutLL.getChildAt(0).findViewById(R.id.iv_bitmap).performClick();
    // The popup view with id tv_cancel serves as the album entry here; Steps.album clears the
    // picker's 800 ms double-open guard before clicking it.
    Steps.album(Steps.popup().findViewById(R.id.tv_cancel));
    Steps.pick(form, 188, Steps.photo(form, "fb.jpg", Color.RED));
    // One photo tile plus the add tile makes two children.
    assertEquals(2, form.mPicLayoutLL.getChildCount());

    form.mSaveTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.feedback_success)));
    Steps.until("form closed", form::isFinishing);
    JsonObject sent = AppDriver.server.withState(st -> st.find("feedbacks", "msg", "搜索结果希望能按价格排序").deepCopy());
    // The type picked above is stored as category 3, and the single picked photo gives an image
    // list of size 1.
    assertEquals(3, sent.get("category").getAsInt());
    assertEquals(1, sent.getAsJsonArray("imageList").size());

    Steps.tap(mine.getView(), "意见反馈");
    // Feedback opens a fresh form, and its operate button leads to the history.
    Steps.next(FeedBackProcureActivity.class).mOperateTV.performClick();
    FeedBackHistoryActivity history = Steps.next(FeedBackHistoryActivity.class);
    // Two records are expected: the one just sent, listed first, and the older seeded one.
    Steps.until("two records", () -> Steps.rows(history.mRecyclerView).size() == 2);
    assertTrue(Steps.shows(Steps.rows(history.mRecyclerView).get(0), "搜索结果希望能按价格排序"));

    Steps.rows(history.mRecyclerView).get(0).performClick();
    FeedBackDetailActivity mineNew = Steps.next(FeedBackDetailActivity.class);
    Steps.until("photo shown", () -> mineNew.mQuestionPicsLL.getChildCount() == 1);
    // The new record has no reply yet, so its empty-answer text is visible.
    assertEquals(View.VISIBLE, mineNew.mEmptyTV.getVisibility());

    // The second row is tapped on the history list, which stays reachable in Robolectric while the
    // first detail screen is open.
    Steps.rows(history.mRecyclerView).get(1).performClick();
    FeedBackDetailActivity answered = Steps.next(FeedBackDetailActivity.class);
    Steps.until("reply shown", () -> answered.mAnswerInfoLL.getVisibility() == View.VISIBLE);
    assertEquals("感谢您的建议，分类页已支持按品牌筛选。", answered.mAnswerInfoTV.getText().toString());
    assertEquals("希望商品列表可以按品牌筛选", answered.mQuestionInfoTV.getText().toString());
  }
}

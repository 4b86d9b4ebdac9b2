/*
 * Covers the keyword screen from its seeded history, through a suggestion search, to deleting the
 * whole history. What the screen did is checked against the server's searchHistory rows, read
 * through Flows.history. The keyword screen stays alive under the results screen, so the same
 * history view is read again after the search.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchKeyActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J24: the keyword screen shows the user's history; an empty keyword is refused; typing shows suggestions, one of
 * which runs the search and goes into the history; deleting the history empties it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class SearchKeywordTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void suggestionsSearchAndTheHistory() {
    // Resetting first makes the history start as the two seeded keywords, newest first, whatever
    // other tests searched before.
    AppDriver.server.reset();
    ClassifySearchKeyActivity keys = Flows.searchKeys();
    View history = keys.findViewById(R.id.activity_classify_search_key_history_ll);
    // An empty part matches every text, so this demands exactly these history rows in exactly this
    // order.
    Flows.waitForOrder(history, "", "安全帽", "扳手");

    EditText field = keys.findViewById(R.id.activity_classify_search_key_et);
    // A lone space counts as an empty keyword.
    Flows.search(field, " ");
    assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

    // Setting the text alone, without pressing the search key, brings up the suggestions.
    field.setText("螺丝");
    View suggestions = keys.findViewById(R.id.activity_classify_search_key_content_vp);
    Flows.waitForTexts(suggestions, "螺丝刀", "一字螺丝刀", "十字螺丝刀");
    Flows.tap(suggestions, "十字螺丝刀");
    ClassifySearchActivity results = Flows.next(ClassifySearchActivity.class);
    Flows.waitForCount(results.findViewById(R.id.activity_classify_search_content_vp), "十字螺丝刀套装", 1);
    // The tapped suggestion becomes the newest history entry on the server.
    assertEquals(Arrays.asList("十字螺丝刀", "安全帽", "扳手"), Flows.history());

    // After this click the history view lists the new keyword first, followed by the seeded ones.
    Flows.click(keys.findViewById(R.id.activity_classify_search_key_delete_iv));
    Flows.waitForOrder(history, "", "十字螺丝刀", "安全帽", "扳手");
    Flows.click(keys.findViewById(R.id.activity_classify_search_delete));
    // The success toast is awaited while the window is drawn. After it, the server must hold no
    // history rows and the delete control must be gone.
    assertTrue(Flows.waitFor(history, () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    assertEquals(Collections.emptyList(), Flows.history());
    assertEquals(View.GONE, keys.findViewById(R.id.activity_classify_search_delete).getVisibility());
  }
}

/*
 * Walks the category tab from its level-1 list into a level-2 page and down to one level-3 tile's
 * product list. The tab keeps one content fragment per level-1 category in contentFragments, in
 * the same order as the left-hand list. So index 0 belongs to the first category and index 1 to
 * the second.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.ClassifyFragment;
import com.syrelia.mromall.ui.view.classify.ClassifyContentFragment;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J21: Main[Classify] shows the level-1 categories, each with its level-2 rows and level-3 tiles; a tile opens its products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class CategoryTreeTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void aLevelThreeTileOpensItsProductList() {
    ClassifyFragment tab = Flows.classifyTab(AppDriver.main());
    Flows.waitForTexts(tab.mClassifyTypeRV, "手动工具", "劳保用品", "电工电气");
    Flows.waitForTexts(((ClassifyContentFragment) tab.contentFragments.get(0)).mRootView, "扳手", "开口扳手", "活动扳手", "螺丝刀");

    Flows.tap(tab.mClassifyTypeRV, "劳保用品");
    // Tapping the second level-1 row must move the pager to page 1 before that page's fragment is
    // read.
    assertTrue(AppDriver.waitFor(() -> tab.mViewPager.getCurrentItem() == 1, 5000));
    ClassifyContentFragment page = (ClassifyContentFragment) tab.contentFragments.get(1);
    Flows.waitForTexts(page.mRootView, "手套", "防割手套", "绝缘手套", "安全帽");

    // The tap goes to the nearest clickable view around the tile's text, which opens that tile's
    // product list.
    Flows.tap(page.mRootView, "防割手套");
    ClassifyProductActivity list = Flows.next(ClassifyProductActivity.class);
    assertEquals("防割手套", list.mTitleTV.getText().toString());
    // The glove tile's list holds exactly one glove product, priced 25.0.
    Flows.waitForCount(list.productFragment.mRecyclerView, "手套", 1);
    Flows.waitForTexts(list.productFragment.mRecyclerView, "¥25.0");
  }
}

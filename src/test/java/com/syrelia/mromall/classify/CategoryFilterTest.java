/*
 * Drives one category list through its filter drawer against the server AppDriver starts. The
 * steps are: open the drawer, confirm it empty, pick a brand in a separate picker screen whose
 * result is handed back by hand, then confirm a price range that matches nothing. The same drawer
 * fragment and product fragment serve every step, so each check reads the list that the previous
 * confirm left behind.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;
import com.syrelia.mromall.ui.view.classify.ClassifyProductFragment;
import com.syrelia.mromall.ui.view.classify.ClassifyRetrieveActivity;
import com.syrelia.mromall.ui.view.classify.FragmentClassifyScreenFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J23: the filter drawer of a category list offers the category's brands and level-3 categories; confirming
 * nothing asks to choose; a brand picked in the A-Z picker (which also asks when nothing is picked) filters the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class CategoryFilterTest {

  @BeforeClass
  public static void startServer() {
    // Started once for the class, and every wait below depends on rows this server returns.
    AppDriver.server();
  }

  @Test
  public void aBrandFromThePickerFiltersTheList() {
    ClassifyProductActivity list = Flows.categoryList("扳手");
    Flows.click(list.mSaleScreenFL);
    FragmentClassifyScreenFragment screen = list.screenFragment;
    Flows.waitForTexts(screen.mRootView, "世达", "史丹利", "开口扳手", "活动扳手");

    // Confirming before anything is chosen only shows a toast and does not reload the list.
    Flows.click(screen.mScreenConfirmTV);
    assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());

    Flows.tap(screen.mScreenBrandRV, "更多");
    // This only peeks at the intent, so Flows.next below still finds and takes it; the request is
    // kept so the picker's result can be paired with it.
    Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    ClassifyRetrieveActivity picker = Flows.next(ClassifyRetrieveActivity.class);
    Flows.waitForTexts(picker.mRecyclerView, "世达", "史丹利");
    // The picker refuses an empty choice with its own toast before any brand is tapped.
    Flows.click(picker.mOperateTV);
    assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
    Flows.tap(picker.mRecyclerView, "史丹利");
    Flows.click(picker.mOperateTV);
    // Robolectric does not pass a finished screen's result back by itself, so the picker's result
    // is delivered to the list before the drawer is confirmed.
    shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

    Flows.click(screen.mScreenConfirmTV);
    // Of the two rows the list opened with, only one priced row survives the brand filter.
    Flows.waitForCount(list.productFragment.mRecyclerView, "¥", 1);
    Flows.waitForCount(list.productFragment.mRecyclerView, "活动扳手", 1);

    // a price range that matches nothing: the empty view covers the rows kept from before
    screen.mScreenLowestET.setText("90000");
    screen.mScreenMostET.setText("99999");
    Flows.click(screen.mScreenConfirmTV);
    ClassifyProductFragment f = list.productFragment;
    assertTrue(Flows.waitFor(f.mEmpty, f.mEmptyTipTV::isShown, 15000));
    Rect rows = new Rect();
    Rect empty = new Rect();
    f.mRefreshLayout.getGlobalVisibleRect(rows);
    f.mEmpty.getGlobalVisibleRect(empty);
    // Equal global rectangles mean the empty view lies exactly over the list area rather than
    // beside or below the old rows.
    assertEquals(rows, empty);
  }
}

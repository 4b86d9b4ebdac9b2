/*
 * Opens the brand page from the home top fragment as a guest and waits for both the recommended
 * brands and the grouped adapter. It then checks the letters of the groups and the size of one
 * group. Finally it picks a letter on the side bar and taps a brand in that group, which must
 * start the search screen with that brand's name.
 */
package com.syrelia.mromall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.PinyinSequenceBean;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.home.RecommendBrandActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J13: the recommended brands and all brands grouped A-Z; a brand searches its name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecommendBrandTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void brandsAreGroupedByLetterAndSearchable() {
    MainActivity main = HomeSteps.guestMain();
    HomeSteps.tap(HomeSteps.top(main).getView(), R.id.space_patner_tv);
    RecommendBrandActivity a = AppDriver.next(RecommendBrandActivity.class);
    // displayedGroups is read only after the three recommended brands and a non-null pinyinAdapter
    // are both in place.
    assertTrue(AppDriver.waitFor(() -> a.recommendBrands.size() == 3 && a.pinyinAdapter != null, 15000));
    List<String> letters = new ArrayList<>();
    for (PinyinSequenceBean g : a.displayedGroups) {
      letters.add(g.getSortLetter());
    }
    // # comes first and the letters follow in order, so S sits at index 2, which is the group with
    // two brands read next.
    assertEquals(Arrays.asList("#", "B", "S", "Z"), letters);
    assertEquals(2, a.displayedGroups.get(2).getData().size());

    // the letter index moves the list to its group; a brand of that group searches the brand
    a.mSideBar.listener.onChooseLetter("S");
    AppDriver.waitFor(() -> false, 300);
    // Position 2 is the S group, as listed above; inside its ll_brand, child 1 is the group's
    // second brand.
    ViewGroup group = (ViewGroup) a.mBrandAllRecyclerView.findViewHolderForAdapterPosition(2).itemView;
    ((ViewGroup) group.findViewById(R.id.ll_brand)).getChildAt(1).performClick();
    assertEquals("史丹利", AppDriver.nextIntent(ClassifySearchActivity.class).getStringExtra("value"));
  }
}

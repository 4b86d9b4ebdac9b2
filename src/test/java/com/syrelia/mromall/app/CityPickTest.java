/*
 * Opens the city picker from the home header's location view and drives the round trip by hand.
 * The picker is built by Robolectric from the intent MainActivity started for a result. Once the
 * picker finishes, its result is handed back to MainActivity. In between, the test checks the
 * letter order of the loaded cities, the side index bar and the initials search.
 */
package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.CityAddressActivity;
import com.syrelia.mromall.widget.SideBar;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J81: the city picker lists the cities by letter, searches by initials, and the pick shows in the home header. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void searchAndPickACity() {
    MainActivity main = AppSteps.main();
    AppSteps.tapHome(main, R.id.app_location_tv);
    ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
    // The started intent is only recorded, not launched, so the picker activity is built and set
    // up from it here.
    CityAddressActivity city = Robolectric.buildActivity(CityAddressActivity.class, open.intent).setup().get();
    assertTrue(AppDriver.waitFor(() -> city.sortedCities.size() >= 4, 10000));
    // sorted by the first letter of the name's pinyin
    for (int i = 1; i < city.sortedCities.size(); i++) {
      assertTrue(city.sortedCities.get(i - 1).getSortLetter().compareTo(city.sortedCities.get(i).getSortLetter()) <= 0);
    }
    // the letter index: touching W
    SideBar bar = city.mSideBar;
    // The touch lands in the middle of W's band, with the bar height split evenly over the
    // letters. For example, if W were index 23 of 27 letters on a 540-pixel bar, y = 23.5 × 540 /
    // 27 = 470.
    float y = (Arrays.asList(bar.letters).indexOf("W") + 0.5f) * bar.getHeight() / bar.letters.length;
    long t = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
    assertEquals(Arrays.asList(bar.letters).indexOf("W"), bar.choose);

    city.mCitySearchET.setText("wz");
    // Searching "wz" matches by initials, so exactly one city is expected.
    assertEquals(1, city.searchResults.size());
    assertEquals("温州市", city.searchResults.get(0).getPostValue());
    AppDriver.waitFor(() -> false, 300);
    city.mSearchRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city_address_tv).performClick();
    assertTrue(city.isFinishing());
    // The picker's result code and intent are delivered to MainActivity as the system would, and
    // that delivery is what updates the header text checked next.
    shadowOf(main).receiveResult(open.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    assertEquals("温州市", AppSteps.home(main).mAppLocationTV.getText().toString());
  }
}

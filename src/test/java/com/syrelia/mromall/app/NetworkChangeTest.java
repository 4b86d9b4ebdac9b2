/*
 * Simulates connectivity changes by setting the shadowed ConnectivityManager's Wi-Fi and mobile
 * info, then sending the connectivity broadcast. After each change, the home page's offline banner
 * and AppConstants.networkStatus are checked. Going from both networks down to Wi-Fi alone up must
 * hide the banner again and move the status from 1 to 0.
 */
package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppConstants;

/** J87: the system's connectivity broadcast reaches the home page; online with Wi-Fi or mobile up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static void network(boolean wifi, boolean mobile) {
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Both types are set on every call, so a state left by an earlier call cannot leak into the
    // next one.
    shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
    shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The pause gives the broadcast time to reach the app's receiver before the caller asserts.
    AppDriver.waitFor(() -> false, 300);
  }

  private static NetworkInfo info(int type, boolean up) {
    // An up network gets CONNECTED for both the detailed and the plain state and is marked
    // connected. A down network gets DISCONNECTED, and subtype 0 is used either way.
    return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        type, 0, up, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
  }

  @Test
  public void homeShowsOfflineUntilWifiOrMobileIsUp() {
    MainActivity main = AppDriver.main();
    View offline = main.findViewById(R.id.net_no_status_tv);
    network(false, false);
    assertEquals(View.VISIBLE, offline.getVisibility());
    assertEquals(1, AppConstants.networkStatus);
    network(true, false);
    assertEquals(View.GONE, offline.getVisibility());
    assertEquals(0, AppConstants.networkStatus);
  }
}

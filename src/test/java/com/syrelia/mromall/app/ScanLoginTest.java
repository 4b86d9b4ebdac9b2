/*
 * Plays both sides of a PC sign-in. pcCode posts to the fake server as a PC page would, and the
 * returned content is drawn as a QR picture and picked from the album on the scan screen, which
 * opens the confirmation screen. Approving must update the server's pcLogins record, and a second
 * scan of the same content must be refused with the server's own message. Native graphics mode
 * lets the drawn QR pixels be read back.
 */
package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.ScanLoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J79: the user scans the sign-in code a PC page shows and approves it; a used code is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /** What the PC page does: asks the server for a sign-in code; returns {codeId, url, content}. */
  private static JsonObject pcCode() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + "userCenter/pcLogin/v1/create").openConnection();
    c.setRequestMethod("POST");
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
      // The \A delimiter makes Scanner return the whole response body as one token, and only its
      // data object is returned.
      return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
    }
  }

  private static ScanLoginActivity scanned(MainActivity main, String content) throws Exception {
    AppSteps.pickFromAlbum(AppSteps.openScan(main), content);
    return AppDriver.next(ScanLoginActivity.class);
  }

  @Test
  public void pcSignInIsApprovedOnce() throws Exception {
    MainActivity main = AppSteps.main();
    JsonObject code = pcCode();
    String content = code.get("content").getAsString();
    ScanLoginActivity confirm = scanned(main, content);
    confirm.loginBT.performClick();
    assertTrue(AppSteps.toasted("扫码登录授权成功！"));
    assertTrue(confirm.isFinishing());
    String codeId = code.get("codeId").getAsString();
    AppDriver.server.withState(st -> {
      JsonObject p = st.find("pcLogins", "codeId", codeId);
      // After approval, the record has status 2 and carries the seeded user's code.
      assertEquals(2, p.get("status").getAsInt());
      assertEquals("U10001", p.get("userCode").getAsString());
      return null;
    });
    // the same code again: the server's message is shown
    scanned(main, content).loginBT.performClick();
    assertTrue(AppSteps.toasted("该二维码已使用"));
  }
}

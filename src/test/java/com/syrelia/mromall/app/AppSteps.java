package com.syrelia.mromall.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.HomeFragment;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.ScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the app-area tests (J78-J86): the home header, the Mine tab, the album picker, toasts. */
final class AppSteps {
  /**
   * Numbers the album pictures album1.png, album2.png, and so on, so a picture from an earlier
   * call is not overwritten.
   */
  private static int pictures;

  private AppSteps() {
  }

  /** MainActivity after the seeded user's login, once the home header is there; the screens it started are dropped. */
  static MainActivity main() {
    MainActivity main = AppDriver.main();
    assertTrue(AppDriver.waitFor(() -> home(main).getView() != null, 10000));
    // The pause comes before the drain, so screens started just after the header appears are
    // dropped as well.
    AppDriver.waitFor(() -> false, 500);
    // Empties the started-screen queue so later lookups see only screens the test itself opens.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      continue;
    }
    return main;
  }

  static HomeFragment home(MainActivity main) {
    // Index 0 of fragments must be the home fragment, or the cast fails.
    return (HomeFragment) main.fragments.get(0);
  }

  /** Taps a view of the home header by id. */
  static void tapHome(MainActivity main, int id) {
    home(main).getView().findViewById(id).performClick();
  }

  /** Taps the item of the Mine tab titled by the string resource. */
  static void tapMineItem(MainActivity main, int titleRes) {
    // Tab 3 is the Mine tab.
    main.selectTab(3);
    AppDriver.waitFor(() -> false, 500);
    View item = clickable(main.mMineFragment.getView(), main.getString(titleRes));
    assertNotNull("mine item " + main.getString(titleRes), item);
    item.performClick();
  }

  /**
   * Depth first: finds a TextView whose text equals text exactly, then climbs to its nearest
   * ancestor with a click listener. A match with no clickable ancestor yields null for that
   * branch, and the search goes on with its siblings. Returns null when nothing matches.
   */
  private static View clickable(View v, String text) {
    // contentEquals compares against any CharSequence, so styled text matches too.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
        if (p.hasOnClickListeners()) return p;
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View c = clickable(((ViewGroup) v).getChildAt(i), text);
        if (c != null) return c;
      }
    }
    return null;
  }


  /** The scan screen, opened by the home header's 扫一扫. */
  static ScanActivity openScan(MainActivity main) {
    tapHome(main, R.id.scan_tv);
    ScanActivity scan = AppDriver.next(ScanActivity.class);
    // the camera permission request it starts is a system dialog: left unanswered
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      continue;
    }
    return scan;
  }

  /**
   * Picks a picture from the album on the scan screen: taps 相册, and hands back, as the album picker does, a PNG
   * holding a QR code of text (a blank picture when text is null).
   */
  static void pickFromAlbum(ScanActivity scan, String text) throws Exception {
    // the album button ignores taps within 800 ms of the last one (PictureSelector)
    AppDriver.waitFor(() -> false, 900);
    scan.mOperateTV.performClick();
    // The picker is started for a result, and its intent is the one answered below.
    ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
    assertNotNull("album opened", pick);
    // the picker's screen is not created here: take it off the app's queue too
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    LocalMedia media = new LocalMedia();
    media.setPath(picture(text).getAbsolutePath());
    // putIntentResult packs the picture the way the picker returns it, so the scan screen reads it
    // as a real pick.
    shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
  }

  private static File picture(String text) throws Exception {
    // The QR matrix is encoded at the bitmap's own size, so module cells map one to one onto
    // pixels.
    int size = 360;
    Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    bmp.eraseColor(Color.WHITE);
    if (text != null) {
      BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
      for (int y = 0; y < size; y++) {
        for (int x = 0; x < size; x++) {
          // Only dark modules are painted; the white background stays.
          if (m.get(x, y)) bmp.setPixel(x, y, Color.BLACK);
        }
      }
    }
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + (++pictures) + ".png");
    try (OutputStream os = new FileOutputStream(f)) {
      // PNG is lossless (the quality argument does not apply to it), so the code's edges stay
      // sharp for decoding.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return f;
  }

  /** The next started screen whose intent has the given data type (waits for it), or null. */
  static Intent nextIntentOfType(String type) {
    Intent[] found = new Intent[1];
    AppDriver.waitFor(() -> {
      // Every started screen is taken off the queue while waiting. Screens of another type are
      // dropped for good, and of several matches the last one wins.
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (type.equals(i.getType())) found[0] = i;
      }
      // Gives up after 10 s, leaving null.
      return found[0] != null;
    }, 10000);
    return found[0];
  }

  /** Waits until the latest toast reads text. */
  static boolean toasted(String text) {
    // Only the latest toast is compared, so a toast already replaced by a newer one is not seen.
    return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
  }

  static String str(int res, Object... args) {
    return RuntimeEnvironment.getApplication().getString(res, args);
  }
}

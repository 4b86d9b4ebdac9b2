/*
 * Drives the goods-sourcing request screen end to end as the logged-in user. It opens the screen
 * from the Mine tab, then submits repeatedly to see each missing field's toast, fills the form,
 * and hands two photos back from the picker through a result intent. A final submit is checked
 * against the server tables, which must hold one stored request with two images and two uploads.
 * The server is reset after the test so these rows do not raise the counts seen by a later test.
 */
package com.syrelia.mromall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.home.GoodsPurchaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J19: ask the mall to source goods, with two photos picked from the album (PictureSelector). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsPurchaseTest {

  /**
   * Runs once before any test of the class, so the server is set up before HomeSteps.userMain logs
   * in.
   */
  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @After
  public void resetServer() {
    // Clears what the test stored, so a later test does not count this submission's enquiryApplies
    // and uploads rows.
    AppDriver.server.reset();
  }

  /** A small JPEG in the app's cache, as the picker hands back a compressed copy. */
  private static LocalMedia photo(Activity a, String name, int color) throws Exception {
    File f = AppDriver.jpeg(name, color);
    LocalMedia m = new LocalMedia();
    // The plain path and the compress path name the same file, so either location the screen reads
    // leads to the one JPEG.
    m.setPath(f.getPath());
    m.setCompressed(true);
    m.setCompressPath(f.getPath());
    m.setMimeType("image/jpeg");
    return m;
  }

  @Test
  public void sourcingRequestWithPhotosIsStored() throws Exception {
    MainActivity main = HomeSteps.userMain();
    HomeSteps.tapMineItem(main, R.string.mine_goods_purchase);
    GoodsPurchaseActivity a = AppDriver.next(GoodsPurchaseActivity.class);
    // With every field empty, the first submit shows toast51.
    a.ivGoodsPurchasHelp.performClick();
    assertTrue(HomeSteps.toasted(R.string.toast51));

    // each empty field is named by its own toast, in screen order
    a.edtGoodsPurchaseName.setText("防静电工作服");
    // With only the name filled, the toast now asks for the use field, so the checks go field by
    // field and stop at the first empty one.
    a.ivGoodsPurchasHelp.performClick();
    assertEquals("请输入商品用途", ShadowToast.getTextOfLatestToast());
    a.edtGoodsPurchasUse.setText("无尘车间");
    a.ivGoodsPurchasHelp.performClick();
    assertEquals("请输入采购数量", ShadowToast.getTextOfLatestToast());
    a.edtGoodsPurchasPurchasequantity.setText("20");
    a.ivGoodsPurchasHelp.performClick();
    assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
    a.edtGoodsPurchasContactperson.setText("王明");
    a.ivGoodsPurchasHelp.performClick();
    assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
    a.edtGoodsPurchasPhonenumber.setText("13912345678");
    a.edtGoodsPurchasText.setText("L码和XL码各半");

    // the album: the picker is started for result 188 and hands back its selection
    a.ivGoodsPurchasUpload.performClick();
    // The upload button only opens a popup; the gallery entry in its content view is what starts
    // the picker.
    a.popupWindow.getContentView().findViewById(R.id.text_gallery).performClick();
    // Robolectric records the launch instead of running the picker; the recorded intent and
    // request code are used to hand a result back.
    ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(188, picker.requestCode);
    List<LocalMedia> picked = new ArrayList<>();
    picked.add(photo(a, "p1.jpg", 0xff3366cc));
    picked.add(photo(a, "p2.jpg", 0xffcc6633));
    // putIntentResult packs the list into a result Intent in the library's own form, and
    // receiveResult delivers it with RESULT_OK under the picker's request.
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    // Two picked photos give two children in linGoodsPurchaesAdd.
    assertEquals(2, a.linGoodsPurchaesAdd.getChildCount());

    a.ivGoodsPurchasHelp.performClick();
    // Submitting runs asynchronously, so the test waits up to 20 s for the activity to finish
    // before reading the latest toast.
    assertTrue(AppDriver.waitFor(a::isFinishing, 20000));
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    // A single enquiryApplies row shows that the form was stored once.
    List<JsonObject> rows = AppDriver.server.withState(st -> st.table("enquiryApplies"));
    assertEquals(1, rows.size());
    JsonObject row = rows.get(0);
    assertEquals("防静电工作服", row.get("productName").getAsString());
    // number is read as an int, so the quantity typed as the text 20 must arrive as the number 20.
    assertEquals(20, row.get("number").getAsInt());
    assertEquals(2, row.getAsJsonArray("images").size());
    // Two uploads match the two images held by the row, one upload per photo.
    assertEquals(2, (int) AppDriver.server.withState(st -> st.table("uploads").size()));
  }
}

/*
 * Calls the AccountRepository login directly, without any screen, once with the seeded password
 * and once with a wrong one. Each call observes the returned LiveData and waits for a value. It
 * then checks the response flags, the user data, the session user and the toast shown for a
 * refusal.
 */
package com.syrelia.mromall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.utils.AESCryptUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountRepository;
import unnamed.ApiResponse;
import unnamed.SessionManager;

/** The network layer as the screens use it: repository -> Retrofit/OkHttp -> stand-in server -> ApiObserver -> LiveData. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryCallTest {

  private static ApiResponse<UserBean> login(String password) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("mobile", AppDriver.MOBILE);
    // The password goes through AESCryptUtil.encryptECB before it is put in the params, next to
    // the seeded mobile.
    params.put("password", AESCryptUtil.encryptECB(password));
    LiveData<ApiResponse<UserBean>> result = new AccountRepository().loginUser(params);
    // The empty observer makes the LiveData active; without an active observer it may not deliver,
    // and the wait would time out.
    result.observeForever(response -> { });
    assertTrue(AppDriver.waitFor(() -> result.getValue() != null, 10000));
    return result.getValue();
  }

  @Test
  public void answerAndServerRefusalBothReachTheObserver() {
    ApiResponse<UserBean> ok = login(AppDriver.PASSWORD);
    assertFalse(ok.isNetExcept());
    assertEquals("U10001", ok.getData().getUserCode());
    // A successful login also sets the static SessionManager.currentUser, which stays set for
    // later tests in the same JVM.
    assertEquals("U10001", SessionManager.currentUser.getUserCode());

    // a refusal (code other than "000000") takes the failure path, not for a network reason, with the server's message
    ApiResponse<UserBean> refused = login("wrong-password");
    // A refusal also reports isNetExcept, and a false isNetReason is what tells it apart from a
    // network failure.
    assertTrue(refused.isNetExcept());
    assertFalse(refused.isNetReason());
    assertNull(refused.getData());
    assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
  }
}

// Stand-in for WeChat's sign-in service (api.weixin.qq.com), which the app asks after WeChat's answer: an auth code -> access token -> user info.
package mallserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static mallserver.Store.str;

/**
 * Served under PATH (the app's setting wechat.baseUrl = baseUrl() + PATH). The WeChat accounts are the table
 * "wechatAccounts" of data.json: {code, openid, nickname}, code being the auth code WeChat hands the app for that
 * account. Answers are WeChat's own plain JSON (no envelope); an error is {errcode, errmsg}.
 */
public final class WechatApi {

  public static final String PATH = "weixin/";

  private WechatApi() {
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // the auth code for an access token of the account (kept on the account)
    s.routeAny(PATH + "sns/oauth2/access_token", req -> {
      // Only the code is read: appid and secret are ignored, and a code can be reused, unlike
      // WeChat, where each code works once.
      JsonObject account = st.find("wechatAccounts", "code", req.param("code"));
      if (account == null) {
        return error(40029, "invalid code");
      }
      String token = UUID.randomUUID().toString().replace("-", "");
      account.addProperty("accessToken", token);
      JsonObject o = new JsonObject();
      o.addProperty("access_token", token);
      o.addProperty("expires_in", 7200);
      o.addProperty("openid", str(account, "openid"));
      o.addProperty("scope", "snsapi_userinfo");
      return json(o);
    });

    // the user info of the account the access token was issued for
    s.routeAny(PATH + "sns/userinfo", req -> {
      JsonObject account = st.find("wechatAccounts", "accessToken", req.param("access_token"));
      if (account == null) {
        return error(40001, "invalid credential, access_token is invalid or not latest");
      }
      if (!str(account, "openid").equals(req.param("openid"))) {
        return error(40003, "invalid openid");
      }
      JsonObject o = new JsonObject();
      o.addProperty("openid", str(account, "openid"));
      o.addProperty("nickname", str(account, "nickname"));
      return json(o);
    });
  }

  private static MallServer.Raw error(int code, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("errcode", code);
    o.addProperty("errmsg", msg);
    return json(o);
  }

  private static MallServer.Raw json(JsonObject o) {
    return new MallServer.Raw(MallServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
  }
}

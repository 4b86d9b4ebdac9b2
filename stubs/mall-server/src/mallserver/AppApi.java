// Stand-in for the mall's server: app services (the PC sign-in by scanning a QR code, the area tree for the city and region pickers).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import static mallserver.Store.integer;
import static mallserver.Store.str;

/**
 * PC sign-ins are kept in table "pcLogins": {codeId, status (0 shown, 1 scanned, 2 approved), userCode, token,
 * createTime, expireAt}. The PC page asks for a code (create), shows its QR content {"type":1,"url":...}; the app
 * opens the url with its token (scan), then approves (getTokenData); the PC page polls status and gets its token.
 */
public final class AppApi {

  /** How long a sign-in QR code stays valid. */
  public static final long QR_TTL_MILLIS = 5 * 60 * 1000L;

  private AppApi() {
  }

  static JsonObject pcLogin(Store st, String codeId) {
    JsonObject p = st.find("pcLogins", "codeId", codeId);
    if (p == null) {
      throw ApiError.fail("二维码无效");
    }
    if (integer(p, "status", 0) < 2 && System.currentTimeMillis() > p.get("expireAt").getAsLong()) {
      throw ApiError.fail("二维码已过期，请刷新后重新扫码");
    }
    return p;
  }

  /** PCADataBean of an area with its children (down to the areas of a city). */
  static JsonObject areaBean(Store st, JsonObject a) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(a, "id"));
    o.addProperty("areaName", str(a, "areaName"));
    JsonArray subs = new JsonArray();
    for (JsonObject c : st.where("areas", "parentId", str(a, "id"))) {
      subs.add(areaBean(st, c));
    }
    o.add("subList", subs);
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // the PC page asks for a sign-in code: {codeId, url, content (the QR text)}
    s.routeAny("userCenter/pcLogin/v1/create", req -> {
      JsonObject p = new JsonObject();
      String codeId = UUID.randomUUID().toString().replace("-", "");
      p.addProperty("codeId", codeId);
      p.addProperty("status", 0);
      p.addProperty("createTime", Catalog.now());
      p.addProperty("expireAt", System.currentTimeMillis() + QR_TTL_MILLIS);
      st.insert("pcLogins", p);
      JsonObject qr = new JsonObject();
      qr.addProperty("type", 1);
      qr.addProperty("url", st.baseUrl + "userCenter/pcLogin/v1/scan?codeId=" + codeId);
      JsonObject o = new JsonObject();
      o.addProperty("codeId", codeId);
      o.addProperty("url", str(qr, "url"));
      o.addProperty("content", qr.toString());
      return o;
    });
    // the app opened the scanned URL with its token: the code is marked scanned by that user
    s.route("GET", "userCenter/pcLogin/v1/scan", req -> {
      JsonObject user = req.user();
      JsonObject p = pcLogin(st, req.require("codeId", "二维码无效"));
      if (integer(p, "status", 0) == 2) {
        throw ApiError.fail("该二维码已使用");
      }
      p.addProperty("status", 1);
      p.addProperty("userCode", str(user, "userCode"));
      p.addProperty("scanTime", Catalog.now());
      return MallServer.msg("扫码成功，请确认登录");
    });
    // the app approves the sign-in of the code it scanned: the PC gets a token of that user
    s.route("GET", "userCenter/userAccount/v1/getTokenData", req -> {
      JsonObject user = req.user();
      JsonObject p = pcLogin(st, req.require("id", "二维码无效"));
      if (integer(p, "status", 0) != 1 || !str(user, "userCode").equals(str(p, "userCode"))) {
        throw ApiError.fail("请先扫描二维码");
      }
      p.addProperty("status", 2);
      p.addProperty("token", st.issueToken(user));
      p.addProperty("confirmTime", Catalog.now());
      JsonObject o = new JsonObject();
      o.addProperty("codeId", str(p, "codeId"));
      o.addProperty("userCode", str(user, "userCode"));
      o.addProperty("status", 2);
      return new MallServer.Msg("授权成功", o);
    });
    // the PC page polls its code: {status, userCode, token (once approved)}
    s.route("GET", "userCenter/pcLogin/v1/status", req -> {
      JsonObject p = pcLogin(st, req.require("codeId", "二维码无效"));
      JsonObject o = new JsonObject();
      o.addProperty("status", integer(p, "status", 0));
      o.addProperty("userCode", str(p, "userCode"));
      o.addProperty("token", str(p, "token"));
      return o;
    });

    // the area tree: provinces with their cities and their areas (or the children of parentId)
    s.route("POST", "productCenter/area/v1/queryList", req -> {
      String parent = req.str("parentId", "0");
      JsonArray out = new JsonArray();
      for (JsonObject a : st.where("areas", "parentId", parent)) {
        out.add(areaBean(st, a));
      }
      return out;
    });
  }
}

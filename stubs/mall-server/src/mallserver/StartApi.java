// Stand-in for the mall's server: the start of the app (banner list, app version check).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

public final class StartApi {

  /** The banners of the home carousel; the launch ad is the first of them (WelcomeActivity caches the first image). */
  public static final String HOME_BANNER_TYPE = "1356917205152931842";

  private StartApi() {
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // banners of one type (the home carousel when no type is given), shown ones only, by sort
    s.route("GET", "userCenter/banner/v1/gpbBannerList", req -> {
      String type = req.str("bannerTypeId", HOME_BANNER_TYPE);
      List<JsonObject> rows = st.filter("banners", b -> type.equals(str(b, "bannerTypeId")) && integer(b, "status", 1) == 1);
      rows.sort(Comparator.comparingDouble(b -> num(b, "sort", 0)));
      JsonArray out = new JsonArray();
      for (JsonObject b : rows) {
        JsonObject o = b.deepCopy();
        o.addProperty("img", str(b, "image"));
        out.add(o);
      }
      return out;
    });

    // the newest version published for the platform and type; the app compares it with its own
    s.route("POST", "userCenter/appVersion/v1/detail", req -> {
      int platform = req.intParam("platform", 2);
      int type = req.intParam("type", 1);
      JsonObject newest = null;
      for (JsonObject v : st.table("appVersions")) {
        if (integer(v, "platform", 2) == platform && integer(v, "type", 1) == type
            && (newest == null || compareVersions(str(v, "version"), str(newest, "version")) > 0)) {
          newest = v;
        }
      }
      if (newest == null) {
        return null;
      }
      JsonObject o = new JsonObject();
      o.addProperty("version", str(newest, "version"));
      o.addProperty("downloadUrl", str(newest, "downloadUrl"));
      o.addProperty("mustUpgradeNow", str(newest, "mustUpgradeNow"));
      o.addProperty("updateMsg", str(newest, "updateMsg"));
      String current = req.param("version");
      o.addProperty("isNewer", current == null || compareVersions(str(newest, "version"), current) > 0);
      return o;
    });
  }

  /** Compares dotted versions numerically ("1.10.0" > "1.9"). */
  static int compareVersions(String a, String b) {
    String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
    String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
      int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
      if (p != q) {
        return Integer.compare(p, q);
      }
    }
    return 0;
  }
}

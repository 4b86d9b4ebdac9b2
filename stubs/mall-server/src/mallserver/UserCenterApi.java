// Stand-in for the mall's server: the user centre (profile, phone, WeChat unbind, invite code, addresses, invoices, coupons, collections, browsing history, bought products, feedback, company info, sign-in and gold).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/**
 * Tables of its own: "browses" {userCode, productId, browseTime} (ProductApi adds one per product page seen),
 * "feedbacks" {userCode, category, type, msg, contact, imageList, status 0 open / 1 answered, solution, createTime,
 * operatorTime}, "scoreRecords" {userCode, score (+ got, - spent), source (1 registration, 2 daily sign-in,
 * 4 exchange), createTime}. Coupons with a "score" are bought with gold, those with inviteGift 1 go to an invited
 * friend. A user coupon's status: 1 usable, 2 used, 3 expired.
 */
public final class UserCenterApi {

  /** Gold a daily sign-in gives. */
  public static final int SIGN_SCORE = 5;
  public static final int SOURCE_REGISTER = 1;
  public static final int SOURCE_SIGN = 2;
  public static final int SOURCE_EXCHANGE = 4;

  private UserCenterApi() {
  }

  static String today() {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
  }

  static String code(JsonObject user) {
    return str(user, "userCode");
  }

  /** The token's user, else the user the path or a userCode parameter names. */
  static JsonObject user(Store st, Request req, String pathUserCode) {
    JsonObject u = req.userOrNull();
    if (u == null && pathUserCode != null) {
      u = st.find("users", "userCode", pathUserCode);
    }
    return u != null ? u : ProductApi.loggedIn(req);
  }

  static List<JsonObject> mine(Store st, String table, JsonObject user) {
    return st.where(table, "userCode", code(user));
  }

  static Comparator<JsonObject> newestFirst(String field) {
    return Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).reversed();
  }

  // ---- coupons ----

  static boolean expired(JsonObject coupon) {
    String end = str(coupon, "useEndTime");
    return end != null && !end.isEmpty() && end.compareTo(Catalog.now()) < 0;
  }

  /** A user coupon's status now: 1 usable, 2 used, 3 expired. */
  static int couponStatus(JsonObject uc, JsonObject coupon) {
    int s = integer(uc, "status", 1);
    return s == 1 && expired(coupon) ? 3 : s;
  }

  static int remain(Store st, JsonObject coupon) {
    return Math.max(0, integer(coupon, "num", 0) - st.where("userCoupons", "couponId", str(coupon, "id")).size());
  }

  static int held(Store st, JsonObject user, JsonObject coupon) {
    int n = 0;
    for (JsonObject uc : st.where("userCoupons", "couponId", str(coupon, "id"))) {
      n += code(user).equals(str(uc, "userCode")) ? 1 : 0;
    }
    return n;
  }

  /** Gives the user a coupon after the common checks (usable, some left, under the per-user limit). */
  static JsonObject grant(Store st, JsonObject user, JsonObject coupon, String source) {
    if (integer(coupon, "status", 1) != 1 || expired(coupon)) {
      throw ApiError.fail("优惠券已失效");
    }
    if (remain(st, coupon) <= 0) {
      throw ApiError.fail("优惠券已被领完");
    }
    if (held(st, user, coupon) >= Math.max(1, integer(coupon, "limitNum", 1))) {
      throw ApiError.fail("已达到该优惠券的领取上限");
    }
    JsonObject uc = new JsonObject();
    uc.addProperty("userCode", code(user));
    uc.addProperty("couponId", str(coupon, "id"));
    uc.addProperty("status", 1);
    uc.addProperty("getTime", Catalog.now());
    uc.addProperty("source", source);
    st.insert("userCoupons", uc);
    return uc;
  }

  // ---- gold ----

  static int score(JsonObject user) {
    return integer(user, "score", 0);
  }

  static void addScore(Store st, JsonObject user, int delta, int source) {
    user.addProperty("score", String.valueOf(score(user) + delta));
    JsonObject r = new JsonObject();
    r.addProperty("userCode", code(user));
    r.addProperty("score", delta);
    r.addProperty("source", source);
    r.addProperty("createTime", Catalog.now());
    st.insert("scoreRecords", r);
  }

  static Set<String> signDays(Store st, JsonObject user) {
    Set<String> days = new HashSet<>();
    for (JsonObject r : mine(st, "scoreRecords", user)) {
      if (integer(r, "source", 0) == SOURCE_SIGN && str(r, "createTime") != null) {
        days.add(str(r, "createTime").substring(0, 10));
      }
    }
    return days;
  }

  /** Days signed in a row up to today (or yesterday when today is not signed yet). */
  static int streak(Store st, JsonObject user) {
    Set<String> days = signDays(st, user);
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    if (!days.contains(f.format(c.getTime()))) {
      c.add(Calendar.DATE, -1);
    }
    int n = 0;
    while (days.contains(f.format(c.getTime()))) {
      n++;
      c.add(Calendar.DATE, -1);
    }
    return n;
  }

  // ---- addresses ----

  static void fillAddress(Request req, JsonObject a) {
    for (String f : new String[] {"userName", "userPhone", "province", "city", "area", "street", "address", "postCode"}) {
      String v = req.param(f);
      if (v != null) {
        a.addProperty(f, v.trim());
      }
    }
    if (req.param("type") != null && !req.param("type").isEmpty()) {
      a.addProperty("type", req.intParam("type", 1));
    }
    if (req.param("isDefault") != null && !req.param("isDefault").isEmpty()) {
      a.addProperty("isDefault", req.intParam("isDefault", 0));
    }
    if (CatalogApi.empty(str(a, "userName"))) {
      throw ApiError.fail("请输入联系人姓名");
    }
    if (CatalogApi.empty(str(a, "userPhone"))) {
      throw ApiError.fail("请输入联系电话");
    }
    if (!AccountApi.isMobile(str(a, "userPhone")) && !str(a, "userPhone").matches("0\\d{2,3}-?\\d{7,8}")) {
      throw ApiError.fail("联系电话格式不正确");
    }
    if (CatalogApi.empty(str(a, "province")) || CatalogApi.empty(str(a, "city")) || CatalogApi.empty(str(a, "area"))) {
      throw ApiError.fail("请选择所在地区");
    }
    if (CatalogApi.empty(str(a, "address"))) {
      throw ApiError.fail("请输入详细地址");
    }
  }

  // ---- views ----

  static JsonObject feedbackBean(JsonObject f) {
    JsonObject o = f.deepCopy();
    o.addProperty("operatorTime", OrderApi.millis(str(f, "operatorTime")));
    o.addProperty("status", integer(f, "status", 0));
    o.addProperty("category", integer(f, "category", 0));
    o.addProperty("type", integer(f, "type", 0));
    if (!o.has("imageList")) {
      o.add("imageList", new JsonArray());
    }
    return o;
  }

  static JsonObject companyInfo(Store st, JsonObject c) {
    JsonObject o = c.deepCopy();
    o.addProperty("createTime", OrderApi.millis(str(c, "createTime")));
    o.addProperty("auditFlag", integer(c, "auditFlag", 0));
    o.addProperty("companyType", integer(c, "companyType", 1));
    o.addProperty("licencePath", str(c, "licenceImage"));
    JsonObject user = st.find("users", "userCode", str(c, "userCode"));
    if (user != null) {
      o.addProperty("openPayment", integer(user, "openPayment", 0));
      o.addProperty("inviteCode", str(user, "inviteCode"));
      if (str(c, "email") != null) {
        o.addProperty("mail", str(c, "email"));
      }
    }
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // ---- account page ----

    // the counts on the account page (CollectBean) of a user
    s.route("GET", "userCenter/shopCollection/v1/app/count/{id}", req -> {
      JsonObject user = user(st, req, req.path("id"));
      int products = mine(st, "productCollections", user).size();
      int shops = mine(st, "shopCollections", user).size();
      Set<String> browsed = new HashSet<>();
      for (JsonObject b : mine(st, "browses", user)) {
        if (Catalog.product(st, str(b, "productId")) != null) {
          browsed.add(str(b, "productId"));
        }
      }
      int coupons = 0;
      for (JsonObject uc : mine(st, "userCoupons", user)) {
        coupons += couponStatus(uc, st.find("coupons", "id", str(uc, "couponId"))) == 1 ? 1 : 0;
      }
      JsonObject o = new JsonObject();
      o.addProperty("commodityCount", products);
      o.addProperty("shopCount", shops);
      o.addProperty("myCollectionCount", products + shops);
      o.addProperty("browseCount", browsed.size());
      o.addProperty("materialCount", bought(st, user).size());
      o.addProperty("couponCount", coupons);
      return o;
    });

    // ---- profile ----

    s.route("POST", "userCenter/userAccount/v1/changeHeadPortrait", req -> {
      JsonObject user = req.user();
      user.addProperty("headImage", req.require("headImage", "请上传头像"));
      return new MallServer.Msg("修改成功", Catalog.userBean(st, user, null));
    });
    s.route("GET", "userCenter/userAccount/v1/changeGender", req -> {
      JsonObject user = req.user();
      int gender = req.intParam("gender", -1);
      if (gender < 0 || gender > 2) {
        throw ApiError.fail("请选择性别");
      }
      user.addProperty("gender", gender);
      return new MallServer.Msg("修改成功", Catalog.userBean(st, user, null));
    });
    s.route("POST", "userCenter/userAccount/v1/changeUserName", req -> {
      JsonObject user = req.user();
      String name = req.require("nickName", "请输入昵称");
      if (name.length() > 20) {
        throw ApiError.fail("昵称不能超过20个字");
      }
      user.addProperty("nickName", name);
      return new MallServer.Msg("修改成功", Catalog.userBean(st, user, null));
    });
    // the new mobile with the SMS code sent to it: {newMobile, code, mobile (the current one)}
    s.route("POST", "userCenter/userAccount/v1/changeMobile", req -> {
      JsonObject user = req.user();
      String mobile = req.require("newMobile", "请输入新手机号");
      if (!AccountApi.isMobile(mobile)) {
        throw ApiError.fail("手机号格式不正确");
      }
      if (req.param("mobile") != null && !req.param("mobile").equals(str(user, "mobile"))) {
        throw ApiError.fail("原手机号与当前账号不一致");
      }
      if (mobile.equals(str(user, "mobile"))) {
        throw ApiError.fail("新手机号不能与当前手机号相同");
      }
      if (st.find("users", "mobile", mobile) != null) {
        throw ApiError.fail("该手机号已被注册");
      }
      if (!st.smsCodeMatches(mobile, req.require("code", "请输入验证码"))) {
        throw ApiError.fail("验证码错误");
      }
      st.smsCodes.remove(mobile);
      user.addProperty("mobile", mobile);
      return new MallServer.Msg("修改成功", Catalog.userBean(st, user, null));
    });
    // unbinds the WeChat account of the user with this mobile (the token's user)
    s.route("GET", "userCenter/userThirdAccount/v1/unbind/{moblie}", req -> {
      JsonObject user = req.user();
      if (!req.path("moblie").equals(str(user, "mobile"))) {
        throw ApiError.fail("手机号与当前账号不一致");
      }
      if (CatalogApi.empty(str(user, "thirdAccount"))) {
        throw ApiError.fail("未绑定微信");
      }
      user.addProperty("thirdAccount", "");
      user.addProperty("wxNickName", "");
      return MallServer.msg("解绑成功");
    });
    // the invite code of the partner who brought the user (once)
    s.route("POST", "userCenter/userAccount/v1/updateInviteCode", req -> {
      JsonObject user = req.user();
      String invite = req.require("inviteCode", "请输入邀请码");
      if (!CatalogApi.empty(str(user, "inviteCode"))) {
        throw ApiError.fail("已填写过邀请码");
      }
      if (st.find("partners", "inviteCode", invite) == null) {
        throw ApiError.fail("邀请码不存在");
      }
      user.addProperty("inviteCode", invite);
      return MallServer.msg("填写成功");
    });

    // ---- addresses (list and default in CheckoutApi) ----

    s.route("POST", "userCenter/userAddress/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject a = new JsonObject();
      a.addProperty("userCode", code(user));
      a.addProperty("type", 1);
      a.addProperty("isDefault", 0);
      a.addProperty("street", "");
      fillAddress(req, a);
      a.addProperty("id", Long.parseLong(st.nextId("addresses")));
      a.addProperty("createTime", Catalog.now());
      st.table("addresses").add(a);
      if (integer(a, "isDefault", 0) == 1) {
        CheckoutApi.onlyDefault(st, "addresses", a, "type");
      }
      return new MallServer.Msg("添加成功", a.deepCopy());
    });
    s.route("POST", "userCenter/userAddress/v1/update", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject a = CheckoutApi.ownAddress(st, user, req.require("id", "缺少地址"), "地址不存在");
      JsonObject changed = a.deepCopy();
      fillAddress(req, changed);
      for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
        a.add(e.getKey(), e.getValue());
      }
      a.addProperty("updateTime", Catalog.now());
      if (integer(a, "isDefault", 0) == 1) {
        CheckoutApi.onlyDefault(st, "addresses", a, "type");
      }
      return new MallServer.Msg("修改成功", a.deepCopy());
    });
    s.route("GET", "userCenter/userAddress/v1/deleteAddress/{id}", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject a = CheckoutApi.ownAddress(st, user, req.path("id"), "地址不存在");
      st.table("addresses").remove(a);
      return MallServer.msg("删除成功");
    });

    // ---- invoices (save, update and the full list in CheckoutApi) ----

    s.route("GET", "userCenter/userInvoice/v1/list", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonElement> rows = new ArrayList<>();
      for (JsonObject i : CheckoutApi.listOf(st, "invoices", user, "invoiceType", req.param("invoiceType"))) {
        rows.add(i.deepCopy());
      }
      return Catalog.pageBean(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });
    s.route("GET", "userCenter/userInvoice/v1/delete/{id}", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject inv = st.find("invoices", "id", req.path("id"));
      if (inv == null || !code(user).equals(str(inv, "userCode"))) {
        throw ApiError.fail("发票不存在");
      }
      st.table("invoices").remove(inv);
      return MallServer.msg("删除成功");
    });

    // ---- coupons ----

    // the user's coupons grouped by shop (ShopBean with list), newest first
    s.route("GET", "couponCenter/userCoupon/v1/appListAll", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> rows = mine(st, "userCoupons", user);
      rows.sort(newestFirst("getTime"));
      Map<String, JsonArray> byShop = new LinkedHashMap<>();
      for (JsonObject uc : rows) {
        JsonObject c = st.find("coupons", "id", str(uc, "couponId"));
        if (c == null) {
          continue;
        }
        JsonObject b = ProductApi.couponBean(st, c, user);
        b.addProperty("userCouponId", str(uc, "id"));
        b.addProperty("status", couponStatus(uc, c));
        b.addProperty("getTime", str(uc, "getTime"));
        if (str(uc, "redeemCode") != null) {
          b.addProperty("redeemCode", str(uc, "redeemCode"));
        }
        byShop.computeIfAbsent(str(c, "shopId"), k -> new JsonArray()).add(b);
      }
      JsonArray out = new JsonArray();
      for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
        JsonObject shop = Catalog.shop(st, e.getKey());
        JsonObject b = shop == null ? new JsonObject() : Catalog.shopBean(st, shop, user);
        b.add("list", e.getValue());
        out.add(b);
      }
      return out;
    });

    // redeems an exchange code for its coupon
    s.route("POST", "couponCenter/couponExchange/v1/exchange", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      String redeem = req.require("redeemCode", "请输入兑换码");
      JsonObject coupon = null;
      for (JsonObject c : st.table("coupons")) {
        if (str(c, "redeemCode") != null && str(c, "redeemCode").equalsIgnoreCase(redeem)) {
          coupon = c;
        }
      }
      if (coupon == null) {
        throw ApiError.fail("兑换码无效");
      }
      JsonObject uc = grant(st, user, coupon, "exchange");
      uc.addProperty("redeemCode", str(coupon, "redeemCode"));
      return new MallServer.Msg("兑换成功", ProductApi.couponBean(st, coupon, user));
    });

    // a coupon with the products it applies to (CouponDetailBean)
    s.route("GET", "couponCenter/coupon/v1/appCouponInfo", req -> {
      JsonObject c = st.require("coupons", "id", req.require("id", "缺少优惠券"), "优惠券不存在");
      JsonObject user = req.userByParamOrToken("userCode");
      JsonObject o = ProductApi.couponBean(st, c, user);
      o.addProperty("shopName", str(Catalog.shop(st, str(c, "shopId")), "shopName"));
      // as CouponDetailActivity reads them: couponType 1 满减 / 2 折扣 (the coupon's "type"; its "couponType" is
      // its kind), useTimeType 1 = valid until useEndTime, status 5 = held unused / 6 = used
      o.addProperty("couponType", integer(c, "type", 1));
      if (str(c, "useEndTime") != null) {
        o.addProperty("useTimeType", 1);
      }
      int held = integer(o, "alreadyGet", 0);
      int used = integer(o, "alreadyUse", 0);
      if (held > 0) {
        o.addProperty("status", held > used ? 5 : 6);
      }
      JsonArray ids = arr(c, "productIds");
      JsonArray pro = new JsonArray();
      for (JsonObject p : st.where("products", "shopId", str(c, "shopId"))) {
        if (Catalog.onSale(p) && (integer(c, "useProduct", 0) == 0
            || ids.contains(new com.google.gson.JsonPrimitive(str(p, "productId"))))) {
          JsonObject b = new JsonObject();
          b.addProperty("id", str(p, "productId"));
          b.addProperty("couponId", str(c, "id"));
          b.addProperty("productId", str(p, "productId"));
          b.addProperty("productName", str(p, "productName"));
          b.addProperty("imageUrl", str(p, "image"));
          pro.add(b);
        }
      }
      o.add("proList", pro);
      o.remove("productIds");
      return o;
    });

    // the coupons gold can buy (with their price in "score")
    s.route("GET", "couponCenter/coupon/v1/queryCouponList", req -> {
      JsonObject user = req.userOrNull();
      JsonArray out = new JsonArray();
      for (JsonObject c : st.table("coupons")) {
        if (integer(c, "score", 0) > 0 && integer(c, "status", 1) == 1 && !expired(c) && remain(st, c) > 0) {
          JsonObject b = ProductApi.couponBean(st, c, user);
          b.addProperty("score", String.valueOf(integer(c, "score", 0)));
          out.add(b);
        }
      }
      return out;
    });

    // what an invited friend gets: the sum of the invitation coupons, as "20.00"
    s.route("GET", "couponCenter/coupon/v1/couponAmount", req -> {
      double sum = 0;
      for (JsonObject c : st.table("coupons")) {
        if (integer(c, "inviteGift", 0) == 1 && integer(c, "status", 1) == 1 && !expired(c)) {
          sum += num(c, "orderDiscountsPrice", 0);
        }
      }
      return Catalog.price(sum);
    });

    // ---- collections, history, bought ----

    s.route("GET", "userCenter/productCollection/v1/list", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> rows = mine(st, "productCollections", user);
      rows.sort(newestFirst("createTime"));
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject c : rows) {
        JsonObject p = Catalog.product(st, str(c, "productId"));
        if (p != null) {
          JsonObject b = Catalog.productBean(st, p, null);
          b.addProperty("collectionId", str(c, "id"));
          b.addProperty("collectTime", str(c, "createTime"));
          beans.add(b);
        }
      }
      return Catalog.countList(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    s.route("GET", "userCenter/shopCollection/v1/app/list", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> rows = mine(st, "shopCollections", user);
      rows.sort(newestFirst("createTime"));
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject c : rows) {
        JsonObject shop = Catalog.shop(st, str(c, "shopId"));
        if (shop == null) {
          continue;
        }
        JsonObject b = Catalog.shopBean(st, shop, user);
        List<JsonObject> products = st.filter("products", p -> str(shop, "shopId").equals(str(p, "shopId")) && Catalog.onSale(p));
        products.sort(Comparator.comparingInt((JsonObject p) -> -integer(p, "salesVolume", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject p : products) {
          list.add(Catalog.productBean(st, p, null));
        }
        b.add("productList", list);
        b.addProperty("collectionId", str(c, "id"));
        beans.add(b);
      }
      return Catalog.countList(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    // the products the user looked at, by day (newest first), each product once on the day it was last seen
    s.route("GET", "productCenter/productBrowse/v1/info/{id}", req -> {
      JsonObject user = user(st, req, req.path("id"));
      List<JsonObject> rows = mine(st, "browses", user);
      rows.sort(newestFirst("browseTime"));
      Set<String> seen = new HashSet<>();
      Map<String, JsonArray> byDay = new LinkedHashMap<>();
      for (JsonObject b : rows) {
        JsonObject p = Catalog.product(st, str(b, "productId"));
        if (p == null || !seen.add(str(p, "productId"))) {
          continue;
        }
        JsonObject bean = Catalog.productBean(st, p, null);
        bean.addProperty("browseTime", str(b, "browseTime"));
        byDay.computeIfAbsent(String.valueOf(str(b, "browseTime")).substring(0, 10), k -> new JsonArray()).add(bean);
      }
      JsonArray out = new JsonArray();
      for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
        JsonObject o = new JsonObject();
        o.addProperty("browseTime", e.getKey());
        o.addProperty("userCode", code(user));
        o.add("productList", e.getValue());
        out.add(o);
      }
      return out;
    });
    // forgets the products (all their visits): {userCode, ids:[productId]}
    s.route("POST", "productCenter/productBrowse/v1/delete", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<String> ids = req.list("ids");
      if (ids.isEmpty()) {
        throw ApiError.fail("请选择要删除的记录");
      }
      boolean removed = st.table("browses").removeIf(b -> code(user).equals(str(b, "userCode")) && ids.contains(str(b, "productId")));
      if (!removed) {
        throw ApiError.fail("浏览记录不存在");
      }
      return MallServer.msg("删除成功");
    });

    // the products (SKUs) the user has bought, last bought first
    s.route("GET", "userCenter/materialCollection/v1/appList", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonElement> beans = new ArrayList<>();
      for (Map.Entry<String, Object[]> e : bought(st, user).entrySet()) {
        JsonObject p = (JsonObject) e.getValue()[0];
        JsonObject sku = (JsonObject) e.getValue()[1];
        JsonObject b = Catalog.skuProductBean(st, p, sku);
        b.addProperty("quantity", (Integer) e.getValue()[2]);
        b.addProperty("buyTime", (String) e.getValue()[3]);
        beans.add(b);
      }
      return Catalog.countList(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    // ---- feedback ----

    s.route("POST", "userCenter/feedback/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int category = req.intParam("category", 0);
      if (category <= 0) {
        throw ApiError.fail("请选择反馈类型");
      }
      String msg = req.require("msg", "请输入反馈内容");
      JsonObject f = new JsonObject();
      f.addProperty("userCode", code(user));
      f.addProperty("category", category);
      f.addProperty("type", req.intParam("type", 4));
      f.addProperty("msg", msg);
      f.addProperty("contact", req.str("contact", str(user, "mobile")));
      JsonArray images = new JsonArray();
      for (String u : req.list("imageList")) {
        images.add(u);
      }
      f.add("imageList", images);
      for (String k : new String[] {"platformType", "deviceInfo", "networkInfo", "versionInfo"}) {
        if (req.param(k) != null) {
          f.addProperty(k, req.param(k));
        }
      }
      f.addProperty("status", 0);
      f.addProperty("createTime", Catalog.now());
      st.insert("feedbacks", f);
      return new MallServer.Msg("反馈成功", str(f, "id"));
    });
    s.route("GET", "userCenter/feedback/v1/list", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> rows = mine(st, "feedbacks", user);
      rows.sort(newestFirst("createTime"));
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject f : rows) {
        beans.add(feedbackBean(f));
      }
      return Catalog.pageBean(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });
    s.route("GET", "userCenter/feedback/v1/detail/{id}", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject f = st.find("feedbacks", "id", req.path("id"));
      if (f == null || !code(user).equals(str(f, "userCode"))) {
        throw ApiError.fail("反馈不存在");
      }
      return feedbackBean(f);
    });

    // ---- company ----

    // the company by its code (or by its user's code)
    s.route("GET", "userCenter/companyInfo/v1/info/{id}", req -> {
      String id = req.path("id");
      JsonObject c = st.find("companies", "companyCode", id);
      if (c == null) {
        c = st.find("companies", "userCode", id);
      }
      if (c == null) {
        throw ApiError.fail("企业信息不存在");
      }
      return companyInfo(st, c);
    });
    s.route("POST", "userCenter/companyInfo/v1/updateLogo", req -> {
      JsonObject user = req.user();
      String logo = req.require("companyLogo", "请上传企业logo");
      JsonObject c = st.find("companies", "companyCode", req.str("companyCode", str(user, "companyCode")));
      if (c == null || !code(user).equals(str(c, "userCode"))) {
        throw ApiError.fail("企业信息不存在");
      }
      c.addProperty("companyLogo", logo);
      return new MallServer.Msg("更新成功", companyInfo(st, c));
    });

    // ---- sign-in and gold ----

    s.route("GET", "userCenter/score/v1/checkSignToday", req -> signDays(st, req.user()).contains(today()));
    // the day of the week's run the user is on: days signed in a row, 1-7
    s.route("GET", "userCenter/score/v1/signMsg", req -> {
      int n = streak(st, req.user());
      return String.valueOf(n == 0 ? 0 : (n - 1) % 7 + 1);
    });
    // today's sign-in: gold added; data is the new balance
    s.route("GET", "userCenter/score/v1/signIn", req -> {
      JsonObject user = req.user();
      if (signDays(st, user).contains(today())) {
        throw ApiError.fail("今日已签到");
      }
      addScore(st, user, SIGN_SCORE, SOURCE_SIGN);
      return new MallServer.Msg("签到成功", str(user, "score"));
    });
    // gold records by type (0 all, 1 got, 2 spent), paged, grouped by month {date, getScore, userScore, scoreList}
    s.route("GET", "userCenter/score/v1/list", req -> {
      JsonObject user = req.user();
      int type = req.intParam("type", 0);
      List<JsonObject> rows = st.filter("scoreRecords", r -> code(user).equals(str(r, "userCode"))
          && (type == 0 || type == 1 && integer(r, "score", 0) > 0 || type == 2 && integer(r, "score", 0) < 0));
      rows.sort(newestFirst("createTime").thenComparing(Comparator.comparingDouble((JsonObject r) -> num(r, "id", 0)).reversed()));
      Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
      for (JsonObject r : Catalog.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 30))) {
        byMonth.computeIfAbsent(String.valueOf(str(r, "createTime")).substring(0, 7), k -> new ArrayList<>()).add(r);
      }
      JsonArray list = new JsonArray();
      for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
        int got = 0;
        int used = 0;
        JsonArray items = new JsonArray();
        for (JsonObject r : e.getValue()) {
          int v = integer(r, "score", 0);
          got += Math.max(0, v);
          used += Math.max(0, -v);
          JsonObject b = new JsonObject();
          b.addProperty("userCode", code(user));
          b.addProperty("score", v);
          b.addProperty("source", integer(r, "source", 0));
          b.addProperty("createTime", str(r, "createTime"));
          items.add(b);
        }
        JsonObject m = new JsonObject();
        m.addProperty("date", e.getKey());
        m.addProperty("getScore", got == 0 ? "" : String.valueOf(got));
        m.addProperty("userScore", used == 0 ? "" : String.valueOf(used));
        m.add("scoreList", items);
        list.add(m);
      }
      JsonObject o = new JsonObject();
      o.addProperty("count", rows.size());
      o.add("list", list);
      return o;
    });
    // buys a coupon with gold: {couponId, score}; data is the new balance
    s.route("POST", "userCenter/score/v1/convertCoupon", req -> {
      JsonObject user = req.user();
      JsonObject c = st.require("coupons", "id", req.require("couponId", "缺少优惠券"), "优惠券不存在");
      int price = integer(c, "score", 0);
      if (price <= 0) {
        throw ApiError.fail("该优惠券不可用金币兑换");
      }
      if (score(user) < price) {
        throw ApiError.fail("金币不足");
      }
      grant(st, user, c, "score");
      addScore(st, user, -price, SOURCE_EXCHANGE);
      return new MallServer.Msg("兑换成功", str(user, "score"));
    });
  }

  /** skuId -> {product, sku, quantity bought, last bought}, last bought first, over the orders not closed. */
  static Map<String, Object[]> bought(Store st, JsonObject user) {
    List<JsonObject> orders = st.filter("orders", o -> code(user).equals(str(o, "userCode"))
        && integer(o, "status", 0) != OrderApi.STATUS_CLOSED);
    orders.sort(newestFirst("createTime"));
    Map<String, Object[]> out = new LinkedHashMap<>();
    for (JsonObject o : orders) {
      for (JsonObject m : OrderApi.lines(o)) {
        String skuId = str(m, "skuId");
        JsonObject p = Catalog.product(st, str(m, "productId"));
        JsonObject sku = Catalog.sku(st, skuId);
        if (p == null || sku == null) {
          continue;
        }
        Object[] row = out.get(skuId);
        if (row == null) {
          out.put(skuId, new Object[] {p, sku, integer(m, "quantity", 0), str(o, "createTime")});
        } else {
          row[2] = (Integer) row[2] + integer(m, "quantity", 0);
        }
      }
    }
    return out;
  }
}

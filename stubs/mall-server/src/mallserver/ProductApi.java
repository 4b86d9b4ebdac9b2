// Stand-in for the mall's server: product detail, SKUs, promotions, same-category products, reviews, product collections, shop coupons.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

public final class ProductApi {

  private ProductApi() {
  }

  /** ProductDetailBean.DetailBean of a product, seen by a user (null = guest). */
  static JsonObject detailBean(Store st, JsonObject p, JsonObject user) {
    JsonObject d = new JsonObject();
    String pid = str(p, "productId");
    JsonObject brand = Catalog.brand(st, str(p, "brandId"));
    d.addProperty("id", Store.integer(p, "productId", 0));
    d.addProperty("productId", pid);
    d.addProperty("productName", str(p, "productName"));
    d.addProperty("name", str(p, "productName"));
    d.addProperty("shopId", str(p, "shopId"));
    d.addProperty("groupId", str(p, "groupId"));
    JsonObject group = st.find("shopGroups", "id", str(p, "groupId"));
    d.addProperty("groupName", str(group, "name"));
    for (String level : new String[] {"one", "two", "three"}) {
      d.addProperty(level + "Id", str(p, level + "Id"));
      d.addProperty(level + "Name", str(Catalog.category(st, str(p, level + "Id")), "name"));
    }
    d.addProperty("brandName", str(brand, "name"));
    d.addProperty("materialBrand", str(brand, "name"));
    d.addProperty("image", str(p, "image"));
    d.addProperty("unit", str(p, "unit"));
    d.addProperty("province", str(p, "province"));
    d.addProperty("city", str(p, "city"));
    d.addProperty("brandArea", str(p, "province") + str(p, "city"));
    d.addProperty("paymentDays", str(p, "paymentDays"));
    d.addProperty("deliveryDate", str(p, "deliveryTime"));
    d.addProperty("payWay", integer(p, "payWay", 1));
    d.addProperty("isSend", "1");
    d.addProperty("status", str(p, "status"));
    d.addProperty("soldOut", !Catalog.onSale(p) || Catalog.totalStock(p) <= 0);
    d.addProperty("description", str(p, "description"));
    d.addProperty("createTime", CatalogApi.createdAt(p));
    d.addProperty("modifyTime", CatalogApi.createdAt(p));
    d.addProperty("del", 0);
    int sales = integer(p, "salesVolume", 0);
    d.addProperty("salesVolume", sales);
    d.addProperty("sellCount", sales);
    d.addProperty("allSaleVolume", sales);
    d.addProperty("monMateSellCount", sales);
    d.addProperty("browseNum", integer(p, "browseNum", 0));
    d.addProperty("stock", Catalog.totalStock(p));
    double min = Catalog.minPrice(p);
    double max = Catalog.maxPrice(p);
    d.addProperty("minPrice", min);
    d.addProperty("maxPrice", max);
    d.addProperty("intervalPriceStr", min == max ? Catalog.price(min) : Catalog.price(min) + "-" + Catalog.price(max));
    JsonObject cheapest = Catalog.cheapestSku(p);
    d.addProperty("startSale", integer(cheapest, "startSale", 1));
    d.addProperty("batchStartSale", integer(cheapest, "batchStartSale", 1));
    d.addProperty("unIncludeArea", 0);
    // attributes
    JsonArray must = new JsonArray();
    StringBuilder mustStr = new StringBuilder();
    JsonArray mustList = new JsonArray();
    for (JsonElement e : arr(p, "mustAttribute")) {
      JsonObject a = e.getAsJsonObject();
      JsonObject m = new JsonObject();
      m.addProperty("key", str(a, "key"));
      m.addProperty("value", str(a, "value"));
      must.add(m);
      if (mustStr.length() > 0) {
        mustStr.append(";");
      }
      mustStr.append(str(a, "key")).append(":").append(str(a, "value"));
      JsonObject f = new JsonObject();
      f.addProperty("attributeName", str(a, "key"));
      f.addProperty("name", str(a, "key"));
      f.addProperty("attributeValue", str(a, "value"));
      JsonArray vals = new JsonArray();
      vals.add(str(a, "value"));
      f.add("attributeValueList", vals);
      mustList.add(f);
    }
    d.add("mustAttribute", must);
    d.addProperty("mustAttributeStr", mustStr.toString());
    d.add("mustAttributeList", mustList);
    // specs: one entry per attribute name with its values, and one SpecBean per SKU
    Map<String, List<String>> specValues = new LinkedHashMap<>();
    Map<String, Integer> valueStock = new LinkedHashMap<>();
    for (JsonObject k : Catalog.skus(p)) {
      List<String> names = Catalog.attributeNames(k);
      List<String> values = Catalog.attributeValues(k);
      for (int i = 0; i < names.size(); i++) {
        List<String> vs = specValues.computeIfAbsent(names.get(i), n -> new ArrayList<>());
        if (!vs.contains(values.get(i))) {
          vs.add(values.get(i));
        }
        valueStock.merge(names.get(i) + ":" + values.get(i), integer(k, "stock", 0), Integer::sum);
      }
    }
    JsonArray specList = new JsonArray();
    for (Map.Entry<String, List<String>> e : specValues.entrySet()) {
      JsonObject f = new JsonObject();
      f.addProperty("attributeName", e.getKey());
      f.addProperty("name", e.getKey());
      f.addProperty("attributeValue", String.join(",", e.getValue()));
      JsonArray vals = new JsonArray();
      JsonArray second = new JsonArray();
      for (String v : e.getValue()) {
        vals.add(v);
        JsonObject s2 = new JsonObject();
        s2.addProperty("name", v);
        int stock = valueStock.get(e.getKey() + ":" + v);
        s2.addProperty("stock", stock);
        s2.addProperty("isNull", stock <= 0);
        second.add(s2);
      }
      f.add("attributeValueList", vals);
      f.add("attributeValueLists", second);
      specList.add(f);
    }
    d.add("specList", specList);
    JsonArray skuList = new JsonArray();
    for (JsonObject k : Catalog.skus(p)) {
      skuList.add(specBean(p, k, k == cheapest));
    }
    d.add("skuList", skuList);
    JsonArray imgs = new JsonArray();
    for (JsonElement e : arr(p, "images")) {
      JsonObject b = new JsonObject();
      b.addProperty("image", e.getAsString());
      b.addProperty("img", e.getAsString());
      imgs.add(b);
    }
    d.add("imgList", imgs);
    JsonArray terms = new JsonArray();
    if (str(p, "paymentDays") != null) {
      JsonObject t = new JsonObject();
      t.addProperty("debtTerm", integer(p, "paymentDays", 0));
      t.addProperty("risePercent", 0);
      terms.add(t);
    }
    d.add("paymentDaysList", terms);
    d.add("qualificationList", new JsonArray());
    String code = user == null ? null : str(user, "userCode");
    d.addProperty("collection", code != null && !st.filter("productCollections",
        c -> code.equals(str(c, "userCode")) && pid.equals(str(c, "productId"))).isEmpty());
    d.addProperty("shopCollection", code != null && !st.filter("shopCollections",
        c -> code.equals(str(c, "userCode")) && str(p, "shopId").equals(str(c, "shopId"))).isEmpty() ? 1 : 0);
    return d;
  }

  static JsonObject specBean(JsonObject p, JsonObject k, boolean cheapest) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(k, "skuId"));
    o.addProperty("productId", str(p, "productId"));
    o.addProperty("skuCode", str(k, "skuCode"));
    o.addProperty("supplierSkuCode", str(k, "skuCode"));
    // the detail's name line shows skuName (after the brand); the spec is attributeValue
    o.addProperty("skuName", str(p, "productName"));
    o.addProperty("specName", str(k, "attributeValue"));
    o.addProperty("attributeValue", str(k, "attributeValue"));
    o.addProperty("attributeValueStr", str(k, "attributeValue"));
    JsonArray vals = new JsonArray();
    for (String v : Catalog.attributeValues(k)) {
      vals.add(v);
    }
    o.add("attributeValueList", vals);
    o.addProperty("price", num(k, "price", 0));
    o.addProperty("businessPrice", num(k, "price", 0));
    o.addProperty("mroPrice", num(k, "mroPrice", num(k, "price", 0)));
    o.addProperty("stock", integer(k, "stock", 0));
    o.addProperty("safeStock", 0);
    o.addProperty("startSale", integer(k, "startSale", 1));
    o.addProperty("batchStartSale", integer(k, "batchStartSale", 1));
    o.addProperty("minPrice", cheapest);
    o.addProperty("image", str(p, "image"));
    o.addProperty("deliveryTime", str(p, "deliveryTime"));
    o.addProperty("deliveryDate", str(p, "deliveryTime"));
    o.addProperty("paymentDays", str(p, "paymentDays"));
    o.addProperty("payWay", integer(p, "payWay", 1));
    o.addProperty("disabled", 0);
    return o;
  }

  /** ShopInfoBean (scores as whole numbers, as the bean reads them). */
  static JsonObject shopInfo(Store st, JsonObject shop, JsonObject user) {
    JsonObject b = Catalog.shopBean(st, shop, user);
    JsonObject o = new JsonObject();
    for (String k : new String[] {"shopId", "shopName", "logoImage", "province", "city", "servicePhone", "userCode"}) {
      o.addProperty(k, str(b, k));
    }
    o.addProperty("logo", str(b, "logoImage"));
    o.addProperty("shopType", integer(b, "shopType", 2));
    o.addProperty("shopLevel", integer(b, "shopLevel", 0));
    o.addProperty("productCount", integer(b, "productCount", 0));
    o.addProperty("shopCollection", integer(b, "shopCollection", 0));
    o.addProperty("answerDescription", Math.round(num(shop, "answerDescription", 0)));
    o.addProperty("serviceAttitude", Math.round(num(shop, "serviceAttitude", 0)));
    o.addProperty("deliverySpeed", Math.round(num(shop, "deliverySpeed", 0)));
    o.addProperty("integral", 0);
    o.addProperty("operatorName", str(shop, "operationScope"));
    return o;
  }

  static JsonObject evaluateBean(JsonObject e) {
    JsonObject o = new JsonObject();
    o.addProperty("nickName", str(e, "nickName"));
    o.addProperty("headImage", str(e, "headImage"));
    o.addProperty("headUrl", str(e, "headImage"));
    o.addProperty("score", integer(e, "score", 5));
    o.addProperty("evaluate", str(e, "evaluate"));
    o.addProperty("attributeValue", str(e, "attributeValue"));
    o.addProperty("createTime", str(e, "createTime"));
    o.addProperty("specsId", integer(e, "skuId", 0));
    JsonArray imgs = new JsonArray();
    List<String> urls = new ArrayList<>();
    for (JsonElement i : arr(e, "images")) {
      JsonObject b = new JsonObject();
      b.addProperty("image", i.getAsString());
      b.addProperty("img", i.getAsString());
      imgs.add(b);
      urls.add(i.getAsString());
    }
    o.add("imageList", imgs);
    o.addProperty("evaluateImage", String.join(",", urls));
    return o;
  }

  static List<JsonObject> evaluationsOf(Store st, String productId) {
    List<JsonObject> rows = st.where("evaluations", "productId", productId);
    rows.sort(Comparator.comparing((JsonObject e) -> str(e, "createTime")).reversed());
    return rows;
  }

  /** Share of reviews with 4 or 5 stars, as "95%". */
  static String favorableRate(List<JsonObject> rows) {
    if (rows.isEmpty()) {
      return "100%";
    }
    int good = 0;
    for (JsonObject e : rows) {
      if (integer(e, "score", 5) >= 4) {
        good++;
      }
    }
    return Math.round(good * 100.0 / rows.size()) + "%";
  }

  /** The discount (DiscountBean) that applies to a product, or null. */
  static JsonObject discountFor(Store st, JsonObject p) {
    for (JsonObject d : st.where("discounts", "shopId", str(p, "shopId"))) {
      JsonArray ids = arr(d, "productIds");
      if (ids.size() == 0 || ids.contains(new com.google.gson.JsonPrimitive(str(p, "productId")))) {
        JsonObject o = d.deepCopy();
        o.remove("productIds");
        o.addProperty("orderDiscount", num(d, "orderDiscounts", 0));
        o.addProperty("useProduct", ids.size() == 0 ? 0 : 1);
        return o;
      }
    }
    return null;
  }

  /** The gift promotion (GiftBean) of a product, or null. */
  static JsonObject presentFor(Store st, JsonObject p) {
    for (JsonObject g : st.where("presents", "productId", str(p, "productId"))) {
      JsonObject o = g.deepCopy();
      JsonArray gifts = new JsonArray();
      for (JsonElement e : arr(g, "preProductList")) {
        JsonObject gift = e.getAsJsonObject();
        JsonObject gp = Catalog.product(st, str(gift, "productId"));
        if (gp != null) {
          JsonObject bean = Catalog.productBean(st, gp, Catalog.sku(st, str(gift, "skuId")));
          bean.addProperty("num", integer(gift, "num", 1));
          bean.addProperty("quantity", integer(gift, "num", 1));
          gifts.add(bean);
        }
      }
      o.add("preProductList", gifts);
      return o;
    }
    return null;
  }

  /** CouponBean of a coupon as a user sees it (how many they have, whether they can still get one). */
  public static JsonObject couponBean(Store st, JsonObject c, JsonObject user) {
    JsonObject o = c.deepCopy();
    o.remove("redeemCode");
    String id = str(c, "id");
    o.addProperty("couponId", id);
    o.addProperty("shopName", str(Catalog.shop(st, str(c, "shopId")), "shopName"));
    int issued = st.where("userCoupons", "couponId", id).size();
    o.addProperty("remain", Math.max(0, integer(c, "num", 0) - issued));
    int mine = 0;
    int used = 0;
    if (user != null) {
      for (JsonObject uc : st.where("userCoupons", "couponId", id)) {
        if (str(user, "userCode").equals(str(uc, "userCode"))) {
          mine++;
          if (integer(uc, "status", 1) == 2) {
            used++;
          }
        }
      }
    }
    o.addProperty("alreadyGet", mine);
    o.addProperty("alreadyUse", used);
    o.addProperty("getFlag", mine > 0);
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // product detail; a logged-in visit is kept as a browse record
    s.route("GET", "productCenter/product/v1/appMall", req -> {
      JsonObject p = Catalog.requireProduct(st, req.require("productId", "缺少商品"));
      JsonObject user = req.userByParamOrToken("userCode");
      JsonObject o = new JsonObject();
      o.add("productDetailInfo", detailBean(st, p, user));
      JsonObject shop = Catalog.shop(st, str(p, "shopId"));
      o.add("shopInfoResponse", shop == null ? null : shopInfo(st, shop, user));
      List<JsonObject> evals = evaluationsOf(st, str(p, "productId"));
      JsonObject info = new JsonObject();
      info.addProperty("evaluateCount", evals.size());
      JsonArray list = new JsonArray();
      for (JsonObject e : Catalog.page(evals, 1, 2)) {
        JsonObject b = evaluateBean(e);
        b.addProperty("favorableRate", favorableRate(evals));
        list.add(b);
      }
      info.add("evaluateList", list);
      o.add("evaluateInfo", info);
      p.addProperty("browseNum", integer(p, "browseNum", 0) + 1);
      if (user != null) {
        JsonObject b = new JsonObject();
        b.addProperty("userCode", str(user, "userCode"));
        b.addProperty("productId", str(p, "productId"));
        b.addProperty("browseTime", Catalog.now());
        st.insert("browses", b);
      }
      return o;
    });

    // a product's details for the SKU sheet, by skuId or productId
    s.route("GET", "productCenter/product/v1/appSku", req -> {
      JsonObject p = null;
      if (req.param("skuId") != null) {
        p = Catalog.productOfSku(st, req.param("skuId"));
      }
      if (p == null && req.param("productId") != null) {
        p = Catalog.product(st, req.param("productId"));
      }
      if (p == null) {
        throw ApiError.fail("商品不存在");
      }
      return detailBean(st, p, req.userByParamOrToken("userCode"));
    });

    // the discount and gift promotions of a product
    s.route("GET", "couponCenter/productPreferential/v1/all", req -> {
      JsonObject p = Catalog.requireProduct(st, req.require("productId", "缺少商品"));
      JsonObject o = new JsonObject();
      o.add("discount", discountFor(st, p));
      o.add("present", presentFor(st, p));
      // the shop's public coupons for this product, as the caller sees them (received or not)
      JsonObject user = req.userByParamOrToken("userCode");
      JsonArray coupons = new JsonArray();
      for (JsonObject c : st.where("coupons", "shopId", str(p, "shopId"))) {
        if (integer(c, "isPublic", 1) == 1 && integer(c, "status", 1) == 1 && (integer(c, "useProduct", 0) == 0
            || arr(c, "productIds").contains(new com.google.gson.JsonPrimitive(str(p, "productId"))))) {
          coupons.add(couponBean(st, c, user));
        }
      }
      o.add("couponList", coupons);
      return o;
    });

    // the public coupons of a shop (all shops when none is given)
    s.route("GET", "couponCenter/coupon/v1/listAll", req -> {
      String shopId = req.param("shopId");
      JsonObject user = req.userByParamOrToken("userCode");
      JsonArray out = new JsonArray();
      for (JsonObject c : st.table("coupons")) {
        if (integer(c, "isPublic", 1) == 1 && integer(c, "status", 1) == 1
            && (CatalogApi.empty(shopId) || shopId.equals(str(c, "shopId")))) {
          out.add(couponBean(st, c, user));
        }
      }
      return out;
    });

    // claim a coupon
    s.route("POST", "couponCenter/userCoupon/v1/save", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
      }
      JsonObject c = st.require("coupons", "id", req.require("couponId", "缺少优惠券"), "优惠券不存在");
      if (integer(c, "status", 1) != 1 || integer(c, "isPublic", 1) != 1) {
        throw ApiError.fail("该优惠券不可领取");
      }
      String nowStr = Catalog.now();
      if (str(c, "useEndTime") != null && str(c, "useEndTime").compareTo(nowStr) < 0) {
        throw ApiError.fail("优惠券已过期");
      }
      JsonObject bean = couponBean(st, c, user);
      if (integer(bean, "remain", 0) <= 0) {
        throw ApiError.fail("优惠券已领完");
      }
      if (integer(bean, "alreadyGet", 0) >= integer(c, "limitNum", 1)) {
        throw ApiError.fail("已领取过该优惠券");
      }
      JsonObject uc = new JsonObject();
      uc.addProperty("userCode", str(user, "userCode"));
      uc.addProperty("couponId", str(c, "id"));
      uc.addProperty("status", 1);
      uc.addProperty("getTime", nowStr);
      st.insert("userCoupons", uc);
      return new MallServer.Msg("领取成功", couponBean(st, c, user));
    });

    // products of the same level-3 category (else level 2), best sellers first
    s.route("GET", "productCenter/productCategory/v1/sameCategory", req -> {
      JsonObject p = req.param("productId") == null ? null : Catalog.product(st, req.param("productId"));
      String three = p != null ? str(p, "threeId") : req.param("threeId");
      String two = p != null ? str(p, "twoId") : req.param("twoId");
      String self = p == null ? "" : str(p, "productId");
      List<JsonObject> rows = st.filter("products", q -> Catalog.onSale(q) && !self.equals(str(q, "productId"))
          && three != null && three.equals(str(q, "threeId")));
      if (rows.isEmpty()) {
        rows = st.filter("products", q -> Catalog.onSale(q) && !self.equals(str(q, "productId"))
            && two != null && two.equals(str(q, "twoId")));
      }
      CatalogApi.sort(rows, "1");
      JsonArray out = new JsonArray();
      for (JsonObject q : Catalog.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
        out.add(Catalog.productBean(st, q, null));
      }
      return out;
    });

    // reviews of a product, paged; type 1 good (4-5), 2 medium (3), 3 bad (1-2), 4 with pictures; or score
    s.route("GET", "orderCenter/onlineOrderProductEvaluate/v1/pageByProductId", req -> {
      String pid = req.require("productId", "缺少商品");
      List<JsonObject> all = evaluationsOf(st, pid);
      int type = req.intParam("type", 0);
      Double score = req.doubleParam("score");
      List<JsonElement> list = new ArrayList<>();
      for (JsonObject e : all) {
        int sc = integer(e, "score", 5);
        boolean keep = type == 1 ? sc >= 4 : type == 2 ? sc == 3 : type == 3 ? sc <= 2 : type != 4 || arr(e, "images").size() > 0;
        if (keep && (score == null || sc == score.intValue())) {
          JsonObject b = evaluateBean(e);
          b.addProperty("favorableRate", favorableRate(all));
          list.add(b);
        }
      }
      JsonObject page = Catalog.pageBean(list, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
      JsonObject o = new JsonObject();
      o.addProperty("evaluateCount", all.size());
      o.addProperty("count", list.size());
      o.addProperty("feedback", favorableRate(all));
      JsonArray group = new JsonArray();
      for (int sc = 5; sc >= 1; sc--) {
        int n = 0;
        for (JsonObject e : all) {
          if (integer(e, "score", 5) == sc) {
            n++;
          }
        }
        JsonObject g = new JsonObject();
        g.addProperty("score", sc);
        g.addProperty("count", n);
        group.add(g);
      }
      o.add("group", group);
      o.add("list", page.get("list"));
      return o;
    });

    // ---- product collections ----
    s.route("POST", "userCenter/productCollection/v1/save", req -> {
      JsonObject user = loggedIn(req);
      JsonObject p = Catalog.requireProduct(st, req.require("productId", "缺少商品"));
      if (!collect(st, user, str(p, "productId"))) {
        throw ApiError.fail("已收藏该商品");
      }
      return new MallServer.Msg("收藏成功", true);
    });
    s.route("POST", "userCenter/productCollection/v1/batchSave", req -> {
      JsonObject user = loggedIn(req);
      List<String> ids = req.list("productIds");
      if (ids.isEmpty()) {
        for (JsonElement e : arr(req.json(), "list")) {
          ids.add(str(e.getAsJsonObject(), "productId"));
        }
      }
      if (ids.isEmpty()) {
        throw ApiError.fail("请选择商品");
      }
      int added = 0;
      for (String id : ids) {
        if (Catalog.product(st, id) != null && collect(st, user, id)) {
          added++;
        }
      }
      return new MallServer.Msg("移入收藏成功", added);
    });
    s.route("POST", "userCenter/productCollection/v1/cancel", req -> {
      JsonObject user = loggedIn(req);
      String code = str(user, "userCode");
      List<String> ids = req.list("productIds");
      if (req.param("productId") != null) {
        ids.add(req.param("productId"));
      }
      boolean removed = st.table("productCollections").removeIf(c -> code.equals(str(c, "userCode")) && ids.contains(str(c, "productId")));
      if (!removed) {
        throw ApiError.fail("未收藏该商品");
      }
      return new MallServer.Msg("取消收藏", true);
    });
  }

  static JsonObject loggedIn(Request req) {
    JsonObject user = req.userByParamOrToken("userCode");
    if (user == null) {
      throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
    }
    return user;
  }

  /** Adds a product collection; false when the user already has it. */
  static boolean collect(Store st, JsonObject user, String productId) {
    String code = str(user, "userCode");
    if (!st.filter("productCollections", c -> code.equals(str(c, "userCode")) && productId.equals(str(c, "productId"))).isEmpty()) {
      return false;
    }
    JsonObject c = new JsonObject();
    c.addProperty("userCode", code);
    c.addProperty("productId", productId);
    c.addProperty("createTime", Catalog.now());
    st.insert("productCollections", c);
    return true;
  }
}

// Stand-in for the mall's server: the shopping cart (add, update, list by shop with invalid items, delete, count).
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

/** Cart rows live in table "carts": {id, cartId (the same), userCode, productId, skuId, num, createTime}. */
public final class CartApi {

  private CartApi() {
  }

  /** Why a quantity of a SKU can't be bought, or null when it can. */
  public static String quantityProblem(JsonObject p, JsonObject sku, int qty) {
    if (p == null || sku == null) {
      return "商品不存在";
    }
    if (!Catalog.onSale(p)) {
      return str(p, "productName") + " 已下架";
    }
    int stock = integer(sku, "stock", 0);
    int start = integer(sku, "startSale", 1);
    int batch = Math.max(1, integer(sku, "batchStartSale", 1));
    if (qty <= 0) {
      return "请输入购买数量";
    }
    if (qty > stock) {
      return str(p, "productName") + " 库存不足";
    }
    if (qty < start) {
      return str(p, "productName") + " " + start + str(p, "unit") + "起售";
    }
    if (qty % batch != 0) {
      return str(p, "productName") + " 购买数量须为" + batch + "的倍数";
    }
    return null;
  }

  /** Is a cart row still buyable (product on sale, SKU there and in stock)? */
  static boolean valid(Store st, JsonObject row) {
    JsonObject p = Catalog.product(st, str(row, "productId"));
    JsonObject sku = Catalog.sku(st, str(row, "skuId"));
    return p != null && sku != null && Catalog.onSale(p) && integer(sku, "stock", 0) > 0;
  }

  static List<JsonObject> rowsOf(Store st, JsonObject user) {
    return st.where("carts", "userCode", str(user, "userCode"));
  }

  /** ProductBean of a cart row or an order line: the SKU's own price, the quantity and its total. */
  public static JsonObject lineBean(Store st, JsonObject p, JsonObject sku, int qty) {
    JsonObject o = Catalog.skuProductBean(st, p, sku);
    o.addProperty("num", qty);
    o.addProperty("quantity", qty);
    o.addProperty("changeNum", qty);
    o.addProperty("totalPrice", Catalog.money(num(sku, "price", 0) * qty));
    o.addProperty("isSelect", false);
    JsonObject discount = ProductApi.discountFor(st, p);
    if (discount != null) {
      o.add("discountInfo", discount);
      o.addProperty("discount", str(discount, "content"));
    }
    JsonObject present = ProductApi.presentFor(st, p);
    if (present != null) {
      o.addProperty("present", str(present, "content"));
      JsonArray gifts = new JsonArray();
      gifts.add(present);
      o.add("presentList", gifts);
    }
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // add (type 1: adds num to the row) or set the quantity (type 2)
    s.route("POST", "cartCenter/api/cart/cartList/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      String skuId = req.str("productSkuId", req.param("skuId"));
      JsonObject sku = Catalog.sku(st, skuId);
      JsonObject p = sku == null ? null : Catalog.productOfSku(st, skuId);
      if (p == null) {
        throw ApiError.fail("商品不存在");
      }
      int num = req.intParam("num", req.intParam("quantity", 0));
      int type = req.intParam("type", 1);
      JsonObject row = null;
      for (JsonObject r : rowsOf(st, user)) {
        if (skuId.equals(str(r, "skuId"))) {
          row = r;
        }
      }
      int qty = type == 2 || row == null ? num : integer(row, "num", 0) + num;
      String problem = quantityProblem(p, sku, qty);
      if (problem != null) {
        throw ApiError.fail(problem);
      }
      if (row == null) {
        row = new JsonObject();
        row.addProperty("cartId", st.nextId("carts"));
        row.addProperty("id", str(row, "cartId"));
        row.addProperty("userCode", str(user, "userCode"));
        row.addProperty("productId", str(p, "productId"));
        row.addProperty("skuId", skuId);
        row.addProperty("createTime", Catalog.now());
        st.table("carts").add(row);
      }
      row.addProperty("num", qty);
      return new MallServer.Msg(type == 2 ? "修改成功" : "已加入购物车", lineBean(st, p, sku, qty));
    });

    // add several SKUs at once: {list:[{productId, skuId|productSkuId, num|quantity}]} (a JSON array works too)
    s.route("POST", "cartCenter/api/cart/cartList/v1/batchSave", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonArray items = req.jsonBody() != null && req.jsonBody().isJsonArray() ? req.jsonArray() : null;
      if (items == null) {
        for (String key : new String[] {"list", "productList", "skuList", "prodList"}) {
          if (arr(req.json(), key).size() > 0) {
            items = arr(req.json(), key);
            break;
          }
        }
      }
      if (items == null || items.size() == 0) {
        throw ApiError.fail("请选择商品");
      }
      // check all first, then add: the cart changes only when every item can be bought
      List<Object[]> adds = new ArrayList<>();
      for (JsonElement e : items) {
        JsonObject it = e.getAsJsonObject();
        String skuId = str(it, "skuId") != null ? str(it, "skuId") : str(it, "productSkuId");
        JsonObject sku = Catalog.sku(st, skuId);
        JsonObject p = sku == null ? null : Catalog.productOfSku(st, skuId);
        int n = integer(it, "num", integer(it, "quantity", 0));
        JsonObject row = null;
        for (JsonObject r : rowsOf(st, user)) {
          if (skuId != null && skuId.equals(str(r, "skuId"))) {
            row = r;
          }
        }
        int qty = (row == null ? 0 : integer(row, "num", 0)) + n;
        String problem = quantityProblem(p, sku, qty);
        if (problem != null) {
          throw ApiError.fail(problem);
        }
        adds.add(new Object[] {p, skuId, row, qty});
      }
      for (Object[] a : adds) {
        JsonObject row = (JsonObject) a[2];
        if (row == null) {
          row = new JsonObject();
          row.addProperty("cartId", st.nextId("carts"));
          row.addProperty("id", str(row, "cartId"));
          row.addProperty("userCode", str(user, "userCode"));
          row.addProperty("productId", str((JsonObject) a[0], "productId"));
          row.addProperty("skuId", (String) a[1]);
          row.addProperty("createTime", Catalog.now());
          st.table("carts").add(row);
        }
        row.addProperty("num", (Integer) a[3]);
      }
      return new MallServer.Msg("加入购物车成功", adds.size());
    });

    // number of buyable rows in the user's cart
    s.route("GET", "cartCenter/cartList/v1/count", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        return 0;
      }
      int n = 0;
      for (JsonObject r : rowsOf(st, user)) {
        if (valid(st, r)) {
          n++;
        }
      }
      return n;
    });

    // the cart grouped by shop: buyable rows in normalProductList, the others in loseEfficacyProductList
    s.route("POST", "cartCenter/cartList/product/v2/queryAppCartProduct", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> rows = rowsOf(st, user);
      rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
      Map<String, JsonArray> normal = new LinkedHashMap<>();
      Map<String, JsonArray> invalid = new LinkedHashMap<>();
      int count = 0;
      for (JsonObject r : rows) {
        JsonObject p = Catalog.product(st, str(r, "productId"));
        JsonObject sku = Catalog.sku(st, str(r, "skuId"));
        if (p == null || sku == null) {
          continue;
        }
        JsonObject bean = lineBean(st, p, sku, integer(r, "num", 0));
        bean.addProperty("cartId", str(r, "cartId"));
        boolean ok = valid(st, r);
        bean.addProperty("isForbid", !ok);
        bean.addProperty("isFlg", !ok);
        (ok ? normal : invalid).computeIfAbsent(str(p, "shopId"), k -> new JsonArray()).add(bean);
        if (ok) {
          count++;
        }
      }
      JsonObject o = new JsonObject();
      o.addProperty("count", count);
      o.add("normalProductList", shops(st, normal, user));
      o.add("loseEfficacyProductList", shops(st, invalid, user));
      return o;
    });

    // delete one SKU's row (productSkuId), or every row of a product (productId alone), or a cartId
    s.route("POST", "cartCenter/api/cart/cartList/v1/delete", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int n = delete(st, user, req.json());
      if (n == 0) {
        throw ApiError.fail("购物车中没有该商品");
      }
      return new MallServer.Msg("删除成功", n);
    });
    // {list:[{productId, productSkuId}]} or {productIds:[...]} or {cartIds:[...]}
    s.route("POST", "cartCenter/api/cart/cartList/v1/batchDelete", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int n = 0;
      for (JsonElement e : arr(req.json(), "list")) {
        n += delete(st, user, e.getAsJsonObject());
      }
      for (String id : req.list("productIds")) {
        JsonObject one = new JsonObject();
        one.addProperty("productId", id);
        n += delete(st, user, one);
      }
      for (String id : req.list("cartIds")) {
        JsonObject one = new JsonObject();
        one.addProperty("cartId", id);
        n += delete(st, user, one);
      }
      if (n == 0) {
        throw ApiError.fail("请选择要删除的商品");
      }
      return new MallServer.Msg("删除成功", n);
    });
  }

  private static int delete(Store st, JsonObject user, JsonObject what) {
    String code = str(user, "userCode");
    String cartId = str(what, "cartId");
    String skuId = str(what, "productSkuId") != null ? str(what, "productSkuId") : str(what, "skuId");
    String productId = str(what, "productId");
    int before = st.table("carts").size();
    st.table("carts").removeIf(r -> code.equals(str(r, "userCode"))
        && (cartId != null ? cartId.equals(str(r, "cartId"))
        : skuId != null ? skuId.equals(str(r, "skuId"))
        : productId != null && productId.equals(str(r, "productId"))));
    return before - st.table("carts").size();
  }

  private static JsonArray shops(Store st, Map<String, JsonArray> byShop, JsonObject user) {
    JsonArray out = new JsonArray();
    for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
      JsonObject shop = Catalog.shop(st, e.getKey());
      JsonObject bean = shop == null ? new JsonObject() : Catalog.shopBean(st, shop, user);
      bean.addProperty("isSelect", false);
      bean.add("productList", e.getValue());
      JsonArray coupons = new JsonArray();
      for (JsonObject c : st.where("coupons", "shopId", e.getKey())) {
        if (integer(c, "isPublic", 1) == 1 && integer(c, "status", 1) == 1) {
          coupons.add(ProductApi.couponBean(st, c, user));
        }
      }
      bean.add("couponList", coupons);
      out.add(bean);
    }
    return out;
  }
}

// Stand-in for the mall's server: shared views of the catalogue (products, SKUs, shops, brands, categories) in the JSON shapes the app's beans read.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/** Helpers other areas may use too (orders, collections, coupons...). */
public final class Catalog {

  /** Product status of a product on sale; other values (e.g. "40") are off the shelf. */
  public static final String ON_SALE = "30";

  private Catalog() {
  }

  public static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  public static double money(double v) {
    return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  /** "12.50" style. */
  public static String price(double v) {
    return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  // ---- lookups ----

  public static JsonObject product(Store s, String productId) {
    return s.find("products", "productId", productId);
  }

  public static JsonObject requireProduct(Store s, String productId) {
    JsonObject p = product(s, productId);
    if (p == null) {
      throw ApiError.fail("商品不存在");
    }
    return p;
  }

  /** The SKU with this id, searched across all products, or null. */
  public static JsonObject sku(Store s, String skuId) {
    if (skuId == null) {
      return null;
    }
    for (JsonObject p : s.table("products")) {
      for (JsonElement e : arr(p, "skus")) {
        if (skuId.equals(str(e.getAsJsonObject(), "skuId"))) {
          return e.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** The product a SKU belongs to, or null. */
  public static JsonObject productOfSku(Store s, String skuId) {
    for (JsonObject p : s.table("products")) {
      for (JsonElement e : arr(p, "skus")) {
        if (skuId != null && skuId.equals(str(e.getAsJsonObject(), "skuId"))) {
          return p;
        }
      }
    }
    return null;
  }

  public static List<JsonObject> skus(JsonObject product) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : arr(product, "skus")) {
      out.add(e.getAsJsonObject());
    }
    return out;
  }

  /** The in-stock SKU with the lowest price, else the cheapest SKU. */
  public static JsonObject cheapestSku(JsonObject product) {
    JsonObject best = null;
    for (JsonObject k : skus(product)) {
      boolean better = best == null
          || (num(k, "stock", 0) > 0 && num(best, "stock", 0) <= 0)
          || ((num(k, "stock", 0) > 0) == (num(best, "stock", 0) > 0) && num(k, "price", 0) < num(best, "price", 0));
      if (better) {
        best = k;
      }
    }
    return best;
  }

  public static double minPrice(JsonObject product) {
    double m = Double.MAX_VALUE;
    for (JsonObject k : skus(product)) {
      m = Math.min(m, num(k, "price", 0));
    }
    return m == Double.MAX_VALUE ? 0 : m;
  }

  public static double maxPrice(JsonObject product) {
    double m = 0;
    for (JsonObject k : skus(product)) {
      m = Math.max(m, num(k, "price", 0));
    }
    return m;
  }

  public static int totalStock(JsonObject product) {
    int n = 0;
    for (JsonObject k : skus(product)) {
      n += integer(k, "stock", 0);
    }
    return n;
  }

  public static boolean onSale(JsonObject product) {
    return ON_SALE.equals(str(product, "status"));
  }

  public static JsonObject shop(Store s, String shopId) {
    return s.find("shops", "shopId", shopId);
  }

  public static JsonObject brand(Store s, String brandId) {
    return s.find("brands", "id", brandId);
  }

  public static JsonObject category(Store s, String id) {
    return s.find("categories", "id", id);
  }

  /** The values of a SKU's "k:v;k2:v2" attributeValue, in order. */
  public static List<String> attributeValues(JsonObject sku) {
    List<String> out = new ArrayList<>();
    String a = str(sku, "attributeValue");
    if (a != null) {
      for (String pair : a.split(";")) {
        int i = pair.indexOf(':');
        out.add(i < 0 ? pair.trim() : pair.substring(i + 1).trim());
      }
    }
    return out;
  }

  /** The attribute names of a SKU's attributeValue, in order. */
  public static List<String> attributeNames(JsonObject sku) {
    List<String> out = new ArrayList<>();
    String a = str(sku, "attributeValue");
    if (a != null) {
      for (String pair : a.split(";")) {
        int i = pair.indexOf(':');
        out.add(i < 0 ? "规格" : pair.substring(0, i).trim());
      }
    }
    return out;
  }

  // ---- views (bean shapes) ----

  /** ProductBean of a product, priced by the given SKU (null = the cheapest one). */
  public static JsonObject productBean(Store s, JsonObject p, JsonObject sku) {
    boolean given = sku != null;
    if (sku == null) {
      sku = cheapestSku(p);
    }
    JsonObject o = new JsonObject();
    JsonObject shop = shop(s, str(p, "shopId"));
    JsonObject brand = brand(s, str(p, "brandId"));
    o.addProperty("id", str(p, "productId"));
    o.addProperty("productId", str(p, "productId"));
    o.addProperty("productName", str(p, "productName"));
    o.addProperty("name", str(p, "productName"));
    o.addProperty("materialName", str(p, "productName"));
    o.addProperty("image", str(p, "image"));
    o.addProperty("productImage", str(p, "image"));
    o.addProperty("shopId", str(p, "shopId"));
    o.addProperty("shopName", str(shop, "shopName"));
    o.addProperty("shopType", integer(shop, "shopType", 2));
    o.addProperty("shopUserCode", str(shop, "userCode"));
    o.addProperty("brandId", str(p, "brandId"));
    o.addProperty("brandName", str(brand, "name"));
    o.addProperty("productBrand", str(brand, "name"));
    o.addProperty("materialBrand", str(brand, "name"));
    o.addProperty("oneId", str(p, "oneId"));
    o.addProperty("twoId", str(p, "twoId"));
    o.addProperty("threeId", str(p, "threeId"));
    o.addProperty("oneName", str(category(s, str(p, "oneId")), "name"));
    o.addProperty("twoName", str(category(s, str(p, "twoId")), "name"));
    o.addProperty("threeName", str(category(s, str(p, "threeId")), "name"));
    o.addProperty("groupId", str(p, "groupId"));
    o.addProperty("unit", str(p, "unit"));
    o.addProperty("productUnit", str(p, "unit"));
    o.addProperty("materialUnit", str(p, "unit"));
    o.addProperty("province", str(p, "province"));
    o.addProperty("city", str(p, "city"));
    o.addProperty("area", str(p, "province") + str(p, "city"));
    o.addProperty("shopArea", str(shop, "province") + str(shop, "city"));
    o.addProperty("deliveryTime", str(p, "deliveryTime"));
    o.addProperty("paymentDays", str(p, "paymentDays"));
    o.addProperty("debtTerm", str(p, "paymentDays"));
    o.addProperty("payWay", integer(p, "payWay", 1));
    o.addProperty("monMateSellCount", String.valueOf(integer(p, "salesVolume", 0)));
    o.addProperty("status", integer(p, "status", 0));
    o.addProperty("prodStatus", str(p, "status"));
    o.addProperty("createTime", str(p, "createTime"));
    o.addProperty("isSend", 1);
    o.addProperty("mallType", "1");
    o.addProperty("allStock", totalStock(p));
    o.addProperty("credit", true);
    o.addProperty("isAccountCanPay", true);
    double min = minPrice(p);
    if (sku != null) {
      o.addProperty("skuId", str(sku, "skuId"));
      o.addProperty("specsId", integer(sku, "skuId", 0));
      o.addProperty("skuCode", str(sku, "skuCode"));
      o.addProperty("supplierSkuCode", str(sku, "skuCode"));
      o.addProperty("skuName", str(sku, "attributeValue"));
      o.addProperty("specValue", str(sku, "attributeValue"));
      o.addProperty("specsValue", str(sku, "attributeValue"));
      o.addProperty("attributeValue", str(sku, "attributeValue"));
      o.addProperty("showName", str(p, "productName") + " " + str(sku, "attributeValue"));
      o.addProperty("stock", String.valueOf(integer(sku, "stock", 0)));
      o.addProperty("isOut", integer(sku, "stock", 0) <= 0);
      o.addProperty("startSale", integer(sku, "startSale", 1));
      o.addProperty("batchStartSale", String.valueOf(integer(sku, "batchStartSale", 1)));
      o.addProperty("stockUp", integer(sku, "batchStartSale", 1));
      o.addProperty("mroPrice", num(sku, "mroPrice", num(sku, "price", 0)));
      o.addProperty("dealerPrice", price(num(sku, "mroPrice", num(sku, "price", 0))));
      o.addProperty("unitPrice", num(sku, "price", 0));
      o.addProperty("costPrice", num(sku, "price", 0));
    }
    // a list card shows the lowest price of its SKUs as one number (ProductAdapter parses it); a card for one SKU
    // shows its price
    o.addProperty("price", price(given && sku != null ? num(sku, "price", 0) : min));
    return o;
  }

  /** ProductBean for one SKU (the card shows that SKU's own price). */
  public static JsonObject skuProductBean(Store s, JsonObject p, JsonObject sku) {
    JsonObject o = productBean(s, p, sku);
    o.addProperty("price", price(num(sku, "price", 0)));
    return o;
  }

  /** ShopBean header of a shop (no product list). */
  public static JsonObject shopBean(Store s, JsonObject shop, JsonObject user) {
    JsonObject o = new JsonObject();
    String shopId = str(shop, "shopId");
    o.addProperty("id", shopId);
    o.addProperty("shopId", shopId);
    o.addProperty("shopName", str(shop, "shopName"));
    o.addProperty("shopType", integer(shop, "shopType", 2));
    o.addProperty("type", str(shop, "type"));
    o.addProperty("logo", str(shop, "logoImage"));
    o.addProperty("logoImage", str(shop, "logoImage"));
    o.addProperty("operationScope", str(shop, "operationScope"));
    o.addProperty("province", str(shop, "province"));
    o.addProperty("city", str(shop, "city"));
    o.addProperty("servicePhone", str(shop, "servicePhone"));
    o.addProperty("userCode", str(shop, "userCode"));
    o.addProperty("shopLevel", integer(shop, "shopLevel", 0));
    o.addProperty("answerDescription", num(shop, "answerDescription", 0));
    o.addProperty("serviceAttitude", num(shop, "serviceAttitude", 0));
    o.addProperty("deliverySpeed", num(shop, "deliverySpeed", 0));
    o.addProperty("bill", shop.has("bill") && shop.get("bill").getAsBoolean());
    int count = 0;
    for (JsonObject p : s.where("products", "shopId", shopId)) {
      if (onSale(p)) {
        count++;
      }
    }
    o.addProperty("productCount", count);
    o.addProperty("shopCollection", s.where("shopCollections", "shopId", shopId).size());
    boolean collected = false;
    if (user != null) {
      for (JsonObject c : s.where("shopCollections", "shopId", shopId)) {
        if (str(user, "userCode").equals(str(c, "userCode"))) {
          collected = true;
        }
      }
    }
    o.addProperty("collection", collected);
    boolean activity = !s.where("discounts", "shopId", shopId).isEmpty() || !s.where("presents", "shopId", shopId).isEmpty();
    o.addProperty("activity", activity);
    return o;
  }

  public static JsonObject brandBean(JsonObject b) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(b, "id"));
    o.addProperty("brandId", str(b, "id"));
    o.addProperty("name", str(b, "name"));
    o.addProperty("brandName", str(b, "name"));
    o.addProperty("image", str(b, "image"));
    o.addProperty("logoImage", str(b, "image"));
    o.addProperty("logoWhiteImage", str(b, "image"));
    o.addProperty("letter", str(b, "letter"));
    return o;
  }

  /** ClassifyLevelThreeBean of a category, with its children down to level 3 when tree is true. */
  public static JsonObject categoryBean(Store s, JsonObject c, boolean tree) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(c, "id"));
    o.addProperty("categoryId", str(c, "id"));
    o.addProperty("name", str(c, "name"));
    o.addProperty("categoryName", str(c, "name"));
    o.addProperty("appMenuName", str(c, "name"));
    o.addProperty("menuName", str(c, "name"));
    o.addProperty("dropdownName", str(c, "name"));
    o.addProperty("parentId", str(c, "parentId"));
    o.addProperty("level", integer(c, "level", 1));
    o.addProperty("sort", str(c, "sort"));
    o.addProperty("image", str(c, "image"));
    o.addProperty("appIcon", str(c, "image"));
    o.addProperty("appIconImage", str(c, "image"));
    o.addProperty("icon", str(c, "image"));
    JsonArray subs = new JsonArray();
    StringBuilder names = new StringBuilder();
    for (JsonObject child : children(s, str(c, "id"))) {
      subs.add(tree ? categoryBean(s, child, true) : categoryBean(s, child, false));
      if (names.length() > 0) {
        names.append(",");
      }
      names.append(str(child, "name"));
    }
    o.add("subList", tree ? subs : new JsonArray());
    o.addProperty("nameList", names.toString());
    return o;
  }

  /** Child categories of a category id ("0" = the top level), by sort. */
  public static List<JsonObject> children(Store s, String parentId) {
    List<JsonObject> out = s.where("categories", "parentId", parentId);
    out.sort(Comparator.comparingDouble(c -> num(c, "sort", 0)));
    return out;
  }

  /** Paged slice of a list (pageNum from 1). */
  public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
    if (pageSize <= 0) {
      return all;
    }
    int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
    if (from >= all.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
  }

  /** PageHelper-style page: {list, size, total, pageNum, pageSize, pages, count}. */
  public static JsonObject pageBean(List<? extends JsonElement> all, int pageNum, int pageSize) {
    List<? extends JsonElement> slice = page(new ArrayList<>(all), pageNum, pageSize);
    JsonObject o = new JsonObject();
    JsonArray list = new JsonArray();
    for (JsonElement e : slice) {
      list.add(e);
    }
    o.add("list", list);
    o.addProperty("size", slice.size());
    o.addProperty("total", all.size());
    o.addProperty("count", all.size());
    o.addProperty("pageNum", Math.max(pageNum, 1));
    o.addProperty("pageSize", pageSize);
    o.addProperty("pages", pageSize <= 0 ? 1 : (all.size() + pageSize - 1) / pageSize);
    return o;
  }

  /** SecondResponseBean-style page: {count, list}. */
  public static JsonObject countList(List<? extends JsonElement> all, int pageNum, int pageSize) {
    JsonObject o = new JsonObject();
    JsonArray list = new JsonArray();
    for (JsonElement e : page(new ArrayList<>(all), pageNum, pageSize)) {
      list.add(e);
    }
    o.addProperty("count", all.size());
    o.add("list", list);
    return o;
  }

  /** A user record as UserBean, without the password, with the given token (may be null). */
  public static JsonObject userBean(Store s, JsonObject user, String token) {
    JsonObject o = user.deepCopy();
    o.remove("password");
    o.addProperty("isSetPassword", str(user, "password") != null && !str(user, "password").isEmpty() ? 1 : 0);
    o.addProperty("isBindingVx", str(user, "thirdAccount") != null && !str(user, "thirdAccount").isEmpty());
    o.addProperty("userAddressCount", s.filter("addresses", a -> str(user, "userCode").equals(str(a, "userCode"))).size());
    o.addProperty("userInvoiceCount", s.filter("invoices", a -> str(user, "userCode").equals(str(a, "userCode"))).size());
    if (token != null) {
      o.addProperty("token", token);
    }
    return o;
  }
}

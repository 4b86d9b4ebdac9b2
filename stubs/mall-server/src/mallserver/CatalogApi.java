// Stand-in for the mall's server: categories, product search (filters, sorting, paging), filter options, suggestions, search history, shops.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

public final class CatalogApi {

  private CatalogApi() {
  }

  // ---- search ----

  /** Keyword as the app sends it ("%" is sent as "%25"). */
  static String keyword(Request req) {
    String k = req.param("keyword");
    if (k == null || k.isEmpty()) {
      k = req.param("keyWord");
    }
    if (k == null) {
      return null;
    }
    k = k.replace("%25", "%").trim();
    return k.isEmpty() ? null : k;
  }

  /** Does the product match every word of the keyword (in its name, brand, categories, shop or SKU codes)? */
  static boolean matchesKeyword(Store st, JsonObject p, String keyword) {
    if (keyword == null) {
      return true;
    }
    StringBuilder text = new StringBuilder(str(p, "productName"));
    text.append(' ').append(str(Catalog.brand(st, str(p, "brandId")), "name"));
    for (String c : new String[] {"oneId", "twoId", "threeId"}) {
      text.append(' ').append(str(Catalog.category(st, str(p, c)), "name"));
    }
    text.append(' ').append(str(Catalog.shop(st, str(p, "shopId")), "shopName"));
    for (JsonObject k : Catalog.skus(p)) {
      text.append(' ').append(str(k, "skuCode")).append(' ').append(str(k, "attributeValue"));
    }
    String t = text.toString().toLowerCase();
    for (String w : keyword.toLowerCase().split("\\s+")) {
      if (!t.contains(w)) {
        return false;
      }
    }
    return true;
  }

  private static boolean anyOf(List<String> wanted, String value) {
    return wanted.isEmpty() || wanted.contains(value);
  }

  /** Shop groups: the group and its children. */
  private static Set<String> groupAndChildren(Store st, String groupId) {
    Set<String> ids = new LinkedHashSet<>();
    ids.add(groupId);
    boolean grew = true;
    while (grew) {
      grew = false;
      for (JsonObject g : st.table("shopGroups")) {
        if (ids.contains(str(g, "parentId")) && ids.add(str(g, "id"))) {
          grew = true;
        }
      }
    }
    return ids;
  }

  /**
   * The on-sale products matching the request's filters: keyword, oneId / twoId / threeId / categoryIds, brandId /
   * brandIdList, shopId, groupId, minPrice / maxPrice, startSale (minimum order at most this), paymentDays,
   * deliveryTime (at most this many days), serviceType, recentDays (listed within this many days).
   * With withCategoryAndBrand false the category and brand filters are left out (for the filter options).
   */
  public static List<JsonObject> search(Store st, Request req, boolean withCategoryAndBrand) {
    String keyword = keyword(req);
    List<String> categoryIds = req.list("categoryIds");
    String oneId = req.param("oneId");
    String twoId = req.param("twoId");
    String threeId = req.param("threeId");
    List<String> brands = req.list("brandIdList");
    if (req.param("brandId") != null && !req.param("brandId").isEmpty()) {
      brands.add(req.param("brandId"));
    }
    String shopId = req.param("shopId");
    // a coupon's products (CouponDetailActivity): those of its shop
    JsonObject coupon = empty(req.param("couponId")) ? null : st.find("coupons", "id", req.param("couponId"));
    if (coupon != null && empty(shopId)) {
      shopId = str(coupon, "shopId");
    }
    String groupId = req.param("groupId");
    Set<String> groups = groupId == null || groupId.isEmpty() ? null : groupAndChildren(st, groupId);
    Double minPrice = req.doubleParam("minPrice");
    Double maxPrice = req.doubleParam("maxPrice");
    Double startSale = req.doubleParam("startSale");
    String paymentDays = req.param("paymentDays");
    Double deliveryTime = req.doubleParam("deliveryTime");
    String serviceType = req.param("serviceType");
    Double recentDays = req.doubleParam("recentDays");
    long now = System.currentTimeMillis();
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject p : st.table("products")) {
      if (!Catalog.onSale(p) || !matchesKeyword(st, p, keyword)) {
        continue;
      }
      if (withCategoryAndBrand) {
        if (!empty(oneId) && !oneId.equals(str(p, "oneId")) || !empty(twoId) && !twoId.equals(str(p, "twoId"))
            || !empty(threeId) && !threeId.equals(str(p, "threeId"))) {
          continue;
        }
        if (!categoryIds.isEmpty() && !categoryIds.contains(str(p, "oneId")) && !categoryIds.contains(str(p, "twoId"))
            && !categoryIds.contains(str(p, "threeId"))) {
          continue;
        }
        if (!anyOf(brands, str(p, "brandId"))) {
          continue;
        }
      }
      if (!empty(shopId) && !shopId.equals(str(p, "shopId")) || groups != null && !groups.contains(str(p, "groupId"))) {
        continue;
      }
      double min = Catalog.minPrice(p);
      double max = Catalog.maxPrice(p);
      if (minPrice != null && max < minPrice || maxPrice != null && min > maxPrice) {
        continue;
      }
      if (startSale != null) {
        int least = Integer.MAX_VALUE;
        for (JsonObject k : Catalog.skus(p)) {
          least = Math.min(least, integer(k, "startSale", 1));
        }
        if (least > startSale) {
          continue;
        }
      }
      if (!empty(paymentDays) && !paymentDays.equals(str(p, "paymentDays"))) {
        continue;
      }
      if (deliveryTime != null && num(p, "deliveryTime", 0) > deliveryTime) {
        continue;
      }
      if (!empty(serviceType) && !serviceType.equals(str(p, "serviceType"))) {
        continue;
      }
      if (recentDays != null && now - createdAt(p) > recentDays * 86400000L) {
        continue;
      }
      out.add(p);
    }
    sort(st, out, req.param("sort"));
    return out;
  }

  static boolean empty(String s) {
    return s == null || s.isEmpty();
  }

  static long createdAt(JsonObject p) {
    if (p.has("createTimestamp")) {
      return p.get("createTimestamp").getAsLong();
    }
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(p, "createTime")).getTime();
    } catch (ParseException | NullPointerException e) {
      return 0;
    }
  }

  /**
   * sort, as the app sends it (SortConfig.SORT_KEYS): "" or "0" = combined (sales, then newest); "1" = sales, most
   * first; "2" = newest first; "3" = reviews, most first; "4" = price, lowest first; "5" = price, highest first.
   * A value naming sales, time or price sorts by that.
   */
  static void sort(List<JsonObject> list, String sort) {
    sort(null, list, sort);
  }

  static void sort(Store st, List<JsonObject> list, String sort) {
    String s = sort == null ? "" : sort.trim().toLowerCase();
    Comparator<JsonObject> sales = Comparator.comparingDouble(p -> -num(p, "salesVolume", 0));
    Comparator<JsonObject> newest = Comparator.comparingLong(p -> -createdAt(p));
    Comparator<JsonObject> priceUp = Comparator.comparingDouble(Catalog::minPrice);
    Comparator<JsonObject> c;
    if (s.equals("1") || s.contains("sale") || s.contains("volume")) {
      c = s.contains("asc") ? sales.reversed() : sales;
    } else if (s.equals("2") || s.contains("new") || s.contains("time")) {
      c = newest;
    } else if (s.equals("3")) {
      c = Comparator.comparingInt(p -> st == null ? 0 : -st.where("evaluations", "productId", str(p, "productId")).size());
    } else if (s.equals("4") || s.contains("price") && !s.contains("desc")) {
      c = priceUp;
    } else if (s.equals("5") || s.contains("price")) {
      c = priceUp.reversed();
    } else {
      c = sales.thenComparing(newest);
    }
    list.sort(c.thenComparing(p -> str(p, "productId")));
  }

  /** Keeps the keyword in the user's search history (latest first; a repeated keyword moves to the top). */
  static void remember(Store st, JsonObject user, String keyword) {
    if (user == null || keyword == null) {
      return;
    }
    String code = str(user, "userCode");
    st.table("searchHistory").removeIf(h -> code.equals(str(h, "userCode")) && keyword.equals(str(h, "keyword")));
    JsonObject h = new JsonObject();
    h.addProperty("userCode", code);
    h.addProperty("keyword", keyword);
    h.addProperty("time", System.currentTimeMillis());
    st.insert("searchHistory", h);
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // the whole category tree (level 1 with level 2 and 3 below)
    s.route("GET", "productCenter/productCategory/v1/appProCategoryList", req -> {
      JsonArray out = new JsonArray();
      for (JsonObject c : Catalog.children(st, "0")) {
        out.add(Catalog.categoryBean(st, c, true));
      }
      return out;
    });

    // a category's children (with their own children), its banners and the brands sold in it
    s.route("GET", "productCenter/product/common/v1/app/childCategory", req -> {
      String id = req.require("categoryId", "缺少分类");
      JsonObject cat = st.require("categories", "id", id, "分类不存在");
      JsonObject o = new JsonObject();
      JsonArray children = new JsonArray();
      for (JsonObject c : Catalog.children(st, id)) {
        children.add(Catalog.categoryBean(st, c, true));
      }
      o.add("childCategoryList", children);
      JsonArray banners = new JsonArray();
      for (JsonObject b : st.table("banners")) {
        if (integer(b, "status", 1) == 1 && (id.equals(str(b, "oneId")) || id.equals(str(b, "twoId")))) {
          banners.add(b.deepCopy());
        }
      }
      o.add("bannerList", banners);
      Set<String> brandIds = new LinkedHashSet<>();
      String level = integer(cat, "level", 1) == 1 ? "oneId" : integer(cat, "level", 1) == 2 ? "twoId" : "threeId";
      for (JsonObject p : st.table("products")) {
        if (Catalog.onSale(p) && id.equals(str(p, level))) {
          brandIds.add(str(p, "brandId"));
        }
      }
      JsonArray brands = new JsonArray();
      for (String b : brandIds) {
        JsonObject brand = Catalog.brand(st, b);
        if (brand != null) {
          brands.add(Catalog.brandBean(brand));
        }
      }
      o.add("brandList", brands);
      return o;
    });

    // the product search: {pageList:{list,size,total,...}}; with needRecord the keyword goes into the user's history
    s.route("POST", "searchCenter/defQuery", req -> {
      List<JsonObject> found = search(st, req, true);
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject p : found) {
        beans.add(Catalog.productBean(st, p, null));
      }
      if ("true".equals(req.param("needRecord"))) {
        remember(st, req.userByParamOrToken("userCode"), keyword(req));
      }
      JsonObject o = new JsonObject();
      o.add("pageList", Catalog.pageBean(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30)));
      o.addProperty("keyword", keyword(req));
      return o;
    });

    // filter options computed from the products the page shows (its category ids or keyword and any filters sent)
    s.route("POST", "searchCenter/screen", req -> {
      List<JsonObject> found = search(st, req, true);
      Set<String> brandIds = new LinkedHashSet<>();
      Set<String> twos = new LinkedHashSet<>();
      Set<String> threes = new LinkedHashSet<>();
      Set<Integer> days = new TreeSet<>();
      for (JsonObject p : found) {
        brandIds.add(str(p, "brandId"));
        twos.add(str(p, "twoId"));
        threes.add(str(p, "threeId"));
        if (str(p, "paymentDays") != null) {
          days.add(integer(p, "paymentDays", 0));
        }
      }
      JsonObject o = new JsonObject();
      JsonArray brands = new JsonArray();
      for (JsonObject b : HomeApi.sortedBrands(st)) {
        if (brandIds.contains(str(b, "id"))) {
          brands.add(Catalog.brandBean(b));
        }
      }
      o.add("brandList", brands);
      JsonArray cats = new JsonArray();
      for (String id : twos) {
        JsonObject c = Catalog.category(st, id);
        if (c != null) {
          JsonObject bean = Catalog.categoryBean(st, c, false);
          JsonArray subs = new JsonArray();
          for (JsonObject t : Catalog.children(st, id)) {
            if (threes.contains(str(t, "id"))) {
              subs.add(Catalog.categoryBean(st, t, false));
            }
          }
          bean.add("subList", subs);
          cats.add(bean);
        }
      }
      o.add("categoryList", cats);
      JsonArray threeCats = new JsonArray();
      for (String id : threes) {
        JsonObject c = Catalog.category(st, id);
        if (c != null) {
          threeCats.add(Catalog.categoryBean(st, c, false));
        }
      }
      o.add("threeCategoryList", threeCats);
      JsonArray pd = new JsonArray();
      for (Integer d : days) {
        pd.add(String.valueOf(d));
      }
      o.add("paymentDaysList", pd);
      return o;
    });

    // suggestions: product, brand and category names containing the keyword
    s.route("POST", "searchCenter/suggestResult", req -> {
      String k = keyword(req);
      JsonArray out = new JsonArray();
      if (k == null) {
        return out;
      }
      Set<String> names = new LinkedHashSet<>();
      String lk = k.toLowerCase();
      for (JsonObject b : HomeApi.sortedBrands(st)) {
        if (str(b, "name").toLowerCase().contains(lk)) {
          names.add(str(b, "name"));
        }
      }
      for (JsonObject c : st.table("categories")) {
        if (str(c, "name").toLowerCase().contains(lk)) {
          names.add(str(c, "name"));
        }
      }
      List<JsonObject> products = new ArrayList<>();
      for (JsonObject p : st.table("products")) {
        if (Catalog.onSale(p) && matchesKeyword(st, p, k)) {
          products.add(p);
        }
      }
      sort(products, "1");
      for (JsonObject p : products) {
        names.add(str(p, "productName"));
      }
      int n = 0;
      for (String name : names) {
        if (n++ < 10) {
          out.add(name);
        }
      }
      return out;
    });

    // "guess you like": products of the categories and brands the user has in the cart, collections or
    // search history first, then the best sellers; products already in the cart are left out
    s.route("POST", "searchCenter/recommend", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      Set<String> inCart = new LinkedHashSet<>();
      Set<String> likedCats = new LinkedHashSet<>();
      Set<String> likedBrands = new LinkedHashSet<>();
      List<String> words = new ArrayList<>();
      if (user != null) {
        String code = str(user, "userCode");
        for (JsonObject c : st.where("carts", "userCode", code)) {
          inCart.add(str(c, "productId"));
        }
        List<String> liked = new ArrayList<>(inCart);
        for (JsonObject c : st.where("productCollections", "userCode", code)) {
          liked.add(str(c, "productId"));
        }
        for (String pid : liked) {
          JsonObject p = Catalog.product(st, pid);
          if (p != null) {
            likedCats.add(str(p, "threeId"));
            likedBrands.add(str(p, "brandId"));
          }
        }
        for (JsonObject h : st.where("searchHistory", "userCode", code)) {
          words.add(str(h, "keyword"));
        }
      }
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject p : st.table("products")) {
        if (Catalog.onSale(p) && !inCart.contains(str(p, "productId"))) {
          rows.add(p);
        }
      }
      rows.sort(Comparator.comparingInt((JsonObject p) -> {
        int score = 0;
        if (likedCats.contains(str(p, "threeId"))) {
          score += 4;
        }
        if (likedBrands.contains(str(p, "brandId"))) {
          score += 2;
        }
        for (String w : words) {
          if (matchesKeyword(st, p, w)) {
            score += 1;
          }
        }
        return -score;
      }).thenComparingDouble(p -> -num(p, "salesVolume", 0)).thenComparing(p -> str(p, "productId")));
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject p : rows) {
        beans.add(Catalog.productBean(st, p, null));
      }
      return Catalog.countList(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    // search history of the token's user: [{keyword}], latest first
    s.route("GET", "productCenter/productSearchHistory/v1/listLast", req -> {
      JsonObject user = req.user();
      List<JsonObject> rows = st.where("searchHistory", "userCode", str(user, "userCode"));
      rows.sort(Comparator.comparingDouble(h -> -num(h, "time", 0)));
      JsonArray out = new JsonArray();
      for (JsonObject h : Catalog.page(rows, 1, req.intParam("pageSize", 10))) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(h, "id"));
        o.addProperty("keyword", str(h, "keyword"));
        out.add(o);
      }
      return out;
    });
    s.route("GET", "productCenter/productSearchHistory/v1/delUser", req -> {
      JsonObject user = req.user();
      boolean any = st.delete("searchHistory", "userCode", str(user, "userCode"));
      // the data tells whether any was deleted (ClassifySearchKeyActivity clears its chips when data comes back)
      return new MallServer.Msg(any ? "删除成功" : "暂无搜索记录", any);
    });

    // ---- shops ----

    // shops whose name or scope contains the keyword, each with its best-selling products; with needRecord the
    // keyword goes into the user's history
    s.route("POST", "userCenter/shop/v1/app/search/list", req -> {
      String k = keyword(req);
      JsonObject user = req.userByParamOrToken("userCode");
      List<JsonElement> out = new ArrayList<>();
      for (JsonObject shop : st.table("shops")) {
        boolean hit = k == null || str(shop, "shopName").toLowerCase().contains(k.toLowerCase())
            || str(shop, "operationScope").toLowerCase().contains(k.toLowerCase());
        List<JsonObject> products = st.filter("products", p -> str(shop, "shopId").equals(str(p, "shopId")) && Catalog.onSale(p));
        if (!hit && k != null) {
          // a shop also matches when it sells products matching the keyword
          for (JsonObject p : products) {
            if (matchesKeyword(st, p, k)) {
              hit = true;
            }
          }
        }
        if (!hit) {
          continue;
        }
        JsonObject bean = Catalog.shopBean(st, shop, user);
        sort(products, "1");
        JsonArray list = new JsonArray();
        for (JsonObject p : Catalog.page(products, 1, 3)) {
          list.add(Catalog.productBean(st, p, null));
        }
        bean.add("productList", list);
        out.add(bean);
      }
      if ("true".equals(req.param("needRecord"))) {
        remember(st, user, k);
      }
      return Catalog.countList(out, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    s.route("GET", "userCenter/shop/v1/info/{id}", req -> {
      JsonObject shop = Catalog.shop(st, req.path("id"));
      if (shop == null) {
        throw ApiError.fail("店铺不存在");
      }
      return Catalog.shopBean(st, shop, req.userOrNull());
    });

    // a shop's product groups as a tree, with the number of products in each
    s.route("POST", "productCenter/productGroup/v1/group", req -> {
      String shopId = req.require("shopId", "缺少店铺");
      JsonArray out = new JsonArray();
      for (JsonObject g : st.where("shopGroups", "shopId", shopId)) {
        if ("0".equals(str(g, "parentId"))) {
          out.add(groupBean(st, g));
        }
      }
      return out;
    });

    // follow / unfollow a shop
    s.route("POST", "userCenter/shopCollection/v1/save", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
      }
      String shopId = req.require("shopId", "缺少店铺");
      if (Catalog.shop(st, shopId) == null) {
        throw ApiError.fail("店铺不存在");
      }
      String code = str(user, "userCode");
      if (!st.filter("shopCollections", c -> code.equals(str(c, "userCode")) && shopId.equals(str(c, "shopId"))).isEmpty()) {
        throw ApiError.fail("已收藏该店铺");
      }
      JsonObject c = new JsonObject();
      c.addProperty("userCode", code);
      c.addProperty("shopId", shopId);
      c.addProperty("createTime", Catalog.now());
      st.insert("shopCollections", c);
      return new MallServer.Msg("收藏成功", c);
    });
    // {id}: the shop's id or the collection's id
    s.route("GET", "userCenter/shopCollection/v1/app/delete/{id}", req -> {
      String code = str(req.user(), "userCode");
      String id = req.path("id");
      boolean removed = st.table("shopCollections").removeIf(c -> code.equals(str(c, "userCode"))
          && (id.equals(str(c, "shopId")) || id.equals(str(c, "id"))));
      if (!removed) {
        throw ApiError.fail("未收藏该店铺");
      }
      return MallServer.msg("已取消收藏");
    });
  }

  static JsonObject groupBean(Store st, JsonObject g) {
    JsonObject o = new JsonObject();
    String id = str(g, "id");
    o.addProperty("id", id);
    o.addProperty("name", str(g, "name"));
    o.addProperty("parentId", str(g, "parentId"));
    o.addProperty("shopId", str(g, "shopId"));
    Set<String> ids = groupAndChildren(st, id);
    o.addProperty("count", st.filter("products", p -> ids.contains(str(p, "groupId")) && Catalog.onSale(p)).size());
    JsonArray subs = new JsonArray();
    for (JsonObject c : st.where("shopGroups", "parentId", id)) {
      subs.add(groupBean(st, c));
    }
    o.add("subList", subs);
    o.add("childList", subs);
    return o;
  }
}

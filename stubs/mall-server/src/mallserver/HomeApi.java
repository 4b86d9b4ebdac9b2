// Stand-in for the mall's server: the home page (hot words, brands, floors, scenes) and the business forms it leads to.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.Store.arr;
import static mallserver.Store.num;
import static mallserver.Store.str;

public final class HomeApi {

  private HomeApi() {
  }

  public static void register(MallServer s) {
    Store st = s.store();

    s.route("GET", "productCenter/hotWord/v1/app/list", req -> {
      List<JsonObject> words = new ArrayList<>(st.table("hotWords"));
      words.sort(Comparator.comparingDouble(w -> num(w, "sort", 0)));
      JsonArray out = new JsonArray();
      for (JsonObject w : words) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(w, "id"));
        o.addProperty("hotWordName", str(w, "hotWordName"));
        out.add(o);
      }
      return out;
    });

    // recommended brands, paged: {list:[BrandBean], count, ...}
    s.route("GET", "productCenter/recommendBrand/v1/list", req -> {
      List<JsonElement> list = new ArrayList<>();
      for (JsonObject b : sortedBrands(st)) {
        if (b.has("recommend") && b.get("recommend").getAsBoolean()) {
          list.add(Catalog.brandBean(b));
        }
      }
      return Catalog.pageBean(list, req.intParam("pageNum", 1), req.intParam("pageSize", 0));
    });

    // brands that have products on sale
    s.route("GET", "productCenter/brand/v1/brandList", req -> {
      JsonArray out = new JsonArray();
      for (JsonObject b : sortedBrands(st)) {
        if (!st.filter("products", p -> str(b, "id").equals(str(p, "brandId")) && Catalog.onSale(p)).isEmpty()) {
          out.add(Catalog.brandBean(b));
        }
      }
      return out;
    });

    // all brands, optionally by name / keyword / letter
    s.route("GET", "productCenter/brand/v1/listAll", req -> {
      String name = req.str("name", req.str("keyword", req.str("brandName", null)));
      String letter = req.param("letter");
      JsonArray out = new JsonArray();
      for (JsonObject b : sortedBrands(st)) {
        if ((name == null || str(b, "name").contains(name)) && (letter == null || letter.equalsIgnoreCase(str(b, "letter")))) {
          out.add(Catalog.brandBean(b));
        }
      }
      return out;
    });

    // floors (tabs of the home feed)
    s.route("GET", "productCenter/floor/v1/app/list", req -> {
      List<JsonObject> floors = new ArrayList<>(st.table("floors"));
      floors.sort(Comparator.comparingDouble(f -> num(f, "sort", 0)));
      JsonArray out = new JsonArray();
      for (JsonObject f : floors) {
        out.add(classTab(f));
      }
      return out;
    });

    // a floor's products, paged: {count, list}
    s.route("GET", "productCenter/floorCategoryProduct/v1/app/detail", req -> {
      List<JsonElement> list = products(st, req.str("floorId", req.str("id", req.param("categoryIds"))));
      return Catalog.countList(list, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });
    // the same as a search result: {pageList:{list,size,...}}: the search's filters and sort (a category or brand
    // list, ClassifyProductFragment), within a floor's (or a category's) products when floorId / id names one
    s.route("POST", "productCenter/floorCategoryProduct/v2/app/detail", req -> {
      String id = req.str("floorId", req.str("id", null));
      List<String> within = new ArrayList<>();
      for (JsonElement e : products(st, id)) {
        within.add(str(e.getAsJsonObject(), "productId"));
      }
      List<JsonElement> list = new ArrayList<>();
      for (JsonObject p : CatalogApi.search(st, req, true)) {
        if (id == null || within.contains(str(p, "productId"))) {
          list.add(Catalog.productBean(st, p, null));
        }
      }
      JsonObject o = new JsonObject();
      o.add("pageList", Catalog.pageBean(list, req.intParam("pageNum", 1), req.intParam("pageSize", 30)));
      return o;
    });
    // products of a floor or of categories (ids comma-separated), paged: {count, list}
    s.route("POST", "gphApi/appProduct/labourOrWorkProductList", req -> {
      List<JsonElement> list = new ArrayList<>();
      List<String> ids = req.list("categoryIds");
      if (ids.isEmpty() && req.param("floorId") != null) {
        ids.add(req.param("floorId"));
      }
      for (String id : ids) {
        for (JsonElement e : products(st, id)) {
          if (!list.contains(e)) {
            list.add(e);
          }
        }
      }
      return Catalog.countList(list, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    // products whose price is below their market price, largest saving first
    s.route("GET", "productCenter/productLowestPrice/v1/lowPriceList", req -> {
      List<JsonObject> rows = new ArrayList<>();
      for (JsonObject p : st.table("products")) {
        JsonObject k = Catalog.cheapestSku(p);
        if (Catalog.onSale(p) && k != null && num(k, "mroPrice", 0) > num(k, "price", 0)) {
          rows.add(p);
        }
      }
      rows.sort(Comparator.comparingDouble(p -> -(num(Catalog.cheapestSku(p), "mroPrice", 0) - num(Catalog.cheapestSku(p), "price", 0))));
      List<JsonElement> list = new ArrayList<>();
      for (JsonObject p : rows) {
        list.add(Catalog.productBean(st, p, null));
      }
      return Catalog.countList(list, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    // the self-operated shop the home page features
    s.route("GET", "productCenter/joinBrand/v1/selectedBrand", req -> {
      JsonObject o = new JsonObject();
      for (JsonObject shop : st.table("shops")) {
        if (Store.integer(shop, "shopType", 2) == 1) {
          o.add("shopResponse", Catalog.shopBean(st, shop, req.userOrNull()));
          break;
        }
      }
      return o;
    });

    // a scene's tabs
    s.route("GET", "productCenter/productScene/v1/app/detail/{id}", req -> {
      JsonObject scene = st.require("scenes", "id", req.path("id"), "场景不存在");
      JsonArray out = new JsonArray();
      for (JsonElement t : arr(scene, "tabs")) {
        out.add(classTab(t.getAsJsonObject()));
      }
      return out;
    });

    // ---- the business forms: each stores what was sent ----
    saveForm(s, "supplierCenter/platformSupplierApply/v2/save", "supplierApplies");
    saveForm(s, "userCenter/sellerJoinApply/v1/save", "sellerJoinApplies");
    saveForm(s, "userCenter/areaPartner/v1/save", "areaPartnerApplies");
    saveForm(s, "userCenter/industrialEcology/v1/save", "industrialEcologyApplies");
    saveForm(s, "userCenter/businessConsulting/v1/save", "businessConsultations");
    saveForm(s, "productCenter/productEnquiryApply/v1/save", "enquiryApplies");
    saveForm(s, "productCenter/buyHelp/v1/save", "buyHelps");
  }

  /** Registers a form endpoint that keeps the sent fields (plus userCode and createTime) in a table. */
  static void saveForm(MallServer s, String path, String table) {
    s.route("POST", path, req -> {
      JsonObject row = req.json().deepCopy();
      for (java.util.Map.Entry<String, String> e : req.form.entrySet()) {
        row.addProperty(e.getKey(), e.getValue());
      }
      if (row.size() == 0) {
        throw ApiError.fail("提交内容为空");
      }
      row.remove("id");
      JsonObject user = req.userOrNull();
      if (user != null && !row.has("userCode")) {
        row.addProperty("userCode", str(user, "userCode"));
      }
      row.addProperty("createTime", Catalog.now());
      row.addProperty("status", 0);
      s.store().insert(table, row);
      MallServer.LOG.info("saved " + table + " #" + str(row, "id"));
      return new MallServer.Msg("提交成功", row);
    });
  }

  static List<JsonObject> sortedBrands(Store st) {
    List<JsonObject> brands = new ArrayList<>(st.table("brands"));
    brands.sort(Comparator.comparingDouble(b -> num(b, "sort", 0)));
    return brands;
  }

  static JsonObject classTab(JsonObject f) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(f, "id"));
    o.addProperty("floorName", str(f, "floorName") != null ? str(f, "floorName") : str(f, "name"));
    o.addProperty("name", str(f, "name"));
    o.addProperty("title", str(f, "title"));
    o.addProperty("subTitle", str(f, "subTitle"));
    o.addProperty("imgPath", str(f, "imgPath"));
    o.addProperty("classificationId", str(f, "classificationId"));
    o.addProperty("keyWord", str(f, "keyWord"));
    o.addProperty("parentId", 0);
    o.addProperty("isDeleted", 0);
    return o;
  }

  /** The on-sale products of a floor id, or of a category id (any level); empty for unknown ids. */
  static List<JsonElement> products(Store st, String id) {
    List<JsonElement> out = new ArrayList<>();
    if (id == null) {
      return out;
    }
    JsonObject floor = st.find("floors", "id", id);
    if (floor != null) {
      for (JsonElement pid : arr(floor, "productIds")) {
        JsonObject p = Catalog.product(st, pid.getAsString());
        if (p != null && Catalog.onSale(p)) {
          out.add(Catalog.productBean(st, p, null));
        }
      }
      return out;
    }
    for (JsonObject p : st.table("products")) {
      if (Catalog.onSale(p) && (id.equals(str(p, "oneId")) || id.equals(str(p, "twoId")) || id.equals(str(p, "threeId")))) {
        out.add(Catalog.productBean(st, p, null));
      }
    }
    return out;
  }
}

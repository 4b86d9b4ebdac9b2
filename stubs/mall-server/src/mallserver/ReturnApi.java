// Stand-in for the mall's server: after-sale requests (refund, return, exchange): returnable products, refund amounts, applying, the request forms, revoking, the return parcel and the exchange receipt.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/**
 * After-sale requests are kept in table "postSales": {id (= postSaleCode), postSaleCode, orderId, userCode, shopId, type (1 refund,
 * 2 return, 3 exchange), status (10 submitted, 20 agreed, 30 parcel sent back, 40 completed, 51 / 52 replacement to
 * ship / shipped, 60 closed, 70 withdrawn), applyReasonId, applyRemark, images, products [{productId, skuId,
 * applyQuantity, unitPrice}], applyAmount, freightAmount, amount, realAmount, consignee* (exchange), seller* (the
 * return address, once agreed), sellerRemark, endTime, nodes [{title, content, createTime, status}], express
 * [{logisticsName, logisticsCode, createTime}]}. A request that is not closed or withdrawn holds its quantities: an
 * order line can be asked back only up to what it was bought minus what other requests hold.
 */
public final class ReturnApi {

  public static final int TYPE_REFUND = 1;
  public static final int TYPE_RETURN = 2;
  public static final int TYPE_EXCHANGE = 3;

  public static final int SUBMITTED = 10;
  public static final int AGREED = 20;
  public static final int SENT_BACK = 30;
  public static final int COMPLETED = 40;
  public static final int REPLACEMENT_SHIPPED = 52;
  public static final int CLOSED = 60;
  public static final int WITHDRAWN = 70;

  private ReturnApi() {
  }

  /** Does a request still hold its quantities (not closed or withdrawn)? */
  static boolean counts(JsonObject ps) {
    int s = integer(ps, "status", SUBMITTED);
    return s != CLOSED && s != WITHDRAWN;
  }

  static JsonObject latestPostSale(Store st, String orderId) {
    JsonObject best = null;
    for (JsonObject ps : st.where("postSales", "orderId", orderId)) {
      if (best == null || String.valueOf(str(ps, "createTime")).compareTo(String.valueOf(str(best, "createTime"))) >= 0) {
        best = ps;
      }
    }
    return best;
  }

  /** How many of an order line's SKU the requests that count hold. */
  static int held(Store st, String orderId, String skuId) {
    int n = 0;
    for (JsonObject ps : st.where("postSales", "orderId", orderId)) {
      if (counts(ps)) {
        for (JsonElement e : arr(ps, "products")) {
          if (skuId.equals(str(e.getAsJsonObject(), "skuId"))) {
            n += integer(e.getAsJsonObject(), "applyQuantity", 0);
          }
        }
      }
    }
    return n;
  }

  static int returnable(Store st, JsonObject order, JsonObject line) {
    return Math.max(0, integer(line, "quantity", 0) - held(st, OrderApi.orderId(order), str(line, "skuId")));
  }

  /** May the order's goods be asked back (paid, shipped or received), and for which types? */
  static void checkOrder(JsonObject order, int type) {
    int status = integer(order, "status", 0);
    boolean shipped = status == OrderApi.STATUS_SHIPPED || status == OrderApi.STATUS_DONE || status == OrderApi.STATUS_TO_EVALUATE;
    if (status == CheckoutApi.STATUS_DELIVERY) {
      if (type != TYPE_REFUND) {
        throw ApiError.fail("订单尚未发货，只能申请退款");
      }
    } else if (!shipped) {
      throw ApiError.fail("当前订单状态不可申请售后");
    }
  }

  /** The request's lines {productId, skuId, applyQuantity, unitPrice} from the app's list, checked against the order. */
  static JsonArray picks(Store st, JsonObject order, JsonArray list) {
    if (list.size() == 0) {
      throw ApiError.fail("请选择商品");
    }
    JsonArray out = new JsonArray();
    for (JsonElement e : list) {
      JsonObject it = e.getAsJsonObject();
      JsonObject line = OrderApi.line(order, str(it, "skuId"));
      if (line == null) {
        throw ApiError.fail("商品不在该订单中");
      }
      int qty = integer(it, "applyQuantity", 0);
      if (qty <= 0 || qty > returnable(st, order, line)) {
        throw ApiError.fail("商品数量不对！");
      }
      JsonObject p = new JsonObject();
      p.addProperty("productId", str(line, "productId"));
      p.addProperty("skuId", str(line, "skuId"));
      p.addProperty("applyQuantity", qty);
      p.addProperty("unitPrice", OrderApi.paidUnitPrice(order, line));
      out.add(p);
    }
    return out;
  }

  /** The refund of some lines: what was paid for those units. */
  static double refund(JsonArray picks) {
    double sum = 0;
    for (JsonElement e : picks) {
      sum += num(e.getAsJsonObject(), "unitPrice", 0) * integer(e.getAsJsonObject(), "applyQuantity", 0);
    }
    return Catalog.money(sum);
  }

  static void node(JsonObject ps, String title, String content) {
    JsonArray nodes = arr(ps, "nodes");
    JsonObject n = new JsonObject();
    n.addProperty("id", String.valueOf(nodes.size() + 1));
    n.addProperty("title", title);
    n.addProperty("content", content);
    n.addProperty("createTime", Catalog.now());
    n.addProperty("status", integer(ps, "status", SUBMITTED));
    nodes.add(n);
    ps.add("nodes", nodes);
  }

  static String typeName(int type) {
    return type == TYPE_REFUND ? "退款" : type == TYPE_RETURN ? "退货" : type == TYPE_EXCHANGE ? "换货" : "售后";
  }

  /** Creates a request of the order for the lines picked; the freight comes back when an unshipped order is refunded whole. */
  static JsonObject create(Store st, JsonObject user, JsonObject order, int type, String reasonId, JsonArray picks, Request req) {
    JsonObject ps = new JsonObject();
    // the id is the request's code, so that it never reads as an order's id
    String code = "SH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId("postSales");
    ps.addProperty("id", code);
    ps.addProperty("postSaleCode", code);
    ps.addProperty("orderId", OrderApi.orderId(order));
    ps.addProperty("orderCode", str(order, "orderCode"));
    ps.addProperty("userCode", str(user, "userCode"));
    ps.addProperty("shopId", str(order, "shopId"));
    ps.addProperty("type", type);
    ps.addProperty("status", SUBMITTED);
    ps.addProperty("applyReasonId", reasonId);
    ps.addProperty("applyRemark", req.str("applyRemark", ""));
    JsonArray images = new JsonArray();
    for (String u : req.list("images")) {
      images.add(u);
    }
    ps.add("images", images);
    ps.add("products", picks);
    double goods = type == TYPE_EXCHANGE ? 0 : refund(picks);
    st.table("postSales").add(ps);
    double freight = 0;
    if (type == TYPE_REFUND && integer(order, "status", 0) == CheckoutApi.STATUS_DELIVERY) {
      boolean whole = true;
      for (JsonObject line : OrderApi.lines(order)) {
        whole &= returnable(st, order, line) == 0;
      }
      freight = whole ? num(order, "freight", 0) : 0;
    }
    ps.addProperty("applyAmount", goods);
    ps.addProperty("productAmount", goods);
    ps.addProperty("freightAmount", freight);
    ps.addProperty("realAmount", Catalog.money(goods + freight));
    ps.addProperty("amount", Catalog.money(goods + freight));
    if (type == TYPE_EXCHANGE) {
      for (String k : new String[] {"consigneeName", "consigneePhone", "consigneeProvince", "consigneeCity", "consigneeArea",
          "consigneeAddress"}) {
        if (req.param(k) != null) {
          ps.addProperty(k, req.param(k));
        }
      }
    }
    ps.addProperty("createTime", Catalog.now());
    node(ps, "提交申请", "您的" + typeName(type) + "申请已提交，等待商家处理");
    MallServer.LOG.info("after-sale " + str(ps, "postSaleCode") + " (" + typeName(type) + ") for order " + str(order, "orderCode"));
    return ps;
  }

  static JsonObject ownPostSale(Store st, JsonObject user, String id) {
    if (id == null || id.isEmpty()) {
      throw ApiError.fail("缺少售后单");
    }
    JsonObject ps = st.find("postSales", "id", id);
    if (ps == null) {
      ps = st.find("postSales", "postSaleCode", id);
    }
    if (ps == null || !str(user, "userCode").equals(str(ps, "userCode"))) {
      throw ApiError.fail("售后单不存在");
    }
    return ps;
  }

  // ---- views ----

  /** ProductBean of a request line: the order line's product with the quantity asked and the price paid. */
  static JsonObject productBean(Store st, JsonObject order, JsonObject pick) {
    JsonObject line = OrderApi.line(order, str(pick, "skuId"));
    JsonObject o = line == null ? new JsonObject() : OrderApi.lineBean(st, order, line);
    o.addProperty("applyQuantity", integer(pick, "applyQuantity", 0));
    o.addProperty("unitPrice", num(pick, "unitPrice", 0));
    o.addProperty("payPrice", num(pick, "unitPrice", 0));
    o.addProperty("totalPrice", Catalog.money(num(pick, "unitPrice", 0) * integer(pick, "applyQuantity", 0)));
    return o;
  }

  static JsonArray products(Store st, JsonObject ps) {
    JsonObject order = st.find("orders", "id", str(ps, "orderId"));
    JsonArray out = new JsonArray();
    for (JsonElement e : arr(ps, "products")) {
      out.add(productBean(st, order, e.getAsJsonObject()));
    }
    return out;
  }

  static int productCount(JsonObject ps) {
    int n = 0;
    for (JsonElement e : arr(ps, "products")) {
      n += integer(e.getAsJsonObject(), "applyQuantity", 0);
    }
    return n;
  }

  static JsonArray nodes(JsonObject ps) {
    JsonArray out = new JsonArray();
    for (JsonElement e : arr(ps, "nodes")) {
      JsonObject n = e.getAsJsonObject().deepCopy();
      n.add("remark", null);
      out.add(n);
    }
    return out;
  }

  /** The common part of the request forms. */
  static JsonObject form(Store st, JsonObject ps) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(ps, "id"));
    o.addProperty("postSaleCode", str(ps, "postSaleCode"));
    o.addProperty("orderId", str(ps, "orderId"));
    o.addProperty("amount", num(ps, "amount", 0));
    o.addProperty("applyAmount", num(ps, "applyAmount", 0));
    o.addProperty("realAmount", num(ps, "realAmount", 0));
    o.addProperty("applyReasonId", str(ps, "applyReasonId"));
    o.addProperty("applyRemark", str(ps, "applyRemark"));
    o.addProperty("createTime", str(ps, "createTime"));
    o.addProperty("productCount", productCount(ps));
    o.add("images", arr(ps, "images").deepCopy());
    o.add("productList", products(st, ps));
    o.add("nodeList", nodes(ps));
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // the order's products that may still be asked back: quantity = how many, applyQuantity = how many already asked
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/select/products", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = OrderApi.ownOrder(st, user, req.param("orderId"));
      JsonArray out = new JsonArray();
      for (JsonObject line : OrderApi.lines(order)) {
        int left = returnable(st, order, line);
        if (left > 0) {
          JsonObject b = OrderApi.lineBean(st, order, line);
          b.addProperty("quantity", left);
          b.addProperty("applyQuantity", integer(line, "quantity", 0) - left);
          b.addProperty("changeNum", 0);
          out.add(b);
        }
      }
      return out;
    });

    // what would come back for these lines: {refundProductList:[{orderId, skuId, applyQuantity}]} -> "12.50"
    s.route("POST", "orderCenter/onlineOrderPostSaleProduct/v1/queryRefundAmount", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonArray list = arr(req.json(), "refundProductList");
      if (list.size() == 0) {
        throw ApiError.fail("请选择商品");
      }
      String orderId = str(list.get(0).getAsJsonObject(), "orderId");
      JsonObject order = OrderApi.ownOrder(st, user, orderId != null ? orderId : req.param("orderId"));
      return Catalog.price(refund(picks(st, order, list)));
    });

    // a request for some lines: {orderId, type 1 refund / 2 return / 3 exchange, applyReasonId, productList, images, applyRemark, consignee*}
    s.route("POST", "orderCenter/onlineOrderPostSale/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = OrderApi.ownOrder(st, user, req.param("orderId"));
      int type = req.intParam("type", 0);
      if (type != TYPE_REFUND && type != TYPE_RETURN && type != TYPE_EXCHANGE) {
        throw ApiError.fail("请选择售后类型");
      }
      checkOrder(order, type);
      String reason = req.require("applyReasonId", "请选择申请原因");
      if (type == TYPE_EXCHANGE) {
        req.require("consigneeName", "请选择收货地址");
        req.require("consigneePhone", "请选择收货地址");
      }
      JsonObject ps = create(st, user, order, type, reason, picks(st, order, arr(req.json(), "productList")), req);
      JsonObject o = new JsonObject();
      o.addProperty("id", str(ps, "id"));
      o.addProperty("postSaleCode", str(ps, "postSaleCode"));
      return new MallServer.Msg("提交成功", o);
    });

    // a refund of everything of the order still refundable, for a reason chosen on the order page: {orderId, applyReasonId}
    s.route("POST", "orderCenter/onlineOrderPostSale/v1/add", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = OrderApi.ownOrder(st, user, req.param("orderId"));
      checkOrder(order, TYPE_REFUND);
      String reason = req.require("applyReasonId", "请选择申请原因");
      JsonArray all = new JsonArray();
      for (JsonObject line : OrderApi.lines(order)) {
        int left = returnable(st, order, line);
        if (left > 0) {
          JsonObject it = new JsonObject();
          it.addProperty("skuId", str(line, "skuId"));
          it.addProperty("applyQuantity", left);
          all.add(it);
        }
      }
      if (all.size() == 0) {
        throw ApiError.fail("订单商品已全部申请售后");
      }
      JsonObject ps = create(st, user, order, TYPE_REFUND, reason, picks(st, order, all), req);
      JsonObject o = new JsonObject();
      o.addProperty("id", str(ps, "id"));
      o.addProperty("postSaleCode", str(ps, "postSaleCode"));
      return new MallServer.Msg("提交成功", o);
    });

    // the order's requests, newest first (ReturnBean)
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/listAll", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = OrderApi.ownOrder(st, user, req.param("orderId"));
      List<JsonObject> rows = st.where("postSales", "orderId", OrderApi.orderId(order));
      rows.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "createTime"))).reversed());
      JsonArray out = new JsonArray();
      for (JsonObject ps : rows) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(ps, "id"));
        o.addProperty("type", integer(ps, "type", 1));
        o.addProperty("status", integer(ps, "status", SUBMITTED));
        o.addProperty("amount", num(ps, "amount", 0));
        o.addProperty("applyAmount", num(ps, "applyAmount", 0));
        o.addProperty("productAmount", num(ps, "productAmount", 0));
        o.addProperty("freightAmount", num(ps, "freightAmount", 0));
        o.addProperty("realAmount", num(ps, "realAmount", 0));
        o.addProperty("safePrice", 0);
        o.addProperty("endTime", str(ps, "endTime"));
        o.add("productList", products(st, ps));
        out.add(o);
      }
      return out;
    });

    // the form to send the goods back: the seller's return address and the lines (RequestFormBean)
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/detail", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject ps = ownPostSale(st, user, req.param("id"));
      JsonObject o = form(st, ps);
      o.addProperty("type", integer(ps, "type", 1));
      o.addProperty("status", integer(ps, "status", SUBMITTED));
      for (String k : new String[] {"sellerConsigneeName", "sellerConsigneePhone", "sellerConsigneeProvince",
          "sellerConsigneeCity", "sellerConsigneeArea", "sellerConsigneeAddress", "sellerRemark"}) {
        o.addProperty(k, str(ps, k));
      }
      return o;
    });

    // a refund or return request as the buyer follows it (RequndFromBean)
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/info", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject ps = ownPostSale(st, user, req.param("id"));
      JsonObject o = form(st, ps);
      o.addProperty("type", String.valueOf(integer(ps, "type", 1)));
      o.addProperty("status", String.valueOf(integer(ps, "status", SUBMITTED)));
      o.addProperty("presentList", "");
      return o;
    });

    // an exchange request (ExChangeFromBean); isAffirm once the replacement is on its way
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/exchangeGoods", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject ps = ownPostSale(st, user, req.param("id"));
      JsonObject o = form(st, ps);
      for (String k : new String[] {"consigneeName", "consigneePhone", "consigneeProvince", "consigneeCity",
          "consigneeArea", "consigneeAddress"}) {
        o.addProperty(k, str(ps, k));
      }
      o.addProperty("status", integer(ps, "status", SUBMITTED));
      o.addProperty("isAffirm", integer(ps, "status", SUBMITTED) == REPLACEMENT_SHIPPED);
      return o;
    });

    // the buyer withdraws a request the goods of which are not on their way back yet; {id}: the request's, or an
    // order's (as the order page sends it): its newest request that can be withdrawn
    s.route("GET", "orderCenter/onlineOrderPostSale/v1/revocation", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      String id = req.require("id", "缺少售后单");
      JsonObject ps = st.find("postSales", "id", id);
      if (ps == null && st.find("postSales", "postSaleCode", id) == null && st.find("orders", "id", id) != null) {
        JsonObject order = OrderApi.ownOrder(st, user, id);
        for (JsonObject p : st.where("postSales", "orderId", OrderApi.orderId(order))) {
          int s2 = integer(p, "status", SUBMITTED);
          if ((s2 == SUBMITTED || s2 == AGREED) && (ps == null
              || String.valueOf(str(p, "createTime")).compareTo(String.valueOf(str(ps, "createTime"))) >= 0)) {
            ps = p;
          }
        }
        if (ps == null) {
          throw ApiError.fail("没有可撤销的售后申请");
        }
      }
      ps = ownPostSale(st, user, ps == null ? id : str(ps, "id"));
      int status = integer(ps, "status", SUBMITTED);
      if (status != SUBMITTED && status != AGREED) {
        throw ApiError.fail("当前状态不可撤销");
      }
      ps.addProperty("status", WITHDRAWN);
      node(ps, "撤销申请", "您已撤销" + typeName(integer(ps, "type", 1)) + "申请");
      return MallServer.msg("已撤销");
    });

    // the buyer confirms receiving the replacement of an exchange
    s.route("POST", "orderCenter/onlineOrderPostSale/v1/sign", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject ps = ownPostSale(st, user, req.param("id"));
      if (integer(ps, "type", 1) != TYPE_EXCHANGE || integer(ps, "status", SUBMITTED) != REPLACEMENT_SHIPPED) {
        throw ApiError.fail("当前状态不可确认收货");
      }
      ps.addProperty("status", COMPLETED);
      ps.addProperty("finishTime", Catalog.now());
      node(ps, "确认收货", "您已确认收到换货商品，换货完成");
      return MallServer.msg("确认成功");
    });

    // the courier details of the parcel(s) sent back: {type, expressAddList:[{postSaleId, logisticsName, logisticsCode}]}, at most 5
    s.route("POST", "orderCenter/onlineOrderPostSaleExpress/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonArray rows = arr(req.json(), "expressAddList");
      if (rows.size() == 0) {
        throw ApiError.fail("请填写物流信息");
      }
      if (rows.size() > 5) {
        throw ApiError.fail("最多填写5个物流单号");
      }
      List<Object[]> checked = new ArrayList<>();
      for (JsonElement e : rows) {
        JsonObject r = e.getAsJsonObject();
        JsonObject ps = ownPostSale(st, user, str(r, "postSaleId"));
        int type = integer(ps, "type", 1);
        if (integer(ps, "status", SUBMITTED) != AGREED || type == TYPE_REFUND) {
          throw ApiError.fail("当前状态不可填写物流");
        }
        String name = str(r, "logisticsName");
        String code = str(r, "logisticsCode");
        if (name == null || name.trim().isEmpty()) {
          throw ApiError.fail("请选择快递公司");
        }
        if (code == null || code.trim().isEmpty()) {
          throw ApiError.fail("请输入运单号");
        }
        checked.add(new Object[] {ps, name.trim(), code.trim()});
      }
      for (Object[] c : checked) {
        JsonObject ps = (JsonObject) c[0];
        JsonObject order = st.find("orders", "id", str(ps, "orderId"));
        JsonObject x = new JsonObject();
        x.addProperty("logisticsName", (String) c[1]);
        x.addProperty("logisticsCode", (String) c[2]);
        x.addProperty("createTime", Catalog.now());
        JsonArray express = arr(ps, "express");
        express.add(x);
        ps.add("express", express);
        JsonObject ship = new JsonObject();
        ship.addProperty("postSaleId", str(ps, "id"));
        ship.addProperty("logisticsName", (String) c[1]);
        ship.addProperty("logisticsCode", (String) c[2]);
        ship.addProperty("createTime", Catalog.now());
        ship.addProperty("fromCity", str(order, "consigneeCity"));
        ship.addProperty("toCity", str(ps, "sellerConsigneeCity"));
        st.insert("shipments", ship);
      }
      for (Object[] c : checked) {
        JsonObject ps = (JsonObject) c[0];
        if (integer(ps, "status", SUBMITTED) == AGREED) {
          ps.addProperty("status", SENT_BACK);
          StringBuilder sb = new StringBuilder();
          for (JsonElement e : arr(ps, "express")) {
            sb.append(sb.length() > 0 ? "，" : "").append(str(e.getAsJsonObject(), "logisticsName")).append(" ")
                .append(str(e.getAsJsonObject(), "logisticsCode"));
          }
          node(ps, "买家已寄回", "您已寄回商品：" + sb + "，等待商家确认收货");
        }
      }
      return MallServer.msg("提交成功");
    });
  }
}

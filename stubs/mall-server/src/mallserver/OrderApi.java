// Stand-in for the mall's server: my orders (list by status, counts, detail with parcels, close, receipt, account-term review, payment evidence, evaluation), order exceptions, logistics and express companies.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/**
 * Orders are CheckoutApi's (table "orders"); after payment they move on here: 40 awaiting delivery, 50 shipped,
 * 60 received (evaluateFlag 0 until evaluated), 70 closed; account-term orders wait in 10 for review (auditStatus
 * 0 pending, 1 passed, 2 refused). Parcels are kept in table "shipments": {id, orderId or postSaleId, logisticsName,
 * logisticsCode, createTime (handed to the courier), fromCity, toCity}; the courier's nodes are computed from them
 * and the clock. Exceptions: table "orderExceptions" {id ("EX" + n), orderId, userCode, title, reason, reasonType, image,
 * status "1" open / "4" closed, createTime, remindCount, remindTime, closeTime}. Shop ratings of an evaluation go to
 * "shopEvaluations", the products' reviews to "evaluations" (read by the product pages).
 */
public final class OrderApi {

  public static final int STATUS_SHIPPED = 50;
  public static final int STATUS_DONE = 60;
  public static final int STATUS_TO_EVALUATE = 90;
  public static final int STATUS_CLOSED = 70;
  /** The tab of orders with an open exception. */
  public static final int TAB_EXCEPTION = 80;
  /** The tab of account-term orders under review (status 10 or 20). */
  public static final int TAB_REVIEW = 20;

  static final String EXCEPTION_OPEN = "1";
  static final String EXCEPTION_CLOSED = "4";

  private OrderApi() {
  }

  // ---- time ----

  static long millis(String time) {
    if (time == null || time.isEmpty()) {
      return 0;
    }
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    } catch (ParseException e) {
      return 0;
    }
  }

  static String format(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
  }

  // ---- lookups ----

  /** The user's order by id, orderId or orderCode; an error when there is none. */
  static JsonObject ownOrder(Store st, JsonObject user, String id) {
    if (id == null || id.trim().isEmpty()) {
      throw ApiError.fail("缺少订单");
    }
    JsonObject o = st.find("orders", "id", id);
    if (o == null) {
      o = st.find("orders", "orderId", id);
    }
    if (o == null) {
      o = st.find("orders", "orderCode", id);
    }
    if (o == null || !str(user, "userCode").equals(str(o, "userCode"))) {
      throw ApiError.fail("订单不存在");
    }
    return o;
  }

  static String orderId(JsonObject o) {
    return str(o, "id");
  }

  static List<JsonObject> lines(JsonObject order) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : arr(order, "materialList")) {
      out.add(e.getAsJsonObject());
    }
    return out;
  }

  /** The order line of a SKU (skuId, or specsId as the app sends it), or null. */
  static JsonObject line(JsonObject order, String skuId) {
    for (JsonObject m : lines(order)) {
      if (skuId != null && (skuId.equals(str(m, "skuId")) || skuId.equals(String.valueOf(integer(m, "specsId", -1))))) {
        return m;
      }
    }
    return null;
  }

  /** The share of the goods total the order's discounts took (0 when none). */
  static double discountRatio(JsonObject order) {
    double goods = num(order, "orderAmount", 0);
    double discount = num(order, "discountAmount", 0);
    return goods <= 0 ? 0 : Math.max(0, Math.min(1, discount / goods));
  }

  /** What one unit of a line was paid, after the order's discounts. */
  static double paidUnitPrice(JsonObject order, JsonObject m) {
    return Catalog.money(num(m, "unitPrice", 0) * (1 - discountRatio(order)));
  }

  static List<JsonObject> shipmentsOf(Store st, JsonObject order) {
    List<JsonObject> out = st.where("shipments", "orderId", orderId(order));
    out.sort(Comparator.comparing((JsonObject s) -> String.valueOf(str(s, "createTime"))));
    return out;
  }

  static List<JsonObject> exceptionsOf(Store st, String orderId) {
    List<JsonObject> out = st.where("orderExceptions", "orderId", orderId);
    out.sort(Comparator.comparing((JsonObject e) -> String.valueOf(str(e, "createTime")))
        .thenComparingInt(e -> seq(str(e, "id"))).reversed());
    return out;
  }

  /** The number in an id like "EX12" (0 when none). */
  static int seq(String id) {
    String digits = id == null ? "" : id.replaceAll("[^0-9]", "");
    return digits.isEmpty() ? 0 : Integer.parseInt(digits);
  }

  static JsonObject openException(Store st, String orderId) {
    for (JsonObject e : exceptionsOf(st, orderId)) {
      if (EXCEPTION_OPEN.equals(str(e, "status"))) {
        return e;
      }
    }
    return null;
  }

  /** Account-term orders under review (status 10 or 20). */
  static boolean underReview(JsonObject o) {
    int s = integer(o, "status", 0);
    return s == CheckoutApi.STATUS_REVIEW || s == TAB_REVIEW;
  }

  static boolean toEvaluate(JsonObject o) {
    int s = integer(o, "status", 0);
    return (s == STATUS_DONE || s == STATUS_TO_EVALUATE) && integer(o, "evaluateFlag", 0) == 0;
  }

  /** Does an order belong on a status tab (0 or absent = all)? */
  static boolean onTab(Store st, JsonObject o, int tab) {
    switch (tab) {
      case 0:
        return true;
      case TAB_REVIEW:
        return underReview(o);
      case TAB_EXCEPTION:
        return openException(st, orderId(o)) != null;
      case STATUS_TO_EVALUATE:
        return toEvaluate(o);
      default:
        return integer(o, "status", 0) == tab;
    }
  }

  // ---- views ----

  /** ProductBean of an order line: what was bought, at the price paid; prodStatus and startSale are the product's now. */
  static JsonObject lineBean(Store st, JsonObject order, JsonObject m) {
    JsonObject p = Catalog.product(st, str(m, "productId"));
    JsonObject sku = Catalog.sku(st, str(m, "skuId"));
    JsonObject o = p != null && sku != null ? Catalog.skuProductBean(st, p, sku) : new JsonObject();
    int qty = integer(m, "quantity", 0);
    o.addProperty("orderId", orderId(order));
    o.addProperty("productId", str(m, "productId"));
    o.addProperty("skuId", str(m, "skuId"));
    o.addProperty("specsId", integer(m, "specsId", 0));
    o.addProperty("skuCode", str(m, "skuCode"));
    o.addProperty("productName", str(m, "materialName"));
    o.addProperty("materialName", str(m, "materialName"));
    o.addProperty("productBrand", str(m, "materialBrand"));
    o.addProperty("brandName", str(m, "materialBrand"));
    o.addProperty("materialBrand", str(m, "materialBrand"));
    o.addProperty("specsValue", str(m, "specsValue"));
    o.addProperty("specValue", str(m, "specsValue"));
    o.addProperty("attributeValue", str(m, "attributeValue"));
    o.addProperty("materialStandard", str(m, "materialStandard"));
    o.addProperty("materialUnit", str(m, "materialUnit"));
    o.addProperty("productUnit", str(m, "materialUnit"));
    o.addProperty("productImage", str(m, "image"));
    o.addProperty("image", str(m, "image"));
    o.addProperty("deliveryTime", str(m, "deliveryTime"));
    o.addProperty("quantity", qty);
    o.addProperty("num", qty);
    o.addProperty("unitPrice", num(m, "unitPrice", 0));
    o.addProperty("costPrice", num(m, "costPrice", num(m, "unitPrice", 0)));
    o.addProperty("payPrice", paidUnitPrice(order, m));
    o.addProperty("totalPrice", num(m, "totalPrice", 0));
    o.addProperty("prodStatus", p == null ? "0" : str(p, "status"));
    o.add("presentResponses", new JsonArray());
    return o;
  }

  static JsonObject exceptBean(JsonObject e) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(e, "id"));
    o.addProperty("orderId", str(e, "orderId"));
    o.addProperty("title", str(e, "title"));
    o.addProperty("reason", str(e, "reason"));
    o.addProperty("createTime", str(e, "createTime"));
    o.addProperty("status", str(e, "status"));
    o.addProperty("image", str(e, "image"));
    return o;
  }

  static JsonObject parcelBean(JsonObject s) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(s, "id"));
    o.addProperty("logisticsName", str(s, "logisticsName"));
    o.addProperty("logisticsCode", str(s, "logisticsCode"));
    o.addProperty("createTime", str(s, "createTime"));
    return o;
  }

  /** OrderBean of an order: the record with its lines as products, its parcels, exception and after-sale state. */
  static JsonObject orderBean(Store st, JsonObject order) {
    JsonObject o = order.deepCopy();
    String id = orderId(order);
    o.addProperty("id", id);
    o.addProperty("orderId", id);
    JsonArray products = new JsonArray();
    for (JsonObject m : lines(order)) {
      products.add(lineBean(st, order, m));
    }
    o.add("listResponse", products);
    JsonArray parcels = new JsonArray();
    for (JsonObject s : shipmentsOf(st, order)) {
      parcels.add(parcelBean(s));
    }
    o.add("deliveryList", parcels);
    if (parcels.size() > 0) {
      JsonObject first = parcels.get(0).getAsJsonObject();
      o.addProperty("logisticsName", str(first, "logisticsName"));
      o.addProperty("logisticsCode", str(first, "logisticsCode"));
    }
    List<JsonObject> exceptions = exceptionsOf(st, id);
    o.add("exceptionResponse", exceptions.isEmpty() ? null : exceptBean(exceptions.get(0)));
    o.addProperty("exception", openException(st, id) != null ? 1 : 0);
    JsonObject ps = ReturnApi.latestPostSale(st, id);
    boolean refunding = false;
    for (JsonObject p : st.where("postSales", "orderId", id)) {
      refunding |= ReturnApi.counts(p);
    }
    o.addProperty("refundFlag", refunding ? 1 : 0);
    if (ps != null) {
      o.addProperty("postSaleId", str(ps, "id"));
      o.addProperty("postSaleType", integer(ps, "type", 1));
      o.addProperty("postSaleStatus", integer(ps, "status", 10));
      JsonArray nodes = arr(ps, "nodes");
      o.addProperty("nodeContent", nodes.size() == 0 ? null : str(nodes.get(nodes.size() - 1).getAsJsonObject(), "content"));
    }
    // the order screens show the invoice's type as its name (1 plain, 2 VAT special, as the invoices table keeps it)
    String invoiceType = str(order, "invoiceType");
    if ("1".equals(invoiceType) || "2".equals(invoiceType)) {
      o.addProperty("invoiceType", "2".equals(invoiceType) ? "增值税专用发票" : "普通发票");
    }
    boolean term = integer(order, "paymentType", 0) == CheckoutApi.PAY_ACCOUNT;
    o.addProperty("isAudit", term ? 1 : 0);
    if (term) {
      o.addProperty("billNO", "ZQ" + str(order, "orderCode"));
    }
    return o;
  }

  // ---- logistics ----

  /** The courier's nodes of a parcel up to now, newest first: picked up, left, reached the hub, out for delivery, signed. */
  static JsonArray logisticsNodes(Store st, JsonObject ship) {
    long start = millis(str(ship, "createTime"));
    String from = String.valueOf(str(ship, "fromCity"));
    String to = String.valueOf(str(ship, "toCity"));
    String name = str(ship, "logisticsName");
    long signed = 0;
    String signer = "";
    JsonObject order = str(ship, "orderId") == null ? null : st.find("orders", "id", str(ship, "orderId"));
    if (order != null) {
      signed = millis(str(order, "receiveTime"));
      signer = str(order, "consigneeName");
    }
    JsonObject ps = str(ship, "postSaleId") == null ? null : st.find("postSales", "id", str(ship, "postSaleId"));
    if (ps != null) {
      signed = millis(str(ps, "receiveTime"));
      signer = str(ps, "sellerConsigneeName");
    }
    Object[][] route = {
        {0L, "【" + from + "】" + name + "已揽收"},
        {4L, "快件已从【" + from + "】发出，下一站【" + to + "转运中心】"},
        {20L, "快件已到达【" + to + "转运中心】"},
        {26L, "【" + to + "】快件正在派送中，请保持电话畅通"},
    };
    long now = System.currentTimeMillis();
    List<JsonObject> nodes = new ArrayList<>();
    for (Object[] r : route) {
      long t = start + (Long) r[0] * 3600000L;
      if (t <= now && (signed == 0 || t <= signed)) {
        nodes.add(node(ship, (String) r[1], t));
      }
    }
    if (signed > 0 && signed <= now) {
      nodes.add(node(ship, "【" + to + "】快件已签收，签收人：" + signer, signed));
    }
    Collections.reverse(nodes);
    JsonArray out = new JsonArray();
    for (JsonObject n : nodes) {
      out.add(n);
    }
    return out;
  }

  private static JsonObject node(JsonObject ship, String context, long t) {
    JsonObject o = new JsonObject();
    o.addProperty("context", context);
    o.addProperty("time", format(t));
    o.addProperty("createTime", format(t));
    o.addProperty("logisticsName", str(ship, "logisticsName"));
    o.addProperty("logisticsCode", str(ship, "logisticsCode"));
    return o;
  }

  /** Puts the stock, the sales and the used coupon of a closed order back. */
  static void undo(Store st, JsonObject order) {
    for (JsonObject m : lines(order)) {
      JsonObject sku = Catalog.sku(st, str(m, "skuId"));
      JsonObject p = Catalog.product(st, str(m, "productId"));
      int qty = integer(m, "quantity", 0);
      if (sku != null) {
        sku.addProperty("stock", integer(sku, "stock", 0) + qty);
      }
      if (p != null) {
        p.addProperty("salesVolume", Math.max(0, integer(p, "salesVolume", 0) - qty));
      }
    }
    for (JsonObject uc : st.where("userCoupons", "orderCode", str(order, "orderCode"))) {
      if (integer(uc, "status", 1) == 2) {
        uc.addProperty("status", 1);
        uc.remove("orderCode");
      }
    }
  }

  /** The review score (1-5) of the app's grade: 1 good, 2 general, 3 bad. */
  static int score(int grade) {
    return grade == 3 ? 1 : grade == 2 ? 3 : 5;
  }

  static int rating(Request req, String name) {
    int v = req.intParam(name, 0);
    if (v < 1 || v > 5) {
      throw ApiError.fail("请为商品描述、服务态度和物流速度评分");
    }
    return v;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // ---- list, counts, detail ----

    // the user's orders on a status tab, newest first: {count, list}
    s.route("GET", "orderCenter/onlineOrder/appQueryList", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int tab = req.intParam("status", 0);
      List<JsonObject> rows = st.filter("orders", o -> str(user, "userCode").equals(str(o, "userCode")) && onTab(st, o, tab));
      rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime")))
          .thenComparingDouble(o -> num(o, "id", 0)).reversed());
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject o : Catalog.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 30))) {
        beans.add(orderBean(st, o));
      }
      JsonObject page = new JsonObject();
      page.addProperty("count", rows.size());
      JsonArray list = new JsonArray();
      beans.forEach(list::add);
      page.add("list", list);
      return page;
    });

    // how many of the user's orders sit on each tab (OrderNumBean)
    s.route("GET", "orderCenter/onlineOrder/appQueryListCount", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int auditing = 0;
      int paying = 0;
      int delivery = 0;
      int dispatch = 0;
      int exception = 0;
      int evaluate = 0;
      int end = 0;
      for (JsonObject o : st.where("orders", "userCode", str(user, "userCode"))) {
        int status = integer(o, "status", 0);
        auditing += underReview(o) ? 1 : 0;
        paying += status == CheckoutApi.STATUS_PAYING ? 1 : 0;
        delivery += status == CheckoutApi.STATUS_DELIVERY ? 1 : 0;
        dispatch += status == STATUS_SHIPPED ? 1 : 0;
        exception += openException(st, orderId(o)) != null ? 1 : 0;
        evaluate += toEvaluate(o) ? 1 : 0;
        end += status == STATUS_DONE ? 1 : 0;
      }
      JsonObject n = new JsonObject();
      n.addProperty("auditingCount", auditing);
      n.addProperty("payingCount", paying);
      n.addProperty("deliveryCount", delivery);
      n.addProperty("dispatchCount", dispatch);
      n.addProperty("exceptionCount", exception);
      n.addProperty("evaluateCount", evaluate);
      n.addProperty("endCount", end);
      return n;
    });

    // one order with its products, parcels, exception and after-sale state
    s.route("GET", "orderCenter/onlineOrderList/listByOrderId", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      return orderBean(st, ownOrder(st, user, req.str("orderId", req.param("id"))));
    });

    // ---- changes ----

    // the buyer cancels an order not paid or not yet reviewed: it is closed, the stock and the coupon come back
    s.route("POST", "orderCenter/onlineOrder/close", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.str("orderId", req.param("id")));
      int status = integer(order, "status", 0);
      if (status != CheckoutApi.STATUS_PAYING && !underReview(order)) {
        throw ApiError.fail("当前订单状态不可取消");
      }
      order.addProperty("status", STATUS_CLOSED);
      order.addProperty("cancelType", req.intParam("cancelType", 2));
      if (req.param("cancelReason") != null) {
        order.addProperty("cancelReason", req.param("cancelReason"));
      }
      order.addProperty("closeTime", Catalog.now());
      order.addProperty("finishTime", Catalog.now());
      undo(st, order);
      MallServer.LOG.info("order " + str(order, "orderCode") + " closed by the buyer");
      return MallServer.msg("取消成功");
    });

    // the buyer confirms the receipt of a shipped order
    s.route("POST", "orderCenter/onlineOrder/goodsReceiving", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.str("orderId", req.param("id")));
      if (integer(order, "status", 0) != STATUS_SHIPPED) {
        throw ApiError.fail("订单尚未发货");
      }
      order.addProperty("status", STATUS_DONE);
      order.addProperty("receiveTime", Catalog.now());
      order.addProperty("finishTime", Catalog.now());
      return MallServer.msg("确认收货成功");
    });

    // the bank-transfer evidence (comma-separated picture URLs) of an order awaiting payment
    s.route("POST", "orderCenter/onlineOrder/updateEvidence", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.str("id", req.param("orderId")));
      String evidence = req.param("paymentEvidence");
      if (evidence == null || evidence.trim().isEmpty()) {
        throw ApiError.fail("请上传支付凭证");
      }
      if (integer(order, "status", 0) != CheckoutApi.STATUS_PAYING) {
        throw ApiError.fail("当前订单状态不可上传凭证");
      }
      order.addProperty("paymentEvidence", evidence.trim());
      order.addProperty("evidenceTime", Catalog.now());
      return MallServer.msg("上传成功");
    });

    // the company's approver passes (audit 1) or refuses (audit 0) an account-term order under review
    s.route("POST", "gphmroApi/orderOnline/completeTask", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      String code = req.require("orderCode", "缺少订单");
      JsonObject order = st.find("orders", "orderCode", code);
      if (order == null) {
        order = st.find("orders", "id", code);
      }
      JsonObject buyer = order == null ? null : st.find("users", "userCode", str(order, "userCode"));
      if (buyer == null || !String.valueOf(str(user, "companyCode")).equals(str(buyer, "companyCode"))) {
        throw ApiError.fail("订单不存在");
      }
      if (!underReview(order)) {
        throw ApiError.fail("该订单无需审核");
      }
      boolean pass = req.intParam("audit", 0) == 1;
      order.addProperty("auditStatus", pass ? 1 : 2);
      order.addProperty("auditTime", Catalog.now());
      order.addProperty("auditor", str(user, "userCode"));
      if (req.param("comment") != null) {
        order.addProperty("auditComment", req.param("comment"));
      }
      if (pass) {
        order.addProperty("status", CheckoutApi.STATUS_DELIVERY);
        order.addProperty("confirmTime", Catalog.now());
      } else {
        order.addProperty("status", STATUS_CLOSED);
        order.addProperty("cancelReason", req.str("comment", "审核未通过"));
        order.addProperty("closeTime", Catalog.now());
        undo(st, order);
      }
      return MallServer.msg(pass ? "审核通过" : "已驳回");
    });

    // the buyer's evaluation of a received order: shop ratings and one review per product
    s.route("POST", "orderCenter/onlineOrderEvaluate/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.param("orderId"));
      if (!toEvaluate(order)) {
        throw ApiError.fail(integer(order, "evaluateFlag", 0) == 1 ? "该订单已评价" : "订单尚未完成，不能评价");
      }
      int description = rating(req, "answerDescription");
      int service = rating(req, "serviceAttitude");
      int delivery = rating(req, "deliverySpeed");
      JsonArray items = arr(req.json(), "productEvaluateList");
      if (items.size() == 0) {
        throw ApiError.fail("请评价商品");
      }
      List<JsonObject> reviews = new ArrayList<>();
      for (JsonElement e : items) {
        JsonObject it = e.getAsJsonObject();
        JsonObject m = line(order, str(it, "skuId"));
        if (m == null) {
          throw ApiError.fail("商品不在该订单中");
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId(order));
        r.addProperty("productId", str(m, "productId"));
        r.addProperty("skuId", str(m, "skuId"));
        r.addProperty("userCode", str(user, "userCode"));
        r.addProperty("nickName", str(user, "nickName"));
        r.addProperty("headImage", str(user, "headImage"));
        r.addProperty("grade", integer(it, "score", 1));
        r.addProperty("score", score(integer(it, "score", 1)));
        r.addProperty("evaluate", str(it, "evaluate") == null ? "" : str(it, "evaluate"));
        r.addProperty("attributeValue", str(m, "attributeValue"));
        JsonArray images = new JsonArray();
        String imgs = str(it, "images");
        if (imgs != null) {
          for (String u : imgs.split(",")) {
            if (!u.trim().isEmpty()) {
              images.add(u.trim());
            }
          }
        }
        r.add("images", images);
        r.addProperty("createTime", Catalog.now());
        reviews.add(r);
      }
      for (JsonObject r : reviews) {
        st.insert("evaluations", r);
      }
      JsonObject shopEval = new JsonObject();
      shopEval.addProperty("orderId", orderId(order));
      shopEval.addProperty("shopId", str(order, "shopId"));
      shopEval.addProperty("userCode", str(user, "userCode"));
      shopEval.addProperty("answerDescription", description);
      shopEval.addProperty("serviceAttitude", service);
      shopEval.addProperty("deliverySpeed", delivery);
      shopEval.addProperty("createTime", Catalog.now());
      st.insert("shopEvaluations", shopEval);
      order.addProperty("evaluateFlag", 1);
      order.addProperty("evaluateId", integer(shopEval, "id", 0));
      return MallServer.msg("评价成功");
    });

    // ---- exceptions ----

    // the buyer reports an exception on an order (one open at a time)
    s.route("POST", "orderCenter/onlineOrderException/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.param("orderId"));
      if (integer(order, "status", 0) == STATUS_CLOSED) {
        throw ApiError.fail("订单已关闭");
      }
      if (openException(st, orderId(order)) != null) {
        throw ApiError.fail("该订单已有处理中的异常");
      }
      String description = req.require("description", "请填写异常说明");
      JsonObject e = new JsonObject();
      // "EX" + a number, so that the id never reads as an order's id
      e.addProperty("id", "EX" + st.nextId("orderExceptions"));
      e.addProperty("orderId", orderId(order));
      e.addProperty("orderCode", str(order, "orderCode"));
      e.addProperty("userCode", str(user, "userCode"));
      e.addProperty("title", "买家发起异常");
      e.addProperty("reason", description);
      e.addProperty("reasonType", req.str("reason", ""));
      e.addProperty("operationUserType", req.intParam("operationUserType", 1));
      e.addProperty("image", req.str("image", ""));
      e.addProperty("status", EXCEPTION_OPEN);
      e.addProperty("remindCount", 0);
      e.addProperty("createTime", Catalog.now());
      st.insert("orderExceptions", e);
      return new MallServer.Msg("提交成功", exceptBean(e));
    });

    // the exceptions of an order, newest first
    s.route("GET", "orderCenter/onlineOrderException/listByOrderId", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject order = ownOrder(st, user, req.param("orderId"));
      JsonArray out = new JsonArray();
      for (JsonObject e : exceptionsOf(st, orderId(order))) {
        out.add(exceptBean(e));
      }
      return out;
    });

    // one exception: "orderId" names the exception (as the detail screen sends it) or an order (its newest one)
    s.route("GET", "orderCenter/onlineOrderException/getByOrderId", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      return exceptBean(exception(st, user, req.str("orderId", req.param("id")), true));
    });

    // the buyer urges the seller about an open exception
    s.route("POST", "orderCenter/onlineOrderExceptionRemind/v1/exceptionRemind", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject e = exception(st, user, req.str("id", req.param("orderId")), true);
      if (!EXCEPTION_OPEN.equals(str(e, "status"))) {
        throw ApiError.fail("该异常已处理");
      }
      e.addProperty("remindCount", integer(e, "remindCount", 0) + 1);
      e.addProperty("remindTime", Catalog.now());
      return MallServer.msg("已提醒商家尽快处理");
    });

    // the buyer closes an open exception ({id}: its order's, as the screens send it, or the exception's)
    s.route("POST", "orderCenter/onlineOrderException/closeException", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject e = exception(st, user, req.str("id", req.param("orderId")), false);
      if (!EXCEPTION_OPEN.equals(str(e, "status"))) {
        throw ApiError.fail("该异常已处理");
      }
      e.addProperty("status", EXCEPTION_CLOSED);
      e.addProperty("closeTime", Catalog.now());
      return MallServer.msg("异常已取消");
    });

    // ---- logistics ----

    // the courier's nodes of a parcel (by waybill number, and company when given), newest first
    s.route("POST", "thirdPartyCenter/express/v1/queryLogistics", req -> {
      String no = req.require("expressNo", "请输入运单号");
      String company = req.param("companyName");
      JsonArray out = new JsonArray();
      for (JsonObject ship : st.where("shipments", "logisticsCode", no.trim())) {
        if (company == null || company.isEmpty() || company.equals(str(ship, "logisticsName"))) {
          return logisticsNodes(st, ship);
        }
      }
      return out;
    });

    // the express companies, optionally those whose name contains "name"
    s.route("GET", "thirdPartyCenter/expressCompany/v1/listAll", req -> {
      String name = req.str("name", "");
      JsonArray out = new JsonArray();
      for (JsonObject c : st.table("expressCompanies")) {
        if (String.valueOf(str(c, "name")).contains(name)) {
          out.add(c.deepCopy());
        }
      }
      return out;
    });
  }

  /**
   * An exception of the user: with exceptionIdFirst the id names an exception (else an order: its open or newest one);
   * without, the id names an order first (its open or newest exception), else an exception.
   */
  static JsonObject exception(Store st, JsonObject user, String id, boolean exceptionIdFirst) {
    if (id == null || id.isEmpty()) {
      throw ApiError.fail("缺少异常单");
    }
    String code = str(user, "userCode");
    JsonObject byId = st.find("orderExceptions", "id", id);
    if (byId != null && !code.equals(str(byId, "userCode"))) {
      byId = null;
    }
    JsonObject e = exceptionIdFirst ? byId : null;
    if (e == null) {
      JsonObject order = st.find("orders", "id", id);
      if (order == null) {
        order = st.find("orders", "orderCode", id);
      }
      if (order != null && code.equals(str(order, "userCode"))) {
        e = openException(st, orderId(order));
        if (e == null) {
          List<JsonObject> all = exceptionsOf(st, orderId(order));
          e = all.isEmpty() ? null : all.get(0);
        }
      }
    }
    if (e == null) {
      e = byId;
    }
    if (e == null) {
      throw ApiError.fail("异常单不存在");
    }
    return e;
  }
}

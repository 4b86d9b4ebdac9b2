// Stand-in for the mall's server: checkout (addresses, invoices, order assembly with coupons and freight, placing orders) and payment.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static mallserver.Store.arr;
import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/**
 * Orders are kept in table "orders", one per shop, in the OrderBean shape: {id, orderId, orderCode, userCode, shopId,
 * shopName, status, paymentType, paymentDays, orderAmount (goods), discountAmount, freight, amount (to pay),
 * totalAmount, createTime, payTime, consignee*, invoice*, orderNote, extraRequirement, orderer, dispatchType, couponId,
 * evaluateFlag, refundFlag, exception, materialList:[{productId, specsId, skuCode, materialName, materialBrand,
 * materialStandard, materialUnit, quantity, unitPrice, totalPrice, image, shopId, threeId, deliveryTime, paymentDays}]}.
 * Status: 10 awaiting review (account-term payment), 30 awaiting payment (prepay), 40 awaiting delivery (paid, or
 * cash on delivery). Payments are kept in table "payments".
 */
public final class CheckoutApi {

  public static final int PAY_PREPAY = 10;
  public static final int PAY_COD = 20;
  public static final int PAY_ACCOUNT = 30;

  public static final int STATUS_REVIEW = 10;
  public static final int STATUS_PAYING = 30;
  public static final int STATUS_DELIVERY = 40;

  private CheckoutApi() {
  }

  // ---- order assembly ----

  /** One line of an order request. */
  static final class Line {
    JsonObject product;
    JsonObject sku;
    int quantity;
  }

  /**
   * The request's shops and lines: prodList entries are {productId, skuId, quantity} or {productId, skuList:[{skuId,
   * quantity}]}. The shops are keyed by shopId: a shop listed again (the cart can send a shop once per selected item)
   * replaces its earlier entry.
   */
  static List<Object[]> shopLines(Store st, Request req) {
    List<Object[]> out = new ArrayList<>();
    for (JsonElement e : arr(req.json(), "shopList")) {
      JsonObject shopReq = e.getAsJsonObject();
      JsonObject shop = Catalog.shop(st, str(shopReq, "shopId"));
      if (shop == null) {
        throw ApiError.fail("店铺不存在");
      }
      out.removeIf(sl -> sl[0] == shop);
      List<Line> lines = new ArrayList<>();
      for (JsonElement pe : arr(shopReq, "prodList")) {
        JsonObject pr = pe.getAsJsonObject();
        List<JsonObject> skuReqs = new ArrayList<>();
        if (arr(pr, "skuList").size() > 0) {
          for (JsonElement se : arr(pr, "skuList")) {
            skuReqs.add(se.getAsJsonObject());
          }
        } else {
          skuReqs.add(pr);
        }
        for (JsonObject sr : skuReqs) {
          Line l = new Line();
          l.sku = Catalog.sku(st, str(sr, "skuId"));
          l.product = l.sku == null ? null : Catalog.productOfSku(st, str(sr, "skuId"));
          l.quantity = integer(sr, "quantity", integer(sr, "num", 0));
          String problem = CartApi.quantityProblem(l.product, l.sku, l.quantity);
          if (problem != null) {
            throw ApiError.fail(problem);
          }
          if (!str(shop, "shopId").equals(str(l.product, "shopId"))) {
            throw ApiError.fail(str(l.product, "productName") + " 不属于该店铺");
          }
          lines.add(l);
        }
      }
      if (!lines.isEmpty()) {
        out.add(new Object[] {shop, lines});
      }
    }
    if (out.isEmpty()) {
      throw ApiError.fail("请选择商品");
    }
    return out;
  }

  /** The discount a coupon gives on a goods total, 0 when the total is below its threshold. */
  static double couponDiscount(JsonObject c, double goods) {
    if (goods < num(c, "orderPrice", 0)) {
      return 0;
    }
    if (integer(c, "type", 1) == 1) {
      return Math.min(goods, num(c, "orderDiscountsPrice", 0));
    }
    double rate = num(c, "orderDiscount", 10);
    return Catalog.money(goods * (1 - rate / 10.0));
  }

  /** The user's unused coupons of a shop (the coupon records, with userCouponId). */
  static List<JsonObject> usableCoupons(Store st, JsonObject user, String shopId) {
    List<JsonObject> out = new ArrayList<>();
    String now = Catalog.now();
    for (JsonObject uc : st.where("userCoupons", "userCode", str(user, "userCode"))) {
      JsonObject c = st.find("coupons", "id", str(uc, "couponId"));
      if (c != null && integer(uc, "status", 1) == 1 && shopId.equals(str(c, "shopId"))
          && (str(c, "useEndTime") == null || str(c, "useEndTime").compareTo(now) >= 0)) {
        JsonObject o = c.deepCopy();
        o.addProperty("userCouponId", str(uc, "id"));
        out.add(o);
      }
    }
    return out;
  }

  /**
   * OrderAssemble: per shop the lines, the product discount (shop promotions), the coupon (the one chosen in
   * couponList, "0" for none, else the best usable one when bestWhenUnchosen: the preview offers it, while the order the
   * app places lists only the coupons it uses) and the freight (free from the shop's freeFreightAmount); and the sums.
   */
  static JsonObject assemble(Store st, JsonObject user, Request req, List<Object[]> shops, boolean bestWhenUnchosen) {
    java.util.Map<String, String> chosen = new java.util.HashMap<>();
    for (JsonElement e : arr(req.json(), "couponList")) {
      JsonObject c = e.getAsJsonObject();
      chosen.put(str(c, "shopId"), str(c, "couponId"));
    }
    JsonArray shopBeans = new JsonArray();
    double sumGoods = 0;
    double sumDiscount = 0;
    double sumFreight = 0;
    for (Object[] sl : shops) {
      JsonObject shop = (JsonObject) sl[0];
      @SuppressWarnings("unchecked")
      List<Line> lines = (List<Line>) sl[1];
      String shopId = str(shop, "shopId");
      JsonObject bean = Catalog.shopBean(st, shop, user);
      JsonArray products = new JsonArray();
      double goods = 0;
      for (Line l : lines) {
        products.add(CartApi.lineBean(st, l.product, l.sku, l.quantity));
        goods += num(l.sku, "price", 0) * l.quantity;
      }
      goods = Catalog.money(goods);
      // shop promotions: a discount whose products reach its price
      double productDiscount = 0;
      for (JsonObject d : st.where("discounts", "shopId", shopId)) {
        JsonArray ids = arr(d, "productIds");
        double part = 0;
        for (Line l : lines) {
          if (ids.size() == 0 || ids.contains(new com.google.gson.JsonPrimitive(str(l.product, "productId")))) {
            part += num(l.sku, "price", 0) * l.quantity;
          }
        }
        if (part > 0 && part >= num(d, "price", 0)) {
          productDiscount += num(d, "orderDiscounts", 0);
        }
      }
      double afterProduct = goods - productDiscount;
      // coupons
      List<JsonObject> usable = usableCoupons(st, user, shopId);
      JsonArray couponBeans = new JsonArray();
      JsonObject best = null;
      double bestValue = 0;
      for (JsonObject c : usable) {
        double v = couponDiscount(c, afterProduct);
        JsonObject cb = ProductApi.couponBean(st, c, user);
        cb.addProperty("userCouponId", str(c, "userCouponId"));
        if (integer(c, "type", 1) != 1) {
          cb.addProperty("orderDiscountsPrice", Catalog.price(v));
        }
        cb.addProperty("canUse", v > 0);
        couponBeans.add(cb);
        if (v > bestValue) {
          best = c;
          bestValue = v;
        }
      }
      JsonObject applied = null;
      if (chosen.containsKey(shopId)) {
        String id = chosen.get(shopId);
        if (id != null && !id.isEmpty() && !"0".equals(id)) {
          for (JsonObject c : usable) {
            if (id.equals(str(c, "id"))) {
              applied = c;
            }
          }
          if (applied == null) {
            throw ApiError.fail("优惠券不可用");
          }
          if (couponDiscount(applied, afterProduct) <= 0) {
            throw ApiError.fail("未满足优惠券使用条件");
          }
        }
      } else if (bestWhenUnchosen) {
        applied = best;
      }
      double couponValue = applied == null ? 0 : couponDiscount(applied, afterProduct);
      double companyDiscount = 0;
      double discount = Catalog.money(productDiscount + couponValue + companyDiscount);
      double freight = goods - discount >= num(shop, "freeFreightAmount", Double.MAX_VALUE) ? 0 : num(shop, "freight", 0);
      bean.add("productList", products);
      bean.add("couponList", couponBeans);
      bean.addProperty("couponId", applied == null ? "0" : str(applied, "id"));
      bean.addProperty("couponDiscount", Catalog.money(couponValue));
      bean.addProperty("productDiscount", Catalog.money(productDiscount));
      bean.addProperty("companyDiscount", companyDiscount);
      bean.addProperty("freight", freight);
      bean.addProperty("orderPrice", goods);
      bean.addProperty("realOrderPrice", Catalog.money(goods - discount + freight));
      shopBeans.add(bean);
      sumGoods += goods;
      sumDiscount += discount;
      sumFreight += freight;
    }
    JsonObject o = new JsonObject();
    o.add("shopList", shopBeans);
    // the app shows sumRealOrderPrice as the goods total and sumOrderPrice as the amount to pay (and pays it)
    o.addProperty("sumRealOrderPrice", Catalog.money(sumGoods));
    o.addProperty("sumDiscountPrice", Catalog.money(sumDiscount));
    o.addProperty("sumFreightPrice", Catalog.money(sumFreight));
    o.addProperty("sumOrderPrice", Catalog.money(sumGoods - sumDiscount + sumFreight));
    return o;
  }

  static JsonObject ownAddress(Store st, JsonObject user, String id, String msg) {
    JsonObject a = st.find("addresses", "id", id);
    if (a == null || !str(user, "userCode").equals(str(a, "userCode"))) {
      throw ApiError.fail(msg);
    }
    return a;
  }

  static boolean canPayOnAccount(JsonObject user) {
    return user.has("accountPayFlg") && user.get("accountPayFlg").getAsBoolean()
        && user.has("isPassCertified") && user.get("isPassCertified").getAsBoolean();
  }

  // ---- invoices / addresses helpers ----

  static List<JsonObject> listOf(Store st, String table, JsonObject user, String field, String value) {
    List<JsonObject> rows = st.filter(table, r -> str(user, "userCode").equals(str(r, "userCode"))
        && (value == null || value.isEmpty() || value.equals(str(r, field))));
    rows.sort(Comparator.comparingInt((JsonObject r) -> -integer(r, "isDefault", 0)).thenComparingDouble(r -> num(r, "id", 0)));
    return rows;
  }

  /** Makes row the only default among the user's rows of the same kind (same `field` value). */
  static void onlyDefault(Store st, String table, JsonObject row, String field) {
    for (JsonObject r : st.table(table)) {
      if (r != row && str(row, "userCode").equals(str(r, "userCode")) && String.valueOf(str(row, field)).equals(String.valueOf(str(r, field)))) {
        r.addProperty("isDefault", 0);
      }
    }
    row.addProperty("isDefault", 1);
  }

  static final String[] INVOICE_FIELDS = {"invoiceType", "titleType", "title", "creditCode", "registeredAddress",
      "bankAccount", "depositBank", "mobile", "email", "isDefault", "userName", "userPhone", "province", "city", "area", "address"};

  static void fillInvoice(Request req, JsonObject inv) {
    for (String f : INVOICE_FIELDS) {
      String v = req.param(f);
      if (v != null) {
        if (f.equals("invoiceType") || f.equals("titleType") || f.equals("isDefault")) {
          inv.addProperty(f, (int) Double.parseDouble(v));
        } else {
          inv.addProperty(f, v);
        }
      }
    }
    if (str(inv, "title") == null || str(inv, "title").trim().isEmpty()) {
      throw ApiError.fail("请输入发票抬头");
    }
    if ((integer(inv, "titleType", 1) == 2 || integer(inv, "invoiceType", 1) == 2) && CatalogApi.empty(str(inv, "creditCode"))) {
      throw ApiError.fail("请输入纳税人识别号");
    }
    if (integer(inv, "invoiceType", 1) == 2) {
      for (String[] f : new String[][] {{"depositBank", "请输入开户银行"}, {"bankAccount", "请输入银行账号"},
          {"registeredAddress", "请输入注册地址"}, {"mobile", "请输入注册电话"}}) {
        if (CatalogApi.empty(str(inv, f[0]))) {
          throw ApiError.fail(f[1]);
        }
      }
    }
  }

  // ---- payment ----

  static List<JsonObject> ordersToPay(Store st, JsonObject user, Request req) {
    List<String> codes = req.list("orderCode");
    if (codes.isEmpty()) {
      codes = req.list("orderCodes");
    }
    if (codes.isEmpty()) {
      throw ApiError.fail("请选择订单");
    }
    List<JsonObject> orders = new ArrayList<>();
    for (String code : codes) {
      JsonObject o = st.find("orders", "orderCode", code);
      if (o == null) {
        o = st.find("orders", "orderId", code);
      }
      if (o == null || !str(user, "userCode").equals(str(o, "userCode"))) {
        throw ApiError.fail("订单不存在");
      }
      if (integer(o, "status", 0) != STATUS_PAYING) {
        throw ApiError.fail("订单" + str(o, "orderCode") + "当前不可支付");
      }
      orders.add(o);
    }
    return orders;
  }

  static JsonObject newPayment(Store st, JsonObject user, List<JsonObject> orders, String type) {
    double amount = 0;
    JsonArray codes = new JsonArray();
    for (JsonObject o : orders) {
      amount += num(o, "amount", 0);
      codes.add(str(o, "orderCode"));
    }
    JsonObject pay = new JsonObject();
    String id = st.nextId("payments");
    pay.addProperty("id", id);
    pay.addProperty("payNo", "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
    pay.addProperty("userCode", str(user, "userCode"));
    pay.add("orderCodes", codes);
    pay.addProperty("amount", Catalog.money(amount));
    pay.addProperty("payType", type);
    pay.addProperty("status", 0);
    pay.addProperty("createTime", Catalog.now());
    st.table("payments").add(pay);
    return pay;
  }

  /** Marks a payment paid: its orders move on to awaiting delivery. */
  public static void settle(Store st, JsonObject pay) {
    if (integer(pay, "status", 0) == 1) {
      return;
    }
    pay.addProperty("status", 1);
    pay.addProperty("payTime", Catalog.now());
    for (JsonElement c : arr(pay, "orderCodes")) {
      JsonObject o = st.find("orders", "orderCode", c.getAsString());
      if (o != null && integer(o, "status", 0) == STATUS_PAYING) {
        o.addProperty("status", STATUS_DELIVERY);
        o.addProperty("payTime", Catalog.now());
        o.addProperty("payNo", str(pay, "payNo"));
      }
    }
    MallServer.LOG.info("payment " + str(pay, "payNo") + " settled");
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // ---- addresses for the checkout ----
    s.route("GET", "userCenter/userAddress/v1/listAll", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonArray out = new JsonArray();
      for (JsonObject a : listOf(st, "addresses", user, "type", req.param("type"))) {
        out.add(a.deepCopy());
      }
      return out;
    });
    s.route("POST", "userCenter/userAddress/v1/setDefault", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject a = ownAddress(st, user, req.require("id", "缺少地址"), "地址不存在");
      onlyDefault(st, "addresses", a, "type");
      return new MallServer.Msg("设置成功", a.deepCopy());
    });

    // ---- invoices ----
    s.route("GET", "userCenter/userInvoice/v1/listAll", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonArray out = new JsonArray();
      for (JsonObject i : listOf(st, "invoices", user, "invoiceType", req.param("invoiceType"))) {
        out.add(i.deepCopy());
      }
      return out;
    });
    s.route("POST", "userCenter/userInvoice/v1/save", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject inv = new JsonObject();
      inv.addProperty("userCode", str(user, "userCode"));
      inv.addProperty("invoiceType", 1);
      inv.addProperty("titleType", 1);
      inv.addProperty("isDefault", 0);
      fillInvoice(req, inv);
      inv.addProperty("id", Long.parseLong(st.nextId("invoices")));
      inv.addProperty("createTime", Catalog.now());
      st.table("invoices").add(inv);
      if (integer(inv, "isDefault", 0) == 1) {
        onlyDefault(st, "invoices", inv, "invoiceType");
      }
      return new MallServer.Msg("保存成功", inv.deepCopy());
    });
    s.route("POST", "userCenter/userInvoice/v1/update", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject inv = st.find("invoices", "id", req.require("id", "缺少发票"));
      if (inv == null || !str(user, "userCode").equals(str(inv, "userCode"))) {
        throw ApiError.fail("发票不存在");
      }
      JsonObject changed = inv.deepCopy();
      fillInvoice(req, changed);
      for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
        inv.add(e.getKey(), e.getValue());
      }
      inv.addProperty("updateTime", Catalog.now());
      if (integer(inv, "isDefault", 0) == 1) {
        onlyDefault(st, "invoices", inv, "invoiceType");
      }
      return new MallServer.Msg("修改成功", inv.deepCopy());
    });

    // ---- orders ----

    // may the user pay on account (account term)?
    s.route("GET", "orderCenter/onlineOrder/v1/validateBill", req -> canPayOnAccount(ProductApi.loggedIn(req)));

    s.route("POST", "orderCenter/onlineOrder/v2/app/generatorOrderInfo", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      if (req.param("deliveryAddressId") != null && !req.param("deliveryAddressId").isEmpty()) {
        ownAddress(st, user, req.param("deliveryAddressId"), "收货地址不存在");
      }
      if (req.intParam("paymentType", 0) == PAY_ACCOUNT && !canPayOnAccount(user)) {
        throw ApiError.fail("未开通账期支付");
      }
      return assemble(st, user, req, shopLines(st, req), true);
    });

    // places one order per shop, takes the stock, uses the coupons and empties those cart rows; answers the order codes
    s.route("POST", "orderCenter/onlineOrder/v1/app/placeOrder", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      String addressId = req.param("deliveryAddressId");
      if (CatalogApi.empty(addressId)) {
        throw ApiError.fail("请选择收货地址");
      }
      JsonObject address = ownAddress(st, user, addressId, "收货地址不存在");
      int paymentType = req.intParam("paymentType", 0);
      if (paymentType != PAY_PREPAY && paymentType != PAY_COD && paymentType != PAY_ACCOUNT) {
        throw ApiError.fail("请选择支付方式");
      }
      if (paymentType == PAY_ACCOUNT && !canPayOnAccount(user)) {
        throw ApiError.fail("未开通账期支付");
      }
      JsonObject invoice = null;
      JsonObject invoiceAddress = null;
      if (!CatalogApi.empty(req.param("invoiceId"))) {
        invoice = st.find("invoices", "id", req.param("invoiceId"));
        if (invoice == null || !str(user, "userCode").equals(str(invoice, "userCode"))) {
          throw ApiError.fail("发票不存在");
        }
        invoiceAddress = ownAddress(st, user, req.require("invoiceAddressId", "请选择发票地址"), "发票地址不存在");
      }
      List<Object[]> shops = shopLines(st, req);
      JsonObject assembled = assemble(st, user, req, shops, false);
      JsonArray codes = new JsonArray();
      String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
      int status = paymentType == PAY_PREPAY ? STATUS_PAYING : paymentType == PAY_COD ? STATUS_DELIVERY : STATUS_REVIEW;
      for (int i = 0; i < shops.size(); i++) {
        JsonObject shop = (JsonObject) shops.get(i)[0];
        @SuppressWarnings("unchecked")
        List<Line> lines = (List<Line>) shops.get(i)[1];
        JsonObject sb = assembled.getAsJsonArray("shopList").get(i).getAsJsonObject();
        JsonObject o = new JsonObject();
        String id = st.nextId("orders");
        o.addProperty("id", id);
        o.addProperty("orderId", id);
        o.addProperty("orderCode", "GPH" + stamp + id);
        o.addProperty("userCode", str(user, "userCode"));
        o.addProperty("creator", str(user, "nickName"));
        o.addProperty("shopId", str(shop, "shopId"));
        o.addProperty("shopName", str(shop, "shopName"));
        o.addProperty("selfSupport", integer(shop, "shopType", 2) == 1 ? 1 : 0);
        o.addProperty("status", status);
        o.addProperty("auditStatus", status == STATUS_REVIEW ? 0 : 1);
        o.addProperty("paymentType", paymentType);
        o.addProperty("paymentDays", paymentType == PAY_ACCOUNT ? req.intParam("paymentDay", 30) : 0);
        o.addProperty("type", 1);
        o.addProperty("orderAmount", num(sb, "orderPrice", 0));
        o.addProperty("totalAmount", num(sb, "orderPrice", 0));
        o.addProperty("discountAmount", Catalog.money(num(sb, "couponDiscount", 0) + num(sb, "productDiscount", 0)));
        o.addProperty("totalDiscount", Catalog.money(num(sb, "couponDiscount", 0) + num(sb, "productDiscount", 0)));
        o.addProperty("freight", num(sb, "freight", 0));
        o.addProperty("realFreight", num(sb, "freight", 0));
        o.addProperty("amount", num(sb, "realOrderPrice", 0));
        o.addProperty("couponId", str(sb, "couponId"));
        o.addProperty("createTime", Catalog.now());
        o.addProperty("createTimestamp", String.valueOf(System.currentTimeMillis()));
        o.addProperty("consigneeName", str(address, "userName"));
        o.addProperty("consigneePhone", str(address, "userPhone"));
        o.addProperty("consigneeProvince", str(address, "province"));
        o.addProperty("consigneeCity", str(address, "city"));
        o.addProperty("consigneeArea", str(address, "area"));
        o.addProperty("consigneeAddress", str(address, "address"));
        if (invoice != null) {
          o.addProperty("invoiceId", integer(invoice, "id", 0));
          o.addProperty("invoiceType", str(invoice, "invoiceType"));
          o.addProperty("invoiceRise", str(invoice, "title"));
          o.addProperty("creditCode", str(invoice, "creditCode"));
          o.addProperty("depositBank", str(invoice, "depositBank"));
          o.addProperty("bankAccount", str(invoice, "bankAccount"));
          o.addProperty("registeredAddress", str(invoice, "registeredAddress"));
          o.addProperty("mobile", str(invoice, "mobile"));
          o.addProperty("invoiceName", str(invoiceAddress, "userName"));
          o.addProperty("invoicePhone", str(invoiceAddress, "userPhone"));
          o.addProperty("invoiceProvince", str(invoiceAddress, "province"));
          o.addProperty("invoiceCity", str(invoiceAddress, "city"));
          o.addProperty("invoiceArea", str(invoiceAddress, "area"));
          o.addProperty("invoiceAddress", str(invoiceAddress, "address"));
          o.addProperty("invoiceDeliveryId", str(invoiceAddress, "id"));
        }
        for (String k : new String[] {"orderNote", "extraRequirement", "orderer", "dispatchType"}) {
          if (req.param(k) != null) {
            o.addProperty(k, req.param(k));
          }
        }
        o.addProperty("evaluateFlag", 0);
        o.addProperty("refundFlag", 0);
        o.addProperty("exception", 0);
        JsonArray materials = new JsonArray();
        for (Line l : lines) {
          JsonObject m = new JsonObject();
          m.addProperty("orderId", id);
          m.addProperty("productId", str(l.product, "productId"));
          m.addProperty("skuId", str(l.sku, "skuId"));
          m.addProperty("specsId", integer(l.sku, "skuId", 0));
          m.addProperty("skuCode", str(l.sku, "skuCode"));
          m.addProperty("materialName", str(l.product, "productName"));
          m.addProperty("materialBrand", str(Catalog.brand(st, str(l.product, "brandId")), "name"));
          m.addProperty("materialStandard", str(l.sku, "attributeValue"));
          m.addProperty("attributeValue", str(l.sku, "attributeValue"));
          m.addProperty("specsValue", str(l.sku, "attributeValue"));
          m.addProperty("materialUnit", str(l.product, "unit"));
          m.addProperty("quantity", l.quantity);
          m.addProperty("amount", l.quantity);
          m.addProperty("unitPrice", num(l.sku, "price", 0));
          m.addProperty("costPrice", num(l.sku, "price", 0));
          m.addProperty("totalPrice", Catalog.money(num(l.sku, "price", 0) * l.quantity));
          m.addProperty("image", str(l.product, "image"));
          m.addProperty("shopId", str(l.product, "shopId"));
          m.addProperty("threeId", str(l.product, "threeId"));
          m.addProperty("deliveryTime", str(l.product, "deliveryTime"));
          m.addProperty("paymentDays", str(l.product, "paymentDays"));
          materials.add(m);
          // stock and sales
          l.sku.addProperty("stock", integer(l.sku, "stock", 0) - l.quantity);
          l.product.addProperty("salesVolume", integer(l.product, "salesVolume", 0) + l.quantity);
          // the bought SKU leaves the cart
          String skuId = str(l.sku, "skuId");
          st.table("carts").removeIf(r -> str(user, "userCode").equals(str(r, "userCode")) && skuId.equals(str(r, "skuId")));
        }
        o.add("materialList", materials);
        // the coupon is used
        if (!"0".equals(str(sb, "couponId"))) {
          for (JsonObject uc : st.where("userCoupons", "userCode", str(user, "userCode"))) {
            if (str(sb, "couponId").equals(str(uc, "couponId")) && integer(uc, "status", 1) == 1) {
              uc.addProperty("status", 2);
              uc.addProperty("orderCode", str(o, "orderCode"));
              break;
            }
          }
        }
        st.table("orders").add(o);
        codes.add(str(o, "orderCode"));
        MallServer.LOG.info("order " + str(o, "orderCode") + " placed, amount " + str(o, "amount"));
      }
      return new MallServer.Msg("下单成功", codes);
    });

    // ---- payment ----

    // bank (CCB) payment: a QR code for the orders; scanning it (GET on the code's URL) pays them
    s.route("POST", "payCenter/v1/marketPay", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> orders = ordersToPay(st, user, req);
      JsonObject pay = newPayment(st, user, orders, req.str("payType", "07"));
      String payNo = str(pay, "payNo");
      JsonObject o = new JsonObject();
      o.addProperty("mainOrDrNo", payNo);
      o.addProperty("primOrDrNo", payNo);
      o.addProperty("pyTrnNo", "T" + payNo);
      o.addProperty("ittPartyJrNlNo", payNo);
      String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
      o.addProperty("orDrGenTm", now);
      o.addProperty("ittPartyTms", now);
      o.addProperty("orDrOvTmTm", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 1800000L)));
      o.addProperty("oddrStCd", "0");
      JsonArray list = new JsonArray();
      for (JsonObject order : orders) {
        JsonObject l = new JsonObject();
        l.addProperty("cmdTyOrDrNo", str(order, "orderCode"));
        l.addProperty("subOrDrId", str(order, "orderId"));
        list.add(l);
      }
      o.add("orderList", list);
      o.addProperty("payQrCode", st.baseUrl + "payCenter/v1/ccb/scan/" + payNo);
      pay.addProperty("qrCode", str(o, "payQrCode"));
      return o;
    });
    s.route("GET", "payCenter/v1/ccb/scan/{payNo}", req -> {
      JsonObject pay = st.require("payments", "payNo", req.path("payNo"), "支付单不存在");
      settle(st, pay);
      return MallServer.msg("支付成功");
    });

    // Alipay: the signed order string the Alipay SDK takes
    s.route("POST", "payCenter/v1/app/aliPay", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonObject> orders = ordersToPay(st, user, req);
      JsonObject pay = newPayment(st, user, orders, "alipay");
      JsonObject biz = new JsonObject();
      biz.addProperty("out_trade_no", str(pay, "payNo"));
      biz.addProperty("total_amount", Catalog.price(num(pay, "amount", 0)));
      biz.addProperty("subject", str(orders.get(0), "shopName") + (orders.size() > 1 ? "等" + orders.size() + "个订单" : "订单"));
      biz.addProperty("product_code", "QUICK_MSECURE_PAY");
      String content = "app_id=2021000000000000"
          + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
          + "&charset=utf-8&format=JSON&method=alipay.trade.app.pay"
          + "&notify_url=" + URLEncoder.encode(st.baseUrl + "payCenter/v1/alipay/notify", "UTF-8")
          + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(Catalog.now(), "UTF-8") + "&version=1.0";
      // The sign here is only a Base64 SHA-256 digest of the content string, made without any key,
      // yet the string declares sign_type=RSA2. Alipay's RSA2 is an SHA256withRSA signature made
      // with the merchant's private key. The real Alipay SDK or gateway would therefore reject
      // this order string.
      String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
      String orderString = content + "&sign=" + URLEncoder.encode(sign, "UTF-8");
      pay.addProperty("orderString", orderString);
      return orderString;
    });
    // Alipay's notification: {out_trade_no, trade_status TRADE_SUCCESS}
    s.route("POST", "payCenter/v1/alipay/notify", req -> {
      JsonObject pay = st.require("payments", "payNo", req.require("out_trade_no", "缺少支付单号"), "支付单不存在");
      if ("TRADE_SUCCESS".equals(req.param("trade_status")) || "TRADE_FINISHED".equals(req.param("trade_status"))) {
        settle(st, pay);
      }
      return "success";
    });
  }
}

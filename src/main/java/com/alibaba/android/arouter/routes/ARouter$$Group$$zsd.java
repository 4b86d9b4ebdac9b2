/*
 * Registers the app's screens with the ARouter framework under the route group "zsd". Its one
 * method writes one RouteMeta per screen into the map the router hands in, keyed by the path
 * string that callers navigate with. Each entry pairs a target Activity class with a lowercase
 * path, the group name, an optional map from parameter name to type code, a priority and an extra
 * int. The class keeps no state of its own: data flows only from these literals into the caller's
 * map, so adding, renaming or moving a screen means editing the matching put call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syrelia.mromall.ui.view.account.ForgetPwdNewActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.RegisterSuccessActivity;
import com.syrelia.mromall.ui.view.app.MsgCenterActivity;
import com.syrelia.mromall.ui.view.app.ScanActivity;
import com.syrelia.mromall.ui.view.app.ScanLoginActivity;
import com.syrelia.mromall.ui.view.cart.OrderReturnPolicyActivity;
import com.syrelia.mromall.ui.view.cart.PayBBCQRCodeActivity;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchKeyActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;
import com.syrelia.mromall.ui.view.home.GoldRecordActivity;
import com.syrelia.mromall.ui.view.home.GoodsPurchaseActivity;
import com.syrelia.mromall.ui.view.home.HomeJGCommonActivity;
import com.syrelia.mromall.ui.view.home.RecommendBrandActivity;
import com.syrelia.mromall.ui.view.home.SceneFloorActivity;
import com.syrelia.mromall.ui.view.home.SceneHomeActivity;
import com.syrelia.mromall.ui.view.home.SignDayActivity;
import com.syrelia.mromall.ui.view.home.SpecialSaleProductActivity;
import com.syrelia.mromall.ui.view.home.business.BusinessAdviceActivity;
import com.syrelia.mromall.ui.view.home.business.BusinessModeActivity;
import com.syrelia.mromall.ui.view.home.business.BusinessSituationActivity;
import com.syrelia.mromall.ui.view.home.business.CooperationShareActivity;
import com.syrelia.mromall.ui.view.home.business.GoodsAgentBuyActivity;
import com.syrelia.mromall.ui.view.home.business.GoodsBrandActivity;
import com.syrelia.mromall.ui.view.home.business.MerchantSettledActivity;
import com.syrelia.mromall.ui.view.home.business.PartnerMoveActivity;
import com.syrelia.mromall.ui.view.home.business.SupplierSettledActivity;
import com.syrelia.mromall.ui.view.home.business.SupplyChainFinanceActivity;
import com.syrelia.mromall.ui.view.home.coupon.CouponCenterActivity;
import com.syrelia.mromall.ui.view.home.coupon.CouponDetailActivity;
import com.syrelia.mromall.ui.view.home.invitation.InvitationActivity;
import com.syrelia.mromall.ui.view.user.action.BoughtProductActivity;
import com.syrelia.mromall.ui.view.user.action.MyBrowseRecordActivity;
import com.syrelia.mromall.ui.view.user.action.MyCollectionActivity;
import com.syrelia.mromall.ui.view.user.coupon.CouponExchangeActivity;
import com.syrelia.mromall.ui.view.user.coupon.MyCouponActivity;
import com.syrelia.mromall.ui.view.user.more.AboutUsActivity;
import com.syrelia.mromall.ui.view.user.more.AddressActivity;
import com.syrelia.mromall.ui.view.user.more.AddressAddActivity;
import com.syrelia.mromall.ui.view.user.more.AddressEditActivity;
import com.syrelia.mromall.ui.view.user.more.CertifiedCompanyActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyApplyActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationStatusActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationSubmitActivity;
import com.syrelia.mromall.ui.view.user.more.FeedBackDetailActivity;
import com.syrelia.mromall.ui.view.user.more.FeedBackHistoryActivity;
import com.syrelia.mromall.ui.view.user.more.FeedBackProcureActivity;
import com.syrelia.mromall.ui.view.user.more.InvoiceActivity;
import com.syrelia.mromall.ui.view.user.more.InvoiceAddEditActivity;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;
import com.syrelia.mromall.ui.view.user.more.SettingPhoneActivity;
import com.syrelia.mromall.ui.view.user.more.SettingPhoneChangeActivity;
import com.syrelia.mromall.ui.view.user.more.SettingUserInfoActivity;
import com.syrelia.mromall.ui.view.user.more.SettingUserNicknameActivity;
import com.syrelia.mromall.ui.view.user.order.DealExceptActivity;
import com.syrelia.mromall.ui.view.user.order.HistoryExceptActivity;
import com.syrelia.mromall.ui.view.user.order.MyOrderActivity;
import com.syrelia.mromall.ui.view.user.order.OrderEvaluateActivity;
import com.syrelia.mromall.ui.view.user.order.OrderExceptApplyActivity;
import com.syrelia.mromall.ui.view.user.order.OrderPayEvidenceActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnFormActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnHistoryActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnProductActivity;
import com.syrelia.mromall.ui.view.user.order.ReviewProcessActivity;
import com.syrelia.mromall.ui.view.user.order.ReviewRefuseActivity;
import com.syrelia.mromall.ui.view.web.H5AlipayWebActivity;
import com.syrelia.mromall.ui.view.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's IRouteGroup contract, so the router can build it reflectively and ask
 * it to fill its route table; the class name ties it to the "zsd" group string passed in every
 * entry below.
 */
public class ARouter$$Group$$zsd implements IRouteGroup {
  /**
   * Fills atlas with one entry per route and returns nothing; the router loads a group's routes on
   * demand, the first time a path in that group is looked up. Each call to put replaces any entry
   * already under the same key, so keys must stay unique across this method. In the shown code
   * they are: seventy distinct keys, each under "/zsd/mromall/". Calling the method twice on the
   * same map leaves it unchanged, because the same keys are written again with equivalent values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Argument order for RouteMeta.build is type, destination class, path, group, parameter types,
    // priority, extra. Here the path is the key lowercased, for example
    // "/zsd/mromall/AboutUsActivity" becomes "/zsd/mromall/aboutusactivity". The group "zsd"
    // matches the key's first segment. A null parameter map means the target declares no injected
    // parameters. Priority is -1 on every route here, and Integer.MIN_VALUE is the library's value
    // for a route with no extra flags set.
    atlas.put("/zsd/mromall/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/zsd/mromall/aboutusactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // The parameter map is built with double-brace initialization, so each such call site defines
    // its own anonymous HashMap subclass. That subclass fills itself in its instance initializer
    // before it reaches build. Keys are the extra names the target reads, and values are type
    // codes. Here "post_id" and "type" carry different codes, so the two values are read in
    // different ways.
    atlas.put("/zsd/mromall/AddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/zsd/mromall/addressactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/AddressAddActivity", RouteMeta.build(RouteType.ACTIVITY, AddressAddActivity.class, "/zsd/mromall/addressaddactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "bean" is paired with code 9, a code used only for "bean" entries. Code 10 appears on one
    // other route, so values under "bean" are not all read the same way.
    atlas.put("/zsd/mromall/AddressEditActivity", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/zsd/mromall/addresseditactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); put("bean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/BoughtProductActivity", RouteMeta.build(RouteType.ACTIVITY, BoughtProductActivity.class, "/zsd/mromall/boughtproductactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/BusinessAdviceActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessAdviceActivity.class, "/zsd/mromall/businessadviceactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/BusinessModeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessModeActivity.class, "/zsd/mromall/businessmodeactivity", "zsd", new HashMap<String, Integer>() {{put("position", 3); }}, -1, 200));
    atlas.put("/zsd/mromall/BusinessSituationActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessSituationActivity.class, "/zsd/mromall/businesssituationactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CertifiedCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, CertifiedCompanyActivity.class, "/zsd/mromall/certifiedcompanyactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // This is the largest parameter map in the group, with seven names. Five share code 8, and
    // "homeClassFlg" and "isBrandType" have their own codes 3 and 0. HashMap order is not kept, so
    // the order of the puts does not matter.
    atlas.put("/zsd/mromall/ClassifyProductActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifyProductActivity.class, "/zsd/mromall/classifyproductactivity", "zsd", new HashMap<String, Integer>() {{put("homeClassFlg", 3); put("brandId", 8); put("isBrandType", 0); put("threeId", 8); put("title", 8); put("twoId", 8); put("oneId", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/ClassifySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifySearchActivity.class, "/zsd/mromall/classifysearchactivity", "zsd", new HashMap<String, Integer>() {{put("flg", 3); put("value", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/ClassifySearchKeyActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifySearchKeyActivity.class, "/zsd/mromall/classifysearchkeyactivity", "zsd", new HashMap<String, Integer>() {{put("value", 8); }}, -1, 200));
    // The key and path name a screen called ClassifyShopActivity, but the destination class is
    // ShopStoreActivity. A search for the class name alone will therefore not find this path, and
    // renaming either side does not change the other.
    atlas.put("/zsd/mromall/ClassifyShopActivity", RouteMeta.build(RouteType.ACTIVITY, ShopStoreActivity.class, "/zsd/mromall/classifyshopactivity", "zsd", new HashMap<String, Integer>() {{put("id", 8); }}, -1, 200));
    // Codes belong to a target's field, not to a parameter name. "value" is code 3 here but code 8
    // on most routes and code 0 on MyOrderActivity. Code 0 also appears on "flg" here, and on
    // "flg" and "isBrandType" elsewhere. When a field's type changes, this entry's code must
    // change to match, or injection reads the extra in the wrong form.
    atlas.put("/zsd/mromall/CompanyApplyActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyApplyActivity.class, "/zsd/mromall/companyapplyactivity", "zsd", new HashMap<String, Integer>() {{put("flg", 0); put("value", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CompanyAttestationActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyAttestationActivity.class, "/zsd/mromall/companyattestationactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CompanyAttestationStatusActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyAttestationStatusActivity.class, "/zsd/mromall/companyattestationstatusactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CompanyAttestationSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyAttestationSubmitActivity.class, "/zsd/mromall/companyattestationsubmitactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // A route can carry extra 200 without any parameters. The flag and the parameter map are
    // independent of each other.
    atlas.put("/zsd/mromall/CooperationShareActivity", RouteMeta.build(RouteType.ACTIVITY, CooperationShareActivity.class, "/zsd/mromall/cooperationshareactivity", "zsd", null, -1, 200));
    atlas.put("/zsd/mromall/CouponCenterActivity", RouteMeta.build(RouteType.ACTIVITY, CouponCenterActivity.class, "/zsd/mromall/couponcenteractivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CouponDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CouponDetailActivity.class, "/zsd/mromall/coupondetailactivity", "zsd", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/CouponExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, CouponExchangeActivity.class, "/zsd/mromall/couponexchangeactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // Three parameters share code 8. "post_id" recurs across many order and address screens,
    // usually with code 8, so one value can be passed from screen to screen under the same name.
    atlas.put("/zsd/mromall/DealExceptActivity", RouteMeta.build(RouteType.ACTIVITY, DealExceptActivity.class, "/zsd/mromall/dealexceptactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); put("id", 8); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/FeedBackDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackDetailActivity.class, "/zsd/mromall/feedbackdetailactivity", "zsd", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/FeedBackHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackHistoryActivity.class, "/zsd/mromall/feedbackhistoryactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/FeedBackProcureActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackProcureActivity.class, "/zsd/mromall/feedbackprocureactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // A code-0 "flg" is paired with a code-8 "name". The same pairing of "flg" with 0 recurs on
    // CompanyApplyActivity and WebActivity, while ClassifySearchActivity and MyOrderActivity give
    // "flg" code 3.
    atlas.put("/zsd/mromall/ForgetPwdNewActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdNewActivity.class, "/zsd/mromall/forgetpwdnewactivity", "zsd", new HashMap<String, Integer>() {{put("flg", 0); put("name", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/GoldRecordActivity", RouteMeta.build(RouteType.ACTIVITY, GoldRecordActivity.class, "/zsd/mromall/goldrecordactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/GoodsAgentBuyActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsAgentBuyActivity.class, "/zsd/mromall/goodsagentbuyactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/GoodsBrandActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsBrandActivity.class, "/zsd/mromall/goodsbrandactivity", "zsd", null, -1, 200));
    atlas.put("/zsd/mromall/GoodsPurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsPurchaseActivity.class, "/zsd/mromall/goodspurchaseactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // A web-style route taking "title" and "url", both code 8. The general WebActivity at the end
    // of the method takes these two plus "flg" and "value".
    atlas.put("/zsd/mromall/H5AlipayWebActivity", RouteMeta.build(RouteType.ACTIVITY, H5AlipayWebActivity.class, "/zsd/mromall/h5alipaywebactivity", "zsd", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/HistoryExceptActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryExceptActivity.class, "/zsd/mromall/historyexceptactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/HomeJGCommonActivity", RouteMeta.build(RouteType.ACTIVITY, HomeJGCommonActivity.class, "/zsd/mromall/homejgcommonactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); }}, -1, 200));
    atlas.put("/zsd/mromall/InvitationActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationActivity.class, "/zsd/mromall/invitationactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/InvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceActivity.class, "/zsd/mromall/invoiceactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // This shares its parameter map shape with AddressEditActivity ("type" code 3, "bean" code 9).
    // The two maps are still separate objects, so changing one does not change the other.
    atlas.put("/zsd/mromall/InvoiceAddEditActivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceAddEditActivity.class, "/zsd/mromall/invoiceaddeditactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); put("bean", 9); }}, -1, Integer.MIN_VALUE));
    // The login screen carries extra 200 and no parameters. Whatever reads the flag sees it on
    // this route as on the other flagged routes.
    atlas.put("/zsd/mromall/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/zsd/mromall/loginactivity", "zsd", null, -1, 200));
    atlas.put("/zsd/mromall/MerchantSettledActivity", RouteMeta.build(RouteType.ACTIVITY, MerchantSettledActivity.class, "/zsd/mromall/merchantsettledactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/MsgCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MsgCenterActivity.class, "/zsd/mromall/msgcenteractivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/MyBrowseRecordActivity", RouteMeta.build(RouteType.ACTIVITY, MyBrowseRecordActivity.class, "/zsd/mromall/mybrowserecordactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // "id" is code 3 here but code 8 on CouponDetailActivity, FeedBackDetailActivity and others.
    // This confirms that codes follow each target's field and cannot be copied between routes by
    // name.
    atlas.put("/zsd/mromall/MyCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/zsd/mromall/mycollectionactivity", "zsd", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/zsd/mromall/mycouponactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // Four parameters with three distinct codes: 3 for "flg" and "position", 8 for "type", 0 for
    // "value". "type" and "value" both have reversed codes compared with most other routes, so
    // copying a neighbouring entry's map would give the wrong types.
    atlas.put("/zsd/mromall/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/zsd/mromall/myorderactivity", "zsd", new HashMap<String, Integer>() {{put("flg", 3); put("position", 3); put("type", 8); put("value", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluateActivity.class, "/zsd/mromall/orderevaluateactivity", "zsd", new HashMap<String, Integer>() {{put("more_id", 8); put("post_id", 8); put("bean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderExceptApplyActivity", RouteMeta.build(RouteType.ACTIVITY, OrderExceptApplyActivity.class, "/zsd/mromall/orderexceptapplyactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); }}, -1, Integer.MIN_VALUE));
    // "price" has code 7, the only use of that code in this group, alongside three code-8 names.
    // Any new caller must supply "price" in the kind this code selects.
    atlas.put("/zsd/mromall/OrderPayEvidenceActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayEvidenceActivity.class, "/zsd/mromall/orderpayevidenceactivity", "zsd", new HashMap<String, Integer>() {{put("code", 8); put("post_id", 8); put("price", 7); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderReturnFormActivity", RouteMeta.build(RouteType.ACTIVITY, OrderReturnFormActivity.class, "/zsd/mromall/orderreturnformactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderReturnHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, OrderReturnHistoryActivity.class, "/zsd/mromall/orderreturnhistoryactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderReturnPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, OrderReturnPolicyActivity.class, "/zsd/mromall/orderreturnpolicyactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/OrderReturnProductActivity", RouteMeta.build(RouteType.ACTIVITY, OrderReturnProductActivity.class, "/zsd/mromall/orderreturnproductactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/PartnerMoveActivity", RouteMeta.build(RouteType.ACTIVITY, PartnerMoveActivity.class, "/zsd/mromall/partnermoveactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/PayBBCQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PayBBCQRCodeActivity.class, "/zsd/mromall/paybbcqrcodeactivity", "zsd", new HashMap<String, Integer>() {{put("post_value", 8); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/RecommendBrandActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendBrandActivity.class, "/zsd/mromall/recommendbrandactivity", "zsd", null, -1, 200));
    atlas.put("/zsd/mromall/RegisterSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterSuccessActivity.class, "/zsd/mromall/registersuccessactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // This is the only route whose "bean" uses code 10 rather than 9. The target field must match
    // this code, or the injected value will not be read.
    atlas.put("/zsd/mromall/ReviewProcessActivity", RouteMeta.build(RouteType.ACTIVITY, ReviewProcessActivity.class, "/zsd/mromall/reviewprocessactivity", "zsd", new HashMap<String, Integer>() {{put("bean", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/ReviewRefuseActivity", RouteMeta.build(RouteType.ACTIVITY, ReviewRefuseActivity.class, "/zsd/mromall/reviewrefuseactivity", "zsd", new HashMap<String, Integer>() {{put("post_id", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Flagged with 200 and taking no parameters, unlike ScanLoginActivity on the next line. That
    // route keeps the default extra and takes a code-8 "value".
    atlas.put("/zsd/mromall/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/zsd/mromall/scanactivity", "zsd", null, -1, 200));
    atlas.put("/zsd/mromall/ScanLoginActivity", RouteMeta.build(RouteType.ACTIVITY, ScanLoginActivity.class, "/zsd/mromall/scanloginactivity", "zsd", new HashMap<String, Integer>() {{put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SceneFloorActivity", RouteMeta.build(RouteType.ACTIVITY, SceneFloorActivity.class, "/zsd/mromall/sceneflooractivity", "zsd", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/SceneHomeActivity", RouteMeta.build(RouteType.ACTIVITY, SceneHomeActivity.class, "/zsd/mromall/scenehomeactivity", "zsd", new HashMap<String, Integer>() {{put("title", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/zsd/mromall/settingactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SettingPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPhoneActivity.class, "/zsd/mromall/settingphoneactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SettingPhoneChangeActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPhoneChangeActivity.class, "/zsd/mromall/settingphonechangeactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SettingUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SettingUserInfoActivity.class, "/zsd/mromall/settinguserinfoactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SettingUserNicknameActivity", RouteMeta.build(RouteType.ACTIVITY, SettingUserNicknameActivity.class, "/zsd/mromall/settingusernicknameactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SignDayActivity", RouteMeta.build(RouteType.ACTIVITY, SignDayActivity.class, "/zsd/mromall/signdayactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // Flagged with 200 and taking one code-3 "type" plus two code-8 names. The mix is the same as
    // on HomeJGCommonActivity and SceneFloorActivity but with more fields.
    atlas.put("/zsd/mromall/SpecialSaleProductActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialSaleProductActivity.class, "/zsd/mromall/specialsaleproductactivity", "zsd", new HashMap<String, Integer>() {{put("type", 3); put("title", 8); put("value", 8); }}, -1, 200));
    atlas.put("/zsd/mromall/SupplierSettledActivity", RouteMeta.build(RouteType.ACTIVITY, SupplierSettledActivity.class, "/zsd/mromall/suppliersettledactivity", "zsd", null, -1, Integer.MIN_VALUE));
    atlas.put("/zsd/mromall/SupplyChainFinanceActivity", RouteMeta.build(RouteType.ACTIVITY, SupplyChainFinanceActivity.class, "/zsd/mromall/supplychainfinanceactivity", "zsd", null, -1, Integer.MIN_VALUE));
    // Last entry, with four parameters ("flg" code 0, three names code 8) and extra 200. Once this
    // put runs, the map holds every route of the group. A later lookup of any other "/zsd/..."
    // path finds no entry here.
    atlas.put("/zsd/mromall/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/zsd/mromall/webactivity", "zsd", new HashMap<String, Integer>() {{put("flg", 0); put("title", 8); put("value", 8); put("url", 8); }}, -1, 200));
  }
}

/*
 * Central table of ARouter path strings, each naming one destination screen. Callers build
 * navigation requests with these constants, and target screens register under the same values, so
 * the two must match character for character. Every path starts with "/zsd/mromall/", so ARouter
 * files all of them under the group "zsd", taken from the first segment. The last segment mostly
 * follows the target class name. ORDER_LOGISTICS_ACTIVITY ends in a Fragment-style name, and every
 * constant here holds a distinct value, so no two destinations collide.
 */
package com.syrelia.mromall.router;

/**
 * Only public static final String fields live here, so each value is a compile-time constant
 * copied into the code that uses it; changing a path means rebuilding those callers too. Constant
 * names and path tails do not always agree: PWD_SET_ACTIVITY resolves to the ForgetPwdNew path,
 * and SCAN_ACTIVITY and SCAN_LOGIN are separate screens. When tracing a screen, search by the
 * string value rather than by the constant name.
 */
public class RouterPath {
    //场景
    public static final String SCENE_HOME ="/zsd/mromall/SceneHomeActivity";
    //扫码
    public static final String SCAN_ACTIVITY ="/zsd/mromall/ScanActivity";

    //商家入驻
    public static final String COMPANY_NEW ="/zsd/mromall/CompanyApplyActivity";


    //用户中心-设置信息
    public static final String INFO_SET_ACTIVITY ="/zsd/mromall/SettingUserInfoActivity";
    //用户中心-设置昵称
    public static final String NAME_SET_ACTIVITY = "/zsd/mromall/SettingUserNicknameActivity";
    //用户中心-设置用户手机
    public static final String PHONE_USER_ACTIVITY = "/zsd/mromall/SettingPhoneActivity";
    //用户中心-设置手机
    public static final String PHONE_SET_ACTIVITY = "/zsd/mromall/SettingPhoneChangeActivity";
    //用户中心-设置密码
    public static final String PWD_SET_ACTIVITY = "/zsd/mromall/ForgetPwdNewActivity";
    //用户中心-设置
    public static final String SETTING_ACTIVITY = "/zsd/mromall/SettingActivity";
    //我的-签到
    public static final String SIGN_DAY = "/zsd/mromall/SignDayActivity";
    //我的-金币记录
    public static final String GOLD_RECORD = "/zsd/mromall/GoldRecordActivity";
    //我的-我的购买
    public static final String BOUGHT_PRODUCT = "/zsd/mromall/BoughtProductActivity";
    //我的-我的优惠券
    public static final String COUPON_MINE_ACTIVITY = "/zsd/mromall/MyCouponActivity";
    //我的-优惠券中心
    public static final String COUPON_CENTER_ACTIVITY = "/zsd/mromall/CouponCenterActivity";
    //我的-优惠券详情
    public static final String COUPON_DETAIL_ACTIVITY = "/zsd/mromall/CouponDetailActivity";
    //我的-兑换码
    public static final String COUPON_MINE_EXCHANGEDODE = "/zsd/mromall/CouponExchangeActivity";
    //我的-我的订单
    public static final String MY_ORDER_ACTIVITY = "/zsd/mromall/MyOrderActivity";
    //我的-地址管理
    public static final String ADDRESS_ACTIVITY = "/zsd/mromall/AddressActivity";
    //我的-地址管理-新增地址
    public static final String ADDRESS_ADD_ACTIVITY = "/zsd/mromall/AddressAddActivity";
    //我的-地址管理-修改地址
    public static final String ADDRESS_EDIT_ACTIVITY = "/zsd/mromall/AddressEditActivity";
    //我的-发票管理
    public static final String INVOICE_ACTIVITY = "/zsd/mromall/InvoiceActivity";
    //我的-发票管理-重新添加
    public static final String INVOICE_EDIT_ACTIVITY = "/zsd/mromall/InvoiceAddEditActivity";
    //我的-企业认证
    public static final String COMPANY_ATTESTATION= "/zsd/mromall/CertifiedCompanyActivity";
    /**
     * Company attestation status screen, grouped under the same certification heading as
     * COMPANY_ATTESTATION above.
     */
    public static final String ATTESTATION_STATUS_ACTIVITY= "/zsd/mromall/CompanyAttestationStatusActivity";
    /**
     * Company attestation entry screen; its path is a prefix-free sibling of the status and submit
     * paths, so ARouter matches each one exactly.
     */
    public static final String ATTESTATION_ACTIVITY= "/zsd/mromall/CompanyAttestationActivity";
    /**
     * Company attestation submit step.
     */
    public static final String ATTESTATION_SUBMIT_ACTIVITY= "/zsd/mromall/CompanyAttestationSubmitActivity";

    //我的-意见反馈
    public static final String FEED_BACK_ACTIVITY="/zsd/mromall/FeedBackProcureActivity";
    /**
     * Feedback history list, in the same feedback group as FEED_BACK_ACTIVITY.
     */
    public static final String FEED_BACK_HISTORY_ACTIVITY="/zsd/mromall/FeedBackHistoryActivity";
    /**
     * Detail page for one feedback entry.
     */
    public static final String FEED_BACK_DETAIL_ACTIVITY = "/zsd/mromall/FeedBackDetailActivity";
    //我的-关于我们
    public static final String ABOUT_US_ACTIVITY="/zsd/mromall/AboutUsActivity";


    //首页商务
    //首页商务-商务专员
    public static final String BUSINESS_PARTNERMOVE = "/zsd/mromall/PartnerMoveActivity";
    //首页商务-商务模式
    public static final String HOME_BUSINESS = "/zsd/mromall/BusinessModeActivity";
    //首页商务-企业公告
    public static final String HOME_JG = "/zsd/mromall/HomeJGCommonActivity";
    //首页商务-合作分享
    public static final String COOPERATION_SHARE = "/zsd/mromall/CooperationShareActivity";
    //邀请好友
    public static final String INVITE_USER="/zsd/mromall/InvitationActivity";
    //商务-供应商入驻
    public static final String BUSINESS_SUPPLIER = "/zsd/mromall/SupplierSettledActivity";
    //商务-供应链金融
    public static final String BUSINESS_SUPPLYCHAIN="/zsd/mromall/SupplyChainFinanceActivity";
    //商务-经营单位入驻
    public static final String BUSINESS_MERCHANTSETTLED="/zsd/mromall/MerchantSettledActivity";

    //商务-推荐品牌
    public static final String BUSINESS_BRAND="/zsd/mromall/GoodsBrandActivity";
    //商务-经营状况
    public static final String BUSINESS_STATUS="/zsd/mromall/BusinessSituationActivity";
    //商务-经营建议
    public static final String BUSINESS_ADVICE="/zsd/mromall/BusinessAdviceActivity";
    //商务-业务代办
    public static final String  BUSINESS_AGENT="/zsd/mromall/GoodsAgentBuyActivity";
    //首页商务-购商品
    public static final String GOODPUR_CLASS = "/zsd/mromall/GoodsPurchaseActivity";

    //推荐商品
    //推荐商品-推荐商品
    public static final String RECOMMEND_BRAND = "/zsd/mromall/RecommendBrandActivity";


    //特殊浏览
    //特殊销售-采购物料
    public static final String LOWER_ACTIVITY = "/zsd/mromall/SpecialSaleProductActivity";
    //特殊销售-采购场景
    public static final String FLOOR_ACTIVITY = "/zsd/mromall/SceneFloorActivity";
    //特殊销售-拼单
    public static final String JOIN_ORDER_ACTIVITY = "/zsd/mromall/JoinOrderActivity";

    //商品分类
    //分类-商品分类
    public static final String CLASS_ACTIVITY = "/zsd/mromall/ClassifyProductActivity";
    //分类-商品搜索结果
    public static final String VALUE_SEARCH_ACTIVITY = "/zsd/mromall/ClassifySearchActivity";
    //分类-商品搜索
    public static final String KEY_SEARCH_ACTIVITY = "/zsd/mromall/ClassifySearchKeyActivity";
    //分类-店铺精选
    public static final String SHOP_HOME_ACTIVITY = "/zsd/mromall/ClassifyShopActivity";




    //订单
    //订单-支付方式
    public static final String ORDER_PAY="/zsd/mromall/PayOrderActivity";
    //订单--扫码支付页面
    public static final String ORDER_PAY_BBC="/zsd/mromall/PayBBCQRCodeActivity";
    //订单-物流信息
    public static final String ORDER_LOGISTICS_ACTIVITY = "/zsd/mromall/OrderLogisticsFragment";
    //订单-评价
    public static final String ORDER_EVALUATE_ACTIVITY = "/zsd/mromall/OrderEvaluateActivity";
    //订单-异常申请
    public static final String ORDER_APPLY_ACTIVITY = "/zsd/mromall/OrderExceptApplyActivity";
    //订单-审核进度
    public static final String ORDER_REVIEW_ACTIVITY = "/zsd/mromall/ReviewProcessActivity";
    //订单-拒绝
    public static final String ORDER_REFUSE_ACTIVITY = "/zsd/mromall/ReviewRefuseActivity";
    //订单-异常处理
    public static final String ORDER_EXCEPT_ACTIVITY = "/zsd/mromall/DealExceptActivity";
    //订单-历史记录
    public static final String ORDER_HISTORY_ACTIVITY = "/zsd/mromall/HistoryExceptActivity";
    //订单-付款凭证
    public static final String ORDER_EVIDENCE_ACTIVITY = "/zsd/mromall/OrderPayEvidenceActivity";


    //退换货
    //退换货历史
    public static final String RETURN_HISTORY="/zsd/mromall/OrderReturnHistoryActivity";
    //退换货
    public static final String EX_CHANGE="/zsd/mromall/OrderReturnActivity";
    //退换货商品选择
    public static final String RETURN_PRODUCT_SELECT="/zsd/mromall/OrderReturnProductActivity";
    //退货申请
    public static final String EX_CHANGE_REFUND="/zsd/mromall/OrderReturnFormActivity";
    //退货政策
    public static final String RETURN_POLICY = "/zsd/mromall/OrderReturnPolicyActivity";


    //消息中心
    public static final String MSG_CENTER_ACTIVITY = "/zsd/mromall/MsgCenterActivity";


    //注册
    //注册成功 游客
    public static final String REGISTER_SUCCESS = "/zsd/mromall/RegisterSuccessActivity";
    //登录
    public static final String LOGIN_ACTIVITY="/zsd/mromall/LoginActivity";
    //扫码登录
    public static final String SCAN_LOGIN="/zsd/mromall/ScanLoginActivity";

    //公用web
    public static final String WEB_ACTIVITY = "/zsd/mromall/WebActivity";
    /**
     * Second web screen, kept at its own path so it registers separately from the generic
     * WEB_ACTIVITY page.
     */
    public static final String WEB_H5_ACTIVITY = "/zsd/mromall/H5AlipayWebActivity";

    //首页买买买-我的收藏
    public static final String COLLECT_ACTIVITY = "/zsd/mromall/MyCollectionActivity";

    //首页买买买-我的浏览记录
    public static final String BROWSE_RECORD_ACTIVITY = "/zsd/mromall/MyBrowseRecordActivity";
}

/*
 * Static option tables that screens index by position, with ids or request codes taken from the
 * position or from a sibling array. The fields are final only as references: elements stay
 * writable, and several names refer to the very same array, so writing through one name changes
 * what every alias returns.
 */
package unnamed;

import com.syrelia.mromall.R;

/**
 * 固定的选项配置：排序参数、我的页面菜单、筛选条件、支付方式、售后原因等。
 * 并列的数组（标题/图标/说明）按下标一一对应，长度必须相同。
 */
public final class SortConfig {

    private SortConfig() {
    }

    /**
     * 商品列表排序参数（请求参数 sort）：[0] 综合 [1] 销量 [2] 新品 [3] 评价 [4] 价格升序 [5] 价格降序
     */
    public static final String[] SORT_KEYS = {"0", "1", "2", "3", "4", "5"};
    /**
     * SORT_TYPES through values are five aliases of the SORT_KEYS array object, not copies.
     */
    public static final String[] SORT_TYPES = SORT_KEYS;
    public static final String[] sortOptions = SORT_KEYS;
    public static final String[] sortTypes = SORT_KEYS;
    public static final String[] sortValues = SORT_KEYS;
    public static final String[] values = SORT_KEYS;

    // ---------------- 我的：订单（标题文字同时用于匹配角标） ----------------
    /** 待审核、待付款、待发货、待收货、待评价、退款/异常 */
    public static final int[] GROUP1_TITLES = {
            R.string.mine_order_group1, R.string.mine_order_group2, R.string.mine_order_group3,
            R.string.mine_order_group4, R.string.mine_order_group5, R.string.mine_order_group6};
    /**
     * Six icons, one per order title, in the same order.
     */
    public static final int[] GROUP1_ICONS = {
            R.drawable.ic_mine_order_1, R.drawable.ic_mine_order_2, R.drawable.ic_mine_order_3,
            R.drawable.ic_mine_order_4, R.drawable.ic_mine_order_5, R.drawable.ic_mine_order_6};

    // ---------------- 我的：商务（顺序对应 MineFragment.handleMenuItem） ----------------
    /** 供应商入驻、商家入驻、合伙人入驻、关于我们、经营状况、商业方案、商品代采、商务咨询 */
    public static final int[] GROUP2_TITLES = {
            R.string.mine_supplier_settled, R.string.mine_merchant_settled, R.string.mine_partner_move,
            R.string.mine_about_us, R.string.mine_business_situation, R.string.business_programme,
            R.string.mine_goods_purchase, R.string.business_advice};
    /**
     * Eight icons for the eight business titles; because MineFragment dispatches by position,
     * inserting an item shifts the action of every later one.
     */
    public static final int[] GROUP2_ICONS = {
            R.drawable.ic_mine_product_1, R.drawable.ic_mine_product_2, R.drawable.ic_mine_product_3,
            R.drawable.ic_mine_product_4, R.drawable.ic_mine_product_5, R.drawable.ic_mine_product_6,
            R.drawable.ic_mine_product_7, R.drawable.ic_mine_product_8};

    // ---------------- 我的：服务支持（顺序对应 MineFragment.handleServiceAction） ----------------
    /** 意见反馈、联系客服、版本更新 */
    public static final int[] GROUP3_TITLES = {
            R.string.feedback_title, R.string.custom_service, R.string.mine_version_update};
    /**
     * Three service icons, in the order of GROUP3_TITLES.
     */
    public static final int[] GROUP3_ICONS = {
            R.drawable.ic_mine_service_1, R.drawable.ic_mine_service_2, R.drawable.ic_mine_service_3};

    // ---------------- 筛选 ----------------
    /** 1天内、3天内、7天内、15天内；id 为天数 */
    public static final int[] DELIVERY_TIMES = {
            R.string.screen_delivery_1, R.string.screen_delivery_3, R.string.screen_delivery_7,
            R.string.screen_delivery_15};
    /**
     * Day values by index of DELIVERY_TIMES: position 2 picks the third label and sends 7.
     */
    public static final int[] DELIVERY_TIME_IDS = {1, 3, 7, 15};
    /** 0-100、100-500、500-1000、1000-5000、5000-10000、10000以上（不含 "-" 的按 10000-999999） */
    public static final int[] PRICE_RANGES = {
            R.string.screen_price_1, R.string.screen_price_2, R.string.screen_price_3,
            R.string.screen_price_4, R.string.screen_price_5, R.string.screen_price_6};
    /** 现货、期货；id 为下标 */
    public static final int[] SERVICE_TYPES = {R.string.screen_service_0, R.string.screen_service_1};

    // ---------------- 经营状况：申请成为工具商（type 为下标+1）/ 系统商 ----------------
    public static final int[] TOOL_TITLES = {
            R.string.situation_tool_title_1, R.string.situation_tool_title_2, R.string.situation_tool_title_3};
    /**
     * TOOL_TITLES, TOOL_CONTENTS and TOOL_ICONS have three entries each; the card at index 1
     * applies as type 2.
     */
    public static final int[] TOOL_CONTENTS = {
            R.string.situation_tool_content_1, R.string.situation_tool_content_2, R.string.situation_tool_content_3};
    public static final int[] TOOL_ICONS = {
            R.drawable.ic_situation_tool_1, R.drawable.ic_situation_tool_2, R.drawable.ic_situation_tool_3};
    /**
     * Two system-vendor entries; SYS_CONTENTS and SYS_ICONS follow the same two positions.
     */
    public static final int[] SYS_TITLES = {R.string.situation_sys_title_1, R.string.situation_sys_title_2};
    public static final int[] SYS_CONTENTS = {R.string.situation_sys_content_1, R.string.situation_sys_content_2};
    public static final int[] SYS_ICONS = {R.drawable.ic_situation_sys_1, R.drawable.ic_situation_sys_2};

    // ---------------- 商品详情：支付方式（[1] 为账期，说明由账期天数拼出） ----------------
    /** 在线支付、账期支付、对公转账 */
    public static final int[] TITLES = {R.string.pay_way_online, R.string.pay_way_days, R.string.pay_way_transfer};
    /**
     * Three payment icons, by index of TITLES.
     */
    public static final int[] ICONS = {R.drawable.ic_pay_way_online, R.drawable.ic_pay_way_days, R.drawable.ic_pay_way_transfer};
    /**
     * Descriptions by the same index; index 1 must stay the credit-period entry, because its text
     * is completed with the day count.
     */
    public static final int[] DESCRIPTIONS = {R.string.pay_way_online_desc, R.string.pay_way_days_desc, R.string.pay_way_transfer_desc};

    // ---------------- 售后原因 ----------------
    /** 申请售后（OrderReturnActivity）：文字依次对应 applyReasonId 1-5 */
    public static final int[] RETURN_REASONS = {
            R.string.refund_reason_11, R.string.refund_reason_12, R.string.refund_reason_13,
            R.string.refund_reason_14, R.string.refund_reason_15};
    /**
     * Five icons for the five return reasons; position p sends applyReasonId p + 1, so index 2
     * sends 3.
     */
    public static final int[] RETURN_REASON_ICONS = {
            R.drawable.ic_reason_1, R.drawable.ic_reason_2, R.drawable.ic_reason_3,
            R.drawable.ic_reason_4, R.drawable.ic_reason_5};
    /** 订单详情的售后选项：退货退款、换货、原因 5、原因 3（OrderDetailActivity.showReasonPopup） */
    public static final int[] returnReasonTexts = {R.string.reason_return_goods, R.string.reason_exchange, R.string.reason_not_want, R.string.reason_wrong_buy};
    /**
     * The first four reason icons, reused for the four order-detail options in the same order.
     */
    public static final int[] returnReasonIcons = {
            R.drawable.ic_reason_1, R.drawable.ic_reason_2, R.drawable.ic_reason_3, R.drawable.ic_reason_4};
    /** 仅退款（OrderMoneyReturnActivity）：which_to_ask_refund_money 对应原因 3，其余为 5 */
    public static final int[] refundReasons = {R.string.which_to_ask_refund_money, R.string.reason_not_want};
    /**
     * Two icons for the two refund-only reasons.
     */
    public static final int[] refundReasonIcons = {R.drawable.ic_reason_1, R.drawable.ic_reason_2};
    /**
     * Same array object as refundReasons, so both names always hold the same texts.
     */
    public static final int[] refundReasonTexts = refundReasons;
}

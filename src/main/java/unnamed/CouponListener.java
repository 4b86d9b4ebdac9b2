package unnamed;

/**
 * 优惠券弹窗里领取/选择了一张券
 */
public interface CouponListener {

    /**
     * @param source   弹窗的来源标记
     * @param couponId 券id
     */
    void onClick(String source, String couponId);
}

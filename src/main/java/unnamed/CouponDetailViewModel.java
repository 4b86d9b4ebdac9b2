/*
 * Backs the coupon screens by pairing each repository query with one public result field. An
 * action method gets a LiveData from CouponRepository and sets it as that field's source, and a
 * getter returns the field as read-only LiveData. The seven fields are independent, so loading one
 * list never touches another. receiveCoupon is the only action that also returns its field, so a
 * caller can observe the result inline without calling the getter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.CouponDetailBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.List;

/**
 * 领券中心、我的优惠券、优惠券详情和兑换
 */
public class CouponDetailViewModel extends BaseViewModel<CouponRepository> {

    public MutableResultData<ApiResponse<List<CouponBean>>> couponListData = new MutableResultData<>();
    public MutableResultData<ApiResponse> receiveCouponData = new MutableResultData<>();
    public MutableResultData<ApiResponse> exchangeResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<ProductCouponBean>> couponData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ShopBean>>> myCouponList = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> couponAmountData = new MutableResultData<>();
    public MutableResultData<ApiResponse<CouponDetailBean>> couponDetail = new MutableResultData<>();

    public CouponDetailViewModel(Application application) {
        super(application);
    }

    public CouponDetailViewModel(Context context) {
        super(context);
    }

    /**
     * 可领取的优惠券
     */
    public void loadCouponList() {
        couponListData.setSource(repository.fetchCoupons());
    }

    public LiveData<ApiResponse<List<CouponBean>>> getCouponListData() {
        return couponListData;
    }

    /**
     * 领取优惠券，返回结果以便直接观察
     */
    public LiveData<ApiResponse> receiveCoupon(String json) {
        // The JSON string goes through unchanged, so the caller must build it. The same field is
        // returned, and repeated claims keep one observable object.
        receiveCouponData.setSource(repository.sendJsonPayload(json));
        return receiveCouponData;
    }

    public LiveData<ApiResponse> getReceiveCouponData() {
        return receiveCouponData;
    }

    /**
     * 兑换码兑换优惠券
     */
    public void redeemCoupon(String json) {
        // Redemption calls sendJsonRequest, while receiving calls sendJsonPayload, so the two
        // results come from different repository calls.
        exchangeResult.setSource(repository.sendJsonRequest(json));
    }

    public LiveData<ApiResponse> getExchangeResult() {
        return exchangeResult;
    }

    /**
     * 商品可用的优惠
     */
    public void loadCoupons(String shopId, String productId, String groupId) {
        // All three ids are forwarded as given, with no null or empty check here.
        couponData.setSource(repository.fetchProductCoupon(shopId, productId, groupId));
    }

    public LiveData<ApiResponse<ProductCouponBean>> getCouponData() {
        return couponData;
    }

    public void loadMyCoupons(String userCode) {
        // The user's coupons come back grouped as a list of ShopBean and not as a flat coupon
        // list.
        myCouponList.setSource(repository.fetchShops(userCode));
    }

    public LiveData<ApiResponse<List<ShopBean>>> getMyCouponList() {
        return myCouponList;
    }

    public void requestCouponAmount() {
        // Takes no arguments, and the amount arrives as a String, so any parsing is left to the
        // observer.
        couponAmountData.setSource(repository.fetchCouponCode());
    }

    public LiveData<ApiResponse<String>> getCouponAmountData() {
        return couponAmountData;
    }

    public void requestCouponDetail(String id) {
        // The id goes straight to the repository, and each call reattaches couponDetail to the new
        // request.
        couponDetail.setSource(repository.fetchCouponDetail(id));
    }

    public LiveData<ApiResponse<CouponDetailBean>> getCouponDetail() {
        return couponDetail;
    }
}

/*
 * Passes results from an account repository to the UI as LiveData. Each requestX method asks the
 * inherited repository for a call and hands the returned source to a MutableResultData field
 * through setSource. The matching getter exposes that field typed as LiveData. The subject in a
 * request's name and the repository method it calls do not always agree, so the method body, not
 * the name, shows which call feeds which holder. Several holders are fed by more than one method,
 * and an observer cannot tell which request produced a value.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.CoinBean;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.bean.VersionBean;

import java.util.HashMap;
import java.util.List;

public class MainViewModel extends BaseViewModel<AccountRepository> {

    /**
     * Each holder is created once and kept for the view model's life; observers attach through the
     * getters, and later requests only change the source passed to setSource.
     */
    public MutableResultData<ApiResponse<Boolean>> checkResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> logoutResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> smsResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> bindResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> bindPhoneResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<UserBean>> userInfoResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<UserBean>> userUpdateResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<UserBean>> userLoginResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> addressResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> addressListResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> couponResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> couponListResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> cartResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> orderResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> payResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> refundResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> orderListResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> statusResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> messageResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> shareResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> stringResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> boolResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> settingResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> versionResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<VersionBean>> versionDetailResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> defaultResult = new MutableResultData<>();
    /**
     * reviewResult and coinResult are assigned in the constructor rather than here, so they are
     * null until super(application) has returned.
     */
    public MutableResultData<ApiResponse> reviewResult;
    public MutableResultData<ApiResponse<List<CouponBean>>> couponsResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> collectResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<CoinBean>>> coinResult;
    public MutableResultData<ApiResponse> sendCodeResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<Boolean>> checkCodeResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> changePhoneResult = new MutableResultData<>();

    public MainViewModel(Application application) {
        super(application);
        new MutableResultData<>();
        reviewResult = new MutableResultData<>();
        coinResult = new MutableResultData<>();
    }

    /**
     * Getters return the same mutable object typed as LiveData, so the UI side can observe it
     * without being offered setters.
     */
    public LiveData<ApiResponse<Boolean>> getSettingResult() {
        return settingResult;
    }

    public LiveData<ApiResponse> getShareResult() {
        return shareResult;
    }

    public LiveData<ApiResponse> getDefaultResult() {
        return defaultResult;
    }

    public LiveData<ApiResponse<String>> getVersionResult() {
        return versionResult;
    }

    public LiveData<ApiResponse<Boolean>> getCheckResult() {
        return checkResult;
    }

    public LiveData<ApiResponse<Boolean>> getBindResult() {
        return bindResult;
    }

    public LiveData<ApiResponse<Boolean>> getBindPhoneResult() {
        return bindPhoneResult;
    }

    public LiveData<ApiResponse<String>> getStringResult() {
        return stringResult;
    }

    public LiveData<ApiResponse<UserBean>> getUserInfoResult() {
        return userInfoResult;
    }

    public LiveData<ApiResponse<UserBean>> getUserUpdateResult() {
        return userUpdateResult;
    }

    public LiveData<ApiResponse<UserBean>> getUserLoginResult() {
        return userLoginResult;
    }

    public LiveData<ApiResponse> getAddressResult() {
        return addressResult;
    }

    public LiveData<ApiResponse> getAddressListResult() {
        return addressListResult;
    }

    public LiveData<ApiResponse> getCouponListResult() {
        return couponListResult;
    }

    public LiveData<ApiResponse> getCartResult() {
        return cartResult;
    }

    public LiveData<ApiResponse> getStatusResult() {
        return statusResult;
    }

    public LiveData<ApiResponse<List<CouponBean>>> getCouponsResult() {
        return couponsResult;
    }

    public LiveData<ApiResponse<SecondResponseBean<CoinBean>>> getCoinResult() {
        return coinResult;
    }

    public LiveData<ApiResponse> getRefundResult() {
        return refundResult;
    }

    public LiveData<ApiResponse> getCollectResult() {
        return collectResult;
    }

    public LiveData<ApiResponse<Boolean>> getBoolResult() {
        return boolResult;
    }

    public LiveData<ApiResponse> getLogoutResult() {
        return logoutResult;
    }

    public LiveData<ApiResponse> getOrderResult() {
        return orderResult;
    }

    public LiveData<ApiResponse> getPayResult() {
        return payResult;
    }

    public LiveData<ApiResponse> getOrderListResult() {
        return orderListResult;
    }

    public LiveData<ApiResponse> getMessageResult() {
        return messageResult;
    }

    public LiveData<ApiResponse> getCouponResult() {
        return couponResult;
    }

    public LiveData<ApiResponse> getCancelResult() {
        return cancelResult;
    }

    public LiveData<ApiResponse<Boolean>> getSmsResult() {
        return smsResult;
    }

    public LiveData<ApiResponse> getReviewResult() {
        return reviewResult;
    }

    public void requestCancel(String token) {
        // cancelResult is fed by sendMobileCode here and also by requestSmsCode, so observers of
        // getCancelResult react to both.
        cancelResult.setSource(repository.sendMobileCode(token));
    }

    public void requestCart(String token) {
        // cartResult is filled from repository.logoutByToken, so observers of getCartResult
        // receive that call's response.
        cartResult.setSource(repository.logoutByToken(token));
    }

    public void requestBind(String iv) {
        // bindResult receives the response of repository.logoutUser for the given iv.
        bindResult.setSource(repository.logoutUser(iv));
    }

    public void requestUserUpdate(HashMap<String, Object> hashMap) {
        // userUpdateResult gets loginUserByThirdParty's result, while requestUserInfo and
        // requestUserLogin draw on loginUser and updateUserInfo; check these pairings before
        // reusing a holder elsewhere.
        userUpdateResult.setSource(repository.loginUserByThirdParty(hashMap));
    }

    public void requestShare(String token) {
        shareResult.setSource(repository.submitFeedback(token));
    }

    public void requestAddress(String token) {
        addressResult.setSource(repository.refreshUserInfo(token));
    }

    public void requestCheck(String token) {
        checkResult.setSource(repository.checkPhoneAvailable(token));
    }

    public void requestOrder(String token) {
        orderResult.setSource(repository.submitPasswordChange(token));
    }

    public void requestPay(String token) {
        payResult.setSource(repository.updateProfile(token));
    }

    public void requestAddressList(String token) {
        addressListResult.setSource(repository.setCompanyName(token));
    }

    public void requestBindPhone(String phone, String code) {
        // bindPhoneResult is also fed by verifyCode through the same repository call, whereas
        // checkCode sends that call into a separate holder.
        bindPhoneResult.setSource(repository.verifyMobileCode(phone, code));
    }

    public void requestCoupon(String token) {
        couponResult.setSource(repository.fetchUserInfo(token));
    }

    public void requestCouponList(String type) {
        couponListResult.setSource(repository.fetchUserDetail(type));
    }

    public void requestSms(String phone) {
        smsResult.setSource(repository.checkMobile(phone));
    }

    public void requestUserInfo(HashMap<String, Object> params) {
        userInfoResult.setSource(repository.loginUser(params));
    }

    public void requestUserLogin(HashMap<String, Object> hashMap) {
        userLoginResult.setSource(repository.updateUserInfo(hashMap));
    }

    public void requestOrderList(String status) {
        orderListResult.setSource(repository.postJsonString(status));
    }

    public void requestMessage(String account) {
        messageResult.setSource(repository.updateNickname(account));
    }

    public void requestReview(String token) {
        reviewResult.setSource(repository.postJsonPayload(token));
    }

    public void requestString(HashMap<String, Object> params) {
        stringResult.setSource(repository.postCredentials(params));
    }

    public void requestLogout(String ot) {
        // logoutResult is fed by repository.changePhone, the same call that changePhone sends into
        // changePhoneResult; the two holders are updated independently.
        logoutResult.setSource(repository.changePhone(ot));
    }

    public void requestSetting() {
        // Takes no argument: the repository decides on its own, and settingResult carries the
        // Boolean it returns.
        settingResult.setSource(repository.isLoggedIn());
    }

    public void requestCoupons() {
        couponsResult.setSource(repository.fetchCouponList());
    }

    public void requestRefund(String ot) {
        refundResult.setSource(repository.submitRealName(ot));
    }

    public void requestCoin(HashMap<String, Object> params) {
        // coinResult carries a SecondResponseBean wrapping CoinBean, not a flat list.
        coinResult.setSource(repository.fetchCoinList(params));
    }

    public void requestVersion() {
        // versionResult receives getAccessToken's String response, while a VersionBean comes only
        // from requestVersionDetail.
        versionResult.setSource(repository.getAccessToken());
    }

    /**
     * 检查新版本（我的-版本更新）
     */
    public void requestVersionDetail(String version) {
        versionDetailResult.setSource(repository.fetchVersionDetail(version));
    }

    public LiveData<ApiResponse<VersionBean>> getVersionDetailResult() {
        return versionDetailResult;
    }

    public void requestBool(HashMap<String, Object> params) {
        boolResult.setSource(repository.submitFormData(params));
    }

    public void requestStatus(int t) {
        // The int is passed unchanged to updateGender.
        statusResult.setSource(repository.updateGender(t));
    }

    public void requestDefault() {
        defaultResult.setSource(repository.fetchAppConfig());
    }

    public void requestCollect(String token) {
        collectResult.setSource(repository.submitIdCard(token));
    }

    /**
     * 校验短信验证码，结果与requestBindPhone相同
     */
    public void verifyCode(String phone, String code) {
        // Same holder and call as requestBindPhone, so either method updates observers of
        // getBindPhoneResult.
        bindPhoneResult.setSource(repository.verifyMobileCode(phone, code));
    }

    /**
     * 发送短信验证码，结果与requestCancel相同
     */
    public void requestSmsCode(String phone) {
        // Same holder and call as requestCancel.
        cancelResult.setSource(repository.sendMobileCode(phone));
    }

    /**
     * 换绑手机：发送验证码
     */
    public void sendCode(String phone) {
        // Uses its own holder, so observers of getSendCodeResult see only sends made here, not
        // those from requestCancel or requestSmsCode.
        sendCodeResult.setSource(repository.sendMobileCode(phone));
    }

    public LiveData<ApiResponse> getSendCodeResult() {
        return sendCodeResult;
    }

    /**
     * 换绑手机：校验验证码
     */
    public void checkCode(String phone, String code) {
        // Same repository call as verifyCode but into checkCodeResult, keeping this verification
        // apart from bindPhoneResult.
        checkCodeResult.setSource(repository.verifyMobileCode(phone, code));
    }

    public LiveData<ApiResponse<Boolean>> getCheckCodeResult() {
        return checkCodeResult;
    }

    /**
     * 换绑手机
     */
    public void changePhone(String json) {
        // The string is passed unchanged to repository.changePhone.
        changePhoneResult.setSource(repository.changePhone(json));
    }

    public LiveData<ApiResponse> getChangePhoneResult() {
        return changePhoneResult;
    }

}

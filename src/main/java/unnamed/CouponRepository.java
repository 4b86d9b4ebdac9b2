/*
 * Wraps the mall's coupon endpoints in LiveData. Each method builds its request input (a HashMap
 * of parameters, a raw JSON RequestBody, or nothing), creates a MallApi from
 * ServiceHolder.retrofit, runs the call through ResponseTransformer and subscribes an ApiObserver.
 * The method hands back its ResultLiveData at once, before the request finishes, and the observer
 * later fills a local ApiResponse and publishes it through setResult. On success the payload goes
 * into that ApiResponse; on failure it gets the network-exception reason and a set netExcept flag,
 * so callers read one envelope type in both cases. Calls share no state with each other.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.CouponDetailBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CouponRepository extends BaseRepository{
    /**
     * Sends shopCode, productCode and productSmallClassCode under the keys shopId, productId and
     * groupId. Unlike every other method in this class, it passes false rather than true to the
     * ApiObserver constructor.
     */
    public LiveData<ApiResponse<ProductCouponBean>> fetchProductCoupon(String shopCode, String productCode, String productSmallClassCode) {
        // This is the LiveData returned to the caller. It holds no result until one of the
        // observer callbacks below calls setResult.
        ResultLiveData<ApiResponse<ProductCouponBean>> result = new ResultLiveData<>();
        // A fresh envelope is made for each call and captured by the anonymous observer, which
        // fills it in whichever callback runs.
        ApiResponse<ProductCouponBean> apiResponse = new ApiResponse<>();

        HashMap<String, Object> map = new HashMap<>();
        map.put("shopId", shopCode);
        map.put("productId", productCode);
        map.put("groupId", productSmallClassCode);

        Logger.debug("CouponRepository", map.toString());

        // A new MallApi proxy is created from the shared Retrofit instance on every call.
        // ResponseTransformer is composed in before subscribing, so the observer receives the
        // transformed stream rather than the raw one.
        ServiceHolder.retrofit.create(MallApi.class)
                .getProductPreferential(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<ProductCouponBean>>(false) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        // super.onFailed runs first, so the base observer's own failure handling
                        // happens before the result is published.
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        // netExcept is set to true for every failure, whatever its cause. The
                        // isNetException argument is kept separately through setNetReason, so
                        // netExcept marks that a failure happened and the reason records which
                        // kind it was.
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProductCouponBean> responseData) {
                        // Only the inner data of the server envelope is copied. No other field of
                        // responseData is carried into the caller's ApiResponse.
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Fetches a coupon list keyed by the current user's code. SessionManager.currentUser must be
     * set before this call, because getUserCode is invoked on it before any request starts and a
     * null would throw NullPointerException here.
     */
    public LiveData<ApiResponse<List<CouponBean>>> fetchCoupons() {
        ResultLiveData<ApiResponse<List<CouponBean>>> result = new ResultLiveData<>();
        ApiResponse<List<CouponBean>> apiResponse = new ApiResponse<>();

        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", SessionManager.currentUser.getUserCode());

        new Gson().toJson(map);

        ServiceHolder.retrofit.create(MallApi.class)
                .getCanGetCouponList(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<CouponBean>>>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<CouponBean>> responseData) {
                        Logger.debug("CouponRepository", "onSuccess=" + responseData.toString());
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * userId is sent under the key userCode, the same key that fetchCoupons and fetchCouponDetail
     * fill from the session. Here the caller chooses the value, and the reply is parsed as a list
     * of ShopBean.
     */
    public LiveData<ApiResponse<List<ShopBean>>> fetchShops(String userId) {
        ResultLiveData<ApiResponse<List<ShopBean>>> result = new ResultLiveData<>();
        ApiResponse<List<ShopBean>> apiResponse = new ApiResponse<>();

        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userId);

        // The map is serialized to JSON only for the debug log. The request itself is sent with
        // the map.
        String json = new Gson().toJson(map);
        Logger.debug("CouponRepository", json);

        ServiceHolder.retrofit.create(MallApi.class)
                .getUserCouponList(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ShopBean>>>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ShopBean>> responseData) {
                        Logger.debug("CouponRepository", "onSuccess=" + responseData.toString());
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Posts couponJson verbatim as the body of saveUserCoupon. The JSON is neither built nor
     * checked here, so the caller supplies the whole request text.
     */
    public LiveData<ApiResponse> sendJsonPayload(String couponJson) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        ApiResponse<Object> apiResponse = new ApiResponse<>();

        Logger.debug("CouponRepository", couponJson);

        // The media type names UTF-8, so OkHttp encodes the string as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), couponJson);

        ServiceHolder.retrofit.create(MallApi.class)
                .saveUserCoupon(body)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse responseData) {
                        Logger.debug("CouponRepository", responseData.toString());
                        // Unlike sendJsonRequest, this stores the whole responseData envelope as
                        // data rather than responseData.getData(). Observers therefore unwrap one
                        // more level to reach the server payload.
                        apiResponse.setData(responseData);
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Sends the current user's code together with the coupon id. Like fetchCoupons, it reads
     * SessionManager.currentUser directly, so that user must be set.
     */
    public LiveData<ApiResponse<CouponDetailBean>> fetchCouponDetail(String id) {
        ResultLiveData<ApiResponse<CouponDetailBean>> result = new ResultLiveData<>();
        ApiResponse<CouponDetailBean> apiResponse = new ApiResponse<>();

        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", SessionManager.currentUser.getUserCode());
        map.put("id", id);

        Logger.debug("CouponRepository", map.toString());

        ServiceHolder.retrofit.create(MallApi.class)
                .getAppCouponInfo(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<CouponDetailBean>>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<CouponDetailBean> responseData) {
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });

        return result;
    }

    /**
     * Uses the same JSON-body pattern as sendJsonPayload but posts to sendCoin, and on success
     * keeps only the inner data of the response.
     */
    public LiveData<ApiResponse> sendJsonRequest(String couponJson) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        ApiResponse<Object> apiResponse = new ApiResponse<>();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), couponJson);
        Logger.debug("CouponRepository", body.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .sendCoin(body)
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse responseData) {
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Takes no parameters. The reply from getcouponAmount is read as a single String payload.
     */
    public LiveData<ApiResponse<String>> fetchCouponCode() {
        ResultLiveData<ApiResponse<String>> result = new ResultLiveData<>();
        ApiResponse<String> apiResponse = new ApiResponse<>();

        ServiceHolder.retrofit.create(MallApi.class)
                .getcouponAmount()
                .compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<String>>(true) {
                    @Override
                    public void onFailed(boolean isNetException) {
                        super.onFailed(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.setResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> responseData) {
                        Logger.debug("CouponRepository", responseData.toString());
                        apiResponse.setData(responseData.getData());
                        result.setResult(apiResponse);
                    }
                });
        return result;
    }
}

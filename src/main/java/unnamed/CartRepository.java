/*
 * Cart and order requests against MallApi. Most methods send a JSON body built from a small map or
 * taken from the caller's string, while getCartCount, getDetail and checkAmount pass their map to
 * the API directly. Each method hands a new ApiResponse to BaseRepository.request, which fills the
 * returned LiveData later. The private four-argument request presets flg before the call; because
 * the shared request copies only data on success and sets only network flags on error, the preset
 * flg reaches observers unchanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.CartListBean;
import com.syrelia.mromall.bean.OrderAssemble;
import com.syrelia.mromall.bean.PayOrderBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车和下单。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class CartRepository extends BaseRepository {

    /**
     * 购物车列表(按店铺分组并计算)
     */
    public LiveData<ApiResponse<CartListBean<ShopBean>>> getCartList(String userCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        // userCode is wrapped into a JSON body here, while getCartCount passes a similar map
        // straight to its endpoint.
        return request(api().getShopCarList(jsonBody(new Gson().toJson(params))),
                new ApiResponse<CartListBean<ShopBean>>(), true);
    }

    /**
     * 购物车商品数量
     */
    public LiveData<ApiResponse<Integer>> getCartCount(String userCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        // Runs without a loading indicator, unlike most calls in this class.
        return request(api().getShopCarCount(params), new ApiResponse<Integer>(), false);
    }

    /**
     * 加入购物车(或修改数量)；isBatch为true时json是{"list":[...]}，批量加入
     */
    public LiveData<ApiResponse> addToCart(String json, boolean isBatch) {
        RequestBody body = jsonBody(json);
        // The same body goes to either the batch or the single endpoint, so the caller must shape
        // json to match isBatch.
        return request(isBatch ? api().postListShopCar(body) : api().postShopCar(body), new ApiResponse(), true);
    }

    /**
     * 删除购物车里的一个商品；flag原样放在结果的flg里交给观察者
     */
    public LiveData<ApiResponse> updateCart(String json, boolean flag) {
        ApiResponse response = new ApiResponse();
        // flag is set before the request and left untouched by it, so observers read back exactly
        // the value the caller passed.
        response.setFlg(flag);
        return request(api().deleteShopCarItem(jsonBody(json)), response, true);
    }

    /**
     * 删除购物车里的一个商品(失效商品)；结果的flg表示服务器是否删除成功
     */
    public LiveData<ApiResponse> deleteCartItem(String json, boolean showLoading) {
        // The four-argument request presets flg to true; a failed call is signalled through
        // netExcept instead.
        return request(api().deleteShopCarItem(jsonBody(json)), new ApiResponse(), showLoading, true);
    }

    /**
     * 批量删除购物车商品，json是{"list":[...]}；结果的flg表示服务器是否删除成功
     */
    public LiveData<ApiResponse> deleteCartList(String json, boolean showLoading) {
        return request(api().deleteAllShopCarItem(jsonBody(json)), new ApiResponse(), showLoading, true);
    }

    /**
     * 批量收藏商品
     */
    public LiveData<ApiResponse> collectProducts(String json) {
        return request(api().batchSaveGoodItem(jsonBody(json)), new ApiResponse(), true);
    }

    /**
     * 商品详情
     */
    public LiveData<ApiResponse> getDetail(String productId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // The raw Observable cast lets getDetailInfo's return type fit request's generic
        // parameter, which leaves the result untyped.
        return request((Observable) api().getDetailInfo(params), new ApiResponse(), true);
    }

    /**
     * 订单预览(生成订单信息)
     */
    public LiveData<ApiResponse<OrderAssemble>> assembleOrder(HashMap<String, Object> params) {
        return request(api().getOrderInfo(jsonBody(new Gson().toJson(params))), new ApiResponse<OrderAssemble>(), true);
    }

    public LiveData<ApiResponse> cancelOrder(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(api().closeOrder(jsonBody(new Gson().toJson(params))), new ApiResponse(), true);
    }

    /**
     * 校验账单：当前用户能否账期支付
     */
    public LiveData<ApiResponse<Boolean>> checkAmount() {
        HashMap<String, Object> params = new HashMap<>();
        // Reads the user from SessionManager.currentUser, so a current user must be set before
        // this is called.
        params.put("userCode", SessionManager.currentUser.getUserCode());
        // Runs without a loading indicator.
        return request(api().validateBill(params), new ApiResponse<Boolean>(), false);
    }

    /**
     * 商城支付，json是支付参数
     */
    public LiveData<ApiResponse<PayOrderBean>> payOrder(String json) {
        return request(api().marketPay(jsonBody(json)), new ApiResponse<PayOrderBean>(), true);
    }

    /**
     * 确认收货
     */
    public LiveData<ApiResponse> confirmOrder(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return request(api().receiveMents(jsonBody(new Gson().toJson(params))), new ApiResponse(), true);
    }

    /**
     * 提交订单，返回生成的订单号
     */
    public LiveData<ApiResponse<List<String>>> getStringList(String json) {
        // Posts json to the createOrder endpoint; data is typed as a list of strings.
        return request(api().createOrder(jsonBody(json)), new ApiResponse<List<String>>(), true);
    }

    /**
     * Creates a new MallApi proxy on every call.
     */
    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    /**
     * Takes an already-built JSON string, logs it and sends it unchanged as a UTF-8 JSON body.
     */
    private RequestBody jsonBody(String json) {
        Logger.debug("CartRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * markSuccess为true时，结果的flg记下服务器是否回复成功：服务器拒绝走失败(netExcept)，到onSuccess的都是成功
     */
    private <R extends ApiResponse> LiveData<R> request(Observable<R> call, final R response, boolean showLoading, final boolean markSuccess) {
        // Set before the call, so the value is already in place whichever callback fires.
        response.setFlg(markSuccess);
        return request(call, response, showLoading);
    }
}

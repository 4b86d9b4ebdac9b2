/*
 * Wraps MallApi endpoint calls for orders, after-sales requests, exception orders, approvals and
 * express tracking so the UI can observe each result as LiveData. Every public method follows one
 * pattern. It builds its request as a map, a Gson-built JSON body or a caller-supplied JSON
 * string, gets a MallApi proxy from ServiceHolder.retrofit, passes the call through
 * ResultTransformer and subscribes an anonymous ApiObserver. The method returns its ResultLiveData
 * at once. The observer later publishes into it an ApiResponse that carries the server's data on
 * success, or has netExcept set and netReason holding the isNetWork flag on failure. No method
 * reads state left by another, so calls need no particular order and may be repeated.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrelia.mromall.bean.ExChangeFromBean;
import com.syrelia.mromall.bean.ExceptBean;
import com.syrelia.mromall.bean.ExpressDeliveryBean;
import com.syrelia.mromall.bean.ExpressListBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.OrderNumBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.RequestFormBean;
import com.syrelia.mromall.bean.RequndFromBean;
import com.syrelia.mromall.bean.ReturnBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Declares no fields of its own, so the methods share nothing here beyond the static
 * ServiceHolder.retrofit they all call through.
 */
public class OrderRepository extends BaseRepository {

    /**
     * Passes the caller's params map through untouched, and passes the caller's loadingFlag as the
     * first ApiObserver argument. It is the only method in this class where the caller chooses
     * that flag. The second flag is fixed to true.
     */
    public LiveData<ApiResponse<SecondResponseBean<OrderBean>>> queryOrderList(HashMap<String, Object> params, boolean loadingFlag) {
        // Returned before the request finishes, so it holds no value until onSuccess or onError
        // runs. Callers must observe it rather than read it right away.
        ResultLiveData<ApiResponse<SecondResponseBean<OrderBean>>> result = new ResultLiveData<>();
        // Declared final because the anonymous observer below captures it. One fresh instance is
        // made per call, so concurrent calls never overwrite each other's result.
        final ApiResponse<SecondResponseBean<OrderBean>> response = new ApiResponse<>();
        // params must not be null, because toString is called on it here before any request is
        // made; a null map throws NullPointerException at this point.
        Logger.debug("OrderRepository", params.toString());
        // A new MallApi proxy is created from the shared retrofit instance on every call. The
        // reply passes through ResultTransformer before the observer sees it, so what reaches
        // onSuccess or onError is whatever that transformer emits.
        ServiceHolder.retrofit.create(MallApi.class)
                .getOrderList(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<OrderBean>>>(loadingFlag, true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        // The base handler runs first, so its work is done before observers of
                        // result see the failure.
                        super.onError(isNetWork);
                        // Stores the isNetWork flag as given. Both kinds of failure also get
                        // setNetExcept(true) below, so observers should test netExcept to detect a
                        // failure and use netReason only to tell the two kinds apart.
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        // data is never set on this path, so it keeps whatever a newly built
                        // ApiResponse starts with.
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<OrderBean>> r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        // Only the payload of r is carried over; any other fields of r are not
                        // copied into response, and netExcept is left untouched on this path.
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Sends a two-key JSON object, id and paymentEvidence set to imgUrl, to
     * MallApi.setFinishException, using the one-flag ApiObserver constructor with true.
     */
    public LiveData<ApiResponse> uploadPaymentEvidence(String id, String imgUrl) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("paymentEvidence", imgUrl);
        Logger.debug("OrderRepository", params.toString());
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        // OkHttp encodes the string with the charset named in the media type, UTF-8 here, so
        // non-ASCII characters in id or imgUrl reach the server unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .setFinishException(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }


    /**
     * Posts a JSON string the caller has already built to MallApi.saveException. Nothing here
     * parses or checks it, so the caller owns its shape.
     */
    public LiveData<ApiResponse> submitOrderJson(String json) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        // RequestBody.create does not validate JSON. A malformed string is sent as is, and any
        // rejection comes back through onError or in the server's payload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .saveException(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 异常订单停供
     * @param id
     * @return
     */
    public LiveData<ApiResponse> fetchOrderById(String id) {
        // Posts {"id": id} as JSON to MallApi.closeException and hands back only the reply
        // payload, or the failure flags.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Logger.debug("OrderRepository", params.toString());
        // Plain Gson is used here, unlike uploadPaymentEvidence, so characters like = or & in id
        // are written as unicode escapes. JSON parsers decode these back to the same text.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .closeException(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 客户取消异常订单
     * @param orderId
     * @return
     */
    public LiveData<ApiResponse> cancelOrder(String orderId) {
        // Sends orderId together with a fixed cancelType to MallApi.closeOrder. The caller cannot
        // choose a different cancelType.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Autoboxed to Integer, so Gson writes it as the JSON number 2, not the string "2".
        params.put("cancelType", 2);
        Logger.debug("OrderRepository", params.toString());
        // The order of keys in the JSON follows HashMap iteration and is not guaranteed to match
        // the order of the put calls above.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .closeOrder(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }


    /**
     * 客户确认收货
     * @param orderId
     * @return
     */
    public LiveData<ApiResponse> confirmOrder(String orderId) {
        // Posts {"orderId": orderId} to MallApi.receiveMents. Observers learn only whether the
        // call failed and what payload, if any, the server returned.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Logger.debug("OrderRepository", params.toString());
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .receiveMents(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 换货单详情
     * @param requestId
     * @return
     */
    public LiveData<ApiResponse<ExChangeFromBean>> getExchangeDetail(String requestId) {
        // Sends requestId under the key id, not requestId, to MallApi.getChangeRequestFormInfo.
        // The map goes to MallApi directly, so how it is encoded is decided by that interface's
        // annotations.
        ResultLiveData<ApiResponse<ExChangeFromBean>> result = new ResultLiveData<>();
        final ApiResponse<ExChangeFromBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", requestId);
        // Nothing is logged before this request, and the observer flag is false. The reply is
        // logged only when it arrives in onSuccess.
        ServiceHolder.retrofit.create(MallApi.class)
                .getChangeRequestFormInfo(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<ExChangeFromBean>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ExChangeFromBean> o) {
                        Logger.debug("OrderRepository", o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * The only method here that hands MallApi a bare string instead of a map or body: orderId goes
     * straight to getPeiSongList. It uses the same two-flag form (true, true) as
     * queryExpressDelivery.
     */
    public LiveData<ApiResponse<List<ProductBean>>> getOrderProducts(String orderId) {
        ResultLiveData<ApiResponse<List<ProductBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ProductBean>> response = new ApiResponse<>();
        // Logs the raw orderId, so the log line has no key name beside it.
        Logger.debug("OrderRepository", orderId);
        ServiceHolder.retrofit.create(MallApi.class)
                .getPeiSongList(orderId)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ProductBean>>>(true,true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ProductBean>> r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 异常详情
     * @param orderId
     * @return
     */
    public LiveData<ApiResponse<ExceptBean>> getExceptDetail(String orderId) {
        // Sends orderId in a map to MallApi.getExceptionDetail and expects a single ExceptBean as
        // the payload.
        ResultLiveData<ApiResponse<ExceptBean>> result = new ResultLiveData<>();
        final ApiResponse<ExceptBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Logger.debug("OrderRepository", params.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getExceptionDetail(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<ExceptBean>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ExceptBean> r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Builds the same request as getExceptDetail, orderId under the key orderId, but calls
     * getExceptionlist and expects a list of ExceptBean.
     */
    public LiveData<ApiResponse<List<ExceptBean>>> getExceptList(String orderId) {
        ResultLiveData<ApiResponse<List<ExceptBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ExceptBean>> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Logger.debug("OrderRepository", params.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getExceptionlist(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ExceptBean>>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ExceptBean>> r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }
    /*
    订单数量统计
     */

    public LiveData<ApiResponse<OrderNumBean>> getOrderCount(String userCode) {
        // Sends userCode in a map to MallApi.getOrderCount with the observer flag false. The
        // payload is one OrderNumBean.
        ResultLiveData<ApiResponse<OrderNumBean>> result = new ResultLiveData<>();
        final ApiResponse<OrderNumBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        // Logs the bare userCode rather than the map, unlike the other map-based methods.
        Logger.debug("OrderRepository", userCode);
        ServiceHolder.retrofit.create(MallApi.class)
                .getOrderCount(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<OrderNumBean>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<OrderNumBean> r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 根据订单编号获取订单详情
     * @param orderId
     * @return
     */
    public LiveData<ApiResponse<OrderBean>> getOrderDetail(String orderId) {
        // Reads the order through MallApi.getExpressData, with orderId in a map, and expects one
        // OrderBean as the payload.
        ResultLiveData<ApiResponse<OrderBean>> result = new ResultLiveData<>();
        final ApiResponse<OrderBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Logger.debug("OrderRepository", params.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getExpressData(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<OrderBean>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        // Closes the progress dialog after the base handler runs. onSuccess closes
                        // it too, before logging, so the dialog is dismissed whichever way the
                        // call ends.
                        CustomDialogUtil.hideProgress();
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<OrderBean> r) {
                        // Closed before anything else on the success path, so the dialog
                        // disappears even if logging or publishing the value throws.
                        CustomDialogUtil.hideProgress();
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 提交售后信息
     * @param json
     * @return
     */

    public LiveData<ApiResponse> submitOrderQuery(String json) {
        // Posts the caller's JSON string to MallApi.savePostSale. Nothing is logged on success.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .savePostSale(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        // Stores the whole reply r as data, not r.getData(). Observers therefore
                        // receive a nested ApiResponse and must unwrap it themselves; cancelReturn
                        // does the same.
                        response.setData(r);
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 更新售后状态（提交申请、提交物流）
     * @param json
     * @return
     */
    public LiveData<ApiResponse> updateOrderStatus(String json) {
        // Posts the caller's JSON string to MallApi.addPostSale. Nothing is logged on success.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The observer is typed for ApiResponse<SecondResponseBean<OrderBean>>, while response and
        // result use the raw ApiResponse type. That raw type lets r.getData() be stored without a
        // cast; submitReturnOrder and signOrder use the same arrangement.
        ServiceHolder.retrofit.create(MallApi.class)
                .addPostSale(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<OrderBean>>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<OrderBean>> r) {
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Posts the caller's JSON string to MallApi.signPostSale and publishes r.getData() on success
     * without logging it.
     */
    public LiveData<ApiResponse> deleteOrderRecord(String json) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .signPostSale(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 根据退货单号获取信息
     */
    public LiveData<ApiResponse<RequndFromBean>> getReturnRequestDetail(String id) {
        // Sends id in a map to MallApi.getRequestFormInfo with the observer flag false. The reply
        // is logged only on success.
        ResultLiveData<ApiResponse<RequndFromBean>> result = new ResultLiveData<>();
        final ApiResponse<RequndFromBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ServiceHolder.retrofit.create(MallApi.class)
                .getRequestFormInfo(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<RequndFromBean>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<RequndFromBean> o) {
                        Logger.debug("OrderRepository", o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Posts the caller's JSON string to MallApi.getReputFirst. Like updateOrderStatus, the
     * observer's type argument is SecondResponseBean<OrderBean> while the returned LiveData is
     * raw.
     */
    public LiveData<ApiResponse> submitReturnOrder(String json) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .getReputFirst(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<OrderBean>>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<OrderBean>> r) {
                        // Logs the full reply, including any fields that are then dropped when
                        // only getData() is kept.
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }


    /**
     * 获取可供售后的商品列表
     * @param orderId
     * @return
     */
    public LiveData<ApiResponse<List<ProductBean>>> getOrderProductList(String orderId) {
        // Sends orderId in a map to MallApi.getSelectProductList. It returns the same
        // List<ProductBean> type as getOrderProducts, but from a different endpoint, with the
        // observer flag false.
        ResultLiveData<ApiResponse<List<ProductBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ProductBean>> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ServiceHolder.retrofit.create(MallApi.class)
                .getSelectProductList(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ProductBean>>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ProductBean>> o) {
                        Logger.debug("OrderRepository", o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Posts the caller's JSON string to MallApi.queryRefundAccount. The payload is a single
     * String, published without logging.
     */
    public LiveData<ApiResponse<String>> queryOrderRemark(String json) {
        ResultLiveData<ApiResponse<String>> result = new ResultLiveData<>();
        final ApiResponse<String> response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .queryRefundAccount(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<String>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> o) {
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Sends orderId in a map to MallApi.getReturnAppList and expects a list of ReturnBean.
     */
    public LiveData<ApiResponse<List<ReturnBean>>> getReturnList(String orderId) {
        ResultLiveData<ApiResponse<List<ReturnBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ReturnBean>> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ServiceHolder.retrofit.create(MallApi.class)
                .getReturnAppList(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ReturnBean>>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        // Closes a progress dialog on both paths even though this method does not
                        // open one itself and passes false to ApiObserver. The dismissal relies on
                        // a dialog opened elsewhere.
                        CustomDialogUtil.hideProgress();
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ReturnBean>> o) {
                        Logger.debug("OrderRepository", o.toString());
                        // Closed before the payload is published, matching the order used in
                        // getOrderDetail.
                        CustomDialogUtil.hideProgress();
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 撤销售后
     * @param id
     * @return
     */
    public LiveData<ApiResponse> cancelReturn(String id) {
        // Sends id in a map to MallApi.backMents with the observer flag false.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ServiceHolder.retrofit.create(MallApi.class)
                .backMents(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse o) {
                        Logger.debug("OrderRepository", o.toString());
                        // As in submitOrderQuery, the whole reply o becomes the data, so observers
                        // read the nested ApiResponse rather than its payload.
                        response.setData(o);
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 物流查询
     * @param expressNo
     * @return
     */

    public LiveData<ApiResponse<List<ExpressDeliveryBean>>> queryExpressDelivery(String expressCode, String expressNo) {
        // expressCode is sent under the key companyName and expressNo under expressNo, as a JSON
        // body to MallApi.getExpressDeliveryList.
        ResultLiveData<ApiResponse<List<ExpressDeliveryBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ExpressDeliveryBean>> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyName", expressCode);
        params.put("expressNo", expressNo);
        String json = new Gson().toJson(params);
        // Logs the serialized JSON, so the log shows exactly what is posted.
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .getExpressDeliveryList(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ExpressDeliveryBean>>>(true,true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ExpressDeliveryBean>> o) {
                        Logger.debug("OrderRepository", "success"+o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Posts id and orderId as a two-key JSON object to MallApi.aninTofindFault and publishes the
     * reply payload.
     */
    public LiveData<ApiResponse> bindOrderToId(String id, String orderId) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("orderId", orderId);
        Logger.debug("OrderRepository", params.toString());
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .aninTofindFault(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 根据申请单号获取申请单信息
     * @param id
     * @return
     */
    public LiveData<ApiResponse<RequestFormBean>> getRequestForm(String id) {
        // Sends id in a map to MallApi.getRequestFormDetail with the observer flag false. The
        // reply is logged only on success.
        ResultLiveData<ApiResponse<RequestFormBean>> result = new ResultLiveData<>();
        final ApiResponse<RequestFormBean> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ServiceHolder.retrofit.create(MallApi.class)
                .getRequestFormDetail(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<RequestFormBean>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<RequestFormBean> o) {
                        Logger.debug("OrderRepository", o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * 完成审批任务
     * @param merchNo
     * @param orderCode
     * @param taskId
     * @return
     */
    public LiveData<ApiResponse> auditOrder(String merchNo, String orderCode, String taskId, int audit, String comment) {
        // Posts merchNo, orderCode, audit and taskId as JSON to MallApi.completeTask, adding
        // comment only when it has text.
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchNo", merchNo);
        params.put("orderCode", orderCode);
        // audit is autoboxed and written as a JSON number. For audit 1 the body contains
        // "audit":1, not "audit":"1".
        params.put("audit", audit);
        params.put("taskId", taskId);
        // TextUtils.isEmpty is true for both null and "". In either case the comment key is left
        // out entirely, so for comment "" the body holds only the four other keys.
        if(!TextUtils.isEmpty(comment)){
            params.put("comment", comment);
        }
        Logger.debug("OrderRepository", params.toString());
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .completeTask(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse r) {
                        Logger.debug("OrderRepository", "success"+r.toString());
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

    /**
     * Posts the caller's JSON string to MallApi.postExpress. Like updateOrderStatus, it pairs a
     * raw result with an observer typed for SecondResponseBean<OrderBean>.
     */
    public LiveData<ApiResponse> signOrder(String json) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        final ApiResponse response = new ApiResponse<>();
        Logger.debug("OrderRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class)
                .postExpress(body)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<OrderBean>>>(true) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<OrderBean>> r) {
                        response.setData(r.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }


    /**
     * Takes no arguments, and the request always carries the same fixed name entry, so every call
     * asks MallApi.getExpressList for the same list. The observer flag is false.
     */
    public LiveData<ApiResponse<List<ExpressListBean>>> getExpressCompanies() {
        ResultLiveData<ApiResponse<List<ExpressListBean>>> result = new ResultLiveData<>();
        final ApiResponse<List<ExpressListBean>> response = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "");
        ServiceHolder.retrofit.create(MallApi.class)
                .getExpressList(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ExpressListBean>>>(false) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setValue(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ExpressListBean>> o) {
                        // The list is logged only once it arrives. No request-side log is written
                        // for this call.
                        Logger.debug("OrderRepository", o.toString());
                        response.setData(o.getData());
                        result.setValue(response);
                    }
                });
        return result;
    }

}

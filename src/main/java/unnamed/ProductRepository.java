/*
 * Sends product, browse-history and product-list requests through MallApi and returns each outcome
 * as LiveData. Every method builds its parameters as a map or a JSON request body, logs them,
 * creates MallApi from ServiceHolder.retrofit, composes the call with ResultTransformer and
 * subscribes an ApiObserver. The returned ResultLiveData starts empty and is set from onSuccess or
 * onError, which fill a response object created before the call.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.BrowseBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductRepository extends BaseRepository {

    public LiveData<ApiResponse> submitJson(String jsonStr){
        // Returned before the request completes, so callers must observe it rather than read its
        // value at once.
        ResultLiveData<ApiResponse> resultLiveData = new ResultLiveData<>();
        // Created outside the callbacks so both paths fill the same object; each call gets its
        // own.
        ApiResponse result = new ApiResponse();
        Logger.debug("ProductRepository", jsonStr);
        // jsonStr goes into the body unchanged, so it must already be complete JSON; it is posted
        // to deleteBrowse.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ServiceHolder.retrofit.create(MallApi.class).deleteBrowse(body)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onSuccess(ApiResponse bean) {
                        Logger.debug("ProductRepository", "success" + bean.toString());
                        // Only the data is copied from the server response; other fields of result
                        // keep the values of a new ApiResponse.
                        result.setData(bean.getData());
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        // super.onError runs ApiObserver's own error handling before the result is
                        // published.
                        super.onError(isNetException);
                        // setNetExcept(true) is called only on this error path, so it marks a
                        // failed request, while setNetReason records whether ApiObserver reported
                        // a network exception; data stays unset.
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }

    public LiveData<ApiResponse<ProductDetailBean>> getProductDetail(String productId,String userCode){
        ResultLiveData<ApiResponse<ProductDetailBean>> resultLiveData = new ResultLiveData<>();
        ApiResponse<ProductDetailBean> result = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap();
        params.put("productId", productId);
        // A null or empty userCode is replaced by "guest", so a request for product p1 with no
        // user sends productId p1 and userCode guest.
        if (!TextUtils.isEmpty(userCode)&&!userCode.equals("")){
            params.put("userCode",userCode);
        }else{
            params.put("userCode","guest");
        }
        Logger.debug("ProductRepository", new Gson().toJson(params));
        // Unlike the JSON methods, the detail call takes the parameter map directly.
        ServiceHolder.retrofit.create(MallApi.class).getDetailInfo(params)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<ProductDetailBean>>(true) {
                    @Override
                    public void onSuccess(ApiResponse<ProductDetailBean> bean) {
                        Logger.debug("ProductRepository", "success" + bean.toString());
                        result.setData(bean.getData());
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        super.onError(isNetException);
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }

    public LiveData<ApiResponse> postProductJson(String productId,String userCode) {
        ResultLiveData<ApiResponse> resultLiveData = new ResultLiveData<>();
        ApiResponse result = new ApiResponse();
        HashMap<String,Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("userCode", userCode);
        // Gson by default leaves out map entries whose value is null, so a null userCode gives a
        // body holding only productId.
        String jsonStr = new Gson().toJson(params);
        Logger.debug("ProductRepository", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Posts the productId and userCode body to cancelGoodItem.
        ServiceHolder.retrofit.create(MallApi.class).cancelGoodItem(body)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onSuccess(ApiResponse bean) {
                        Logger.debug("ProductRepository", "success" + bean.toString());
                        result.setData(bean.getData());
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        super.onError(isNetException);
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }

    /**
     * 成功时把 productId 作为结果数据返回
     */
    public LiveData<ApiResponse<String>> deleteProduct(String productId,String userCode) {
        ResultLiveData<ApiResponse<String>> resultLiveData = new ResultLiveData<>();
        ApiResponse<String> result = new ApiResponse<>();
        HashMap<String,Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("userCode", userCode);
        String jsonStr = new Gson().toJson(params);
        Logger.debug("ProductRepository", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Posts the same kind of body to saveGoodItem.
        ServiceHolder.retrofit.create(MallApi.class).saveGoodItem(body)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onSuccess(ApiResponse bean) {
                        Logger.debug("ProductRepository", "success" + bean.toString());
                        // The server's data is discarded; productId is captured from the method
                        // parameter instead.
                        result.setData(productId);
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        super.onError(isNetException);
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }

    public LiveData<ApiResponse<List<BrowseBean>>> getBrowseHistory(String userCode){
        ResultLiveData<ApiResponse<List<BrowseBean>>> resultLiveData = new ResultLiveData<>();
        ApiResponse<List<BrowseBean>> result = new ApiResponse<>();
        Logger.debug("ProductRepository", userCode);
        // userCode is passed as a plain argument rather than in a map or body.
        ServiceHolder.retrofit.create(MallApi.class).getBrowse(userCode)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<List<BrowseBean>>>(true) {
                    @Override
                    public void onSuccess(ApiResponse<List<BrowseBean>> bean) {
                        Logger.debug("ProductRepository", bean.toString());
                        result.setData(bean.getData());
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        super.onError(isNetException);
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }

    /**
     * 分页加载，每页 30 条
     */
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getProductPage(String userCode,int pageNum) {
        ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> resultLiveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ProductBean>> result = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap();
        params.put("pageNum", pageNum);
        // With pageNum 2 and userCode u1, the query map holds pageNum 2, pageSize 30 and userCode
        // u1; pageNum goes to the server unchanged.
        params.put("pageSize", 30);
        params.put("userCode",userCode);
        Logger.debug("ProductRepository", new Gson().toJson(params));
        ServiceHolder.retrofit.create(MallApi.class).getGoodItemList(params)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(true) {
                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<ProductBean>> bean) {
                        Logger.debug("ProductRepository", "success" + bean.toString());
                        // The SecondResponseBean of products is passed through as the result data.
                        result.setData(bean.getData());
                        resultLiveData.setValue(result);
                    }

                    @Override
                    public void onError(boolean isNetException) {
                        super.onError(isNetException);
                        result.setNetReason(isNetException);
                        result.setNetExcept(true);
                        resultLiveData.setValue(result);
                    }
                });
        return resultLiveData;
    }
}

/*
 * Fetches shop data from the MallApi Retrofit service and hands each result to callers through
 * LiveData. Every public method follows one path: it builds a fresh ResultLiveData and an empty
 * ApiResponse wrapper, starts an RxJava call through ResponseTransformer, and returns the LiveData
 * at once. The ApiObserver callback later fills the wrapper and posts it. On failure the wrapper
 * carries the network flags, and on success only the copied data, so observers check the failure
 * flag before reading data.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.CollectBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no state of its own; each call builds its own LiveData and wrapper, so concurrent calls
 * never share results.
 */
public class ShopStoreRepository extends BaseRepository {

    /**
     * Sends shopId and userCode as a JSON object body to MallApi.saveShopItem and posts the
     * server's data, whatever its type, as an untyped ApiResponse.
     */
    public LiveData<ApiResponse> getShopStore(String shopId, String userCode) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        ApiResponse<Object> apiResponse = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("userCode", userCode);
        // Gson turns the map into text such as {"shopId":"7","userCode":"u1"}; key order follows
        // HashMap iteration, not insertion order.
        String json = new Gson().toJson(params);
        Logger.d("ShopStoreRepository", json);
        // Wraps the JSON text with a UTF-8 JSON media type; the same construction recurs in
        // getClassifyTree and getShopList.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A new MallApi proxy is created on each call, and ResponseTransformer is composed in
        // before subscribing, which is what starts the request.
        ServiceHolder.retrofit.create(MallApi.class).saveShopItem(requestBody).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        // Base handling runs first. The wrapper then records whether the failure
                        // was a network one and is marked failed before being posted, so observers
                        // receive a value on failure too.
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        // Only the payload is copied into the local wrapper; other fields of the
                        // server response are not carried over.
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Looks up one shop by passing shopId as a plain argument to MallApi.getshopDetailInfo, with
     * the result typed as ShopBean.
     */
    public LiveData<ApiResponse<ShopBean>> getShopById(String shopId, String s) {
        ResultLiveData<ApiResponse<ShopBean>> result = new ResultLiveData<>();
        ApiResponse<ShopBean> apiResponse = new ApiResponse<>();
        Logger.d("ShopStoreRepository", shopId);
        ServiceHolder.retrofit.create(MallApi.class).getshopDetailInfo(shopId).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<ShopBean>>(true) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ShopBean> response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Requests the category tree of shop s from MallApi.getGroupProductWithLev and decodes it as a
     * list of ClassifyLevelThreeBean.
     */
    public LiveData<ApiResponse<List<ClassifyLevelThreeBean>>> getClassifyTree(String s) {
        ResultLiveData<ApiResponse<List<ClassifyLevelThreeBean>>> result = new ResultLiveData<>();
        ApiResponse<List<ClassifyLevelThreeBean>> apiResponse = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", s);
        // buildTree is serialized as a JSON boolean, giving a body like
        // {"shopId":"7","buildTree":true}.
        params.put("buildTree",true);
        String json = new Gson().toJson(params);
        Logger.d("ShopStoreRepository", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class).getGroupProductWithLev(requestBody).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<List<ClassifyLevelThreeBean>>>(true) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ClassifyLevelThreeBean>> response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Passes s straight to MallApi.getShopItemCount and types the answer as CollectBean.
     */
    public LiveData<ApiResponse<CollectBean>> getCollectState(String s) {
        ResultLiveData<ApiResponse<CollectBean>> result = new ResultLiveData<>();
        ApiResponse<CollectBean> apiResponse = new ApiResponse<>();
        Logger.d("ShopStoreRepository", s);
        // This call alone passes false to ApiObserver, where the other methods pass true or the
        // caller's flag; what that argument does is decided inside ApiObserver.
        ServiceHolder.retrofit.create(MallApi.class).getShopItemCount(s).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<CollectBean>>(false) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<CollectBean> response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Calls MallApi.cancelShopItem with s and posts whatever data it returns as an untyped
     * ApiResponse.
     */
    public LiveData<ApiResponse> getShopInfo(String s) {
        ResultLiveData<ApiResponse> result = new ResultLiveData<>();
        ApiResponse<Object> apiResponse = new ApiResponse<>();
        Logger.d("ShopStoreRepository", s);
        ServiceHolder.retrofit.create(MallApi.class).cancelShopItem(s).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse>(true) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }

    /**
     * Searches shops via MallApi.getshopSearch; isLoading goes to ApiObserver unchanged, letting
     * the caller choose the value the other methods fix.
     */
    public LiveData<ApiResponse<SecondResponseBean<ShopBean>>> getShopList(String userCode,boolean isLoading) {
        ResultLiveData<ApiResponse<SecondResponseBean<ShopBean>>> result = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ShopBean>> apiResponse = new ApiResponse<>();
        Logger.d("ShopStoreRepository", userCode);
        // userCode itself becomes the raw body, not wrapped in a map, so the body is exactly the
        // string the caller passes and any JSON structure must already be in it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userCode);
        ServiceHolder.retrofit.create(MallApi.class).getshopSearch(requestBody).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ShopBean>>>(isLoading) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<ShopBean>> response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }


    /**
     * Loads one page of the shop list for user s, with the page size fixed at 30.
     */
    public LiveData<ApiResponse<SecondResponseBean<ShopBean>>> getShopListByPage(String s, int pageNum) {
        ResultLiveData<ApiResponse<SecondResponseBean<ShopBean>>> result = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ShopBean>> apiResponse = new ApiResponse<>();
        HashMap<String, Object> params = new HashMap<>();
        // pageNum is sent as given, with no range check; pageNum 2 yields the map pageSize=30,
        // pageNum=2, userCode=s.
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("userCode", s);
        // This JSON text only feeds the log line; the request below receives the map itself.
        String json = new Gson().toJson(params);
        Logger.d("ShopStoreRepository", json);
        // getShopList takes the params map directly, so the MallApi declaration decides how those
        // values are encoded in the request.
        ServiceHolder.retrofit.create(MallApi.class).getShopList(params).compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ShopBean>>>(true) {
                    @Override
                    public void onFailure(boolean isNetException) {
                        super.onFailure(isNetException);
                        apiResponse.setNetReason(isNetException);
                        apiResponse.setNetExcept(true);
                        result.postResult(apiResponse);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<ShopBean>> response) {
                        Logger.d("ShopStoreRepository", "success" + response.toString());
                        apiResponse.setData(response.getData());
                        result.postResult(apiResponse);
                    }
                });
        return result;
    }
}

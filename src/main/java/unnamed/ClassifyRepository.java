/*
 * Fetches mall catalogue data over Retrofit and hands each result to the UI layer as LiveData.
 * Each request method creates a MallApi from the shared ServiceHolder.retrofit, runs its
 * Observable through ResponseTransformer and subscribes an ApiObserver. Parameters go out either
 * as a HashMap handed straight to MallApi or, for the screen, search, keyword and search-result
 * calls, as a Gson JSON body. Each method returns its ResultLiveData right after subscribing, and
 * the observer's callbacks later publish a per-call ApiResponse through update. No state is kept
 * between calls, so requests are independent and may overlap.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductClassBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.ProductEvaluateBean;
import com.syrelia.mromall.bean.ScreenBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClassifyRepository extends BaseRepository {
    /**
     * get product evaluate
     */
    public LiveData<ApiResponse<ProductEvaluateBean>> getProductEvaluates(String productId, int pageNum) {
        // This LiveData is fresh for each call, so overlapping requests never write into each
        // other's LiveData. Callers must observe it, because its value is set only through update
        // in the callbacks below.
        final ResultLiveData<ApiResponse<ProductEvaluateBean>> liveData = new ResultLiveData<>();
        // This is the envelope that gets published, separate from the server's response. On
        // success only the data field is copied into it, so any other fields of the server's
        // ApiResponse never reach observers.
        final ApiResponse<ProductEvaluateBean> result = new ApiResponse<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNum", pageNum);
        // The page size is fixed at 30, and only pageNum comes from the caller. For productId "p1"
        // and pageNum 2, the map logged and sent is {productId=p1, pageNum=2, pageSize=30}, though
        // HashMap print order may differ.
        map.put("pageSize", 30);
        Logger.debug("ClassifyRepository", map.toString());
        // The map itself is the argument, not a JSON body, so its encoding is decided by the
        // MallApi declaration. A new MallApi proxy is created on every call.
        ServiceHolder.retrofit.create(MallApi.class).getEvaluationList(map).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<ProductEvaluateBean>>(true) {
                    // super runs first so ApiObserver's own error handling still happens. The
                    // boolean reason and the error flag are then stored and published without any
                    // data being set.
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProductEvaluateBean> evaluateRoot) {
                        Logger.debug("ClassifyRepository", "success" + evaluateRoot.toString());
                        result.setData(evaluateRoot.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * get product detail
     */
    public LiveData<ApiResponse<ProductDetailBean.DetailBean>> getProductDetail(String productId) {
        final ResultLiveData<ApiResponse<ProductDetailBean.DetailBean>> liveData = new ResultLiveData<>();
        final ApiResponse<ProductDetailBean.DetailBean> result = new ApiResponse<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        // The JSON string is built only for the log line; the request sends the map, as
        // getProductEvaluates does.
        String json = new Gson().toJson(map);
        Logger.debug("ClassifyRepository", json);
        ServiceHolder.retrofit.create(MallApi.class).getSkuInfoBySkuId(map).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<ProductDetailBean.DetailBean>>(true) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProductDetailBean.DetailBean> apiResponse) {
                        Logger.debug("ClassifyRepository", "success" + apiResponse.toString());
                        result.setData(apiResponse.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * 获取筛选条件
     */
    public LiveData<ApiResponse<ScreenBean>> getScreen(HashMap<String, Object> params) {
        final ResultLiveData<ApiResponse<ScreenBean>> liveData = new ResultLiveData<>();
        final ApiResponse<ScreenBean> result = new ApiResponse<>();
        String json = new Gson().toJson(params);
        Logger.debug("ClassifyRepository", json);
        // The media type declares UTF-8, and OkHttp encodes the string with that charset.
        // getScreen, searchProducts, getSearchKeywords and getSearchResult all build their bodies
        // this way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Unlike the methods that build their own maps, this one adds no parameters: the body is
        // exactly what the caller put into params.
        ServiceHolder.retrofit.create(MallApi.class).getScreen(requestBody).compose(new ResponseTransformer()).subscribe(new ApiObserver<ApiResponse<ScreenBean>>(false) {
            @Override
            public void onNetError(boolean reason) {
                super.onNetError(reason);
                result.setNetReason(reason);
                result.setNetExcept(true);
                liveData.update(result);
            }

            @Override
            public void onSuccess(ApiResponse<ScreenBean> screenRoot) {
                Logger.debug("ClassifyRepository", "success" + screenRoot.toString());
                result.setData(screenRoot.getData());
                liveData.update(result);
            }
        });
        return liveData;
    }

    /**
     * search products
     */
    public LiveData<ApiResponse<SearchBean>> searchProducts(HashMap<String, Object> params) {
        final ResultLiveData<ApiResponse<SearchBean>> liveData = new ResultLiveData<>();
        final ApiResponse<SearchBean> result = new ApiResponse<>();
        String json = new Gson().toJson(params);
        Logger.debug("ClassifyRepository", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Posts to getSearch. getSearchResult below builds the same kind of JSON body and returns
        // the same SearchBean type, but calls getFloorCategoryProductDetail, so the two are not
        // interchangeable.
        ServiceHolder.retrofit.create(MallApi.class).getSearch(requestBody).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<SearchBean>>(false) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchBean> apiResponse) {
                        Logger.debug("ClassifyRepository", "success" + apiResponse.toString());
                        result.setData(apiResponse.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * 获取商品列表
     */
    public LiveData<ApiResponse<List<ProductBean>>> getProducts(HashMap<String, Object> map) {
        final ResultLiveData<ApiResponse<List<ProductBean>>> liveData = new ResultLiveData<>();
        final ApiResponse<List<ProductBean>> result = new ApiResponse<>();
        Logger.debug("ClassifyRepository", map.toString());
        // The caller's map goes straight to getWhoWantsList without JSON encoding. The data is a
        // plain list of ProductBean rather than the SecondResponseBean wrapper that
        // getSecondLevelProducts returns.
        ServiceHolder.retrofit.create(MallApi.class).getWhoWantsList(map).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ProductBean>>>(false) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ProductBean>> productListStringObjectTest) {
                        Logger.debug("ClassifyRepository", "success" + productListStringObjectTest.toString());
                        result.setData(productListStringObjectTest.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * search key words
     */
    public LiveData<ApiResponse<List<String>>> getSearchKeywords(HashMap<String, Object> params) {
        final ResultLiveData<ApiResponse<List<String>>> liveData = new ResultLiveData<>();
        final ApiResponse<List<String>> result = new ApiResponse<>();
        String json = new Gson().toJson(params);
        Logger.debug("ClassifyRepository", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Tip words come back as plain strings, and whatever list the server sends, empty ones
        // included, is published as it is.
        ServiceHolder.retrofit.create(MallApi.class).getTipWord(requestBody).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<String>>>(false) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<String>> apiResponse) {
                        Logger.debug("ClassifyRepository", apiResponse.toString());
                        result.setData(apiResponse.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * 获取搜索结果
     */
    public LiveData<ApiResponse<SearchBean>> getSearchResult(HashMap<String, Object> params) {
        final ResultLiveData<ApiResponse<SearchBean>> liveData = new ResultLiveData<>();
        final ApiResponse<SearchBean> result = new ApiResponse<>();
        String json = new Gson().toJson(params);
        Logger.debug("ClassifyRepository", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Same body building as searchProducts; only the endpoint differs.
        ServiceHolder.retrofit.create(MallApi.class).getFloorCategoryProductDetail(requestBody).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<SearchBean>>(false) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchBean> searchRoot) {
                        Logger.debug("ClassifyRepository", "success" + searchRoot.toString());
                        result.setData(searchRoot.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * get three classify level
     */
    public LiveData<ApiResponse<List<ClassifyLevelThreeBean>>> getClassifyLevelThree(boolean isLoading) {
        final ResultLiveData<ApiResponse<List<ClassifyLevelThreeBean>>> liveData = new ResultLiveData<>();
        final ApiResponse<List<ClassifyLevelThreeBean>> result = new ApiResponse<>();
        // This is the only request here with no parameters. isLoading is passed straight to
        // ApiObserver, so the caller chooses the flag that the other methods fix in code.
        ServiceHolder.retrofit.create(MallApi.class).getProCateLevelThree().compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<List<ClassifyLevelThreeBean>>>(isLoading) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ClassifyLevelThreeBean>> classifyRoot) {
                        Logger.debug("ClassifyRepository", classifyRoot.toString());
                        result.setData(classifyRoot.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * get product class
     */
    public LiveData<ApiResponse<ProductClassBean>> getProductClass(String categoryId) {
        final ResultLiveData<ApiResponse<ProductClassBean>> liveData = new ResultLiveData<>();
        final ApiResponse<ProductClassBean> result = new ApiResponse<>();
        HashMap<String, Object> map = new HashMap<>();
        // categoryId is sent under that key through getproparams. A null id is still put into the
        // map, because nothing here checks it.
        map.put("categoryId", categoryId);
        Logger.debug("ClassifyRepository", map.toString());
        ServiceHolder.retrofit.create(MallApi.class).getproparams(map).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<ProductClassBean>>() {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProductClassBean> classRoot) {
                        Logger.debug("ClassifyRepository", classRoot.toString());
                        result.setData(classRoot.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }

    /**
     * get classify products
     */
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getSecondLevelProducts(HashMap<String, Object> map) {
        final ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> liveData = new ResultLiveData<>();
        final ApiResponse<SecondResponseBean<ProductBean>> result = new ApiResponse<>();
        Logger.debug("ClassifyRepository", map.toString());
        // The data is a SecondResponseBean wrapping ProductBean items, and, as in getProducts, the
        // caller's map is sent unchanged.
        ServiceHolder.retrofit.create(MallApi.class).getGoMetryItemList(map).compose(new ResponseTransformer())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(true) {
                    @Override
                    public void onNetError(boolean reason) {
                        super.onNetError(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.update(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SecondResponseBean<ProductBean>> secondLevelRoot) {
                        Logger.debug("ClassifyRepository", secondLevelRoot.toString());
                        result.setData(secondLevelRoot.getData());
                        liveData.update(result);
                    }
                });
        return liveData;
    }
}

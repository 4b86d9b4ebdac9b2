/*
 * Wraps the mall backend calls used by the home, category, brand and product screens, and hands
 * each result back to callers through LiveData rather than a return value. Every method builds its
 * own parameters, gets a MallApi proxy from ServiceHolder.retrofit, passes the call through a
 * ResultTransformer and subscribes an ApiObserver subclass. That observer fills a fresh
 * ApiResponse that it shares with a fresh ResultLiveData made in the same method. On failure, the
 * response carries the network flags; on a normal result, it carries the payload copied from the
 * server reply. Parameters go out either as a plain map or as a JSON body serialized with Gson,
 * and the methods can be called independently, in any order.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.BusinessSelectBean;
import com.syrelia.mromall.bean.ClassTabBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.RecommendBrandBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.WordsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each public method follows the same pattern, so a new endpoint is added by copying one: create
 * the LiveData and response, build parameters, subscribe, and return the LiveData. Callers should
 * check the net-exception flag on the delivered response before reading its data, because the
 * failure paths never call setData.
 */
public class HomeRepository extends BaseRepository {

    /**
     * 轮播图
     */
    public LiveData<ApiResponse<List<BannerBean>>> getBannerList(String bannerTypeId) {
        // A new LiveData per call, so two calls never share or overwrite each other's result; the
        // anonymous observer below captures it and publishes into it.
        ResultLiveData<ApiResponse<List<BannerBean>>> liveData = new ResultLiveData<>();
        // The response the callbacks fill in. Only the payload, and on failure the network flags,
        // are set on it, so other fields of the server reply are not carried over here.
        ApiResponse<List<BannerBean>> response = new ApiResponse<>();
        HashMap<String,Object> map = new HashMap<>();
        // The map is both logged as JSON and handed to the API; for bannerTypeId "3", Gson writes
        // {"bannerTypeId":"3"}.
        map.put("bannerTypeId",bannerTypeId);
        Gson gson = new Gson();
        String jsond = gson.toJson(map);
        Logger.debug("HomeRepository",jsond);
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsond);
        // The parameter map is passed straight to getBannerList, and the observer is built with
        // false, as it is for getWords.
        ServiceHolder.retrofit.create(MallApi.class)
                .getBannerList(map)
                .compose(new ResultTransformer<ApiResponse<List<BannerBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<BannerBean>>>(false) {
                    @Override
                    public void onError(boolean isNetReason) {
                        // The superclass handler runs first; then the response is marked as failed
                        // with the cause flag the observer reports, and it is published so
                        // observers are not left waiting.
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<List<BannerBean>> data) {
                        Logger.debug("HomeRepository","size="+data.toString());
                        // Only the inner data is copied into the local response, so observers get
                        // the same wrapper whether the call failed or succeeded.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 热搜文字
     */
    public LiveData<ApiResponse<List<WordsBean>>> getWords() {
        ResultLiveData<ApiResponse<List<WordsBean>>> liveData = new ResultLiveData<>();
        ApiResponse<List<WordsBean>> response = new ApiResponse<>();
        // Takes no parameters, so the request is fixed; the result is a list of hot-search words,
        // or the failure flags.
        ServiceHolder.retrofit.create(MallApi.class)
                .getHotWords()
                .compose(new ResultTransformer<ApiResponse<List<WordsBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<WordsBean>>>(false) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<List<WordsBean>> data) {
                        // The payload replaces the empty data of the shared response before it is
                        // published once.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 按分类分页获取商品
     */
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getProductsByCategory(String categoryID,int pn){
        ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> liveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ProductBean>> response = new ApiResponse<>();
        HashMap<String,Object> map = new HashMap<>();
        // Builds a paged request: for categoryID "12" and pn 2, the JSON holds categoryIds "12",
        // pageNum 2 and pageSize "30", with the key order following the HashMap.
        map.put("categoryIds",categoryID);
        map.put("pageNum",pn);
        // Here pageSize is put as the string "30", so Gson writes it quoted, while the other paged
        // methods put the number 30.
        map.put("pageSize","30");
        Gson gson = new Gson();
        String jsond = gson.toJson(map);
        Logger.debug("HomeRepository",jsond);
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsond);
        // Unlike getBannerList, this call sends the Gson-built JSON body, not the map, and its
        // observer is built with true.
        ServiceHolder.retrofit.create(MallApi.class)
                .getRecommendProductList(json)
                .compose(new ResultTransformer<ApiResponse<SecondResponseBean<ProductBean>>>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<SecondResponseBean<ProductBean>> data) {
                        Logger.debug("HomeRepository","size="+data.toString());
                        // The paged wrapper is passed through unchanged, so page handling is left
                        // to whoever observes the LiveData.
                        response.setData(data.getData());
                        liveData.setResult(response);

                    }
                });
        return liveData;
    }

    /**
     * 精选商家
     */
    public LiveData<ApiResponse<BusinessSelectBean>> getBusinessSelect() {
        ResultLiveData<ApiResponse<BusinessSelectBean>> liveData = new ResultLiveData<>();
        ApiResponse<BusinessSelectBean> response = new ApiResponse<>();
        // No parameters are sent; the reply is a single BusinessSelectBean, not a list, and the
        // observer is built with true.
        ServiceHolder.retrofit.create(MallApi.class)
                .getSelectedBrand()
                .compose(new ResultTransformer<ApiResponse<BusinessSelectBean>>())
                .subscribe(new ApiObserver<ApiResponse<BusinessSelectBean>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<BusinessSelectBean> data) {
                        Logger.debug("HomeRepository",data.toString());
                        // The payload is logged first through toString and then copied, so a null
                        // reply body would reach the logging line before setData.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }


    //按用户编码分页获取商品
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getProductsByUser(String token,int pn) {
        ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> liveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ProductBean>> response = new ApiResponse<>();
        HashMap<String,Object> map = new HashMap<>();
        // The token argument is sent under the key userCode, with page size 30 and the requested
        // page; for pn 1 that gives pageSize 30, pageNum 1 and userCode set to the token.
        map.put("pageSize",30);
        map.put("pageNum",pn);
        map.put("userCode",token);
        Gson gson = new Gson();
        String jsond = gson.toJson(map);
        Logger.debug("HomeRepository",jsond);
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsond);
        // The JSON body goes to getSearchRecommend, and the observer is built with false.
        ServiceHolder.retrofit.create(MallApi.class)
                .getSearchRecommend(json)
                .compose(new ResultTransformer<ApiResponse<SecondResponseBean<ProductBean>>>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(false) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<SecondResponseBean<ProductBean>> data) {
                        Logger.debug("HomeRepository","1size="+data.toString());
                        // Same delivery as the other paged methods: the SecondResponseBean payload
                        // is copied and published once per reply.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }


    //分页获取商品列表
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getProductList(int pn,boolean showLoading) {
        ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> liveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ProductBean>> response = new ApiResponse<>();
        HashMap<String,Object> map = new HashMap<>();
        // Both values are ints and the map is passed directly, with no JSON body; the log shows
        // HashMap.toString output, such as {pageNum=1, pageSize=30}, with the order not fixed.
        map.put("pageNum",pn);
        map.put("pageSize",30);
        Logger.debug("HomeRepository",map.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getlowerPriceList(map)
                .compose(new ResultTransformer<ApiResponse<SecondResponseBean<ProductBean>>>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(showLoading) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<SecondResponseBean<ProductBean>> data) {
                        Logger.debug("HomeRepository","size="+data.toString());
                        // Fills the shared response with the page of products; on failure this
                        // line is skipped and only the flags are set.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 品牌馆列表
     */
    public LiveData<ApiResponse<List<BrandBean>>> getBrands(){
        ResultLiveData<ApiResponse<List<BrandBean>>> liveData = new ResultLiveData<>();
        ApiResponse<List<BrandBean>> response = new ApiResponse<>();
        // No parameters; the brand list comes back as a List and the observer is built with true.
        ServiceHolder.retrofit.create(MallApi.class)
                .getBrandList()
                .compose(new ResultTransformer<ApiResponse<List<BrandBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<BrandBean>>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<List<BrandBean>> data) {
                        Logger.debug("HomeRepository",data.toString());
                        // Copies the brand list into the response published to observers.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 分类页tab列表
     */
    public LiveData<ApiResponse<List<ClassTabBean>>> getClassTabsById(String id){
        ResultLiveData<ApiResponse<List<ClassTabBean>>> liveData = new ResultLiveData<>();
        ApiResponse<List<ClassTabBean>> response = new ApiResponse<>();
        Logger.debug("HomeRepository",id);
        // The id is logged and then passed as the only argument to getSceneDetail, so a null id is
        // sent as given.
        ServiceHolder.retrofit.create(MallApi.class)
                .getSceneDetail(id)
                .compose(new ResultTransformer<ApiResponse<List<ClassTabBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<ClassTabBean>>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<List<ClassTabBean>> data) {
                        // Unlike most methods here, the reply is not logged before the list is
                        // copied.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 推荐品牌商列表
     */
    public LiveData<ApiResponse<RecommendBrandBean>> getRecommendBrands(HashMap<String,Object> map){
        ResultLiveData<ApiResponse<RecommendBrandBean>> liveData = new ResultLiveData<>();
        ApiResponse<RecommendBrandBean> response = new ApiResponse<>();
        // The caller builds the parameter map, and it is passed to getrecommendbrand unchanged, so
        // the keys and values are the caller's responsibility.
        Logger.debug("HomeRepository",map.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getrecommendbrand(map)
                .compose(new ResultTransformer<ApiResponse<RecommendBrandBean>>())
                .subscribe(new ApiObserver<ApiResponse<RecommendBrandBean>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<RecommendBrandBean> data) {
                        Logger.debug("HomeRepository",data.toString());
                        // The single RecommendBrandBean payload is copied and published.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 品牌筛选列表
     */
    public LiveData<ApiResponse<List<ClassTabBean>>> getClassTabList(){
        ResultLiveData<ApiResponse<List<ClassTabBean>>> liveData = new ResultLiveData<>();
        ApiResponse<List<ClassTabBean>> response = new ApiResponse<>();
        // Calls getFloorList with no parameters, but returns the same ClassTabBean list type as
        // getClassTabsById; the observer is built with false.
        ServiceHolder.retrofit.create(MallApi.class)
                .getFloorList()
                .compose(new ResultTransformer<ApiResponse<List<ClassTabBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<ClassTabBean>>>(false) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }

                    @Override
                    public void onNext(ApiResponse<List<ClassTabBean>> data) {
                        Logger.debug("HomeRepository","1size="+data.toString());
                        // Copies the list and publishes it once per reply.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 品牌列表结果
     */
    public LiveData<ApiResponse<List<BrandBean>>> getFilteredBrands(HashMap<String,Object> map){
        ResultLiveData<ApiResponse<List<BrandBean>>> liveData = new ResultLiveData<>();
        ApiResponse<List<BrandBean>> response = new ApiResponse<>();
        Logger.debug("HomeRepository",map.toString());
        // As with getRecommendBrands, the caller's map is forwarded to getAllBrandList as given;
        // the result shares its type with getBrands.
        ServiceHolder.retrofit.create(MallApi.class)
                .getAllBrandList(map)
                .compose(new ResultTransformer<ApiResponse<List<BrandBean>>>())
                .subscribe(new ApiObserver<ApiResponse<List<BrandBean>>>(true) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<List<BrandBean>> data) {
                        Logger.debug("HomeRepository",data.toString());
                        // The filtered brand list is copied and published.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 获取楼层广告商品集
     */
    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getFloorProducts(String floorId,int pn){
        ResultLiveData<ApiResponse<SecondResponseBean<ProductBean>>> liveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<ProductBean>> response = new ApiResponse<>();
        HashMap<String,Object> map = new HashMap<>();
        // Sends page size 30, the page number and floorId as a map; for floorId "7" and pn 3 the
        // map holds pageSize 30, pageNum 3 and floorId "7".
        map.put("pageSize",30);
        map.put("pageNum",pn);
        map.put("floorId",floorId);
        Logger.debug("HomeRepository",map.toString());
        ServiceHolder.retrofit.create(MallApi.class)
                .getFloorDetail(map)
                .compose(new ResultTransformer<ApiResponse<SecondResponseBean<ProductBean>>>())
                .subscribe(new ApiObserver<ApiResponse<SecondResponseBean<ProductBean>>>(false) {
                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        // The only failure path that prints an extra log line before setting the
                        // flags.
                        Logger.print("楼层详情失败了");
                        response.setNetReason(isNetReason);
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onNext(ApiResponse<SecondResponseBean<ProductBean>> data) {
                        // The reply is copied without logging, then published.
                        response.setData(data.getData());
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

    /**
     * 以JSON提交参数
     */
    public LiveData<ApiResponse> postMap(HashMap<String,Object> map){
        // Uses the raw ApiResponse type because the reply payload is not typed for this generic
        // submit call.
        ResultLiveData<ApiResponse> liveData = new ResultLiveData<>();
        ApiResponse response  = new ApiResponse<>();
        Gson gson = new Gson();
        // Serializes whatever the caller put in the map; the JSON body sent to saveQuestionApply
        // is exactly this string.
        String jsond = gson.toJson(map);
        Logger.debug("HomeRepository",jsond);
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsond);
        ServiceHolder.retrofit.create(MallApi.class)
                .saveQuestionApply(json)
                .compose(new ResultTransformer<ApiResponse>())
                .subscribe(new ApiObserver<ApiResponse>() {

                    @Override
                    public void onError(boolean isNetReason) {
                        super.onError(isNetReason);
                        // Only the net-exception flag is set on failure; this path does not call
                        // setNetReason.
                        response.setNetExcept(true);
                        liveData.setResult(response);
                    }
                    @Override
                    public void onSuccess(ApiResponse data) {
                        Logger.debug("HomeRepository",""+data.toString());
                        response.setData(data.getData());
                        // The server message is copied as well as the data, so observers can show
                        // it; the other methods do not copy it.
                        response.msg = data.getMsg();
                        liveData.setResult(response);
                    }
                });
        return liveData;
    }

}

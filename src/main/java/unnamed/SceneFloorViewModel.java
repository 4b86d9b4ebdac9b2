/*
 * Supplies the home page and its sub-screens with one observable result per request, taken from
 * the inherited HomeRepository. Every load method calls one repository method and passes its
 * LiveData to a field's setSource, and the getter returns that field as LiveData. Several lists
 * come from the same repository call but land in different fields, so separate views can page them
 * without seeing each other's results.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.BusinessSelectBean;
import com.syrelia.mromall.bean.ClassTabBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.RecommendBrandBean;
import com.syrelia.mromall.bean.SceneItemBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.WordsBean;

import java.util.HashMap;
import java.util.List;

/**
 * 首页楼层、场景、品牌和商品列表的数据
 */
public class SceneFloorViewModel extends BaseViewModel<HomeRepository> {

    /**
     * 轮播图类型。代码中只出现过这一个bannerTypeId(启动页同样用它取图)。
     */
    public static final String BANNER_TYPE_ID = "1356917205152931842";

    /**
     * Home floor tabs filled by refresh(); kept apart from classTabsLiveData, which holds the tabs
     * of one scene loaded by loadTabs.
     */
    public MutableResultData<ApiResponse<List<ClassTabBean>>> classTabData = new MutableResultData<>();
    /**
     * 没有返回场景列表的接口，这里不会被赋值
     */
    public MutableResultData<ApiResponse<List<SceneItemBean>>> sceneItemData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<BannerBean>>> bannerLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<WordsBean>>> wordsLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<BusinessSelectBean>> businessSelectData = new MutableResultData<>();
    public MutableResultData<ApiResponse<RecommendBrandBean>> recommendBrandData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<BrandBean>>> allBrandData = new MutableResultData<>();
    /**
     * Unfiltered brand list from loadBrands, kept apart from allBrandData, which is loaded with a
     * filter map.
     */
    public MutableResultData<ApiResponse<List<BrandBean>>> brands = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ClassTabBean>>> classTabsLiveData = new MutableResultData<>();
    /**
     * productsData and moreLiveData both hold getProductsByCategory results, from loadProducts and
     * loadSaleListByCategory, so two lists of the same category page independently.
     */
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> productsData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> likeProductsData = new MutableResultData<>();
    /**
     * listLiveData, moreLiveData and pageLiveData receive the three sale-list loads: plain pages,
     * pages by category id, and pages by floor id.
     */
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> listLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> moreLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> pageLiveData = new MutableResultData<>();
    /**
     * Response of the purchase request, with no typed body.
     */
    public MutableResultData<ApiResponse> purchaseResult = new MutableResultData<>();

    public SceneFloorViewModel(Application application) {
        super(application);
    }

    public SceneFloorViewModel(Context context) {
        super(context);
    }

    /**
     * 首页楼层
     */
    public void refresh() {
        // Only the class tab list is reloaded; banners and hot words need a separate loadData
        // call.
        classTabData.setSource(repository.getClassTabList());
    }

    public LiveData<ApiResponse<List<ClassTabBean>>> getClassTabData() {
        return classTabData;
    }

    public LiveData<ApiResponse<List<SceneItemBean>>> getSceneItemData() {
        return sceneItemData;
    }

    /**
     * 首页顶部：轮播图和热搜词
     */
    public void loadData() {
        // Each request feeds its own field, so banner and word observers are notified
        // independently of each other.
        bannerLiveData.setSource(repository.getBannerList(BANNER_TYPE_ID));
        wordsLiveData.setSource(repository.getWords());
    }

    public LiveData<ApiResponse<List<BannerBean>>> getBannerLiveData() {
        return bannerLiveData;
    }

    public LiveData<ApiResponse<List<WordsBean>>> getWordsLiveData() {
        return wordsLiveData;
    }

    /**
     * 入驻品牌
     */
    public void loadBusinessSelect() {
        businessSelectData.setSource(repository.getBusinessSelect());
    }

    public LiveData<ApiResponse<BusinessSelectBean>> getBusinessSelectData() {
        return businessSelectData;
    }

    /**
     * 推荐品牌
     */
    public void requestRecommendBrands(HashMap<String, Object> params) {
        // The filter map goes to the repository unchanged.
        recommendBrandData.setSource(repository.getRecommendBrands(params));
    }

    public LiveData<ApiResponse<RecommendBrandBean>> getRecommendBrandData() {
        return recommendBrandData;
    }

    /**
     * 全部品牌
     */
    public void requestAllBrands(HashMap<String, Object> params) {
        // The filter map goes to the repository unchanged, and the result lands in allBrandData
        // rather than brands.
        allBrandData.setSource(repository.getFilteredBrands(params));
    }

    public LiveData<ApiResponse<List<BrandBean>>> getAllBrandData() {
        return allBrandData;
    }

    public void loadBrands() {
        brands.setSource(repository.getBrands());
    }

    public LiveData<ApiResponse<List<BrandBean>>> getBrands() {
        return brands;
    }

    /**
     * 场景下的分类标签
     */
    public void loadTabs(String sceneId) {
        classTabsLiveData.setSource(repository.getClassTabsById(sceneId));
    }

    public LiveData<ApiResponse<List<ClassTabBean>>> getClassTabsLiveData() {
        return classTabsLiveData;
    }

    /**
     * 楼层分类下的商品
     */
    public void loadProducts(String categoryId, int pageNum) {
        // pageNum is forwarded unchanged; this class keeps no page counter, so callers track the
        // next page themselves.
        productsData.setSource(repository.getProductsByCategory(categoryId, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getProductsData() {
        return productsData;
    }

    /**
     * 猜你喜欢
     */
    public void loadLikeProducts(String userCode, int pageNum) {
        // userCode selects whose recommendations are paged; the page number is tracked by the
        // caller, as above.
        likeProductsData.setSource(repository.getProductsByUser(userCode, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getLikeProductsData() {
        return likeProductsData;
    }

    /**
     * 特卖商品
     */
    public void loadSaleList(int pageNum, boolean showLoading) {
        // The showLoading flag is forwarded to the repository unchanged.
        listLiveData.setSource(repository.getProductList(pageNum, showLoading));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getListLiveData() {
        return listLiveData;
    }

    public void loadSaleListByCategory(String categoryId, int pageNum) {
        moreLiveData.setSource(repository.getProductsByCategory(categoryId, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getMoreLiveData() {
        return moreLiveData;
    }

    public void loadSaleListByValue(String floorId, int pageNum) {
        // Pages the products of one floor by floorId, publishing into pageLiveData rather than
        // moreLiveData.
        pageLiveData.setSource(repository.getFloorProducts(floorId, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getPageLiveData() {
        return pageLiveData;
    }

    /**
     * 询价(求购)申请
     */
    public void submitGoodsPurchase(HashMap<String, Object> params) {
        // The params map goes unchanged to the repository's generic map post.
        purchaseResult.setSource(repository.postMap(params));
    }

    public LiveData<ApiResponse> getPurchaseResult() {
        return purchaseResult;
    }
}

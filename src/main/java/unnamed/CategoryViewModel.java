/*
 * Category, search and product-detail data backed by ClassifyRepository. Each request method hands
 * the repository's LiveData to one MutableResultData through setSource, and a getter exposes that
 * holder as LiveData. searchProducts and loadProducts share searchResult, so a screen observing
 * getSearchResult receives the results of both through the same observer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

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
import java.util.Map;

/**
 * 分类、搜索和商品详情(SKU)的数据，每个请求写入自己的结果
 */
public class CategoryViewModel extends BaseViewModel<ClassifyRepository> {

    /**
     * Holds only the DetailBean part of a product's detail, unlike CartViewModel, which keeps the
     * whole ProductDetailBean.
     */
    public MutableResultData<ApiResponse<ProductDetailBean.DetailBean>> productDetail = new MutableResultData<>();
    /**
     * Written by both searchProducts and loadProducts.
     */
    public MutableResultData<ApiResponse<SearchBean>> searchResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ClassifyLevelThreeBean>>> classifyData = new MutableResultData<>();
    public MutableResultData<ApiResponse<ProductClassBean>> productClassData = new MutableResultData<>();
    /**
     * Exposed through getScreenLiveData.
     */
    public MutableResultData<ApiResponse<ScreenBean>> screenData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<String>>> searchKeysData = new MutableResultData<>();
    public MutableResultData<ApiResponse<ProductEvaluateBean>> evaluates = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> boughtProductsData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ProductBean>>> recommendList = new MutableResultData<>();

    /**
     * Both constructors obtain the ClassifyRepository through BaseViewModel's reflection.
     */
    public CategoryViewModel(Application application) {
        super(application);
    }

    public CategoryViewModel(Context context) {
        super(context);
    }

    /**
     * 商品详情(加购时选规格用)
     */
    public void loadProductDetail(String productId) {
        // productId is forwarded unchanged to getProductDetail.
        productDetail.setSource(repository.getProductDetail(productId));
    }

    public LiveData<ApiResponse<ProductDetailBean.DetailBean>> getProductDetail() {
        return productDetail;
    }

    /**
     * 搜索商品
     */
    public void searchProducts(HashMap<String, Object> params) {
        // params go to the repository unchanged; the result is a SearchBean.
        searchResult.setSource(repository.searchProducts(params));
    }

    /**
     * 分类/品牌下的商品，结果与搜索同一个
     */
    public void loadProducts(HashMap<String, Object> params) {
        // Also writes to searchResult, so its results arrive on the same observer as keyword
        // searches.
        searchResult.setSource(repository.getSearchResult(params));
    }

    public LiveData<ApiResponse<SearchBean>> getSearchResult() {
        return searchResult;
    }

    /**
     * 三级分类
     */
    public void loadData(boolean isLoading) {
        // isLoading is forwarded unchanged to getClassifyLevelThree.
        classifyData.setSource(repository.getClassifyLevelThree(isLoading));
    }

    public LiveData<ApiResponse<List<ClassifyLevelThreeBean>>> getClassifyData() {
        return classifyData;
    }

    public void loadProductClass(String categoryId) {
        // categoryId is forwarded unchanged, and the result is a single ProductClassBean.
        productClassData.setSource(repository.getProductClass(categoryId));
    }

    public LiveData<ApiResponse<ProductClassBean>> getProductClassData() {
        return productClassData;
    }

    /**
     * 筛选条件
     */
    public void loadScreenData(HashMap<String, Object> params) {
        // params are forwarded unchanged; the result is one ScreenBean.
        screenData.setSource(repository.getScreen(params));
    }

    public LiveData<ApiResponse<ScreenBean>> getScreenLiveData() {
        return screenData;
    }

    /**
     * 搜索提示词
     */
    public void requestSearchKeys(Map<String, Object> params) {
        // The map is copied into a new HashMap because the repository takes a HashMap while
        // callers may pass any Map; this shallow copy is not affected by later additions or
        // removals in the caller's map.
        searchKeysData.setSource(repository.getSearchKeywords(new HashMap<>(params)));
    }

    public LiveData<ApiResponse<List<String>>> getSearchKeysData() {
        return searchKeysData;
    }

    /**
     * 商品评价
     */
    public void fetchEvaluates(String productId, int pageNum) {
        // productId and pageNum are forwarded unchanged, and each result is a ProductEvaluateBean.
        evaluates.setSource(repository.getProductEvaluates(productId, pageNum));
    }

    public LiveData<ApiResponse<ProductEvaluateBean>> getEvaluates() {
        return evaluates;
    }

    /**
     * 我买过的
     */
    public void loadBoughtProducts(HashMap<String, Object> params) {
        // Goes through getSecondLevelProducts; the paged result is written to boughtProductsData.
        boughtProductsData.setSource(repository.getSecondLevelProducts(params));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getBoughtProductsData() {
        return boughtProductsData;
    }

    /**
     * 同类商品
     */
    public void loadRecommend(HashMap<String, Object> params) {
        // Goes through getProducts; the plain product list is written to recommendList.
        recommendList.setSource(repository.getProducts(params));
    }

    public LiveData<ApiResponse<List<ProductBean>>> getRecommendList() {
        return recommendList;
    }
}

/*
 * Product detail, favourites and browse history for product screens, backed by ProductRepository.
 * Each action method passes the repository's LiveData to its own MutableResultData through
 * setSource, and the matching getter returns that same holder typed as LiveData. A screen
 * therefore observes the getter and triggers the action method.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.BrowseBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.List;

/**
 * 商品详情、商品收藏和浏览记录
 */
public class CartViewModel extends BaseViewModel<ProductRepository> {

    /**
     * These holders are public; the getters return the same objects typed as read-only LiveData.
     */
    public MutableResultData<ApiResponse<ProductDetailBean>> productDetailData = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> collectData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelCollectData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ProductBean>>> collectProductsData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<BrowseBean>>> browseRecordResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteResult = new MutableResultData<>();

    /**
     * Both constructors obtain the repository through BaseViewModel; the Context form uses the
     * application context.
     */
    public CartViewModel(Application application) {
        super(application);
    }

    public CartViewModel(Context context) {
        super(context);
    }

    public void loadProductDetail(String productId, String userCode) {
        // productId and userCode are forwarded unchanged; the result carries a ProductDetailBean.
        productDetailData.setSource(repository.getProductDetail(productId, userCode));
    }

    public LiveData<ApiResponse<ProductDetailBean>> getProductDetailData() {
        return productDetailData;
    }

    /**
     * 收藏商品，结果的data是商品id
     */
    public void collectProduct(String productId, String userCode) {
        // Calls the repository's deleteProduct, and its result, whose data is a String, goes to
        // collectData.
        collectData.setSource(repository.deleteProduct(productId, userCode));
    }

    public LiveData<ApiResponse<String>> getCollectData() {
        return collectData;
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String productId, String userCode) {
        // Goes through postProductJson; cancelCollectData carries no typed data, so observers
        // check only the response flags.
        cancelCollectData.setSource(repository.postProductJson(productId, userCode));
    }

    public LiveData<ApiResponse> getCancelCollectData() {
        return cancelCollectData;
    }

    public void loadCollectProducts(String userCode, int pageNum) {
        // pageNum goes to getProductPage unchanged; each page arrives as a SecondResponseBean of
        // ProductBean.
        collectProductsData.setSource(repository.getProductPage(userCode, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ProductBean>>> getCollectProductsData() {
        return collectProductsData;
    }

    /**
     * 浏览记录
     */
    public void queryBrowseRecords(String userCode) {
        // The result is a list of BrowseBean entries.
        browseRecordResult.setSource(repository.getBrowseHistory(userCode));
    }

    public LiveData<ApiResponse<List<BrowseBean>>> getBrowseRecordResult() {
        return browseRecordResult;
    }

    public void deleteBrowseRecords(String json) {
        // json is passed unchanged to submitJson, and the outcome appears in deleteResult.
        deleteResult.setSource(repository.submitJson(json));
    }

    public LiveData<ApiResponse> getDeleteResult() {
        return deleteResult;
    }
}

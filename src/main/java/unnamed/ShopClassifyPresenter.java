/*
 * View model for the shop screens: each request method asks the inherited ShopStoreRepository for
 * one result, wires the returned LiveData into its own field through setSource, and the matching
 * getter exposes that field as LiveData. Classify and search take JSON strings built by the
 * caller, while the other calls take ids, user codes and page numbers. shopListData and
 * shopSearchData share a type but are filled by different calls, so collected-shop pages and
 * search results are observed separately.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.CollectBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.List;

/**
 * 店铺：分类、信息、收藏和搜索
 */
public class ShopClassifyPresenter extends BaseViewModel<ShopStoreRepository> {

    public MutableResultData<ApiResponse<List<ClassifyLevelThreeBean>>> shopClassifyResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<ShopBean>> shopInfoData = new MutableResultData<>();
    public MutableResultData<ApiResponse> collectData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelCollectData = new MutableResultData<>();
    public MutableResultData<ApiResponse<CollectBean>> collectLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ShopBean>>> shopListData = new MutableResultData<>();
    public MutableResultData<ApiResponse<SecondResponseBean<ShopBean>>> shopSearchData = new MutableResultData<>();

    public ShopClassifyPresenter(Application application) {
        super(application);
    }

    public ShopClassifyPresenter(Context context) {
        super(context);
    }

    /**
     * 店铺的商品分类
     */
    public void getShopClassify(String json) {
        // The JSON text is built by the caller and forwarded unchanged.
        shopClassifyResult.setSource(repository.getClassifyTree(json));
    }

    public LiveData<ApiResponse<List<ClassifyLevelThreeBean>>> getShopClassifyResult() {
        return shopClassifyResult;
    }

    public void getShopInfo(String shopId, String userCode) {
        shopInfoData.setSource(repository.getShopById(shopId, userCode));
    }

    public LiveData<ApiResponse<ShopBean>> getShopInfoData() {
        return shopInfoData;
    }

    /**
     * 收藏店铺
     */
    public void collectShop(String shopId, String userCode) {
        // Collect and cancel-collect publish into separate fields, so observers of collectData do
        // not receive cancel responses.
        collectData.setSource(repository.getShopStore(shopId, userCode));
    }

    public LiveData<ApiResponse> getCollectData() {
        return collectData;
    }

    /**
     * 取消收藏店铺
     */
    public void cancelCollect(String id) {
        cancelCollectData.setSource(repository.getShopInfo(id));
    }

    public LiveData<ApiResponse> getCancelCollectData() {
        return cancelCollectData;
    }

    public void loadCollect(String userCode) {
        collectLiveData.setSource(repository.getCollectState(userCode));
    }

    public LiveData<ApiResponse<CollectBean>> getCollectLiveData() {
        return collectLiveData;
    }

    /**
     * 收藏的店铺
     */
    public void loadCollectShops(String userCode, int pageNum) {
        // pageNum is forwarded unchanged; no page counter is kept here.
        shopListData.setSource(repository.getShopListByPage(userCode, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<ShopBean>>> getShopListData() {
        return shopListData;
    }

    /**
     * 搜索店铺
     */
    public void searchShops(String json, boolean isLoading) {
        // isLoading is forwarded to the repository together with the caller-built JSON query.
        shopSearchData.setSource(repository.getShopList(json, isLoading));
    }

    public LiveData<ApiResponse<SecondResponseBean<ShopBean>>> getShopSearchData() {
        return shopSearchData;
    }
}

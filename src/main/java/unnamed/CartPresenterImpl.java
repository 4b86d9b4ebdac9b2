/*
 * View model that exposes cart and order actions as LiveData: each action method hands the
 * repository's result to one MutableResultData through setSource, and the matching getter returns
 * that same object for the screen to observe. Some actions share a holder: addToCart and addCart
 * both feed addData, and queryDetail and loadDetail both feed detailData, so observers of one also
 * see results of the other. The repository field is inherited from the base class.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.CartListBean;
import com.syrelia.mromall.bean.OrderAssemble;
import com.syrelia.mromall.bean.PayOrderBean;
import com.syrelia.mromall.bean.ProcessNodeBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.HashMap;
import java.util.List;

public class CartPresenterImpl extends BaseViewModel<CartRepository> {

    /**
     * Each holder is a single object kept for the view model's lifetime; the getters return these
     * same objects, so a screen attaches its observer once.
     */
    public MutableResultData<ApiResponse<CartListBean<ShopBean>>> cartListData;
    public MutableResultData<ApiResponse> detailData;
    public MutableResultData<ApiResponse> addData;
    public MutableResultData<ApiResponse<OrderAssemble>> assembleData;//到达订单预览界面
    public MutableResultData<ApiResponse<List<ProcessNodeBean>>> processNodesData;//物流节点
    public MutableResultData<ApiResponse> updateData;
    public MutableResultData<ApiResponse<PayOrderBean>> payData;
    public MutableResultData<ApiResponse<List<String>>> stringListData;
    public MutableResultData<ApiResponse> cancelData;
    public MutableResultData<ApiResponse> confirmData;
    public MutableResultData<ApiResponse<Integer>> countData;
    public MutableResultData<ApiResponse<Boolean>> checkData;
    /**
     * These three are created at declaration instead of in the constructor.
     */
    public MutableResultData<ApiResponse> deleteData = new MutableResultData<>();
    public MutableResultData<ApiResponse> collectData = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteProductData = new MutableResultData<>();

    public CartPresenterImpl(Application application) {
        super(application);
        cartListData = new MutableResultData<>();
        detailData = new MutableResultData<>();
        addData = new MutableResultData<>();
        updateData = new MutableResultData<>();
        new MutableResultData<>();
        assembleData = new MutableResultData<>();
        processNodesData = new MutableResultData<>();
        new MutableResultData<>();
        new MutableResultData<>();
        stringListData = new MutableResultData<>();
        cancelData = new MutableResultData<>();
        confirmData = new MutableResultData<>();
        new MutableResultData<>();
        countData = new MutableResultData<>();
        checkData = new MutableResultData<>();
        payData = new MutableResultData<>();
    }

    public CartPresenterImpl(Context context) {
        // Accepts any Context but always uses its application context, cast to Application.
        this((Application) context.getApplicationContext());
    }

    /**
     * Holds results of cancelOrder().
     */
    public LiveData<ApiResponse> getCancelData() {
        return cancelData;
    }

    /**
     * The page value goes to the repository unchanged; no merging of pages happens in this class.
     */
    public void loadCartList(String nextPage) {
        cartListData.setSource(repository.getCartList(nextPage));
    }

    /**
     * Results are read through getCountData().
     */
    public void loadCartCount(String shopCartId) {
        countData.setSource(repository.getCartCount(shopCartId));
    }

    public LiveData<ApiResponse<CartListBean<ShopBean>>> getCartListData() {
        return cartListData;
    }

    public LiveData<ApiResponse> getDetailData() {
        return detailData;
    }

    public LiveData<ApiResponse> getAddData() {
        return addData;
    }

    public LiveData<ApiResponse> getUpdateData() {
        return updateData;
    }

    public LiveData<ApiResponse<OrderAssemble>> getAssembleData() {
        return assembleData;
    }

    public LiveData<ApiResponse> getConfirmData() {
        return confirmData;
    }

    public LiveData<ApiResponse<List<ProcessNodeBean>>> getProcessNodesData() {
        return processNodesData;
    }

    public LiveData<ApiResponse<List<String>>> getStringListData() {
        return stringListData;
    }

    /**
     * 购物车里的数量
     */
    public LiveData<ApiResponse<Integer>> getCountData() {
        return countData;
    }

    /**
     * 商品加入购物车
     */
    public void addToCart(String productId, boolean flag) {
        // The flag is forwarded unchanged; its meaning is decided by the repository.
        addData.setSource(repository.addToCart(productId, flag));
    }

    /**
     * 加入购物车，返回结果以便直接观察
     */
    public LiveData<ApiResponse> addCart(String json) {
        // Shares addData with addToCart(), always passes false as the flag, and returns the same
        // holder as getAddData().
        addData.setSource(repository.addToCart(json, false));
        return addData;
    }

    /**
     * 修改购物车
     */
    public void updateCart(String id, boolean num) {
        // The boolean is forwarded to the repository as is; results go to getUpdateData().
        updateData.setSource(repository.updateCart(id, num));
    }

    /**
     * 购物车商品详情数据
     */
    public LiveData<ApiResponse> queryDetail(String productId) {
        // Returns detailData itself, the same object getDetailData() gives.
        detailData.setSource(repository.getDetail(productId));
        return detailData;
    }

    public void loadDetail(String productId) {
        detailData.setSource(repository.getDetail(productId));
    }

    /**
     * 订单预览
     */
    public void assembleOrder(HashMap<String, Object> params) {
        // The params map is handed over as is; results are read through getAssembleData().
        assembleData.setSource(repository.assembleOrder(params));
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        // Results are read through getCancelData().
        cancelData.setSource(repository.cancelOrder(orderId));
    }

    /**
     * 检查五五购金额
     */
    public void checkAmount() {
        // Results go to checkData and are read through getCheckData().
        checkData.setSource(repository.checkAmount());
    }

    /**
     * 获取五五购信息
     */
    public LiveData<ApiResponse<Boolean>> getCheckData() {
        return checkData;
    }

    /**
     * 付款
     */
    public void payOrder(String orderId) {
        // Results are read through getPayData().
        payData.setSource(repository.payOrder(orderId));
    }

    /**
     * 付款 数据
     */
    public LiveData<ApiResponse<PayOrderBean>> getPayData() {
        return payData;
    }

    /**
     * 订单/确认订单
     */
    public void confirmOrder(String orderId) {
        // Results are read through getConfirmData().
        confirmData.setSource(repository.confirmOrder(orderId));
    }

    public void loadStringList(String orderId) {
        // Results are read through getStringListData().
        stringListData.setSource(repository.getStringList(orderId));
    }

    /**
     * 批量删除购物车商品
     */
    public void deleteProducts(String json, boolean flag) {
        // Batch deletes write deleteData while deleteProduct() writes the separate
        // deleteProductData, so the two kinds of delete are observed apart.
        deleteData.setSource(repository.deleteCartList(json, flag));
    }

    /**
     * 删除购物车里的一个失效商品
     */
    public void deleteProduct(String json, boolean flag) {
        deleteProductData.setSource(repository.deleteCartItem(json, flag));
    }

    public LiveData<ApiResponse> getDeleteProductData() {
        return deleteProductData;
    }

    public LiveData<ApiResponse> getDeleteData() {
        return deleteData;
    }

    /**
     * 批量收藏商品
     */
    public void collectProducts(String json) {
        // Results are read through getCollectData().
        collectData.setSource(repository.collectProducts(json));
    }

    public LiveData<ApiResponse> getCollectData() {
        return collectData;
    }
}

/*
 * Holds order-detail screen state. Each action binds one MutableResultData holder to the LiveData
 * returned by an inherited OrderRepository call. The screen observes that holder either through
 * the public field or through its LiveData-typed getter. Some actions share repository calls:
 * cancelReturn and cancelAfterSale both call repository.cancelReturn, revokeException calls
 * fetchOrderById and submitApplyReason calls updateOrderStatus. Both constructors only pass their
 * argument to BaseViewModel.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ExpressDeliveryBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.ProcessNodeBean;
import com.syrelia.mromall.bean.ReturnBean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse<OrderBean>> orderDetailLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ReturnBean>>> returnRecordsLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ExpressDeliveryBean>>> logisticsLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelOrderLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelReturnLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> revokeExceptionLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelAfterSaleLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> applyReasonLiveData = new MutableResultData<>();
    /**
     * 没有对应的接口，这两个结果不会被赋值
     */
    public MutableResultData<ApiResponse<List<ProcessNodeBean>>> processNodesLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> noticeLiveData = new MutableResultData<>();

    public OrderDetailViewModel(Application application) {
        super(application);
    }

    public OrderDetailViewModel(Context context) {
        super(context);
    }

    /**
     * Each call starts a new request and rebinds the same holder object. Observers therefore
     * attach once and receive every later load.
     */
    public void loadOrderDetail(String orderId) {
        orderDetailLiveData.setSource(repository.getOrderDetail(orderId));
    }

    public LiveData<ApiResponse<OrderBean>> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }

    /**
     * 售后记录
     */
    public void loadReturnRecords(String orderId) {
        returnRecordsLiveData.setSource(repository.getReturnList(orderId));
    }

    public LiveData<ApiResponse<List<ReturnBean>>> getReturnRecordsLiveData() {
        return returnRecordsLiveData;
    }

    /**
     * 物流信息
     */
    public void queryLogistics(String companyName, String expressNo) {
        // Both arguments are forwarded unchanged, so the company name must be in whatever form the
        // repository call expects.
        logisticsLiveData.setSource(repository.queryExpressDelivery(companyName, expressNo));
    }

    public LiveData<ApiResponse<List<ExpressDeliveryBean>>> getLogisticsLiveData() {
        return logisticsLiveData;
    }

    public void cancelOrder(String orderId) {
        cancelOrderLiveData.setSource(repository.cancelOrder(orderId));
    }

    public LiveData<ApiResponse> getCancelOrderLiveData() {
        return cancelOrderLiveData;
    }

    /**
     * 撤销售后申请
     */
    public void cancelReturn(String id) {
        cancelReturnLiveData.setSource(repository.cancelReturn(id));
    }

    public LiveData<ApiResponse> getCancelReturnLiveData() {
        return cancelReturnLiveData;
    }

    /**
     * 关闭异常单
     */
    public void revokeException(String id) {
        revokeExceptionLiveData.setSource(repository.fetchOrderById(id));
    }

    public LiveData<ApiResponse> getRevokeExceptionLiveData() {
        return revokeExceptionLiveData;
    }

    /**
     * Uses the same repository call as cancelReturn but a separate holder, so a screen can observe
     * the two outcomes independently.
     */
    public void cancelAfterSale(String postSaleId) {
        cancelAfterSaleLiveData.setSource(repository.cancelReturn(postSaleId));
    }

    public LiveData<ApiResponse> getCancelAfterSaleLiveData() {
        return cancelAfterSaleLiveData;
    }

    /**
     * 新增售后申请(申请原因)
     */
    public void submitApplyReason(String json) {
        // The JSON string is built by the caller and passed through untouched.
        applyReasonLiveData.setSource(repository.updateOrderStatus(json));
    }

    public LiveData<ApiResponse> getApplyReasonLiveData() {
        return applyReasonLiveData;
    }

    public LiveData<ApiResponse<List<ProcessNodeBean>>> getProcessNodesLiveData() {
        return processNodesLiveData;
    }

    public LiveData<ApiResponse> getNoticeLiveData() {
        return noticeLiveData;
    }
}

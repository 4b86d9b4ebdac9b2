/*
 * Holds one observable result per order-screen request and fills it from the OrderRepository it
 * inherits as repository. Each action method calls one repository method and hands the returned
 * LiveData to the matching field's setSource. The paired getter returns that same field typed as
 * LiveData, so screens observe through the getter while the fields stay public. Every field is
 * assigned by exactly one method, so an observer sees only the responses of its own action. Both
 * constructors only pass their argument on to BaseViewModel.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ExceptBean;
import com.syrelia.mromall.bean.ExpressListBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.OrderNumBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.HashMap;
import java.util.List;

/**
 * 订单列表、订单数量、异常单、快递公司和评价
 */
public class OrderViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse<SecondResponseBean<OrderBean>>> orderListData = new MutableResultData<>();
    public MutableResultData<ApiResponse<OrderNumBean>> orderNumLiveData = new MutableResultData<>();
    /**
     * This field and the other raw ApiResponse fields below carry no typed body, so their
     * observers can only inspect the response itself.
     */
    public MutableResultData<ApiResponse> cancelResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> evidenceResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<ExceptBean>> exceptDetailData = new MutableResultData<>();
    public MutableResultData<ApiResponse> urgeExceptData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelExceptData = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ExpressListBean>>> expressListData = new MutableResultData<>();
    public MutableResultData<ApiResponse> submitEvaluateResult = new MutableResultData<>();

    public OrderViewModel(Application application) {
        super(application);
    }

    public OrderViewModel(Context context) {
        super(context);
    }

    public void loadOrderList(HashMap<String, Object> params, boolean showLoading) {
        // The params map and the showLoading flag go to the repository unchanged; paging and
        // filter keys are whatever the caller put in the map.
        orderListData.setSource(repository.queryOrderList(params, showLoading));
    }

    public LiveData<ApiResponse<SecondResponseBean<OrderBean>>> getOrderListData() {
        return orderListData;
    }

    /**
     * 各状态订单数量
     */
    public void loadOrderNum(String userCode) {
        orderNumLiveData.setSource(repository.getOrderCount(userCode));
    }

    public LiveData<ApiResponse<OrderNumBean>> getOrderNumLiveData() {
        return orderNumLiveData;
    }

    public void cancelOrder(String orderId) {
        cancelResult.setSource(repository.cancelOrder(orderId));
    }

    public LiveData<ApiResponse> getCancelResult() {
        return cancelResult;
    }

    /**
     * 删除(关闭)异常订单
     */
    public void deleteOrder(String orderId) {
        // Uses the same repository call as cancelExcept but publishes into deleteResult, so
        // observers of getDeleteResult do not receive cancelExcept responses, and the reverse.
        deleteResult.setSource(repository.fetchOrderById(orderId));
    }

    public LiveData<ApiResponse> getDeleteResult() {
        return deleteResult;
    }

    /**
     * 支付凭证
     */
    public void submitEvidence(String orderId) {
        evidenceResult.setSource(repository.uploadPaymentEvidence(orderId, ""));
    }

    public LiveData<ApiResponse> getEvidenceResult() {
        return evidenceResult;
    }

    public void requestExceptDetail(String orderId) {
        exceptDetailData.setSource(repository.getExceptDetail(orderId));
    }

    public LiveData<ApiResponse<ExceptBean>> getExceptDetailData() {
        return exceptDetailData;
    }

    /**
     * 提醒追单
     */
    public void urgeExcept(String exceptId, String orderId) {
        // Argument order matters: the exception id goes first and the order id second, matching
        // the repository method's parameters.
        urgeExceptData.setSource(repository.bindOrderToId(exceptId, orderId));
    }

    public LiveData<ApiResponse> getUrgeExceptData() {
        return urgeExceptData;
    }

    /**
     * 关闭异常单
     */
    public void cancelExcept(String id) {
        cancelExceptData.setSource(repository.fetchOrderById(id));
    }

    public LiveData<ApiResponse> getCancelExceptData() {
        return cancelExceptData;
    }

    public void requestExpressList() {
        expressListData.setSource(repository.getExpressCompanies());
    }

    public LiveData<ApiResponse<List<ExpressListBean>>> getExpressListData() {
        return expressListData;
    }

    public void submitEvaluate(String json) {
        // The caller builds the JSON text; it is forwarded as is, without parsing or checks here.
        submitEvaluateResult.setSource(repository.submitReturnOrder(json));
    }

    public LiveData<ApiResponse> getSubmitEvaluateResult() {
        return submitEvaluateResult;
    }
}

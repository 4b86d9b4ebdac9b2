/*
 * Holds after-sale form screen state. It loads the exchange, refund and return form details by id,
 * each into its own holder, and runs the revoke, express-info and sign actions. Every action binds
 * a public MutableResultData to the LiveData of an inherited OrderRepository call. The action
 * calls map as follows: revokeReturnForm calls cancelReturn, submitExpressInfo calls signOrder,
 * and cancelPostSale calls deleteOrderRecord. The JSON strings come from the caller.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ExChangeFromBean;
import com.syrelia.mromall.bean.RequestFormBean;
import com.syrelia.mromall.bean.RequndFromBean;

/**
 * 售后申请单(换货/退款/退货)
 */
public class OrderReturnFormViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse<ExChangeFromBean>> exchangeFormResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<RequndFromBean>> refundFormResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<RequestFormBean>> returnFormData = new MutableResultData<>();
    public MutableResultData<ApiResponse> revokeData = new MutableResultData<>();
    public MutableResultData<ApiResponse> submitData = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelResult = new MutableResultData<>();

    public OrderReturnFormViewModel(Application application) {
        super(application);
    }

    public OrderReturnFormViewModel(Context context) {
        super(context);
    }

    /**
     * The three form loaders each fill a separate holder, so exchange, refund and return results
     * never overwrite one another.
     */
    public void requestExchangeForm(String id) {
        exchangeFormResult.setSource(repository.getExchangeDetail(id));
    }

    public LiveData<ApiResponse<ExChangeFromBean>> getExchangeFormResult() {
        return exchangeFormResult;
    }

    public void requestRefundForm(String id) {
        refundFormResult.setSource(repository.getReturnRequestDetail(id));
    }

    public LiveData<ApiResponse<RequndFromBean>> getRefundFormResult() {
        return refundFormResult;
    }

    public void requestReturnForm(String id) {
        returnFormData.setSource(repository.getRequestForm(id));
    }

    public LiveData<ApiResponse<RequestFormBean>> getReturnFormData() {
        return returnFormData;
    }

    /**
     * 撤销申请
     */
    public void revokeReturnForm(String id) {
        revokeData.setSource(repository.cancelReturn(id));
    }

    public LiveData<ApiResponse> getRevokeData() {
        return revokeData;
    }

    /**
     * 填写寄回的快递信息
     */
    public void submitExpressInfo(String json) {
        // The caller's JSON string goes unchanged to repository.signOrder.
        submitData.setSource(repository.signOrder(json));
    }

    public LiveData<ApiResponse> getSubmitData() {
        return submitData;
    }

    /**
     * 售后签收
     */
    public void cancelPostSale(String json) {
        // The caller's JSON string goes unchanged to repository.deleteOrderRecord.
        cancelResult.setSource(repository.deleteOrderRecord(json));
    }

    public LiveData<ApiResponse> getCancelResult() {
        return cancelResult;
    }
}

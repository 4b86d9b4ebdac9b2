/*
 * Holds state for the return and refund application screen. It loads the products eligible for
 * after-sale, asks for the refund amount, submits the application and loads the after-sale
 * history. Each action binds its own public holder to an inherited OrderRepository LiveData, and
 * each holder is also exposed through a LiveData getter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ReturnBean;

import java.util.List;

/**
 * 退货/退款申请和售后记录
 */
public class OrderReturnViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse<List<ProductBean>>> productListData = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> refundMoneyData = new MutableResultData<>();
    public MutableResultData<ApiResponse> submitResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<ReturnBean>>> returnHistory = new MutableResultData<>();

    public OrderReturnViewModel(Application application) {
        super(application);
    }

    public OrderReturnViewModel(Context context) {
        super(context);
    }

    /**
     * 可申请售后的商品
     */
    public void loadRefundProducts(String orderId) {
        productListData.setSource(repository.getOrderProductList(orderId));
    }

    public LiveData<ApiResponse<List<ProductBean>>> getProductListData() {
        return productListData;
    }

    /**
     * 查询退款金额
     */
    public void calculateRefundMoney(String json) {
        // The caller's JSON goes to queryOrderRemark, and the amount comes back as a String.
        refundMoneyData.setSource(repository.queryOrderRemark(json));
    }

    public LiveData<ApiResponse<String>> getRefundMoneyData() {
        return refundMoneyData;
    }

    /**
     * 提交售后申请
     */
    public void submitReturn(String json) {
        // The caller's JSON goes to submitOrderQuery, and only the outcome is read.
        submitResult.setSource(repository.submitOrderQuery(json));
    }

    public LiveData<ApiResponse> getSubmitResult() {
        return submitResult;
    }

    public void requestReturnHistory(String orderId) {
        // Calls the same getReturnList that OrderDetailViewModel uses for its return records.
        returnHistory.setSource(repository.getReturnList(orderId));
    }

    public LiveData<ApiResponse<List<ReturnBean>>> getReturnHistory() {
        return returnHistory;
    }
}

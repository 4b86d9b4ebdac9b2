/*
 * Fetches an Alipay payment string for a list of order ids into orderData, which the screen
 * observes through getOrderData. The repository call comes from ThirdPartyRepository.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付宝支付：按订单号向后台取支付串，交给 BaseActivity.runAlipayPay
 */
public class OrderHelper extends BaseViewModel<ThirdPartyRepository> {

    public MutableResultData<ApiResponse<String>> orderData = new MutableResultData<>();

    public OrderHelper(Application application) {
        super(application);
    }

    public LiveData<ApiResponse<String>> getOrderData() {
        return orderData;
    }

    public void submitOrders(List<String> orderIds) {
        // Passes a new ArrayList copy, so later changes to the caller's list do not reach the
        // request.
        orderData.setSource(repository.queryOrders(new ArrayList<>(orderIds)));
    }
}

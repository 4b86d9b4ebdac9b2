/*
 * Loads an order's exception records from OrderRepository by order id and publishes them through
 * exceptListData, which the getter returns as read-only LiveData.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.ExceptBean;

import java.util.List;

/**
 * 订单的异常记录
 */
public class ExceptViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse<List<ExceptBean>>> exceptListData = new MutableResultData<>();

    public ExceptViewModel(Application application) {
        super(application);
    }

    public ExceptViewModel(Context context) {
        super(context);
    }

    public void loadExceptList(String orderId) {
        // Loading again with another id reattaches the same field to a new request, so observers
        // do not need to resubscribe.
        exceptListData.setSource(repository.getExceptList(orderId));
    }

    public LiveData<ApiResponse<List<ExceptBean>>> getExceptListData() {
        return exceptListData;
    }
}

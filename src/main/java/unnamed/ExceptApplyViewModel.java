/*
 * Submits a prebuilt JSON string through OrderRepository and exposes the outcome by making the
 * repository's LiveData the source of submitResult.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * 新建异常单
 */
public class ExceptApplyViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse> submitResult = new MutableResultData<>();

    public ExceptApplyViewModel(Application application) {
        super(application);
    }

    public ExceptApplyViewModel(Context context) {
        super(context);
    }

    public void submit(String json) {
        // Each submit replaces only the source, so observers keep the same field object.
        submitResult.setSource(repository.submitOrderJson(json));
    }

    public LiveData<ApiResponse> getSubmitResult() {
        return submitResult;
    }
}

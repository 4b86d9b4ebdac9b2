/*
 * Forwards an audit decision to OrderRepository.auditOrder and exposes the untyped response
 * through auditResult and its getter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * 审核(标记任务完成)
 */
public class ReviewViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse> auditResult = new MutableResultData<>();

    public ReviewViewModel(Application application) {
        super(application);
    }

    public ReviewViewModel(Context context) {
        super(context);
    }

    public void submitAudit(String merchNo, String orderCode, String taskId, int audit, String comment) {
        // All five values go through unchanged and in the same order; audit is an int code chosen
        // by the caller.
        auditResult.setSource(repository.auditOrder(merchNo, orderCode, taskId, audit, comment));
    }

    public LiveData<ApiResponse> getAuditResult() {
        return auditResult;
    }
}

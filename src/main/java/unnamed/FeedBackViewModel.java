/*
 * Two independent flows over FeedbackRepository, paged history loading and feedback submission.
 * Each feeds its own public MutableResultData, which the screen observes through a LiveData
 * getter. Neither flow touches the other's field.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.FeedBackBean;
import com.syrelia.mromall.bean.PageListBean;
import java.util.HashMap;

/**
 * 意见反馈：提交和历史
 */
public class FeedBackViewModel extends BaseViewModel<FeedbackRepository> {

    public MutableResultData<ApiResponse<PageListBean<FeedBackBean>>> historyData = new MutableResultData<>();
    public MutableResultData<ApiResponse> submitResult = new MutableResultData<>();

    public FeedBackViewModel(Application application) {
        super(application);
    }

    public FeedBackViewModel(Context context) {
        super(context);
    }

    public void requestHistory(String userCode, int pageNum) {
        // Only the page number varies here, because the repository fixes the page size at 30.
        // Tracking which page comes next is left to the caller.
        historyData.setSource(repository.getFeedbackList(userCode, pageNum));
    }

    public LiveData<ApiResponse<PageListBean<FeedBackBean>>> getHistoryData() {
        return historyData;
    }

    public void submitFeedback(HashMap<String, Object> params) {
        // The map is serialized to JSON by the repository, and the result arrives as an untyped
        // ApiResponse.
        submitResult.setSource(repository.saveFeedback(params));
    }

    public LiveData<ApiResponse> getSubmitResult() {
        return submitResult;
    }
}

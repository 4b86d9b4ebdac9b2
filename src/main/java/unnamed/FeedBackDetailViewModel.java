/*
 * Fetches one feedback entry by id through FeedbackRepository and publishes it through
 * feedBackDetail, which the getter returns as read-only LiveData.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.FeedBackBean;

/**
 * 反馈详情
 */
public class FeedBackDetailViewModel extends BaseViewModel<FeedbackRepository> {

    public MutableResultData<ApiResponse<FeedBackBean>> feedBackDetail = new MutableResultData<>();

    public FeedBackDetailViewModel(Application application) {
        super(application);
    }

    public FeedBackDetailViewModel(Context context) {
        super(context);
    }

    public void requestFeedBackDetail(String id) {
        // The id is passed on unchanged, and each request swaps the source of the same field.
        feedBackDetail.setSource(repository.getFeedbackDetail(id));
    }

    public LiveData<ApiResponse<FeedBackBean>> getFeedBackDetail() {
        return feedBackDetail;
    }
}

/*
 * Uploads payment evidence for an order. uploadEvidence hands the id and the image-URL string to
 * repository.uploadPaymentEvidence and binds result to the returned LiveData. Every call rebinds
 * the same holder, which is observed through getResult.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * 上传支付凭证
 */
public class OrderPayEvidenceViewModel extends BaseViewModel<OrderRepository> {

    public MutableResultData<ApiResponse> result = new MutableResultData<>();

    public OrderPayEvidenceViewModel(Application application) {
        super(application);
    }

    public OrderPayEvidenceViewModel(Context context) {
        super(context);
    }

    public void uploadEvidence(String id, String imgUrls) {
        result.setSource(repository.uploadPaymentEvidence(id, imgUrls));
    }

    public LiveData<ApiResponse> getResult() {
        return result;
    }
}

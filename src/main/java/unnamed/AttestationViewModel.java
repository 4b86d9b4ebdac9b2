/*
 * Submits company certification details through CompanyRepository.approveCompany and publishes the
 * outcome in submitResult, which screens observe through getSubmitResult.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.HashMap;

/**
 * 提交企业认证(营业执照)
 */
public class AttestationViewModel extends BaseViewModel<CompanyRepository> {

    public MutableResultData<ApiResponse> submitResult = new MutableResultData<>();

    public AttestationViewModel(Application application) {
        super(application);
    }

    public AttestationViewModel(Context context) {
        super(context);
    }

    public void submitAttestation(HashMap<String, Object> params) {
        // params reach the repository unchanged, and the result arrives later through
        // submitResult.
        submitResult.setSource(repository.approveCompany(params));
    }

    public LiveData<ApiResponse> getSubmitResult() {
        return submitResult;
    }
}

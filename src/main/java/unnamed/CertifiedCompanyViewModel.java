/*
 * Loads a company's information by code and submits certification details, each through
 * CompanyRepository into its own result holder that screens observe through the getters.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.CompanyInfo;
import java.util.HashMap;

/**
 * 认证企业：读取企业信息，提交认证资料
 */
public class CertifiedCompanyViewModel extends BaseViewModel<CompanyRepository> {

    public MutableResultData<ApiResponse<CompanyInfo>> companyInfoData = new MutableResultData<>();
    public MutableResultData<ApiResponse> submitData = new MutableResultData<>();

    public CertifiedCompanyViewModel(Application application) {
        super(application);
    }

    public CertifiedCompanyViewModel(Context context) {
        super(context);
    }

    public void loadCompanyInfo(String companyCode) {
        // companyCode is forwarded unchanged, and the result carries a CompanyInfo.
        companyInfoData.setSource(repository.getCompanyInfo(companyCode));
    }

    public LiveData<ApiResponse<CompanyInfo>> getCompanyInfoData() {
        return companyInfoData;
    }

    public void submitCompanyInfo(HashMap<String, Object> params) {
        // Submits through verifyCompany, whereas AttestationViewModel submits through
        // approveCompany.
        submitData.setSource(repository.verifyCompany(params));
    }

    public LiveData<ApiResponse> getSubmitData() {
        return submitData;
    }
}

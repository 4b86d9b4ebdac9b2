/*
 * View model for the company application screens. Each action method forwards its arguments to
 * CompanyRepository and makes the returned LiveData the source of a matching public result field.
 * The screen observes that field through a getter typed as read-only LiveData. Repeating an action
 * only replaces the source, so the field object that observers hold stays the same.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.CompanyInfo;
import java.util.HashMap;

/**
 * 企业资料申请：企业信息、提交申请、更换logo
 */
public class CompanyViewModel extends BaseViewModel<CompanyRepository> {

    /**
     * These fields are public MutableResultData, but the getters hand them out as plain LiveData
     * so observers cannot write to them.
     */
    public MutableResultData<ApiResponse> submitResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<CompanyInfo>> companyInfoData = new MutableResultData<>();
    public MutableResultData<ApiResponse> logoResult = new MutableResultData<>();

    public CompanyViewModel(Application application) {
        super(application);
    }

    public CompanyViewModel(Context context) {
        super(context);
    }

    /**
     * 提交企业资料审核
     */
    public void submitApplication(HashMap<String, Object> params) {
        // The HashMap is passed on as a Map, and the repository serializes it to the JSON body.
        submitResult.setSource(repository.approveCompany(params));
    }

    public LiveData<ApiResponse> getSubmitResult() {
        return submitResult;
    }

    public void loadCompanyInfo(String companyCode) {
        // The company code is forwarded unchanged, and no empty or null check happens here.
        companyInfoData.setSource(repository.getCompanyInfo(companyCode));
    }

    public LiveData<ApiResponse<CompanyInfo>> getCompanyInfoData() {
        return companyInfoData;
    }

    /**
     * 更换企业logo
     */
    public void updateLogo(HashMap<String, Object> params) {
        logoResult.setSource(repository.updateLogo(params));
    }

    public LiveData<ApiResponse> getLogoResult() {
        return logoResult;
    }
}

/*
 * Holds one result per business form and submits each form by passing its parameter map to the
 * matching BusinessRepository save call. Each submit method hands the returned LiveData to its own
 * MutableResultData through setSource, and the page observes it through the paired getter, so
 * results of different forms never mix. The raw ApiResponse type leaves data untyped for callers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.Map;

/**
 * 商务表单的提交。方法名沿用各页面的调用名，与所提交的表单无关。
 */
public class ApiViewModel extends BaseViewModel<BusinessRepository> {

    /**
     * Field names follow the method names, not the forms; registerResult, for example, holds the
     * consultation result.
     */
    public MutableResultData<ApiResponse> registerResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> loginResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> resetPasswordResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> updatePasswordResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> bindPhoneResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> onSubmitData = new MutableResultData<>();

    public ApiViewModel(Application application) {
        super(application);
    }

    public ApiViewModel(Context context) {
        super(context);
    }

    /**
     * 业务咨询
     */
    public void register(Map<String, Object> params) {
        // params goes to the repository as given, and this class checks no keys. Calling again
        // passes the new request's LiveData to the same result.
        registerResult.setSource(repository.saveConsultation(params));
    }

    public LiveData<ApiResponse> getRegisterResult() {
        return registerResult;
    }

    /**
     * 区域合伙人
     */
    public void login(Map<String, Object> params) {
        // Same pattern as register, for the area partner form.
        loginResult.setSource(repository.saveAreaPartner(params));
    }

    public LiveData<ApiResponse> getLoginResult() {
        return loginResult;
    }

    /**
     * 产业生态(经营服务)
     */
    public void resetPassword(Map<String, Object> params) {
        resetPasswordResult.setSource(repository.saveIndustryEcology(params));
    }

    public LiveData<ApiResponse> getResetPasswordResult() {
        return resetPasswordResult;
    }

    /**
     * 运营单位(商家)入驻
     */
    public void updatePassword(Map<String, Object> params) {
        updatePasswordResult.setSource(repository.saveSellerJoin(params));
    }

    public LiveData<ApiResponse> getUpdatePasswordResult() {
        return updatePasswordResult;
    }

    /**
     * 供应商入驻
     */
    public void bindPhone(Map<String, Object> params) {
        bindPhoneResult.setSource(repository.saveSupplierApply(params));
    }

    public LiveData<ApiResponse> getBindPhoneResult() {
        return bindPhoneResult;
    }

    /**
     * 代采购
     */
    public void submitAgentBuy(Map<String, Object> params) {
        // This form's result is the only one exposed under the name onSubmitData.
        onSubmitData.setSource(repository.saveBuyHelp(params));
    }

    public LiveData<ApiResponse> getOnSubmitData() {
        return onSubmitData;
    }
}

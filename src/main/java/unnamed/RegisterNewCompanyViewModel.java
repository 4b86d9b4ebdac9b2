/*
 * Sends the company profile form to AccountRepository.updateProfile and exposes the untyped
 * response through registerResult.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import java.util.HashMap;

/**
 * 首次登录后完善企业资料
 */
public class RegisterNewCompanyViewModel extends BaseViewModel<AccountRepository> {

    public MutableResultData<ApiResponse> registerResult = new MutableResultData<>();

    public RegisterNewCompanyViewModel(Application application) {
        super(application);
    }

    public RegisterNewCompanyViewModel(Context context) {
        super(context);
    }

    public void registerCompany(HashMap<String, Object> params) {
        // The map becomes a JSON object through a new Gson; by default Gson drops entries whose
        // value is null, so a map holding only name=null is sent as {}.
        registerResult.setSource(repository.updateProfile(new Gson().toJson(params)));
    }

    public LiveData<ApiResponse> getRegisterResult() {
        return registerResult;
    }
}

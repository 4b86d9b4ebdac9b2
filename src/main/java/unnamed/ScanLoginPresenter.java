/*
 * Two requests over the inherited ThirdPartyRepository: scanLogin publishes a string response for
 * the scanned address, and confirmLogin publishes an untyped response for an id. The code enforces
 * no order between them; each writes only its own field, read through its getter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * 扫码登录(PC端授权)
 */
public class ScanLoginPresenter extends BaseViewModel<ThirdPartyRepository> {

    public MutableResultData<ApiResponse<String>> scanLoginData = new MutableResultData<>();
    public MutableResultData<ApiResponse> confirmLoginData = new MutableResultData<>();

    public ScanLoginPresenter(Application application) {
        super(application);
    }

    public ScanLoginPresenter(Context context) {
        super(context);
    }

    /**
     * 请求扫到的地址
     */
    public void scanLogin(String url) {
        scanLoginData.setSource(repository.fetchFromUrl(url));
    }

    public LiveData<ApiResponse<String>> getScanLoginData() {
        return scanLoginData;
    }

    /**
     * 确认登录
     */
    public void confirmLogin(String id) {
        confirmLoginData.setSource(repository.getDetailById(id));
    }

    public LiveData<ApiResponse> getConfirmLoginData() {
        return confirmLoginData;
    }
}

/*
 * Loads the province, city and district list for address picking: loadAreas asks AreaRepository
 * for it and passes the returned LiveData to provinceResult, which the page observes through
 * getProvinceResult.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.PCADataBean;
import java.util.List;

/**
 * 省市区数据(地址选择)
 */
public class AddressViewModel extends BaseViewModel<AreaRepository> {

    public MutableResultData<ApiResponse<List<PCADataBean>>> provinceResult = new MutableResultData<>();

    public AddressViewModel(Application application) {
        super(application);
    }

    public AddressViewModel(Context context) {
        super(context);
    }

    public void loadAreas() {
        // Each call starts a new request; the list is not cached in this class.
        provinceResult.setSource(repository.getAreaList());
    }

    public LiveData<ApiResponse<List<PCADataBean>>> getProvinceResult() {
        return provinceResult;
    }
}

/*
 * Exposes the user's search history and the result of clearing it; each sits in its own field,
 * wired to a SearchRepository LiveData through setSource and read through a getter.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.SearchBean;
import java.util.List;

/**
 * 搜索记录
 */
public class SearchViewModel extends BaseViewModel<SearchRepository> {

    public MutableResultData<ApiResponse<List<SearchBean>>> historyLiveData = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteLiveData = new MutableResultData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public SearchViewModel(Context context) {
        super(context);
    }

    public void loadSearchHistory() {
        historyLiveData.setSource(repository.getSearchHistory());
    }

    public LiveData<ApiResponse<List<SearchBean>>> getHistoryLiveData() {
        return historyLiveData;
    }

    public void deleteSearchHistory() {
        // Clearing does not reload the history; call loadSearchHistory afterwards to refresh
        // historyLiveData.
        deleteLiveData.setSource(repository.deleteSearchHistory());
    }

    public LiveData<ApiResponse> getDeleteLiveData() {
        return deleteLiveData;
    }
}

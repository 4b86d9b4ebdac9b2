/*
 * Wraps the search-history endpoints of MallApi: each public method passes a Retrofit call, a
 * fresh ApiResponse holder and a flag to the inherited request method and returns the LiveData it
 * gives back.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.SearchBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 搜索记录。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class SearchRepository extends BaseRepository {

    /**
     * 最近搜索记录
     */
    public LiveData<ApiResponse<List<SearchBean>>> getSearchHistory() {
        return request(api().getSearchHistory(), new ApiResponse<List<SearchBean>>(), false);
    }

    /**
     * 清空搜索记录
     */
    public LiveData<ApiResponse> deleteSearchHistory() {
        return request(api().delUserSearchInfo(), new ApiResponse(), true);
    }

    private MallApi api() {
        // Builds a new MallApi proxy from the shared Retrofit instance on every call.
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    private RequestBody jsonBody(Map<String, Object> params) {
        // Serializes the map with Gson, logs the JSON, and wraps it as a UTF-8 JSON request body.
        String json = new Gson().toJson(params);
        Logger.debug("SearchRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}

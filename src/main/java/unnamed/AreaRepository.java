/*
 * Requests region data. getAreaList builds an empty JSON body and calls the area endpoint on a
 * MallApi created from the shared Retrofit instance. The base class request method then turns the
 * call into LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.PCADataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 省市区数据。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class AreaRepository extends BaseRepository {

    /**
     * 全部省市区
     */
    public LiveData<ApiResponse<List<PCADataBean>>> getAreaList() {
        return request(api().getAreaList(jsonBody(new HashMap<String, Object>())), new ApiResponse<List<PCADataBean>>(), false);
    }

    private MallApi api() {
        // Creates a new proxy on every call; no instance is cached.
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    private RequestBody jsonBody(Map<String, Object> params) {
        // An empty map serialises to "{}", and the body is logged before it is sent.
        String json = new Gson().toJson(params);
        Logger.debug("AreaRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}

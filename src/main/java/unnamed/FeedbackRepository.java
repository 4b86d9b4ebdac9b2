/*
 * Feedback endpoints on MallApi. The list and detail calls take plain parameters, while saving
 * serializes the map to a UTF-8 JSON body. Every call goes through the inherited request helper
 * with an empty ApiResponse that is typed to match the expected payload.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.FeedBackBean;
import com.syrelia.mromall.bean.PageListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class FeedbackRepository extends BaseRepository {

    /**
     * 我的反馈
     */
    public LiveData<ApiResponse<PageListBean<FeedBackBean>>> getFeedbackList(String userCode, int pageNum) {
        // Builds the query map for one page of the user's feedback. Page size is fixed at 30, so
        // only userCode and pageNum change from call to call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("pageNum", pageNum);
        params.put("pageSize", 30);
        return request(api().getFeedbackList(params), new ApiResponse<PageListBean<FeedBackBean>>(), true);
    }

    /**
     * 反馈详情
     */
    public LiveData<ApiResponse<FeedBackBean>> getFeedbackDetail(String id) {
        return request(api().getFeedbackDetail(id), new ApiResponse<FeedBackBean>(), true);
    }

    /**
     * 提交反馈
     */
    public LiveData<ApiResponse> saveFeedback(Map<String, Object> params) {
        return request(api().saveFeedback(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * A new Retrofit proxy is created on every call from the shared ServiceHolder instance.
     */
    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    private RequestBody jsonBody(Map<String, Object> params) {
        // The JSON is logged under this class's tag before it is wrapped in the request body.
        String json = new Gson().toJson(params);
        Logger.debug("FeedbackRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}

/*
 * Wraps the message-center endpoints of MallApi. Each method passes one call, an ApiResponse and a
 * boolean flag to BaseRepository.request, then returns the LiveData it produces. Queries send a
 * parameter map directly. Read-state updates send a JSON body from jsonBody, and deleteMessage
 * sends only its id string.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.MsgBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息中心。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class MessageRepository extends BaseRepository {

    /**
     * 消息列表
     */
    public LiveData<ApiResponse<SecondResponseBean<MsgBean>>> getMessageList(String userCode, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("pageNum", pageNum);
        // The page size is fixed at 30. pageNum is forwarded as given, so paging depends entirely
        // on the caller's count.
        params.put("pageSize", 30);
        return request(api().getMessageList(params), new ApiResponse<SecondResponseBean<MsgBean>>(), true);
    }

    /**
     * 未读消息数
     */
    public LiveData<ApiResponse<Integer>> getUnreadCount(String userCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        // The result is typed as an Integer count, and this request passes false as its flag.
        return request(api().isHaveUntreated(params), new ApiResponse<Integer>(), false);
    }

    /**
     * 全部已读
     */
    public LiveData<ApiResponse> readAll(String userCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", userCode);
        return request(api().updateISRead2(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 按消息id处理(msgCenter/message/{msgIds})
     */
    public LiveData<ApiResponse> deleteMessage(String msgIds) {
        return request(api().updateISRead(msgIds), new ApiResponse(), true);
    }

    /**
     * 查看一条消息(标为已读)
     */
    public LiveData<ApiResponse> readMessage(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        return request(api().updateIsReadied(jsonBody(params)), new ApiResponse(), false);
    }

    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    /**
     * Same as the Gson-to-JSON body builder in the other repositories, but it takes any Map.
     */
    private RequestBody jsonBody(Map<String, Object> params) {
        String json = new Gson().toJson(params);
        Logger.debug("MessageRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}

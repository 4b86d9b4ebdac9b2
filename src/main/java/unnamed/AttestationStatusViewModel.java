/*
 * Backs the message centre. Each request method passes its arguments to a MessageRepository call
 * and hands the returned LiveData to its own MutableResultData, which the page observes through
 * the paired getter. The list and the unread count take the user code, while reading or deleting
 * one message takes its id. Keeping one result per action means a delete result never arrives as a
 * list update.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.MsgBean;
import com.syrelia.mromall.bean.SecondResponseBean;

/**
 * 消息中心：列表、未读数、已读和删除
 */
public class AttestationStatusViewModel extends BaseViewModel<MessageRepository> {

    public MutableResultData<ApiResponse<SecondResponseBean<MsgBean>>> msgListData = new MutableResultData<>();
    public MutableResultData<ApiResponse<Integer>> msgNumData = new MutableResultData<>();
    public MutableResultData<ApiResponse> markAllReadResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> updateMsgStatusResult = new MutableResultData<>();

    public AttestationStatusViewModel(Application application) {
        super(application);
    }

    public AttestationStatusViewModel(Context context) {
        super(context);
    }

    public void requestMsgList(String userCode, int pageNum) {
        // pageNum passes through unchanged, and this class keeps no page state, so the caller
        // tracks which page comes next.
        msgListData.setSource(repository.getMessageList(userCode, pageNum));
    }

    public LiveData<ApiResponse<SecondResponseBean<MsgBean>>> getMsgListData() {
        return msgListData;
    }

    /**
     * 未读消息数
     */
    public void requestMsgNum(String userCode) {
        msgNumData.setSource(repository.getUnreadCount(userCode));
    }

    public LiveData<ApiResponse<Integer>> getMsgNumData() {
        return msgNumData;
    }

    public void markAllRead(String userCode) {
        // Acts on all messages of userCode. This class does not request a new unread count
        // afterwards; that takes a separate requestMsgNum call.
        markAllReadResult.setSource(repository.readAll(userCode));
    }

    public LiveData<ApiResponse> getMarkAllReadResult() {
        return markAllReadResult;
    }

    public void deleteMsg(String id) {
        // The id is passed as given, and nothing is removed from any local list here.
        deleteResult.setSource(repository.deleteMessage(id));
    }

    public LiveData<ApiResponse> getDeleteResult() {
        return deleteResult;
    }

    /**
     * 标为已读
     */
    public void updateMsgStatus(String id) {
        // The same id-based call as deleteMsg, but with its own result, so the page can tell the
        // two apart.
        updateMsgStatusResult.setSource(repository.readMessage(id));
    }

    public LiveData<ApiResponse> getUpdateMsgStatusResult() {
        return updateMsgStatusResult;
    }
}

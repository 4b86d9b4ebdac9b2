/*
 * Wraps an Rx call so that its outcome lands in a LiveData that is returned at once and filled
 * later. On success the reply's data is copied into the caller's response object; on failure that
 * same object is marked as a network exception. Either way, observers receive the caller-supplied
 * instance, not the server reply.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

/**
 * 仓库基类
 */
public class BaseRepository {

    /**
     * 发起请求：成功时把 data 放进 response，失败时标记网络异常，结果都经 LiveData 返回
     */
    protected <R extends ApiResponse> LiveData<R> request(Observable<R> call, final R response, boolean showLoading) {
        // Returned before the call completes, so callers observe it for the result.
        final ResultLiveData<R> result = new ResultLiveData<>();
        call.compose(new ResultTransformer<R>())
                .subscribe(new ApiObserver<R>(showLoading) {
                    @Override
                    public void onError(boolean isNetWork) {
                        super.onError(isNetWork);
                        response.setNetReason(isNetWork);
                        response.setNetExcept(true);
                        result.setResult(response);
                    }

                    @Override
                    public void onSuccess(R r) {
                        Logger.debug(BaseRepository.this.getClass().getSimpleName(), "success" + r.toString());
                        // Only data is copied; no other field of r is carried into response.
                        response.setData(r.getData());
                        result.setResult(response);
                    }
                });
        return result;
    }
}

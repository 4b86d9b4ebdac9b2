/*
 * RxJava observer base for API calls. onSubscribe opens the loading dialog when requested, and
 * onNext separates accepted replies from refused ones by their code. onError or onComplete close
 * the dialog and report the end through onFinish. The failure hooks form a chain in which each
 * default only forwards to the next, so an override that does not call super stops the chain there
 * and the default toast is never shown.
 */
package unnamed;

import android.text.TextUtils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口请求的观察者。服务器回复成功(code 为 "000000"，data 为空时也一样)交给 onSuccess；服务器拒绝(其他 code)
 * 与请求失败一样走失败回调(非网络原因)，默认提示服务器的 msg。失败时按
 * onFailure → onFailed → onNetError → onError(是否网络原因) 的顺序回调，子类覆盖其中任一个即可，
 * 默认的 onError 提示 无网络 / 其他错误。showLoading 为 true 时请求期间显示加载框。
 */
public abstract class ApiObserver<T> implements Observer<T> {

    // 请求期间是否显示加载框
    public boolean isShowLoading;
    // 静默: 失败时不弹提示(由调用方自己展示)
    public boolean isQuiet;
    // 服务器拒绝时的提示
    private String refusedMsg;

    public ApiObserver() {
        // Defaults to no loading dialog and to toasts on failure.
        this(false);
    }

    public ApiObserver(boolean showLoading) {
        this.isShowLoading = showLoading;
    }

    public ApiObserver(boolean showLoading, boolean quiet) {
        this.isShowLoading = showLoading;
        this.isQuiet = quiet;
    }

    public ApiObserver(boolean showLoading, int quiet) {
        // Any non-zero quiet means quiet.
        this(showLoading, quiet != 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(isShowLoading);
    }

    @Override
    public void onNext(T t) {
        // Only ApiResponse replies are checked, and any other type goes straight to onSuccess. A
        // null code also counts as refused.
        if (t instanceof ApiResponse && !"000000".equals(((ApiResponse<?>) t).getCode())) {
            // Kept in the field so that onError can show the server's own message.
            refusedMsg = ((ApiResponse<?>) t).getMsg();
            onFailure(false);
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        showLoading(false);
        // 连接失败、超时、无法解析域名等都是 IOException
        onFailure(e instanceof IOException);
        // onFinish(false) is reached only here; onComplete reports true.
        onFinish(false);
    }

    @Override
    public void onComplete() {
        showLoading(false);
        onFinish(true);
    }

    /**
     * 开始请求
     */
    public void onStart(boolean showLoading) {
        if (showLoading) {
            showLoading(true);
        }
    }

    /**
     * 显示 / 隐藏加载框
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), null);
        } else if (isShowLoading) {
            CustomDialogUtil.hideProgress();
        }
    }

    /**
     * 服务器的回复
     */
    public void onSuccess(T t) {
    }

    public void onFailure(boolean isNetException) {
        onFailed(isNetException);
    }

    public void onFailed(boolean isNetException) {
        onNetError(isNetException);
    }

    public void onNetError(boolean isNetException) {
        onError(isNetException);
    }

    /**
     * 请求失败
     *
     * @param isNetException 是否网络原因
     */
    public void onError(boolean isNetException) {
        if (isQuiet) {
            return;
        }
        // For a refusal with an empty msg, and for every non-network error, the generic error
        // string is used instead.
        if (!isNetException && !TextUtils.isEmpty(refusedMsg)) {
            ToastUtils.show(refusedMsg);
            return;
        }
        ToastUtils.show(MyApp.getInstance().getString(isNetException ? R.string.not_network : R.string.other_error));
    }

    /**
     * 请求结束
     *
     * @param success 是否成功
     */
    public void onFinish(boolean success) {
    }
}

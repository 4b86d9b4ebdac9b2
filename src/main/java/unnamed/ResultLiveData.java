/*
 * MediatorLiveData that either receives values directly through setResult or postResult, or
 * mirrors one other LiveData at a time through setSource.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * 一次请求的结果。仓库用 setResult 发布结果；视图模型用 setSource 接上仓库返回的 LiveData。
 */
public class ResultLiveData<T> extends MediatorLiveData<T> {

    public LiveData<T> source;

    /**
     * 发布结果: 主线程直接 setValue，其他线程 postValue
     */
    public void setResult(T t) {
        // On the main thread the value is delivered at once; from other threads postValue queues
        // it, and several posts before the main thread runs deliver only the last.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(t);
        } else {
            postValue(t);
        }
    }

    public void update(T t) {
        setResult(t);
    }

    public void postResult(T t) {
        postValue(t);
    }

    /**
     * 改为转发 src 的值，之前的来源不再转发
     */
    public void setSource(LiveData<T> src) {
        // Removing the earlier source first keeps a late reply of a previous request from
        // overwriting the newer result.
        if (source != null) {
            removeSource(source);
        }
        source = src;
        addSource(src, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // As with any MediatorLiveData, the source is observed only while this object has
                // active observers, and setSource must be called on the main thread.
                setValue(t);
            }
        });
    }
}

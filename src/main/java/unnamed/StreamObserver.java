/*
 * Callback contract for a stream: subscription, each item, error, and completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface StreamObserver<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();

}

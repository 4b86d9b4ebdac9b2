package unnamed;

/**
 * Callbacks for a stream: the subscription handle, each item, then error or completion.
 */
public interface StreamObserver<T> {

    void onSubscribe(SubscriptionHandle d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();

}

package unnamed;

import androidx.lifecycle.Observer;

/**
 * LiveData 的观察者
 */
public interface DataObserver<T> extends Observer<T> {
}

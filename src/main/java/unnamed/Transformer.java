/*
 * Maps an upstream RxJava Observable into a downstream ObservableSource of another type.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface Transformer<Upstream, Downstream> {
	ObservableSource<Downstream> apply(Observable<Upstream> upstream);
}

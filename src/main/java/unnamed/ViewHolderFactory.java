/*
 * Declares how to create a view from a context and then bind an entity, with an int argument i,
 * into it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewHolderFactory<T> {
    View createView(Context context);
    void bindView(Context context, int i, T entity);
}

// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator.
// buildins.commonnavigator.abs), which no registry serves: gives a CommonNavigator its titles
// and its indicator, and tells it when they change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
  private final DataSetObservable mObservable = new DataSetObservable();

  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  /** May return null: then no indicator is drawn. */
  public abstract IPagerIndicator getIndicator(Context context);

  public final void registerDataSetObserver(DataSetObserver observer) {
    mObservable.registerObserver(observer);
  }

  public final void unregisterDataSetObserver(DataSetObserver observer) {
    mObservable.unregisterObserver(observer);
  }

  public final void notifyDataSetChanged() {
    mObservable.notifyChanged();
  }
}

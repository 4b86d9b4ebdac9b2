/*
 * Contract for one view type in a multi-type list: matching items and binding them.
 */
package unnamed;

public interface ItemViewDelegate<T> {

    int getCount();

    boolean isForViewType(T item, int position);

    /**
     * 绑定数据
     */
    void bindView(ViewHolder holder, T t, int position);
}

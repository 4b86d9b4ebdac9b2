/*
 * Caches child view lookups by id for a RecyclerView item, so findViewById runs once for each id
 * that is found. The alias getters return the same item view, and every lookup goes through
 * getView.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 RecyclerView ViewHolder，缓存 findViewById 的结果
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // SparseArray returns null both for missing keys and for stored nulls, so an id with no
        // matching view is searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: if the caller's target type does not match the view, a
        // ClassCastException occurs where the result is assigned.
        return (V) view;
    }

    public <V extends View> V findView(int id) {
        return getView(id);
    }

    public <V extends View> V findViewById(int id) {
        return getView(id);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getItemView() {
        return convertView;
    }

    public View getRootView() {
        return convertView;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // Throws ClassCastException when the view with this id is not a TextView.
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}

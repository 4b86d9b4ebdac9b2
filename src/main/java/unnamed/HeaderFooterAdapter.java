/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and footer
 * views after them. Positions run headers first, then wrapped items, then footers; getItemViewType
 * gives each header and footer its own type made from a base code plus its index,
 * onCreateViewHolder maps that type back to the view, and wrapped rows are delegated with the
 * header count subtracted. In grid and staggered grid layouts, header and footer rows take the
 * full width.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    public RecyclerView.Adapter wrapped;
    public List<View> headerViews;
    public List<View> footerViews;

    // Header 和 Footer 的 ViewType
    private final static int FIXED_HEADER_TYPE_CODE = 17459216;
    /**
     * Header types are FIXED_HEADER_TYPE_CODE plus the header index and footer types
     * FIXED_FOOTER_TYPE_CODE plus the footer index; view types from the wrapped adapter must stay
     * outside both ranges, or onCreateViewHolder returns a fixed row for them.
     */
    private final static int FIXED_FOOTER_TYPE_CODE = 6689980;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, List<View> headerList, List<View> footerList) {
        wrapped = adapter;
        headerViews = headerList;
        footerViews = footerList;
    }

    /**
     * 是否在header index范围内
     */
    public final boolean isHeaderIndex(final int pos) {
        return pos < headerViews.size();
    }

    /**
     * 是否在footer index范围内
     */
    public final boolean isFooterIndex(final int pos) {
        // Example with 2 headers, 5 items and 1 footer: footer positions run from 7 up to, but not
        // including, 8.
        return pos >= headerViews.size() + wrapped.getItemCount()
                && pos < headerViews.size() + footerViews.size() + wrapped.getItemCount();
    }

    /**
     * 注册wrapped数据监听
     */
    public void registerDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (wrapped != null) {
            // Positions in these callbacks are the wrapped adapter's own, without the header
            // offset.
            wrapped.registerAdapterDataObserver(observer);
        }
    }

    /**
     * 取消注册之前注册的wrapped数据监听
     */
    public void unregisterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (wrapped != null) {
            wrapped.unregisterAdapterDataObserver(observer);
        }
    }

    /**
     * 当StaggeredGridLayoutManager时，处理header和footer布局
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isFooterIndex(holder.getLayoutPosition())
                || isHeaderIndex(holder.getLayoutPosition()))) {

            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // A full span makes the header or footer row stretch across every column of the
            // staggered grid.
            slp.setFullSpan(true);
        }
    }

    /**
     * 当GridLayoutManager时，处理header和footer布局
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces any span size lookup already set on the grid, giving header and footer rows
            // the whole span count and every other row one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderIndex(position)||isFooterIndex(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * header 和 footer 的 ViewHolder
     */
    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer row has its own view type, offset from the base code by its index,
        // so every row gets its own view.
        if (viewType >= FIXED_HEADER_TYPE_CODE && viewType < FIXED_HEADER_TYPE_CODE + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - FIXED_HEADER_TYPE_CODE));
        }
        if (viewType >= FIXED_FOOTER_TYPE_CODE && viewType < FIXED_FOOTER_TYPE_CODE + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - FIXED_FOOTER_TYPE_CODE));
        }
        // Only view types outside both fixed ranges reach the wrapped adapter.
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views come already built, so only wrapped rows are bound; with 2
        // headers, position 3 binds wrapped position 1.
        if (!isHeaderIndex(position) ) {
            int wrappedPosition = position - headerViews.size();
            if (wrappedPosition < wrapped.getItemCount()) {
                wrapped.onBindViewHolder(holder, wrappedPosition);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderIndex(position)) {
            return FIXED_HEADER_TYPE_CODE + position;
        } else if (!isHeaderIndex(position) && wrapped.getItemCount() > position - headerViews.size()) {
            return wrapped.getItemViewType(position - headerViews.size());
        } else {
            // Anything past the wrapped items is a footer; with 2 headers and 5 items, position 7
            // gives FIXED_FOOTER_TYPE_CODE plus 0.
            return FIXED_FOOTER_TYPE_CODE + (position - headerViews.size() - wrapped.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + headerViews.size() + footerViews.size();
    }
}

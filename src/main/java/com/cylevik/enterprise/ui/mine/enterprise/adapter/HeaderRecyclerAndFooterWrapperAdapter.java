/*
 * Wraps another adapter and lays out positions as headers first, then the inner items, then
 * footers. Each header is stored under a view type of HEADER_VIEW_TYPE_BASE plus its insertion
 * index, holding a one-entry map from layout id to bind data; footers are stored as ready views
 * under FOOTER_VIEW_TYPE_BASE plus index. View types drive creation, positions drive binding, and
 * inner positions are shifted by the header count. Subclasses fill headers in onBindHeader.
 */
package com.cylevik.enterprise.ui.mine.enterprise.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cylevik.enterprise.widget.indexbar.ViewHolder;

public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    protected RecyclerView.Adapter innerAdapter;
    /**
     * Header and footer view types start at these bases so they stay apart from each other and
     * from the inner view type.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 1000000;
    private static final int FOOTER_VIEW_TYPE_BASE = 2000000;
    /**
     * Key is the header's view type; value maps the header's layout id to its data, always with
     * exactly one entry.
     */
    private SparseArrayCompat<SparseArrayCompat> headers = new SparseArrayCompat<>() ;
    private SparseArrayCompat<View> footers = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter)
    {
        innerAdapter = adapter;
    }

    public void addHeader(int headId, Object data){
        SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
        sparseArrayCompat.put(headId, data);
        // The key uses the current count, so after clearHeaders numbering restarts at the base.
        headers.put(HEADER_VIEW_TYPE_BASE + headers.size(), sparseArrayCompat);
    }

    /**
     * An index in range replaces that header's layout and data, keeping its view type; any other
     * index appends. Example: with one header, setHeaderAt(5, id, d) adds view type 1000001.
     */
    public void setHeaderAt(int headerIndex, int headId, Object data) {
        if (headers.size() > headerIndex) {
            SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
            sparseArrayCompat.put(headId, data);
            headers.setValueAt(headerIndex, sparseArrayCompat);
        } else if (headers.size() == headerIndex) {
            addHeader(headId, data);
        } else {
            addHeader(headId, data);
        }
    }

    /**
     * Updates the data of every header whose layout id equals id; if none match, a new header is
     * appended.
     */
    public void putHeader(int id, Object data) {
        boolean exist = false;
        for(int i = 0; i < headers.size(); ++i) {
            SparseArrayCompat sar = headers.valueAt(i);
            if (id == sar.keyAt(0)) {
                sar.setValueAt(0, data);
                exist = true;
            }
        }
        if (!exist) {
            addHeader(id, data);
        }
    }

    public void addFooter(View view)
    {
        footers.put(FOOTER_VIEW_TYPE_BASE + footers.size(), view);
    }

    public void setFooter(View view) {
        clearFooters();
        addFooter(view);
    }

    public void clearFooters()
    {
        footers.clear();
    }

    public void clearHeaders()
    {
        headers.clear();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount()
    {
        return footers.size();
    }

    @Override
    public int getItemCount()
    {
        // Example: 2 headers, 5 items, 1 footer gives 8.
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    public boolean isHeaderPosition(int position)
    {
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position)
    {
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    /**
     * With 2 headers, 5 items and 1 footer: position 1 gives 1000001, position 7 maps to footer
     * index 7-2-5=0 giving 2000000, positions 2 to 6 are inner items.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headers.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footers.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // The base class default returns 0 for every inner item, whatever the inner adapter's own
        // types.
        return super.getItemViewType(position - getHeaderCount());
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager)
        {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    int viewType = getItemViewType(position);
                    if (headers.get(viewType) != null)
                    {
                        return gridLayoutManager.getSpanCount();
                    } else if (footers.get(viewType) != null)
                    {
                        return gridLayoutManager.getSpanCount();
                    } else if (spanSizeLookup != null)
                    {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }

            });

            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        innerAdapter.onViewAttachedToWindow(holder);

        // Layout position decides header/footer here; on a StaggeredGridLayoutManager those rows
        // are set to full span.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position))
        {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams)
            {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isHeaderPosition(position))
        {
            // The header's view type locates its map; its single key is the layout id, passed with
            // the data to onBindHeader.
            int keyAt = headers.get(getItemViewType(position)).keyAt(0);

            onBindHeader((ViewHolder) holder,position,keyAt,headers.get(getItemViewType(position)).get(keyAt));
            return;
        }
        if (isFooterPosition(position))
        {
            // Footers come pre-built from addFooter, so there is nothing to bind.
            return;
        }
        // Inner positions are shifted back by the header count so the inner adapter sees its own
        // indices.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (headers.get(viewType) != null)
        {
            // Header holders are inflated from the layout id stored for that view type; footer
            // holders wrap the stored view.
            ViewHolder headHolder = ViewHolder.createViewHolder(parent.getContext(), null, parent, headers.get(viewType).keyAt(0), -1);
            return headHolder;
        } else if (footers.get(viewType) != null)
        {
            ViewHolder footHolder = new ViewHolder(parent.getContext(), footers.get(viewType));
            return footHolder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    protected abstract void onBindHeader(ViewHolder holder,int headerPos,int layoutId, Object o);


}

/*
 * Stand-in for MVCHelper's HFAdapter: a RecyclerView adapter that puts header views before and footer
 * views after the items of its subclass. Subclasses work in item positions (headers not counted)
 * through getItemCountHF / getItemViewTypeHF / onCreateViewHolderHF / onBindViewHolderHF. Each
 * header or footer row is a FrameLayout around the view (a row's first child is its header view).
 */
package com.shizhefei.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header and footer rows get view types from here on, one per view, far from the items' types. */
    private static final int FIRST_HF_TYPE = Integer.MIN_VALUE + 1;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final Map<View, Integer> hfTypes = new IdentityHashMap<>();
    private int nextHfType = FIRST_HF_TYPE;
    private final Map<RecyclerView.ViewHolder, Object> holderData = new WeakHashMap<>();
    private final boolean headerAndFooterShown;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public HFAdapter() {
        this(true);
    }

    /** needInitHeaderAndFooter false: header and footer views are not shown. */
    public HFAdapter(boolean needInitHeaderAndFooter) {
        this.headerAndFooterShown = needInitHeaderAndFooter;
    }

    public interface OnItemClickListener {
        /** position counts items only (headers not included). */
        void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position);
    }

    // ---- what subclasses give ----

    public abstract int getItemCountHF();

    public abstract RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position);

    public int getItemViewTypeHF(int position) {
        return 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeadSize() + getItemCountHF() + getFootSize();
    }

    @Override
    public int getItemViewType(int position) {
        View hf = hfViewAt(position);
        if (hf != null) {
            return hfType(hf);
        }
        return getItemViewTypeHF(position - getHeadSize());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hf = hfViewOfType(viewType);
        if (hf != null) {
            ViewParent old = hf.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(hf);
            }
            if (hf.getLayoutParams() == null) {
                hf.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The row holds the header view as its only child and wraps its height, so a header
            // that hides itself (GONE) takes no room in the list.
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(hf);
            return new HFViewHolder(row);
        }
        if (context == null) {
            context = parent.getContext();
        }
        final RecyclerView.ViewHolder holder = onCreateViewHolderHF(parent, viewType);
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(holder, adapterPosition - getHeadSize());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HFViewHolder) {
            return;
        }
        onBindViewHolderHF(holder, position - getHeadSize());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder instanceof HFViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup items = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return hfViewAt(position) != null ? grid.getSpanCount() : items.getSpanSize(position);
                }
            });
        }
    }

    private int managerType;

    /**
     * Kind of layout manager the caller will use. Span handling itself follows the layout manager
     * found when attached, so the value is only recorded.
     */
    public void setmManagerType(int managerType) {
        this.managerType = managerType;
    }

    // ---- headers and footers ----

    public void addHeader(View view) {
        if (view == null || headers.contains(view)) {
            return;
        }
        headers.add(view);
        if (headerAndFooterShown) {
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            hfTypes.remove(view);
            if (headerAndFooterShown) {
                notifyItemRemoved(index);
            }
        }
    }

    public void addFooter(View view) {
        if (view == null || footers.contains(view)) {
            return;
        }
        footers.add(view);
        if (headerAndFooterShown) {
            notifyItemInserted(headers.size() + getItemCountHF() + footers.size() - 1);
        }
    }

    public void removeFooter(View view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            hfTypes.remove(view);
            if (headerAndFooterShown) {
                notifyItemRemoved(headers.size() + getItemCountHF() + index);
            }
        }
    }

    public int getHeadSize() {
        return headerAndFooterShown ? headers.size() : 0;
    }

    public int getFootSize() {
        return headerAndFooterShown ? footers.size() : 0;
    }

    /** A copy: changing it does not change the adapter. */
    public List<View> getHeaders() {
        return new ArrayList<>(headers);
    }

    /** A copy: changing it does not change the adapter. */
    public List<View> getFooters() {
        return new ArrayList<>(footers);
    }

    // ---- notifications in item positions ----

    public void notifyDataSetChangedHF() {
        notifyDataSetChanged();
    }

    public void notifyItemChangedHF(int position) {
        notifyItemChanged(position + getHeadSize());
    }

    public void notifyItemRangeInsertedHF(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
    }

    // ---- clicks ----

    /** An item's view was clicked (position counts items only); tells the OnItemClickListener. */
    public boolean onItemClick(RecyclerView.ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, holder, position);
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    // ---- context and holder data ----

    /** The context of the RecyclerView this adapter shows in (null before it is attached). */
    public Context getContext() {
        return context;
    }

    /** Remembers which data a holder shows (see getHolderData). */
    public void putHolderData(RecyclerView.ViewHolder holder, Object data) {
        holderData.put(holder, data);
    }

    public Object getHolderData(RecyclerView.ViewHolder holder) {
        return holderData.get(holder);
    }

    /** The holder's position in this adapter (headers counted), or RecyclerView.NO_POSITION. */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition();
    }

    // ---- internals ----

    private View hfViewAt(int position) {
        if (!headerAndFooterShown) {
            return null;
        }
        if (position < headers.size()) {
            return position >= 0 ? headers.get(position) : null;
        }
        int footerIndex = position - headers.size() - getItemCountHF();
        return footerIndex >= 0 && footerIndex < footers.size() ? footers.get(footerIndex) : null;
    }

    private int hfType(View view) {
        Integer type = hfTypes.get(view);
        if (type == null) {
            type = nextHfType++;
            hfTypes.put(view, type);
        }
        return type;
    }

    private View hfViewOfType(int viewType) {
        if (viewType < FIRST_HF_TYPE || viewType >= nextHfType) {
            return null;
        }
        for (Map.Entry<View, Integer> e : hfTypes.entrySet()) {
            if (e.getValue() == viewType) {
                return e.getKey();
            }
        }
        return null;
    }

    private static class HFViewHolder extends RecyclerView.ViewHolder {
        HFViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a grid of items that can fold down to its first few entries and unfold to the full list
 * when a drop icon, or a view the caller supplies, is tapped. The abstract layout owns a
 * RecyclerView with a GridLayoutManager and an inner ItemAdapter, which passes its cell layout and
 * binding back to the subclass's getItemLayoutId and bindItem. setData decides whether the list is
 * long enough to collapse, fills the collapsed copy and sets the span count. Each later click
 * swaps the adapter between the collapsed and full lists and reports the new state to the
 * ToggleListener.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.adapter.ToggleListener;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonExpandObjectLayout<ITEM> extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int numColumns = 2;
    private Context context;
    private RecyclerView recyclerView;
    private ItemAdapter<ITEM> adapter;
    private GridLayoutManager layoutManager;

    private Drawable dropDownIcon, dropUpIcon;
    private ImageView dropIcon;

    /**
     * False means the adapter shows collapsedItems; toggleExpand flips it on every matching click.
     */
    private boolean expanded;

    /**
     * Holds the first expandSize items, copied in setData; it is cleared and refilled on each
     * setData call whose list can collapse.
     */
    private List<ITEM> collapsedItems = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so the adapter reads that list directly once the
     * grid is expanded.
     */
    private List<ITEM> expandedItems = new ArrayList<>();

    private View bottomLine;

    private ToggleListener expandListener;


    public CommonExpandObjectLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommonExpandObjectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // When the patch redirect reports the call as handled, the body is skipped; the same guard
        // opens the other patched methods.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9913, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        this.context = context;
        // Inflating with this as the root attaches the layout here, so root is this view and the
        // lookups below search its children.
        View root = LayoutInflater.from(context).inflate(R.layout.common_expand_object, this);

        dropDownIcon = ThemeResolver.getThemeDrawableOrNull(this.context, R.attr.data_ic_drop_down);
        dropUpIcon = ThemeResolver.getThemeDrawableOrNull(this.context, R.attr.data_ic_drop_up);

        dropIcon = root.findViewById(R.id.iv_drop);

        recyclerView = root.findViewById(R.id.fgv_honor);
        // The anonymous adapter hands layout choice and binding to the subclass, so a subclass
        // only supplies a layout id and a bind step.
        adapter = new ItemAdapter<ITEM>() {
            @Override
            public int getItemLayoutId2() {
                return CommonExpandObjectLayout.this.getItemLayoutId();
            }

            @Override
            public void bindItem(ViewHolder holder, ITEM item, int position) {
                CommonExpandObjectLayout.this.bindItem(holder, item, position);
            }
        };
        // Starts at two columns; setData replaces the span count with its column argument.
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        bottomLine = root.findViewById(R.id.line);
        // Has to come after the dropIcon lookup, because it registers the click on that view.
        bindClickListener();

    }

    /**
     * A null or empty list hides the whole layout and leaves the earlier state as it was.
     * Otherwise, with 7 items and expandSize 4, the grid shows items 0 to 3 under the down icon
     * and a click shows all 7. With 4 or fewer items the icon turns INVISIBLE, keeping its space,
     * and the listener is told that toggling is disabled.
     */
    public void setData(List<ITEM> itemList, int column, int expandSize, ImageView dropView, ToggleListener listener) {
        if (PatchProxy.proxy(new Object[]{itemList, new Integer(column), new Integer(expandSize), dropView, listener}, this, changeQuickRedirect, false, 9914, new Class[]{List.class, Integer.TYPE, Integer.TYPE, ImageView.class, ToggleListener.class}, Void.TYPE).isSupported) return;
        if (null == itemList || itemList.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            this.expandListener = listener;
            // A supplied dropView replaces the built-in icon, which is hidden. If the listener is
            // itself a View, the click is taken from it instead, and onClick matches either one.
            if (dropView != null) {
                dropIcon.setVisibility(GONE);
                dropIcon = dropView;
                if(listener instanceof View) {
                    ((View) listener).setOnClickListener(this);
                }else {
                    dropView.setOnClickListener(this);
                }
            }
            expandedItems = itemList;
            // A column value of 0 or less becomes 1, so the grid manager always gets at least one
            // span.
            layoutManager.setSpanCount(Math.max(column, 1));
            if (itemList.size() <= expandSize) {
                dropIcon.setVisibility(INVISIBLE);
                if(expandListener != null) {
                    expandListener.onEnabledChanged(false);
                }
                adapter.setItems(itemList);
            } else {
               dropIcon.setVisibility(VISIBLE);
               if(expandListener != null) {
                   expandListener.onEnabledChanged(true);
               }
               // Each collapsible setData call starts folded, whatever the previous state was.
               expanded = false;
               dropIcon.setImageDrawable(dropDownIcon);
               collapsedItems.clear();
                // Reads items 0 to expandSize-1. The index stays in range because this branch runs
                // only when the list is longer than expandSize.
                for (int i = 0; i < expandSize; i++) {
                    collapsedItems.add(itemList.get(i));
                }
                adapter.setItems(collapsedItems);
            }
        }
    }

    private void bindClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9916, new Class[0], Void.TYPE).isSupported) return;
        dropIcon.setOnClickListener(this);
    }

    /**
     * Flips the state, hands the matching list to the adapter, swaps the icon and tells the
     * listener whether the grid is now expanded.
     */
    private void toggleExpand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9918, new Class[0], Void.TYPE).isSupported) return;
        expanded = !expanded;
        if (expanded) {
            adapter.setItems(expandedItems);
            dropIcon.setImageDrawable(dropUpIcon);
            if(expandListener != null) {
                expandListener.onVisibilityChanged(true);
            }
        } else {
            adapter.setItems(collapsedItems);
            dropIcon.setImageDrawable(dropDownIcon);
            if(expandListener != null) {
                expandListener.onVisibilityChanged(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9917, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // Compares by identity: the click must come from the current drop icon or, when the
        // listener is a View, from the listener itself.
        if (v == dropIcon || v == expandListener) {
            toggleExpand();
        }
    }

    public void setBottomLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9915, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        // Values outside 2 to 4 are ignored and the old count is kept. setData sets the grid's
        // span count from its own column argument.
        if (numColumns < 2 || numColumns > 4) return;
        this.numColumns = numColumns;
    }

    /**
     * Layout resource inflated for each grid cell.
     */
    public abstract int getItemLayoutId();

    /**
     * Fills one cell's views for the item at that position in the list currently shown.
     */
    public abstract void bindItem(ViewHolder holder, ITEM item, int position);

    /**
     * Shows whichever list was last passed to setItems; the cell layout and binding come from the
     * abstract methods that the outer layout implements.
     */
    public static abstract class ItemAdapter<ITEM> extends HFAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<ITEM> items = new ArrayList<ITEM>();
        private LayoutInflater inflater;

        public ItemAdapter() {
        }

        public void setItems(List<ITEM> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 9921, new Class[]{List.class}, Void.TYPE).isSupported) return;
            // Keeps the list reference and redraws every cell; no diffing is done.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9922, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) return (RecyclerView.ViewHolder) result.result;
            // The inflater is built once from the first parent's context and reused after that.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(getItemLayoutId2(), parent, false);
            return new ViewHolder(view);
        }

        public abstract int getItemLayoutId2();

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9923, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) return;
            // Only holders of the local ViewHolder type are bound; any other holder is left
            // untouched.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                bindItem(viewHolder, items.get(position), position);
            }
        }

        public abstract void bindItem(ViewHolder holder, ITEM item, int position);

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9924, new Class[0], Integer.TYPE);
            if (result.isSupported) return ((Integer) result.result).intValue();
            return items.size();
        }
    }

    /**
     * Caches child views by id, so repeated binds do not search the item tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public <T extends View> T getView(int layoutId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, 9925, new Class[]{Integer.TYPE}, View.class);
            if (result.isSupported) return (T) result.result;
            View view = views.get(layoutId);
            // A missing id is stored as null, so later calls look it up again.
            if (view == null) {
                view = itemView.findViewById(layoutId);
                views.put(layoutId, view);
            }
            return (T) view;
        }
    }
}

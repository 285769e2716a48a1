/*
 * Lays out mixed-play entries as three row kinds: titles, shown values and locked values.
 * getItemViewTypeHF picks the kind from each item's mType and show fields, and
 * onCreateViewHolderHF inflates the matching layout and holder. onBindViewHolderHF fills titles
 * and values, highlighting a value whose is_result is 1. setItems replaces the list and refreshes
 * all rows, and every method first defers to PatchProxy when its result isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;

import java.util.ArrayList;
import java.util.List;

public class GuessMixPlayGridAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter owns this list; setItems clears it first, so passing null leaves it empty.
     */
    private List<GuessRecommendDetailEntry.MixPlayItem> items = new ArrayList<>();

    /**
     * Created lazily from the first parent's context, then reused for every later holder.
     */
    private LayoutInflater inflater;

    public void setItems(List<GuessRecommendDetailEntry.MixPlayItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4888, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4887, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4886, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // For example, mType 0 gives TYPE_TITLE whatever show is, while any nonzero mType gives
        // TYPE_VALUE when show is true and TYPE_LOCK when it is false; a null entry also falls
        // back to TYPE_TITLE.
        GuessRecommendDetailEntry.MixPlayItem item = items.get(position);
        if (item != null) {
            if (item.mType == 0) {
                return TYPE_TITLE;
            } else {
                if (item.show) {
                    return TYPE_VALUE;
                } else {
                    return TYPE_LOCK;
                }
            }
        }
        return TYPE_TITLE;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4885, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A ValueLockHolder matches neither branch below, so locked rows are shown exactly as
        // inflated.
        GuessRecommendDetailEntry.MixPlayItem item = items.get(position);
        if (item == null || holder == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleView.setText(item.t);
        } else if (holder instanceof ValueShowHolder) {
            // When is_result is 1, the text turns white, the value's direct parent gets the
            // theme's primary-colour background, and a choose drawable appears at the right end;
            // any other value gives the normal colour, no background and no drawable.
            boolean selectResult = item.is_result == 1;
            ValueShowHolder valueShowHolder = (ValueShowHolder) holder;
            valueShowHolder.valueView.setText(item.r);
            valueShowHolder.valueView.setTextColor(ThemeResolver.getThemeColor(context, selectResult ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_333333_d9ffffff));
            View containerView = (View) valueShowHolder.valueView.getParent();
            if (selectResult) {
                containerView.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.primary_color_f44236_ac3830));
            } else {
                // The background and drawable are reset because holders are recycled; without the
                // reset, a row reused from a selected result would keep its highlight.
                containerView.setBackground(null);
            }
            valueShowHolder.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectResult ? ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_guess_selector_choose) : null, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 4884, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Any viewType other than the three constants below yields null.
        if (TYPE_TITLE == viewType) {
            return new TitleHolder(inflater.inflate(R.layout.layout_guess_mix_play_title_item, parent, false));
        } else if (TYPE_VALUE == viewType) {
            return new ValueShowHolder(inflater.inflate(R.layout.layout_guess_mix_play_value_item, parent, false));
        } else if (TYPE_LOCK == viewType) {
            return new ValueLockHolder(inflater.inflate(R.layout.layout_guess_mix_play_lock_item, parent, false));
        }
        return null;
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            // The title layout's root view must itself be a TextView, because the whole itemView
            // is cast to one.
            titleView = (TextView) itemView;
        }
    }

    public static final class ValueLockHolder extends RecyclerView.ViewHolder {
        /**
         * This holder keeps no view references, since locked rows are never filled in.
         */
        public ValueLockHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static final class ValueShowHolder extends RecyclerView.ViewHolder {
        public TextView valueView;

        public ValueShowHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * These are the row kinds returned by getItemViewTypeHF and matched in onCreateViewHolderHF.
     */
    public static final int TYPE_TITLE = 100;
    public static final int TYPE_VALUE = 101;
    public static final int TYPE_LOCK = 102;

}

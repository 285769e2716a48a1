/*
 * RecyclerView adapter for a row of Channel items in which at most one index is highlighted. It
 * keeps its own copy of the list, filled by setChannels, and a selectedIndex set by
 * setSelectedPosition; both redraw every row. Each bound row reports taps as its current adapter
 * position to a single OnChannelClickListener. The adapter never changes selectedIndex on a tap by
 * itself.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel数据的适配器
 */
public class GuessChannelAdapter extends RecyclerView.Adapter<GuessChannelViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private LayoutInflater inflater;
    private List<Channel> channels = new ArrayList<>();
    /**
     * -1 means nothing is highlighted; any value outside 0..size-1 also highlights nothing,
     * because onBindViewHolder only compares it with real positions.
     */
    private int selectedIndex = -1;

    GuessChannelAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the index without a range check and redraws all rows, so both the old and the new
     * highlight are updated.
     */
    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15308, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15310, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return channels.size();
    }

    /**
     * Clears the adapter's own list and then copies the given items, so later edits to the
     * caller's list show only after another setChannels call.
     */
    public void setChannels(List<Channel> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 15307, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.channels.clear();
        if (this.channels != null) {
            this.channels.addAll(channels);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GuessChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15306, new Class[]{ViewGroup.class, Integer.TYPE}, GuessChannelViewHolder.class);
        if (result.isSupported) {
            return (GuessChannelViewHolder) result.result;
        }
        View root = inflater.inflate(R.layout.item_guesslive_channel_list, parent, false);
        // Anonymous subclass of the holder, built on the inflated row view.
        return new GuessChannelViewHolder(root) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final GuessChannelViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15309, new Class[]{GuessChannelViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions past the end of the list are left unbound instead of throwing.
        if (position < channels.size()) {
            boolean selected = position == selectedIndex;
            holder.bind(channels.get(position), selected);
            // A new click listener is set on every bind and replaces the one a recycled row
            // carried.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15311, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        // The position is read when the tap happens, not when the row was bound,
                        // so it follows later list shifts; it can be RecyclerView.NO_POSITION (-1)
                        // while an update is pending.
                        listener.onChannelClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public interface OnChannelClickListener {
        void onChannelClick(int position);
    }

    /**
     * Only one listener is kept; while it is null, taps are ignored.
     */
    private OnChannelClickListener listener;

    public int getSelectedPosition() {
        return selectedIndex;
    }
}

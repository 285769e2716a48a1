/*
 * Base holder for message list rows: bindData fills the header cell found by getHeaderCell with
 * the message and routes header taps to the listener's onHeaderClick, then bindClick routes taps
 * on the whole row to onItemClick. The listener comes from the constructor and may be null; each
 * handler checks it at tap time, so taps are then ignored.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.ui.contollers.space.cell.MessageHeaderInfoCell;

public class MessageBaseViewHolder extends BaseViewHolder<MessageItemEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Protected, so subclasses can send actions through the same listener.
     */
    protected MessageActionListener listener;

    public MessageBaseViewHolder(int resId, ViewGroup parent, MessageActionListener listener2) {
        super(resId, parent);
        this.listener = listener2;
    }


    public void bindData(final MessageItemEntity item, int pos) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 5474, new Class[]{MessageItemEntity.class, Integer.TYPE}, Void.TYPE);
        if (!patch.isSupported) {
            MessageHeaderInfoCell headerCell = getHeaderCell();
            headerCell.setData(item);
            // The header cell hands back the entity it was given, and that entity is what
            // onHeaderClick receives.
            headerCell.setOnHeaderClickListener(mine -> {
                if (!PatchProxy.proxy(new Object[]{mine}, this, changeQuickRedirect, false, 5478, new Class[]{MessageItemEntity.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onHeaderClick(mine);
                }
            });
            // Set on every bind, so a reused row's click always reports the item bound last.
            bindClick(itemView, item);
        }
    }

    public void bindClick(View itemView, final MessageItemEntity item) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 5475, new Class[]{View.class, MessageItemEntity.class}, Void.TYPE);
        if (!patch.isSupported) {
            // The lambda captures item, so the listener gets the message this row showed when
            // bound.
            itemView.setOnClickListener(v -> {
                if (!PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 5477, new Class[]{MessageItemEntity.class, View.class}, Void.TYPE).isSupported && listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public MessageHeaderInfoCell getHeaderCell() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5476, new Class[0], MessageHeaderInfoCell.class);
        if (patch.isSupported) {
            return (MessageHeaderInfoCell) patch.result;
        }
        // The row layout must hold a MessageHeaderInfoCell under R.id.layout_header_info; another
        // view type there makes the cast throw ClassCastException.
        return (MessageHeaderInfoCell) getView(R.id.layout_header_info);
    }


}

/*
 * Binds a message item in the user-like layout: the base binding runs first, then the sub-content
 * cell is filled with the entity's detail and its clicks are wired through bindClick.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.ui.contollers.space.cell.MessageSubContentCell;

public class UserLikeViewHolder extends MessageBaseViewHolder {
    public UserLikeViewHolder(@NonNull ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_user_like_item, parent, listener);
    }

    @Override
    public void bindData(final MessageItemEntity entity, int position) {
        super.bindData(entity, position);
        // The layout must hold a MessageSubContentCell with this id, or the cast fails.
        MessageSubContentCell contentCell = (MessageSubContentCell) getView(R.id.layout_sub_content);
        contentCell.setData(entity.getDetail());

        bindClick(contentCell,entity);
    }
}

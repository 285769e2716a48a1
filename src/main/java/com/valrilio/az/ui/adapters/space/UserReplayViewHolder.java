/*
 * Binds a message item in the user-reply layout. The base binding runs first. The title is then
 * rendered as HTML and hidden when empty, and the entity's detail goes into the sub-content cell.
 * Both views get clicks through bindClick, and the reply area reports taps through the listener's
 * onMessageClick.
 */
package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.ui.contollers.space.cell.MessageSubContentCell;
import com.valrilio.ui.views.htmlview.HtmlView;

public class UserReplayViewHolder extends MessageBaseViewHolder {
    public UserReplayViewHolder(@NonNull ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_user_replay_item, parent, listener);
    }

    @Override
    public void bindData(final MessageItemEntity entity, int position) {
        super.bindData(entity, position);
        HtmlView contentView = (HtmlView) getView(R.id.tv_content);
        contentView.setHtml(entity.getTitle());

        MessageSubContentCell contentCell = (MessageSubContentCell) getView(R.id.layout_sub_content);
        contentCell.setData(entity.getDetail());


        // setHtml runs even for an empty title; the view is then hidden so it takes no space.
        contentView.setVisibility(TextUtils.isEmpty(entity.getTitle()) ? View.GONE : View.VISIBLE);

        bindClick(contentView, entity);
        bindClick(contentCell,entity);

        getView(R.id.layout_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not at bind time, so a null listener
                // simply ignores the tap.
                MessageActionListener listener = UserReplayViewHolder.this.listener;
                if (listener != null) {
                    listener.onMessageClick(v, entity);
                }
            }
        });
    }
}

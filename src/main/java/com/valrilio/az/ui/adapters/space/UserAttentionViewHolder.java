package com.valrilio.az.ui.adapters.space;

import android.view.ViewGroup;

import com.valrilio.az.R;

public class UserAttentionViewHolder extends MessageBaseViewHolder {

    public UserAttentionViewHolder(ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_user_attention_item, parent, listener);
    }

}

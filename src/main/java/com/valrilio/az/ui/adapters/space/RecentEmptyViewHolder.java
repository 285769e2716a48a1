package com.valrilio.az.ui.adapters.space;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;

public class RecentEmptyViewHolder extends BaseViewHolder<MessageItemEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecentEmptyViewHolder(@NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_message_recently_empty, viewGroup, false));
    }

    @Override
    public void bindData(MessageItemEntity data, int position) {

    }
}

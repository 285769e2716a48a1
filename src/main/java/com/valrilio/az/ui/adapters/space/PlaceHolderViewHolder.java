package com.valrilio.az.ui.adapters.space;

import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.entries.space.MessageItemEntity;

public class PlaceHolderViewHolder extends BaseViewHolder<MessageItemEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaceHolderViewHolder(@NonNull View view) {
        super(new View(view.getContext()));
    }

    @Override
    public void bindData(MessageItemEntity data, int position) {

    }
}

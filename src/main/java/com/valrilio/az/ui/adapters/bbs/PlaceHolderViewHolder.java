/*
 * A placeholder holder that shows nothing. It ignores the passed view, wraps a new empty View from
 * the same context and binds no data.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.view.View;

import androidx.annotation.NonNull;

import com.shizhefei.recyclerview.BaseViewHolder;

/**
 * 描述：<br>
 * 占位
 */

public class PlaceHolderViewHolder<T> extends BaseViewHolder<T> {
    public PlaceHolderViewHolder(@NonNull View itemView) {
        super(new View(itemView.getContext()));
    }

    @Override
    public void bindData(T bean, int position) {

    }
}

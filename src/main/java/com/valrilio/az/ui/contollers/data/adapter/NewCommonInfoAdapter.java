/*
 * Builds the parent's key/value row holders, then forces each key view to the width given at
 * construction, in px, so keys of different lengths leave the values lined up in one column.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Key/value info rows whose key column has a fixed width (in px), so the values line up.
 */
public class NewCommonInfoAdapter extends CommonInfoAdapter {
    private final int keyWidth;

    public NewCommonInfoAdapter(int keyWidth) {
        this.keyWidth = keyWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams params = ((ViewHolder) holder).keyView.getLayoutParams();
        // A key view that has no layout params yet gets its width through setWidth instead.
        if (params != null) {
            params.width = keyWidth;
            ((ViewHolder) holder).keyView.setLayoutParams(params);
        } else {
            ((ViewHolder) holder).keyView.setWidth(keyWidth);
        }
        return holder;
    }
}

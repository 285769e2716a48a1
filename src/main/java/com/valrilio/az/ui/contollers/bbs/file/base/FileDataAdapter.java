/*
 * A base RecyclerView adapter whose data is swapped as one value, with an option to notify the
 * view; emptiness is judged only by the item count.
 */
package com.valrilio.az.ui.contollers.bbs.file.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 文件数据列表适配器
 */
public abstract class FileDataAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 设置适配器数据
     */
    public abstract void setData(DATA data, boolean notify);

    /**
     * 获取适配器数据
     */
    public abstract DATA getData();

    /**
     * 适配器是否为空适配器
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}

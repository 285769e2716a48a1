/*
 * Stand-in for MVCHelper's ConcatWrapperAdapter: the IDataAdapter of a list shown through an androidx
 * ConcatAdapter; MVCHelper puts that ConcatAdapter on its RecyclerView.
 */
package com.shizhefei.recyclerview;

import androidx.recyclerview.widget.ConcatAdapter;

import com.shizhefei.mvc.IDataAdapter;

public abstract class ConcatWrapperAdapter<DATA> implements IDataAdapter<DATA> {
    private final ConcatAdapter concatAdapter;

    public ConcatWrapperAdapter(ConcatAdapter concatAdapter) {
        this.concatAdapter = concatAdapter;
    }

    public ConcatAdapter getConcatAdapter() {
        return concatAdapter;
    }
}

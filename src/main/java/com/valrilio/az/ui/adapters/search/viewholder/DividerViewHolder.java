/*
 * Holds a static divider row between search result groups; binding does nothing, and the base init
 * skips the themed background for it.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchAllDivider;

public class DividerViewHolder extends BaseSearchAllViewHolder<SearchAllDivider> {
    public DividerViewHolder(ViewGroup parent) {
        super(R.layout.item_search_all_divider, parent);
    }

    @Override
    public void bindData(SearchAllDivider item, int position) {
    }
}

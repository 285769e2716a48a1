/*
 * Binds a SearchPublicityHintBean into the SearchPublicityHintView from the
 * item_search_publicity_hint layout by handing the whole bean to the view's setUp.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.ui.views.SearchPublicityHintView;

/**
 * 搜索页官方信息提示
 */

public class PublicityHintViewHolder extends BaseSearchAllViewHolder<SearchPublicityHintBean> {

    public PublicityHintViewHolder(ViewGroup parent) {
        super(R.layout.item_search_publicity_hint, parent);
    }

    @Override
    public void bindData(SearchPublicityHintBean info, int position) {
       SearchPublicityHintView searchPublicityHintView = getView(R.id.v_publicity_hint);
        // The second argument is always true here; what setUp does with it is decided inside the
        // view.
        searchPublicityHintView.setUp(info,true);
    }
}

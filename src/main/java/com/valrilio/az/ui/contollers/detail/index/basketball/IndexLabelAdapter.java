package com.valrilio.az.ui.contollers.detail.index.basketball;

import com.valrilio.az.R;

import java.util.List;

/**
 * Index label tabs drawn with item_index_label; subclasses swap in their own label layout.
 */
public class IndexLabelAdapter extends TabIndicatorAdapter {

    public IndexLabelAdapter(List<String> titles) {
        super(titles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_label;
    }
}

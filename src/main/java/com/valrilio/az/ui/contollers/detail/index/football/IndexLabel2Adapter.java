/*
 * Adapts the basketball IndexLabelAdapter for football by passing the titles list through
 * unchanged and returning item_index_label2 as the layout id.
 */
package com.valrilio.az.ui.contollers.detail.index.football;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.index.basketball.IndexLabelAdapter;

import java.util.List;

public class IndexLabel2Adapter extends IndexLabelAdapter {
    public IndexLabel2Adapter(List<String> titles) {
        super(titles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_label2;
    }
}

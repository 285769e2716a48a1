package com.valrilio.az.ui.contollers.data.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The classify table adapter of the newer data pages: the same column-per-item table (headers
 * first, then rows), collapsed to the fixed columns or expanded to the rest.
 */
public class NewClassifyDataLeftAdapter extends ClassifyDataLeftAdapter {

    public NewClassifyDataLeftAdapter(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}

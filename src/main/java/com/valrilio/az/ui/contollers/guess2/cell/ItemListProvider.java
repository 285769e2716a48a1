package com.valrilio.az.ui.contollers.guess2.cell;

import android.view.View;

import java.util.List;

/**
 * What a titled list of the World Cup tips page shows (GuessFootballWorldCupListView): the title,
 * the space above it, the row layout, the items, and how one item is bound to its row.
 */
public interface ItemListProvider<T> {
    String getTitle();

    int getTopMargin();

    int getLayout();

    List getItems();

    void bindItem(T item, View root, boolean last);
}

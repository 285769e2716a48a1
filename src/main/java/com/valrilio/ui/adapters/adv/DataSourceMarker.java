package com.valrilio.ui.adapters.adv;

/** Marks the list adapters that hold a page's data source items (with ad slots among them). */
public interface DataSourceMarker {

    /** Rebuilds the adapter's item index (data items and ad slots) from its current data. */
    void reset();

    /** Drops the adapter's items. */
    void clear();

    /** Drops the item at the given position. */
    void remove(int index);
}

package com.valrilio.ui.adapters.adv;

/** Marks the list adapters that hold a page's data source items (with ad slots among them). */
public interface DataSourceMarker {
}

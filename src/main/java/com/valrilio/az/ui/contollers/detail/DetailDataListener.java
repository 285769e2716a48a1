package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.entries.detail.DetailData;

/**
 * Told when the data of a detail page has loaded.
 */
public interface DetailDataListener {
    void onDataLoaded(Object payload, DetailData detailData);
}

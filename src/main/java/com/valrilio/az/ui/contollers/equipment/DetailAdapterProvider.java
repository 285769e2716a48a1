/*
 * Lets a screen hand out the BaseDetailHFAdapter it holds through a single getter.
 */
package com.valrilio.az.ui.contollers.equipment;

import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;

public interface DetailAdapterProvider {
    BaseDetailHFAdapter getDetailAdapter();
}

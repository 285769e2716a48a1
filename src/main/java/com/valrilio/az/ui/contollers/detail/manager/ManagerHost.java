package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.entries.detail.DetailObject;

/**
 * Holds the detail managers and hands each a newly loaded match.
 */
public interface ManagerHost {
    void updateManagers(DetailObject detailObject);
}

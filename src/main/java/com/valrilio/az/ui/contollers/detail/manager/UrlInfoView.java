/*
 * View contract that shows a detail URL info object or clears it.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.entries.detail.DetailUrlInfo;

public interface UrlInfoView {
    void clear();

    void setUrlInfo(DetailUrlInfo info);
}

package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.biz.download.DownloadHelper;

/**
 * The detail screen: gives its download helper.
 */
public interface DownloadHelperProvider {
    DownloadHelper getDownloadManager();
}

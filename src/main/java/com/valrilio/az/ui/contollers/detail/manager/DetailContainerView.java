/*
 * Declares what a detail container exposes: a readiness check, its root layout, the content,
 * header, footer, loading and error views, and the page host listener.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.ui.contollers.detail.IndexListener;

public interface DetailContainerView {

    boolean isReady();

    View getContentView();

    IndexListener getPageHost();

    ViewGroup getRootLayout();

    View getHeaderView();

    View getFooterView();

    View getLoadingView();

    View getErrorView();
}

package com.valrilio.az.ui.contollers.detail.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

/**
 * Supplies the containers a score helper is built into. Every getter must return a non-null view.
 */
public interface DetailViewProvider {
    @NonNull
    ViewGroup getHeaderContainer();

    @NonNull
    ViewGroup getBodyContainer();

    @NonNull
    View getOverlayView();

    @NonNull
    ViewGroup getTopContainer();

    @NonNull
    ViewGroup getFooterContainer();

    @NonNull
    AdapterFlowLayout getFlowLayout();
}

package com.valrilio.az.ui.views;

/** The state views of a detail page, as far as its content tasks need them. */
public interface StateView {
    /** Shows that the article no longer exists. */
    void showDeleted();
}

package com.valrilio.az.ui.adapters;

/** An adapter that can tell whether it has any data to show. */
public interface BaseDataAdapter {
    boolean isEmpty();
}

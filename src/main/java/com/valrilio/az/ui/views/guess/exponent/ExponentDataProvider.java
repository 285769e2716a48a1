package com.valrilio.az.ui.views.guess.exponent;

import java.util.List;

/** Feeds an {@link ExponentLayout}: the axis labels and one entry per x position. */
public interface ExponentDataProvider<T> {
    /** Labels of the value axis, bottom to top; numeric labels also set the axis range. */
    List<String> getYLabels();

    /** Labels under the x axis, left to right. */
    List<String> getXLabels();

    List<T> getData();
}

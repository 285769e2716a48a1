/*
 * Contract for a list node that wraps an item and an optional child list, with flags for
 * expansion, visibility, title rows and section starts.
 */
package com.valrilio.az.ui.contollers.guess2;

import java.util.List;

public interface ExpandableNode<T, C> {
    T getItem();

    boolean hasChild();

    boolean isChildShow();

    boolean isSectionFirst();

    boolean isShown();

    boolean isTitle();

    void setChild(List<C> list);

    void setChildShow(boolean show);

    void setSectionFirst();

    void setShown(boolean shown);
}

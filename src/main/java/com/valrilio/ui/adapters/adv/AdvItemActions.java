/*
 * Declares list operations and the ADV_TYPE view type, -1, that AdvWrapperAdapter reports.
 */
package com.valrilio.ui.adapters.adv;

public interface AdvItemActions {

    int ADV_TYPE = -1;

    void remove(int position);

    void clear();

    void reset();
    void notifyDataSetChanged();

}

/*
 * Gives callers a discussion's data adapter and lets them close or reload it.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.adapters.DiscussDataView;

public interface DiscussView2 {
    DiscussDataView getAdapter();

    void closeDiscuss();

    void reloadDiscuss();
}

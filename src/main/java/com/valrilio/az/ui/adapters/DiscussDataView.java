/*
 * Declares a discussion list view: insert a locally built DiscussBean, read its DetailData, check
 * emptiness, refresh and close, plus a reply callback typed to the implementing view.
 */
package com.valrilio.az.ui.adapters;

import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;

public interface DiscussDataView {
    int addLocalDiscuss(DiscussBean mTakeCopyReplyData);
    DetailData getData();
    boolean isEmpty();
    void notifyDataSetChanged();
    void closeDiscuss();

    interface DiscussReplyListener<T extends DiscussDataView> {

        void onReply(T self, DiscussBean discussBean, DiscussBean reply);
    }
}

package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.entries.detail.DiscussBean;

/**
 * The comment panel of the detail screen: reply to a comment, or open a user's comments.
 */
public interface DetailPanelProvider {
    void replyToDiscuss(DiscussBean bean);

    void forwardToFragment(String pid, String userId, int role);
}

/*
 * Callbacks that ChatNoticeManager invokes on the main thread with notice, pop, enter-notice and
 * deleted-id data.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.entries.detail.SubscribeResult;

import java.util.List;

public interface ChatNoticeListener {
    void onSubscribe(SubscribeResult result);

    void onNotice(List<ExpertNoticeInfo> noticeList);

    void onDelete(List<String> strings);

    void onEnterNotice(List<ExpertNoticeInfo> enterNoticeList);
}

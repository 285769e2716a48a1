/*
 * Handles a tap on an article's like control. It reports the like or unlike to analytics, then
 * asks the holder's SupportRequestListener to toggle the like, passing a SupportResponseCallback
 * that updates the count when the server answers.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class SupportClickListener implements View.OnClickListener {

    final ArticleViewHolder outer;
    final NewsInfoItem item;

    SupportClickListener(ArticleViewHolder outer, NewsInfoItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The event name follows the state before the tap: a selected like is reported as 取消点赞, an
        // unselected one as 点击点赞. The stored user code defaults to 0.
        Analytics.StatisticsReporter.onEvent(
                outer.type,
                outer.supportView.isSelected() ? "取消点赞" : "点击点赞",
                new StatisticsParams().setType("新闻")
                        .setTab(outer.tab)
                        .setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"))
        );

        SupportResponseCallback callback = new SupportResponseCallback(SupportClickListener.this);
        // Without a SupportRequestListener the tap is still reported, but no request is made and
        // the view is not changed.
        if (outer.actionListener != null) {
            outer.actionListener.onSupportToggle(outer.supportView.isSelected() ? 1 : 0, item.pinglun, callback);
        }
    }
}

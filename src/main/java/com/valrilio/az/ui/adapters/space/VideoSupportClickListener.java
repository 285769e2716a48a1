/*
 * Handles taps on a video card's like view. It first reports an analytics event whose name depends
 * on whether the view is selected. It then asks the holder's supportListener to send the request,
 * with a SupportResultCallback that applies the reply to this info and view.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class VideoSupportClickListener implements View.OnClickListener {
     final VideoViewHolder outer;
    final VideoItemInfo info;

    VideoSupportClickListener(VideoViewHolder outer, VideoItemInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The user code comes from settings storage and falls back to "0" when none is stored.
        Analytics.
                StatisticsReporter
                .report(outer.type, this.outer.supportView.isSelected() ? "取消点赞" : "点击点赞", new StatisticsParams().setType("视频").setTab(outer.tab).setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0")));

        // The cast means this listener may only be attached to a SupportOpposeCheckTextView.
        SupportOpposeCheckTextView view = ((SupportOpposeCheckTextView) v);
        SupportResultCallback resultCallback = new SupportResultCallback(this, view);
        // The request type is 1 when the view is selected (unlike) and 0 otherwise (like). With no
        // supportListener, the analytics event is still reported but no request is sent.
        if (outer.supportListener != null)
            outer.supportListener.requestSupport(view.isSelected() ? 1 : 0, info.pinglun, resultCallback);
    }
}

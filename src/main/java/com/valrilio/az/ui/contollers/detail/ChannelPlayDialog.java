/*
 * Play dialog for a detail-page channel that first offers the chosen stream to the live controller
 * found for its context. If that controller exists and accepts the channel switch, canPlay reports
 * true and PlayDialog's own check is never consulted; otherwise the PlayDialog default decision
 * applies.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;

import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.play.control.PlayWay;

public class ChannelPlayDialog extends PlayDialog {
    final ChannelPlayClickListener listener;

    ChannelPlayDialog(ChannelPlayClickListener listener, Activity context, DownloadHelper downloadService, DetailParam detailParam, Channel channel, String detailTitle, int position, String from, String url1, String url2, String url3) {
        super(context, downloadService, detailParam, channel, detailTitle, position, from, url1, url2, url3);
        this.listener = listener;
    }

    @Override
    public boolean canPlay(PlayWay way, ZhiboStream stream) {
        final DetailLiveController manager = ManagerLocator.findLiveController(getContext());
        // The channel and the owning fragment's page name come through the click listener. A null
        // manager short-circuits to false, so switchChannel is only called when a controller is
        // found.
        boolean switched = manager != null && manager.switchChannel(listener.channel, stream, listener.outer.owner.getPageName());
        if (switched)
            return true;
        return super.canPlay(way, stream);
    }
}

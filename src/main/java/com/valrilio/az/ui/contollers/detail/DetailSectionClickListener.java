/*
 * Routes taps on detail list items by raw section type: 8193 and 8196 are channel rows whose items
 * are Channel objects, 8194 special rows, and header and section-footer taps do nothing. A channel
 * tap logs an event and reports a signal click, then tries in order a plugin scheme, a local
 * in-app page, WebActivity for score or text-live names, and finally the PlayDialogs warning whose
 * confirmation opens ChannelPlayDialog. It reads the owning ContentFragment2's package-visible
 * fields and ignores taps until that fragment's adapters exist.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * Item点击事件.
 */
public class DetailSectionClickListener implements SectionedHFAdapter.SectionItemClickListener {
    final ContentFragment2 owner;

    DetailSectionClickListener(ContentFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(SectionedHFAdapter sectionAdapter, RecyclerView.ViewHolder holder, int section, int pos) {
        if (owner.sectionAdapter == null || owner.recyAdapter == null)
            return;
        // The adapter position within the section is converted to a data index, which also serves
        // for the reported one-based position.
        int dataPos = owner.sectionAdapter.getDataPosition(section, pos);
        int secType = owner.sectionAdapter.getRawSectionType(section);
        if (secType == 8193 || secType == 8196) {
            EventTracker.logEvent(owner.getContext(), "click_detail_video_play");
            Channel entity = (Channel) owner.recyAdapter.getSectionItem(section, dataPos);


            String pageName = owner.isComprehensive ? "综合内页" : "视频内页";
            String channelName = entity.name;
            String title = owner.detailParam.getTitle();
            String detailUrl = owner.detailParam.getDetailUrl();
            int position = dataPos + 1;
            String channelUrl = entity.url;
            // In comprehensive mode the source is the host's current page key, or null without a
            // host; otherwise it comes from the host's intent source.
            String from = owner.isComprehensive ? (owner.hostActivity != null ? owner.hostActivity.getCurrentPageKey() : null) : owner.hostActivity.getIntentFrom();
            StatisticsReporter.reportPageEvent(
                    pageName, "视频列表_信号点击",
                    new StatisticsParams(channelName, title, detailUrl, position, channelUrl, from)
                            .setId(entity.channel_id));
            String url = entity.url;
            // A URL that the launcher handles ends the tap here.
            if (PlaybackLinkLauncher.handlePluginScheme(owner.downloadService, owner.getActivity(), url)) {
                return;
            }

            // A null name becomes empty so the name checks below cannot throw.
            String targetName = entity.name != null ? entity.name : "";

            if (!WebToAppPage.openLocalPage(owner.getActivity(), url, owner.getPageName())) {
                // Names equal to 比分直播 or 比分板, or containing 文字直播 or [讨论], open in WebActivity;
                // text-live pages also get a setFinishJs script that hides .sport_tips elements.
                if ("比分直播".equals(targetName) || targetName.contains("文字直播")
                        || "比分板".equals(targetName) || targetName.contains("[讨论]")) {
                    final WebParameter webParameter = new WebParameter(url);
                    final Intent intent = new Intent(owner.getApplicationContext(), WebActivity.class);
                    if (targetName.contains("文字直播")) {
                        webParameter.setFinishJs(" $(\".sport_tips\").hide();");
                    }
                    intent.putExtra("web_parameter", webParameter);
                    owner.startActivity(intent);
                } else {
                    // Other channels show a warning first; the listener gets the zero-based
                    // dataPos and adds one when it builds the dialog.
                    PlayDialogs.showCellPlayWarning(owner.getActivity(),
                            new ChannelPlayClickListener(this, entity, dataPos));
                }
            }

        } else if (secType == 8194) {
            EventTracker.logEvent(owner.getContext(), "click_detail_video_special");
            final Channel entity = (Channel) owner.recyAdapter.getSectionItem(section, dataPos);
            // Special rows skip statistics and the play warning: a local page opens when
            // available, otherwise WebActivity.
            if (!WebToAppPage.openLocalPage(owner.getActivity(), entity.url, owner.getPageName())) {
                final Intent intent = new Intent(owner.getApplicationContext(), WebActivity.class);
                final WebParameter webParameter = new WebParameter(entity.url);
                intent.putExtra("web_parameter", webParameter);
                owner.startActivity(intent);
            }
        }
    }

    @Override
    public void onHeaderClick(SectionedHFAdapter sectionAdapter, RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public void onSectionFooterClick(SectionedHFAdapter sectionAdapter, RecyclerView.ViewHolder holder, int section) {
    }

}

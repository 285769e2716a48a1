package com.valrilio.az.ui.contollers.video;

import com.google.android.material.appbar.AppBarLayout;
import com.valrilio.az.biz.net.detail.DetailDataSource3;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.detail.DetailParam;

/**
 * Contract between a video detail host and the code that drives it. The getters expose the video
 * id, parameters, data source, DiscussLoader, comment position and video info. The setters push
 * detail data, comments, count info, relations and refresh, collapse and scroll state back to the
 * host.
 */
public interface VideoDetailView {
    DetailParam getParam();

    String getVideoId();

    DetailDataSource3 getDataSource();

    DiscussLoader getDiscussLoader();

    DiscussPositionBean getDiscussPosition();

    VideoItemInfo getVideoInfo();

    void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener);

    boolean isDisableStep();

    boolean isBottomReached();

    boolean isTopReached();

    void appendDiscuss(DiscussDataView dataView, DiscussBean discuss);

    void setCountInfo(Discuss.Info info);

    void setDetailData(DetailData data);

    void setDiscussAdapter(DiscussDataView adapter);

    void setRelation(NewsRelationItem relation);

    void setScrollEnabled(boolean enabled);

    void setRefreshing(boolean isRefreshing);

    void setCollapsed(boolean collapse);
}

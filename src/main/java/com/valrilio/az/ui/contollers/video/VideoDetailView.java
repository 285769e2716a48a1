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
 * detail data, comments, count info, relations, the discuss mode and the support (like) state
 * back to the host.
 */
public interface VideoDetailView {
    DetailParam getDetailParam();
    String getVideoId();
    DetailDataSource3 getDetailDataSource();
    DiscussLoader getDiscussLoader();
    DiscussPositionBean getDiscussPosition();
    VideoItemInfo getVideoInfo();
    void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener);
    boolean isDisableStep();
    boolean hasDiscuss();
    boolean isDefaultDiscuss();
    boolean isShareEnabled();
    String getPageName();
    void setReplyTarget(DiscussDataView dataView, DiscussBean discuss);
    void updateDiscussInfo(Discuss.Info info);
    void onDetailLoaded(DetailData data);
    void setAdapter(DiscussDataView adapter);
    void onRelationItemClick(NewsRelationItem relation);
    void setDiscussMode(boolean isComment);
    void setDetailLoaded(boolean isDetailLoaded);
    void setTopFullRateVisible(boolean visible);
    void setBottomBarEnabled(boolean enabled);
    void seekTo(int sec);
    void getScreenSettingStatistics();
}

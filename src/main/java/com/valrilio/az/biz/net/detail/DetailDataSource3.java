/*
 * Adapts a DiscussDataSource into a data source for a video detail page. Every paging call, plus
 * the text and link getters, is passed straight to the wrapped loader. Only refresh does more: it
 * gives the loader the video's pinglun again, builds a DetailObject from the video's title and
 * url, and attaches it to the discussion data the loader returns. The video item and position are
 * kept from construction; the index argument is not stored.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.video.VideoItemInfo;

public class DetailDataSource3 implements IDataSource<DetailData>, ChannelExtendProvider {
  private Gson gson = new Gson();
  private DiscussDataSource loader;
  private VideoItemInfo videoInfo;
  private DiscussPositionBean position;

  public DetailDataSource3(Context context, int index, VideoItemInfo item, DiscussPositionBean position) {
    videoInfo = item;
    this.position = position;
    // A null item gives the loader a null pinglun; refresh then returns null before the loader is
    // used.
    loader = new DiscussDataSource(context, item != null ? item.pinglun : null, 17, this.position);
  }

  @Override
  public boolean isEnabled() {
    return loader.isEnabled();
  }

  public String getDiscussText() {
    return loader.getDiscussText();
  }

  public String getDiscussLink() {
    return loader.getDiscussLink();
  }

  public void reset() {
    loader.reset();
  }

  @Override
  public boolean hasMore() {
    return loader.hasMore();
  }

  @Override
  public DetailData loadMore() throws Exception {
    return loader.loadMore();
  }

  @Override
  public DetailData refresh() throws Exception {
    // Without a video item there is no detail to build, so callers get null rather than empty
    // data.
    if (videoInfo == null) return null;
    // Setting pinglun again before each refresh makes the loader query with the current item's
    // value.
    loader.setPinglun(videoInfo.pinglun);
    DetailObject videoDetail = new DetailObject(videoInfo.title, videoInfo.url, "", "", "0");
    // The share link is the video's own url.
    videoDetail.share_url = videoInfo.url;
    DetailData discussData = loader.refresh();
    discussData.setDetailObject(videoDetail);
    return discussData;
  }
}

/*
 * Feeds a list of VideoItemInfo into a header/footer-aware RecyclerView adapter whose rows are
 * ShortVideoGuessPortraitVideoPlayer instances wrapped in ShortVideoGuessViewHolder.
 * notifyDataChanged fills videoList and onCreateViewHolderHF builds a bare player per row.
 * onBindViewHolderHF then loads the cover, sizes the layout and attaches listeners. Those
 * listeners send gestures, share, fullscreen and rotation to the VideoDetailView2 given through
 * setActionListener, and send start, pause, progress and state changes to the player's statistics
 * helper. The listener field and the two statistics strings are shared by every bound row. Most
 * methods first offer their call to PatchProxy, which can return a result in place of the body.
 */
package com.valrilio.az.ui.adapters.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.shuyu.gsyvideoplayer.g.d_2;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.video.ShortVideoGuessPortraitVideoPlayer;
import com.valrilio.az.ui.contollers.video.ShortVideoGuessViewHolder;
import com.valrilio.az.ui.contollers.video.VideoDetailView2;
import com.valrilio.az.ui.contollers.video.VideoViewHelper;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;

public class ShortVideoGuessPortraitViewPagerAdapter extends HFAdapter implements IDataAdapter<ArrayList<VideoItemInfo>> {

    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; the class itself
     * never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater inflater;
    /**
     * Starts empty and is never reassigned; getData hands out this same list, so the adapter and
     * its callers always share one instance.
     */
    private ArrayList<VideoItemInfo> videoList = new ArrayList<VideoItemInfo>();

    /**
     * statisticsFrom becomes each row's inlet via setInlet2, and statisticsPage is the page name
     * handed to the statistics helper's bind.
     */
    private String statisticsFrom;
    private String statisticsPage;

    public ShortVideoGuessPortraitViewPagerAdapter(String statisticsFrom, String statisticsPage) {
        this.statisticsFrom = statisticsFrom;
        this.statisticsPage = statisticsPage;
    }

    @Override
    public int getItemCountHF() {
        // When PatchProxy reports isSupported, its boxed result is returned and the list size
        // below is not read; the same check opens most methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5576, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return videoList.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5571, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoList.size() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 5573, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bounds guard: with three items, position 3 or -1 returns at once, leaving whatever the
        // holder showed before.
        if (position >= videoList.size() || position < 0) {
            return;
        }

        VideoItemInfo info = videoList.get(position);
        // Null entries may sit in the list; such a row is left unbound.
        if (info == null) {
            return;
        }

        // Holders of any other type pass through untouched.
        if (holder instanceof ShortVideoGuessViewHolder) {
            final ShortVideoGuessViewHolder guessHolder = (ShortVideoGuessViewHolder) holder;
            // The callback gets the listener value at bind time, so a later setActionListener
            // reaches this controller only when the row is bound again, unlike the listeners
            // below, which read the field at each event.
            guessHolder.player.getCommonWidgetController().setCallback(listener);
            guessHolder.player.getCommonWidgetController().bindItem(holder, position, info);
            // Controls are shown only while the screen is not in landscape.
            guessHolder.player.getCommonWidgetController().setControlsVisible(!ScreenUtils2.isLandscape(getContext()));
            guessHolder.player.getCommonWidgetController().updateItem(info, position);

            final String cover = info.thumbnail;
            adjustVideoLayout(guessHolder, info);
            guessHolder.player.loadCover(cover);  //加载封面图
            guessHolder.player.getStatisticsUtil().setTab2("");
            guessHolder.player.getStatisticsUtil().setInlet2(statisticsFrom);
            // setList2 is one-based: the row at position 0 reports 1, position 4 reports 5.
            guessHolder.player.getStatisticsUtil().setList2(position + 1);

            //设置统计基本信息
            guessHolder.player.setIStatisticsPlayStatues(new IStatisticsPlayStatues() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public StatisticsParams getStatisticsParams() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5577, new Class[0], StatisticsParams.class);
                    if (result.isSupported) {
                        return (StatisticsParams) result.result;
                    }
                    return buildStatisticsParams(info);
                }

                @Override
                public StatisticsParams getPlayStatisticsParams() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5578, new Class[0], StatisticsParams.class);
                    if (result.isSupported) {
                        return (StatisticsParams) result.result;
                    }
                    return buildStatisticsParams(info);
                }
            });

            guessHolder.player.setVideoLayoutParams(info);

            //分享
            guessHolder.player.setOnClickShareListener(new ShortVideoGuessPortraitVideoPlayer.OnShareClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShare(int position) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onVideoChanged(position, info);
                    }
                }
            });
            //其他通知
            guessHolder.player.setVideoPlayerListener(new ShortVideoGuessPortraitVideoPlayer.VideoPlayerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLongPressed(ShortVideoGuessPortraitVideoPlayer v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5580, new Class[]{ShortVideoGuessPortraitVideoPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        // Uses the position captured when this row was bound, not the holder's
                        // current adapter position.
                        listener.onLongPressed(position, info);
                    }
                }

                @Override
                public void onDoubleTapped(ShortVideoGuessPortraitVideoPlayer v) {
                }

                @Override
                public boolean isInFullscreen() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5581, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return listener != null && listener.isFullscreen();
                }

                @Override
                public void exitFullscreen() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5582, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.exitFullscreen();
                    }
                }

                @Override
                public void onRotateClick(boolean isEnabled) {
                    // The flag goes to the proxy as a Byte of 1 or 0, while the type array still
                    // names boolean.
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5583, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRotateClick(isEnabled);
                    }
                }
            });

            //statistics
            if (guessHolder.player.getStatisticsUtil() != null) {
                // Ties the statistics helper to this item and page name; the start, progress and
                // state listeners below report into it.
                guessHolder.player.getStatisticsUtil().bind(getContext(), info, statisticsPage);
            }

            //播放相关通知
            guessHolder.player.setOnClickStartIconListener(new BaseGSYVideoPlayer.OnClickStartIconListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5584, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (guessHolder.player.getStatisticsUtil() != null) {
                        guessHolder.player.getStatisticsUtil().reportClickPlay();
                    }
                }


                @Override
                public void onPause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5585, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (guessHolder.player.getStatisticsUtil() != null) {
                        guessHolder.player.getStatisticsUtil().reportClickPause();
                    }
                }
            });
            guessHolder.player.setGSYVideoProgressListener(new d_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void a(int percent, int secondPercent, int currentTimeMs, int totalTimeMs) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(percent), Integer.valueOf(secondPercent), Integer.valueOf(currentTimeMs), Integer.valueOf(totalTimeMs)}, this, changeQuickRedirect, false, 5586, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (guessHolder.player.getStatisticsUtil() != null) {
                        guessHolder.player.getStatisticsUtil().onProgress(currentTimeMs, totalTimeMs);
                    }
                }
            });
            guessHolder.player.setOnPlayerStateListener(new BaseGSYVideoPlayer.OnPlayerStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStateChanged(int newState) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(newState)}, this, changeQuickRedirect, false, 5587, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only states 1, 2 and 6 are mapped, to PREPARING, PLAYING and
                    // PLAYBACK_COMPLETED; any other value is ignored, while prepared and paused
                    // arrive through their own callbacks below.
                    switch (newState) {
                        case 1:
                            if (guessHolder.player.getStatisticsUtil() != null) {
                                guessHolder.player.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARING);
                            }
                            break;
                        case 2:
                            if (guessHolder.player.getStatisticsUtil() != null) {
                                guessHolder.player.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYING);
                            }
                            break;
                        case 6:
                            if (guessHolder.player.getStatisticsUtil() != null) {
                                guessHolder.player.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED);
                            }
                            break;
                    }
                }

                @Override
                public void onPrepared() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5588, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (guessHolder.player.getStatisticsUtil() != null) {
                        guessHolder.player.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARED);
                    }
                }

                @Override
                public void onVideoPause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5589, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (guessHolder.player.getStatisticsUtil() != null) {
                        guessHolder.player.getStatisticsUtil().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PAUSED);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 5572, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Created once from the first parent's context and kept for later calls.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Every row gets a new player built in code, whatever viewType is passed.
        return new ShortVideoGuessViewHolder(new ShortVideoGuessPortraitVideoPlayer(parent.getContext()));
    }

    @Override
    public ArrayList<VideoItemInfo> getData() {
        // Returns the live list itself, not a copy.
        return videoList;
    }

    //监听
    private VideoDetailView2 listener;

    /**
     * May be null; every forwarding callback checks for that before use.
     */
    public void setActionListener(VideoDetailView2 listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataChanged(ArrayList<VideoItemInfo> newList, boolean isHasMore) {
        if (PatchProxy.proxy(new Object[]{newList, Byte.valueOf(isHasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5570, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With isHasMore true the list is cleared first, so newList replaces the contents; with
        // false it is appended. Example: 10 items plus a 5-item newList leave 5 when true, 15 when
        // false, and a null newList with true empties the list.
        if (isHasMore) {
            videoList.clear();
        }
        if (newList != null) {
            videoList.addAll(newList);
        }
        // A full refresh through HFAdapter, with no ranged insert or change notice.
        notifyDataSetChangedHF();
    }

    private void adjustVideoLayout(ShortVideoGuessViewHolder holder, VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 5574, new Class[]{ShortVideoGuessViewHolder.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Activity is derived from the adapter's context and passed to both size lookups.
        final Activity mActivity = ActivityUtils.getActivity(getContext());
        int[] widthThisMetrics = info.getVideoPortraitSize(mActivity);
        // Element 1 of the returned array is compared with the available height: for example 600
        // against 1800 takes adjustLayoutForY(0), while 1800 or more takes setContainerOffset(0).
        if (widthThisMetrics[1] < VideoViewHelper.getAvailableHeight(mActivity)) {
            holder.player.adjustLayoutForY(0);
        } else {
            holder.player.setContainerOffset(0);
        }
    }

    /**
     * A null info yields a StatisticsParams with neither url nor title set.
     */
    private StatisticsParams buildStatisticsParams(VideoItemInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5575, new Class[]{VideoItemInfo.class}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        StatisticsParams params = new StatisticsParams();
        if (info != null) {
            params.setUrl(info.url);
            params.setTitle(info.title);
        }
        return params;
    }
}

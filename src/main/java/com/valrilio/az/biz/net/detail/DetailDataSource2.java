/*
 * Loads a detail screen in two stages. refresh fetches a DetailObject by detailId, can rewrite its
 * channel list from a ChannelExtend, and points the discussion source at the right id. loadMore,
 * hasMore, the cursors and isEmptyResult all delegate to a ChannelPageSource backed by
 * DiscussDataSource. The detail field is shared state: on the first discussion load, loadMore
 * reads its createtime. Channel rewriting follows the extend's kaiguan mode. With on, it hides
 * matching channels and then adds new ones; with only, it keeps only the matching ones. Signal
 * channels are then dropped unless a config flag keeps them.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.discuss.ChannelPageSource;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.ChannelExtend;
import com.valrilio.az.entries.detail.ChannelExtendInfo;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.guesslive.BaseGuessLiveItemBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveChannelBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailDataSource2 implements IDataSource<DetailData>, ChannelExtendProvider {

    /**
     * 0X010 is hex, so LOAD_NEW is 16 and LOAD_HOT is 1. Only LOAD_NONE is tested in this class,
     * and it turns on channel rewriting in refresh.
     */
    public static final int LOAD_NEW = 0X010;
    public static final int LOAD_HOT = 0X01;
    public static final int LOAD_NONE = 0X00;
    public static ChangeQuickRedirect changeQuickRedirect;

    private DetailHttpRequest fetcher;

    private String detailId;

    /**
     * Set by refresh and read by loadMore for its createtime.
     */
    private DetailObject detail;

    private String category;
    /**
     * When non-null, applyChannelExtend uses it in place of a network fetch.
     */
    private ChannelExtend channelExtend;
    private int loadType;
    private String matchId;
    private ChannelPageSource channelSource;

    /**
     * musicType is only passed on to the discussion source.
     */
    public DetailDataSource2(Context context, String detailId, String matchId, String category, int loadType, int musicType) {
        this.fetcher = new DetailHttpRequest(context);
        this.detailId = detailId;
        this.category = category;
        this.loadType = loadType;
        this.matchId = matchId;
        this.channelSource = new DiscussDataSource(context, matchId,musicType);
    }

    /**
     * Returns this for chaining. Passing null makes the next refresh fetch the extend by detailId
     * and labels.
     */
    public DetailDataSource2 setChannelExtend(@Nullable ChannelExtend channelExtend) {
        this.channelExtend = channelExtend;
        return this;
    }

    /**
     * Keeps the discussion source's id in step with matchId.
     */
    public void setMatchId(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 1359, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.matchId = matchId;
        this.channelSource.setId(matchId);
    }

    /**
     * Only stored; the new id is used at the next refresh.
     */
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getCursor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1360, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.channelSource.getCursor();
    }

    public String getNextCursor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1361, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.channelSource.getNextCursor();
    }

    @Override
    public DetailData refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1362, new Class[]{}, DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        // An empty detailId gives an empty DetailData without any request.
        if (TextUtils.isEmpty(this.detailId)) {
            return new DetailData();
        }
        // Cleared first, so a failed fetch leaves no earlier detail in place.
        detail = null;
        try {
            detail = fetcher.fetchDetail(detailId);

        } catch (NetworkExeption networkExeption) {
            // a missing detail yields empty data
            if (networkExeption.getHttpCode() == 404) {
                // Only a 404 ends refresh here. Other NetworkExeption codes are passed on to the
                // caller.
                return new DetailData();
            }
            throw networkExeption;
        }

        // Channel rewriting runs only for LOAD_NONE, and any exception from fetching the extend
        // propagates out of refresh.
        if (loadType == DetailDataSource2.LOAD_NONE) {
            applyChannelExtend(detail);
        }

        // If a matchId was given and the detail has no match (empty or "0"), the source keeps
        // matchId. Otherwise it switches to detail.filename. For example, matchId "55" with
        // match_id "0" stays on 55, and match_id "7" switches to the filename.
        if (!TextUtils.isEmpty(matchId) && (TextUtils.isEmpty(detail.match_id) || "0".equals(detail.match_id))) {
            // donothing
        } else {
            this.channelSource.setId(detail.filename);
        }

        linkSubLists(detail != null ? detail.channel : null);// 设置channel的子类

        // Marks discussion as not loaded, so the next loadMore starts a fresh page from this
        // detail's createtime instead of continuing an old cursor.
        this.channelSource.setLoaded(false);
        detail.fromType = 1;
        // Only the detail is filled; the other two DetailData parts stay null.
        return new DetailData(detail, null, null);
    }

    /**
     * Finds the first channel with a non-empty sub_list and points each of its children's sub_list
     * at that same list, so every sibling shares one reference. It then returns, leaving later
     * channels untouched. For example, with A having no subs and B having [b1, b2], b1 and b2 both
     * get B's list.
     */
    private void linkSubLists(List<Channel> channel_list) {
        if (PatchProxy.proxy(new Object[]{channel_list}, this, changeQuickRedirect, false, 1363, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ListUtils.size(channel_list) > 0) {
            for (Channel channel : channel_list) {
                if (ListUtils.size(channel.sub_list) > 0) {
                    for (Channel each : channel.sub_list) {
                        each.sub_list = channel.sub_list;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public DetailData loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1364, new Class[]{}, DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        DetailData discussData;
        // The first call after refresh finds isLoaded false, seeds the create time and refreshes.
        // Later calls page on with loadMore.
        if (channelSource.isLoaded()) {
            discussData = this.channelSource.loadMore();
        } else {
            channelSource.setCreateTime(detail.createtime);
            discussData = this.channelSource.refresh();
        }
        return discussData;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1373, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.channelSource.hasMore();
    }

    public String getDetailId() {
        return this.detailId;
    }

    /**
     * Applies the extend to the top-level channels and to each GuessLiveChannelBean section of
     * video_live, linking sub lists in those sections too. removeSignalChannels runs even when no
     * extend is found.
     */
    private void applyChannelExtend(DetailObject detailObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 1365, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailObject == null) {
            return;
        }
        // The preset extend wins. Otherwise one is fetched from the network, and that fetch may
        // throw.
        ChannelExtend extend = this.channelExtend != null ? this.channelExtend : fetcher.fetchChannelExtend(detailId, detailObject.labels);
        if (extend != null) {
            detailObject.mChannelExtend = extend;
            // mChannelExtend is stored on the detail before the lists are rewritten.
            applyExtend(detailObject.channel, extend);
            GuessLiveBean liveBean = detailObject.video_live;
            if (liveBean != null) {
                List<BaseGuessLiveItemBean> list = liveBean.section_info;
                if (list != null) {
                    for (BaseGuessLiveItemBean itemBean : list) {
                        if (itemBean instanceof GuessLiveChannelBean) {
                            GuessLiveChannelBean channelBean = (GuessLiveChannelBean) itemBean;
                            applyExtend(channelBean.data, extend);
                            linkSubLists(channelBean.data);
                        }
                    }
                }
            }
        }
        removeSignalChannels(detailObject);
    }

    /**
     * Edits mChannelList in place. A null extend, an empty list, or any mode other than on and
     * only leaves it unchanged.
     */
    private void applyExtend(List<Channel> mChannelList, ChannelExtend mChannelExtend) {
        if (PatchProxy.proxy(new Object[]{mChannelList, mChannelExtend}, this, changeQuickRedirect, false, 1366, new Class[]{List.class, ChannelExtend.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mChannelExtend != null && !CollectionUtils.isEmpty(mChannelList)) {
            switch (mChannelExtend.getKaiguan()) {
                case on:
                    // Hiding runs before adding, so channels added here are never matched against
                    // the hide rules.
                    removeMatchingChannels(mChannelList, mChannelExtend.getHide());
                    addChannels(mChannelList, mChannelExtend.getAdd());
                    break;
                case only:
                    keepMatchingChannels(mChannelList, mChannelExtend.getOnlyshow());
                    break;
            }
        }
    }

    /**
     * When the config flag ab_mode.ep_live is set, every channel is kept. Otherwise any top-level
     * channel with a non-empty signal_type is removed, and sub lists are not searched.
     */
    private void removeSignalChannels(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 1367, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailObject != null && detailObject.channel != null) {
            if (ConfigManager.getConfig().ab_mode.ep_live) {
                return;
            }
            Iterator<Channel> channelIterator = detailObject.channel.iterator();
            while (channelIterator.hasNext()) {
                Channel channel = channelIterator.next();
                if (channel != null && !TextUtils.isEmpty(channel.signal_type)) {
                    channelIterator.remove();
                }
            }
        }
    }

    // removes channels whose url or name matches the conditions, recursing into sub lists
    private void removeMatchingChannels(List<Channel> inChannels, ChannelExtendInfo removeConditions) {
        if (PatchProxy.proxy(new Object[]{inChannels, removeConditions}, this, changeQuickRedirect, false, 1370, new Class[]{List.class, ChannelExtendInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no conditions, nothing is removed.
        if (removeConditions == null) {
            return;
        }
        Iterator<Channel> channelIterator = inChannels.iterator();
        while (channelIterator.hasNext()) {
            Channel channel = channelIterator.next();
            // A match on either url or name removes the channel together with its whole sub list.
            // Only channels that do not match are searched deeper.
            if (containsAnyDomain(removeConditions.domains, channel.url) || containsAnyName(removeConditions.names, channel.name)) {

                // do remove
                channelIterator.remove();
            } else {
                if (ListUtils.size(channel.sub_list) > 0) {
                    removeMatchingChannels(channel.sub_list, removeConditions);
                }
            }
        }
    }

    // keeps only channels whose url or name matches the conditions, recursing into sub lists
    private void keepMatchingChannels(List<Channel> inChannels, ChannelExtendInfo keepConditions) {
        // A matching channel is kept and its sub list is filtered by the same rules. A channel
        // that does not match is removed with its whole subtree, even when a child would have
        // matched. For example, parent "X" with child "HD" and names ["HD"] is removed entirely.
        if (PatchProxy.proxy(new Object[]{inChannels, keepConditions}, this, changeQuickRedirect, false, 1368, new Class[]{List.class, ChannelExtendInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<Channel> channelIterator = inChannels.iterator();
        while (channelIterator.hasNext()) {
            Channel channel = channelIterator.next();
            if (containsAnyDomain(keepConditions.domains, channel.url) || containsAnyName(keepConditions.names, channel.name)) {
                if (ListUtils.size(channel.sub_list) > 0) {
                    keepMatchingChannels(channel.sub_list, keepConditions);
                }
            } else {
                channelIterator.remove();
            }
        }
    }

    /**
     * Substring test: name "Live HD" with names ["HD"] gives true, and an empty names list gives
     * false.
     */
    private boolean containsAnyName(ArrayList<String> names, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{names, name}, this, changeQuickRedirect, false, 1372, new Class[]{ArrayList.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        for (String n : names) {
            if (name.contains(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each channel marked front is inserted at index 0 one at a time, so several front channels
     * end up in reverse order. Front channels x then y give [y, x, ...]. All others are appended
     * in order.
     */
    private void addChannels(List<Channel> inChannels, List<Channel> channelList) {
        if (PatchProxy.proxy(new Object[]{inChannels, channelList}, this, changeQuickRedirect, false, 1369, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (channelList == null) { // that mean not need to add
            return;
        }

        for (Channel channel : channelList) {
            if (channel.front) {
                inChannels.add(0, channel);
            } else {
                inChannels.add(channel);
            }
        }
    }

    private boolean containsAnyDomain(ArrayList<String> domains, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{domains, url}, this, changeQuickRedirect, false, 1371, new Class[]{ArrayList.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        for (String domain : domains) {
            if (url.contains(domain)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isEmptyResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1374, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.channelSource.isEmptyResult();
    }
}

/*
 * Popup that lists the sub-channels of an animation live channel so the user can switch between
 * them. The constructor copies the channel's sub_list into a local list, remembers the channel id
 * now playing, builds the list and logs a page view. Each row shows a tick when its channel_id
 * matches that remembered id. Clicking a row saves it as the last channel for the match, updates
 * the parent channel's current play id, notifies the listener, dismisses the popup and logs the
 * click with the channel's name, url and id.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.score.ChannelHelper;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画直播切换popWindow
 */

public class AnimationSelectPopWindow extends BasePopWindow {

    private String url;
    private int matchId;
    private String statisticsType;
    private Channel currentChannel;
    /**
     * Captured once in the constructor, and rows compare against this copy. A click updates
     * currentChannel but not this field, because the popup dismisses straight after.
     */
    private String currentChannelId;
    private ChannelSelectListener channelSelectListener;
    /**
     * Stays empty when sub_list is null, so the popup then shows no rows.
     */
    private List<Channel> channels = new ArrayList<>();

    public interface ChannelSelectListener {
        void onChannelSelected(Channel channel);
    }

    public AnimationSelectPopWindow(Context context, Channel channel, ChannelSelectListener channelSelectListener,int matchId,String statisticsType,String url) {
        super(context, LayoutInflater.from(context));
        this.currentChannel = channel;
        // The channel argument must be non-null, since it is dereferenced here and again for its
        // play channel id.
        if (channel.sub_list != null) {
            channels.addAll(channel.sub_list);
        }
        this.currentChannelId = currentChannel.getCurrentPlayChannelId();
        this.channelSelectListener = channelSelectListener;
        this.matchId = matchId;
        this.url = url;
        this.statisticsType = statisticsType;
        setupRecyclerView();
        StatisticsReporter.trackPageView("动画直播切换弹窗","进入页面", new StatisticsParams().setType(statisticsType).setUrl(url));
    }

    private void setupRecyclerView() {
        setContentLayout(R.layout.layout_animation_pop);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycle);
        BaseRecyclerViewAdapter<Channel, BaseViewHolder<Channel>> mAdapter = new BaseRecyclerViewAdapter<Channel, BaseViewHolder<Channel>>() {
            @Override
            public BaseViewHolder<Channel> doCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<Channel>(R.layout.layout_animation_pop_item,parent) {
                    @Override
                    public void bindData(Channel item, int position) {
                        //是否选中
                        boolean selected = TextUtils.equals(item.channel_id, currentChannelId);
                        ((TextView) getView(R.id.tv_name)).setText(item.name);
                        //选择状态
                        getView(R.id.iv_select).setVisibility(selected ? View.VISIBLE : View.GONE);
                        // The divider is hidden only on the first row, so lines appear between
                        // rows and never above the top one.
                        getView(R.id.line_top).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    }
                };
            }
        };
        mAdapter.setDataList(channels);
        mAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                // With no listener a click does nothing: nothing is saved, the popup stays open
                // and no click is tracked.
                if (channelSelectListener != null) {
                    // The position indexes channels, the same list handed to the adapter, so the
                    // row clicked maps to the channel shown.
                    Channel selectChannel = channels.get(position);
                    //记录上次的频道的 channel id
                    ChannelHelper.saveLastChannelId(selectChannel.channel_id, matchId);
                    //更新当前的数据
                    currentChannel.setCurrentPlayChannelId(selectChannel.channel_id);
                    channelSelectListener.onChannelSelected(selectChannel);
                    dismiss();
                    StatisticsReporter.trackClick("动画直播切换弹窗","点击信号",new StatisticsParams().setTitle("动画直播_" + selectChannel.name).setChannel_url(selectChannel.url).setType(statisticsType).setUrl(url).setId(selectChannel.channel_id));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

}

/*
 * Shows a header's topics: several topics rotate in one marquee, while a single topic shows its
 * title with its discussion posts rotating in a second marquee. Every constructor runs init2
 * exactly once, which inflates the layout, finds the views and registers this cell as click and
 * item-click listener. setUp picks the mode from the topic count, shows one marquee and stops the
 * other, and stores the bean for getCurrentTopic. The flip interval comes from the bean's scroll
 * interval, clamped to at least one second.
 */
package com.valrilio.az.ui.contollers.live.worldcup.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.d.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.WorldCupTopicBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.view.marquee.BaseMarqueeAdapter;
import com.valrilio.az.ui.contollers.detail.view.marquee.DiscussMarqueeAdapter;
import com.valrilio.az.ui.contollers.detail.view.marquee.TopicMarqueeAdapter;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class WorldCupTopicCell extends ConstraintLayout implements CellContract<WorldCupTopicBean>, View.OnClickListener, b_2<View,Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MarqueeView multiTopicView; // 多话题
    private ImageView iconView;

    // 单话题
    private MarqueeView discussView;
    private Group singleTopicGroup;
    private HtmlView titleView;
    private TextView moreTopicView; // 更多话题

    /**
     * Set by setUp only when the topic list is non-empty; getCurrentTopic reads it, so that method
     * must not run before such a setUp.
     */
    private WorldCupTopicBean topicBean;

    public WorldCupTopicCell(@NonNull Context context) {
        // This path calls super directly, so init2 runs here; the other constructors reach init2
        // through the four-argument one.
        super(context);
        init2();
    }

    public WorldCupTopicCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldCupTopicCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WorldCupTopicCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated into this view as parent, so the findViewById calls below search
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.cell_world_cup_topic, this);
        multiTopicView = findViewById(R.id.mv_multi_topic);
        multiTopicView.setOnItemClickListener(this);
        iconView = findViewById(R.id.iv_icon);
        discussView = findViewById(R.id.mv_discuss);
        discussView.setOnItemClickListener(this);
        singleTopicGroup = findViewById(R.id.group_single_topic);
        titleView = findViewById(R.id.tv_topic_title);
        titleView.setMovementMethod(null);
        moreTopicView = findViewById(R.id.tv_more_topic);
        moreTopicView.setOnClickListener(this);

        // The whole cell listens for clicks, along with the more-topics text.
        setOnClickListener(this);
    }

    private boolean hasMultipleItems(List items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21686, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for two or more items; null, empty or single-item lists give false.
        return !CollectionUtils.isEmpty(items) && items.size() > 1;
    }

    private int getFlipIntervalMs(WorldCupTopicBean topicBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicBean}, this, changeQuickRedirect, false, 21687, new Class[]{WorldCupTopicBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Seconds from the bean; values below one become one, so 0 gives 1000 ms and 3 gives 3000
        // ms.
        int scrollInterval = topicBean.getScroll_interval();
        if (scrollInterval < 1) {
            scrollInterval = 1;
        }
        return scrollInterval * 1000;
    }

    @Override
    public void setUp(WorldCupTopicBean topicBean) {
        if (PatchProxy.proxy(new Object[]{topicBean}, this, changeQuickRedirect, false, 21685, new Class[]{WorldCupTopicBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // No topics hides the whole cell; the next setUp with topics makes it visible again.
        if (topicBean == null || CollectionUtils.isEmpty(topicBean.getTopic_list())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.topicBean = topicBean;
        ImageLoader.loadImage(getContext(), iconView, topicBean.getLeft_cover(), ImageLoader.lightSetting);
        List<WorldCupTopicBean.Topic> topicList = topicBean.getTopic_list();
        // Reaching here means at least one topic, so multiTopic means two or more.
        boolean multiTopic = topicList.size() != 1;
        if (multiTopic) {
            singleTopicGroup.setVisibility(GONE);
            // The hidden discussion marquee is stopped so it does not keep flipping out of sight.
            if (discussView.isFlipping()) {
                discussView.stopFlipping();
            }
            multiTopicView.setVisibility(VISIBLE);
            // A fresh adapter is built on every setUp, replacing the previous one.
            BaseMarqueeAdapter<View, WorldCupTopicBean.Topic> weChatMFA = new TopicMarqueeAdapter(getContext());
            weChatMFA.setData(topicList);
            multiTopicView.setMarqueeFactory(weChatMFA);
            multiTopicView.setFlipInterval(getFlipIntervalMs(topicBean));

            // In this branch the list has at least two topics, so flipping starts.
            boolean b = hasMultipleItems(topicList);
            if (b) {
                multiTopicView.startFlipping();
            } else {
                multiTopicView.stopFlipping();
            }
        } else {
            WorldCupTopicBean.Topic topic = topicList.get(0);

            singleTopicGroup.setVisibility(VISIBLE);
            multiTopicView.setVisibility(GONE);
            // The hidden multi-topic marquee is stopped likewise.
            if (multiTopicView.isFlipping()) {
                multiTopicView.stopFlipping();
            }
            titleView.setHtml(topic.getName());


            BaseMarqueeAdapter<View, WorldCupTopicBean.Discuss> weChatMFA = new DiscussMarqueeAdapter(getContext());
            // Posts rotate only when there are at least two; with one or none the marquee stays
            // still.
            weChatMFA.setData(topic.getPost_list());
            discussView.setMarqueeFactory(weChatMFA);

            discussView.setFlipInterval(getFlipIntervalMs(topicBean));
            boolean b = hasMultipleItems(topic.getPost_list());
            if (b) {
                discussView.startFlipping();
            } else {
                discussView.stopFlipping();
            }

        }

    }

    @Override
    public void a(View mf, Object data, int position) {
    }

    @Override
    public void onClick(View v) {
    }

    private WorldCupTopicBean.Topic getCurrentTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21688, new Class[0], WorldCupTopicBean.Topic.class);
        if (result.isSupported) {
            return (WorldCupTopicBean.Topic) result.result;
        }
        List<WorldCupTopicBean.Topic> topicList = topicBean.getTopic_list();
        // With several topics, the index of the marquee's displayed child selects the topic, e.g.
        // the third child shown gives topicList.get(2); this relies on the marquee holding one
        // child per topic in list order.
        return topicList.size() == 1 ? topicList.get(0) : topicList.get(multiTopicView.getDisplayedChild());
    }
}

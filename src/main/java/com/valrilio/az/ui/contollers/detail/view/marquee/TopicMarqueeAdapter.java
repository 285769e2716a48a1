/*
 * Builds one marquee row per topic showing its name and, when the topic has posts, the first
 * post's avatar and text. At most 15 topics reach the marquee, because of the base adapter's cap.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.WorldCupTopicBean;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class TopicMarqueeAdapter extends BaseMarqueeAdapter<View, WorldCupTopicBean.Topic> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getMaxItemCount() {
        // A list of 20 topics is cut to its first 15 before any row is built.
        return 15;
    }

    @Override
    public View a(WorldCupTopicBean.Topic item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17588, new Class[]{WorldCupTopicBean.Topic.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from(a_4).inflate(R.layout.item_world_cup_topic, null);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        HtmlView tvTopicDiscuss = view.findViewById(R.id.tv_topic_discuss);
        HtmlView tvTopicTitle = view.findViewById(R.id.tv_topic_title);

        // Both HTML views drop their movement method, so neither scrolls nor takes link taps
        // inside the row.
        tvTopicTitle.setMovementMethod(null);
        tvTopicDiscuss.setMovementMethod(null);

        tvTopicTitle.setHtml(item.getName());

        List<WorldCupTopicBean.Discuss> discussList = item.getPost_list();
        // A null or empty post list leaves the avatar and discussion text as inflated. Otherwise
        // only the first post is shown; for example, with three posts, post 0 is displayed.
        if (!CollectionUtils.isEmpty(discussList)) {
            WorldCupTopicBean.Discuss discuss = discussList.get(0);
            ImageLoader.loadImage(a_4, ivAvatar, discuss.getAvatar(), ImageLoader.smallUserIconSetting);
            tvTopicDiscuss.setHtml(discuss.getText());
        }
        return view;
    }
}

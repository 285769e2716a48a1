/*
 * Builds one marquee row per discussion by inflating a layout with an avatar image and an HTML
 * text view. At most 10 discussions reach the marquee, because of the base adapter's cap.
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
import com.valrilio.app.utils.image.ImageLoader;

public class DiscussMarqueeAdapter extends BaseMarqueeAdapter<View, WorldCupTopicBean.Discuss> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiscussMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getMaxItemCount() {
        // A list of 25 discussions is cut to its first 10 before any row is built.
        return 10;
    }

    @Override
    public View a(WorldCupTopicBean.Discuss item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17615, new Class[]{WorldCupTopicBean.Discuss.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // With a null parent, the layout root's own layout_ attributes are not turned into layout
        // params at inflation time.
        View view = LayoutInflater.from(a_4).inflate(R.layout.item_world_cup_topic_discuss, null);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        HtmlView tvTopicDiscuss = view.findViewById(R.id.tv_topic_discuss);
        // Removing the movement method stops the text view from scrolling or handling link taps
        // itself inside the row.
        tvTopicDiscuss.setMovementMethod(null);
        ImageLoader.loadImage(a_4, ivAvatar, item.getAvatar(), ImageLoader.smallUserIconSetting);
        tvTopicDiscuss.setHtml(item.getText());
        return view;
    }
}

/*
 * Headline entry that extends MatchItem and adds display fields such as icon, video duration and
 * number, fixed position and order. toHeadlineItem builds one from a VideoItemInfo by copying
 * fields one at a time and keeps the source item for fields it does not copy.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.video.VideoItemInfo;

public class HeadlineItem extends MatchItem {
    public transient static ChangeQuickRedirect changeQuickRedirect;
    public boolean forever_show;
    public String icon;
    public String detail_type;
    public String video_duration;
    public String video_number;
    /**
     * Copied from the source item by toHeadlineItem, while order, isRecommendVideo and impressTime
     * are left at their defaults (0 or false).
     */
    public int fixed_position;
    public int order;
    public boolean isRecommendVideo;
    public long impressTime;

    public String version_url;

    public VideoItemInfo videoItemInfo;

    public static HeadlineItem toHeadlineItem(VideoItemInfo item) {
        // The method is static, so the proxy is given a null instance and the static flag true. A
        // supported proxy result is cast and returned in place of the body.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 2663, new Class[]{VideoItemInfo.class}, HeadlineItem.class);
        if (patchProxyResult.isSupported) {
            return (HeadlineItem) patchProxyResult.result;
        }
        HeadlineItem headlineItem = new HeadlineItem();
        // o_title wins when it is non-empty. TextUtils.isEmpty treats null and "" as empty, so an
        // o_title of "" falls back to title. A null item throws NullPointerException here.
        headlineItem.title = TextUtils.isEmpty(item.o_title) ? item.title : item.o_title;
        // References are copied, not cloned, so the headline and the source item share the same
        // strings and objects.
        headlineItem.url = item.url;
        headlineItem.thumbnail = item.thumbnail;
        headlineItem.type = item.type;
        headlineItem.op_type = item.op_type;
        headlineItem.op_ext = item.op_ext;
        headlineItem.label = item.label;
        headlineItem.model = item.model;
        headlineItem.forever_show = item.forever_show;
        headlineItem.tag = item.tag;
        headlineItem.icon = item.icon;
        headlineItem.video_duration = item.video_duration;
        headlineItem.video_number = item.video_number;
        headlineItem.disable_black = item.disable_black;
        headlineItem.version_url = item.version_url;
        headlineItem.fixed_position = item.fixed_position;
        headlineItem.detail_type = item.detail_type;
        headlineItem.createtime = item.createtime;
        headlineItem.media_user_avatar = item.media_user_avatar;
        headlineItem.media_user_name = item.media_user_name;
        headlineItem.pinglun = item.pinglun;
        // The cover goes through getter and setter rather than direct field access, unlike the
        // other fields.
        headlineItem.setNeiye_title_cover(item.getNeiye_title_cover());
        // Keeps the original item, so any field not copied above can still be read from it.
        headlineItem.videoItemInfo = item;
        return headlineItem;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String m) {
        this.model = m;
    }
}

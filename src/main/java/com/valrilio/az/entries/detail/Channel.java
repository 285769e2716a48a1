/*
 * Describes one playable channel as a flat set of public fields, with nested types for video
 * definitions, card, title icon and pre-title data. Three methods add logic: getColor parses a day
 * or night color string with a theme fallback, getCurrentPlayChannelId resolves which id is
 * playing when sub-channels exist, and getTitle prefers the card title over the deprecated title
 * field. The sub-channel choice is shared state: setCurrentPlayChannelId stores it and
 * getCurrentPlayChannelId reads it back.
 */
package com.valrilio.az.entries.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveChannelBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.Collections;
import java.util.List;

public class Channel {
    public static final String SIGNAL_TYPE_ANIMATION = "animation";
    public static final String SIGNAL_TYPE_LIVE = "live";
    public String channel_id;
    public String m_uid;
    public String name;
    public String url;
    public String thumb_handle;
    public boolean front;
    public String type;
    public String signal_type;
    public String user_name;
    public String user_url;
    public String user_avatar;
    public String filler_url_v2;
    public int preload_size;
    public int preload_num;
    public String progress_bar;
    public String img;
    public String live_status_url;
    public String audio_url;
    public String backup_url;
    public String style;
    public String video_stream;
    public List<VideoDefinition> url_list;
    /**
     * Starts as the shared immutable list from Collections.emptyList(), so calling add on it
     * throws UnsupportedOperationException; assign a new list instead.
     */
    public List<DataSource> sourcelist = Collections.emptyList();
    public String width;
    public String height;
    public String color;
    public String color_night;
    public String animation_height_formula;
    public String start_time;
    public String end_time;
    public String countdown_time;
    /**
     * Defaults to true when nothing assigns it.
     */
    public boolean filler_loop = true;
    public String cover_url;
    public String video_id;
    public String video_duration;
    public String video_size;
    public String show_ratio;
    public Card card;
    public String big_title;
    public String big_title_color;
    public String background_type;
    public String description;
    public boolean selected;
    public String share_title;
    public String share_content;
    public PreTitle pre_title;
    public String video_ratio;
    public List<Channel> sub_list;
    /**
     * Sub-channel id chosen for playback; it is only consulted while sub_list is non-empty.
     */
    public String mCurrentPlaySubChanelId;
    public boolean get_ad;
    public String channelUrl;
    public GuessLiveChannelBean.BrandLogo brand_logo;
    @Deprecated
    public String title;

    public Channel() {
    }

    public Channel(String name, String url) {
        this.name = name;
        this.url = url;
    }


    /**
     * Uses only its arguments, not this channel's color fields. The result starts as the theme
     * text color; in night mode the night string replaces the day string, and a parse failure on
     * the chosen string is caught and logged, leaving the theme color. Example: isBlack false with
     * "#FF0000" returns opaque red; isBlack true with a null night string fails inside parseColor
     * and returns the theme color, even if the day string was valid.
     */
    public int getColor(Context context,String colorDatString,String colorNightString,boolean isBlack){
        int color = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        if (isBlack) {
            colorDatString = colorNightString;
        }
        try {
            color = Color.parseColor(colorDatString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
    /*
     * 当前播放的channel的id
     */
    public String getCurrentPlayChannelId() {
        // With sub-channels present, an explicitly chosen id wins, otherwise the first
        // sub-channel's id is used; for example, sub_list [a, b] with nothing chosen returns a's
        // channel_id. Without sub-channels the chosen id is ignored and this channel's own
        // channel_id is returned.
        if (sub_list != null && sub_list.size() > 0) {
            if (!TextUtils.isEmpty(mCurrentPlaySubChanelId)) {
                return mCurrentPlaySubChanelId;
            }
            return sub_list.get(0).channel_id;
        }
        return channel_id;
    }


    public String getTitle() {
        // A card title that is null or empty falls back to the deprecated title field, which may
        // itself be null.
        String title = card != null ? card.title : null;
        return (TextUtils.isEmpty(title)) ? this.title : title;
    }

    public void setCurrentPlayChannelId(String mCurrentPlaySubChanelId) {
        this.mCurrentPlaySubChanelId = mCurrentPlaySubChanelId;
    }

    /**
     * One selectable video option: a url with a backup_url, two text fields, an image and a
     * boolean flag.
     */
    public static class VideoDefinition {
        public String url;
        public String text;
        public String s_text;
        public String backup_url;
        public String image;
        public boolean n_l;
    }

    public static class TitleIcon {
        public String icon;
        public String icon_night;
        public int width;
        public int height;
    }

    public static class Card {
        public String title;
        public String logo;
        public String desc;
        public String btn_text;
        public String packname;
        public String bg;
        public String bg_night;
        public String color;
        public String color_night;
        public TitleIcon title_icon;
    }

    public static class PreTitle {
        public String icon;
        public String icon_width;
        public String icon_height;
        public String title;
    }


}

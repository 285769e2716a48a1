/*
 * Detail of one post: author avatar and name, team logo and name, title, time, ids, and
 * content_data, an ordered list of ThemeContent blocks. Each ThemeContent describes one block with
 * its size, ratio, gif flag, thumbnail and value. getShowType maps the block's type string to
 * TYPE_TEXT or TYPE_IMAGE for display. Fields are private and reached through plain accessors, and
 * getShowType is the only derived value.
 */
package com.valrilio.az.entries.bbs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PostDetailEntity {

    /**
     * getShowType returns 3 for text blocks and 4 for image blocks; any other type yields 0.
     */
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_IMAGE = 4;
    public static ChangeQuickRedirect changeQuickRedirect;

    private String avatar;
    /**
     * Null until set; getContent_data returns the stored list itself.
     */
    private List<ThemeContent> content_data;
    private String id;
    private String logo;
    private String show_time;
    private String team_name;
    private String title;
    private String uid;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public List<ThemeContent> getContent_data() {
        return content_data;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent_data(List<ThemeContent> content_data) {
        this.content_data = content_data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class ThemeContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int height;
        private int is_gif;
        /**
         * Stored as given; nothing here recomputes it from width and height.
         */
        private float ratio;
        private String thumb_url;
        private String type;
        private String value;
        private int width;
        /**
         * Defaults to false and changes only through setClickImg.
         */
        private boolean isClickImg;

        public int getHeight() {
            return height;
        }

        public int getIs_gif() {
            return is_gif;
        }

        public float getRatio() {
            return ratio;
        }

        /**
         * Maps type to a code: "text" gives 3, "image" gives 4, and null, "video" or any other
         * string gives 0. The text check returns at once, while the image check only sets
         * showType.
         */
        public int getShowType() {
            // A Robust patch, if installed, returns its own int here and the mapping below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2247, new Class[0], int.class);
            if (result.isSupported) {
                return (int) result.result;
            }
            int showType = 0;
            if (TextUtils.equals(type, "text")) {
                return TYPE_TEXT;
            }
            if (TextUtils.equals(type, "image")) {
                showType = TYPE_IMAGE;
            }
            return showType;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public int getWidth() {
            return width;
        }

        public boolean isClickImg() {
            return isClickImg;
        }

        public void setClickImg(boolean clickImg) {
            isClickImg = clickImg;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIs_gif(int is_gif) {
            this.is_gif = is_gif;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}

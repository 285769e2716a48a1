/*
 * Describes one message record with a nested Content. Both types are Serializable and have fixed
 * serialVersionUIDs, so they can be written and read back through Java serialization. Every field
 * is a string behind a plain getter and setter. The only logic is in Content.getC_content and
 * getP_content, which return a v2 text when it is non-empty and otherwise fall back to the older
 * text.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * Fixed so that stored instances stay readable after compatible class changes; changing it
     * makes previously serialized Message objects fail to load.
     */
    private static final long serialVersionUID = 2949924593794449362L;

    /**
     * Null until setContent is called, so callers of getContent must handle null.
     */
    private Content content;

    private String type;

    private String level;

    private String status;

    private String id;

    private String platform;

    private String usercode;

    private String createtime;

    private String page_url;

    public Content getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    /**
     * Content is a non-static inner class. Each instance therefore holds a hidden reference to its
     * enclosing Message, and serializing a Content also writes that Message. This works only
     * because Message is Serializable too. Creating a Content also needs a Message instance.
     */
    public class Content implements Serializable {

        /**
         * Kept separate from the outer class's UID; changing it breaks reading stored Content
         * objects.
         */
        private static final long serialVersionUID = -3571683879412449680L;

        private String p_content;

        private String p_content_v2;

        private String c_uid;

        private String c_id;

        private String status;

        private String floor;

        private String c_username;

        private String info;

        private String c_muid;

        private String c_content;

        private String p_id;

        private String c_content_v2;

        private String c_filename;

        /**
         * Prefers c_content_v2 whenever it is non-empty. For example, v2 "" and c_content "hi"
         * yields "hi", while v2 "new" and c_content "hi" yields "new". It returns null only when
         * v2 is empty or null and c_content is null.
         */
        public String getC_content() {
            if (!TextUtils.isEmpty(c_content_v2)) {
                return c_content_v2;
            } else {
                return c_content;
            }
        }

        /**
         * Returns the raw v2 field without the fallback to c_content.
         */
        public String getC_content_v2() {
            return c_content_v2;
        }

        public String getC_filename() {
            return c_filename;
        }

        public String getC_id() {
            return c_id;
        }

        public String getC_muid() {
            return c_muid;
        }

        public String getC_uid() {
            return c_uid;
        }

        public String getC_username() {
            return c_username;
        }

        public String getFloor() {
            return floor;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Same rule as getC_content: p_content_v2 wins when non-empty, otherwise p_content is
         * returned, possibly null.
         */
        public String getP_content() {

            if (!TextUtils.isEmpty(p_content_v2)) {
                return p_content_v2;
            } else {
                return p_content;
            }

        }

        /**
         * Raw v2 value, without the fallback.
         */
        public String getP_content_v2() {
            return p_content_v2;
        }

        public String getP_id() {
            return p_id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Sets only the fallback text. If c_content_v2 is non-empty, getC_content keeps returning
         * v2 and this value is not shown.
         */
        public void setC_content(String c_content) {
            this.c_content = c_content;
        }

        public void setC_content_v2(String c_content_v2) {
            this.c_content_v2 = c_content_v2;
        }

        public void setC_filename(String c_filename) {
            this.c_filename = c_filename;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public void setC_muid(String c_muid) {
            this.c_muid = c_muid;
        }

        public void setC_uid(String c_uid) {
            this.c_uid = c_uid;
        }

        public void setC_username(String c_username) {
            this.c_username = c_username;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        /**
         * Sets only the fallback. A non-empty p_content_v2 still takes precedence in getP_content.
         */
        public void setP_content(String p_content) {
            this.p_content = p_content;
        }

        public void setP_content_v2(String p_content_v2) {
            this.p_content_v2 = p_content_v2;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

    }
}

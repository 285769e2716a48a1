package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Answer of the share-picture request: status 1 with the picture url, or a message.
 */
public class ShareDiscussImgEntity implements Serializable {
    public int status;
    public String msg;
    public ImgData data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ImgData getData() {
        return data;
    }

    public static class ImgData implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}

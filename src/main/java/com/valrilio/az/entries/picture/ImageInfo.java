package com.valrilio.az.entries.picture;

import java.io.Serializable;

/**
 * One image of a post as the server sends it: its url, pixel size and whether it is a GIF
 * (is_gif 1).
 */
public class ImageInfo implements Serializable {
    private String url;
    private int width;
    private int height;
    private int is_gif;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public void setIs_gif(int is_gif) {
        this.is_gif = is_gif;
    }
}

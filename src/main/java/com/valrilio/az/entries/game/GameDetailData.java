/*
 * Describes one game's detail page: name, logo, labels, a carousel, a gift block, an intro,
 * key-value detail rows and download data reused from GameIndexEntity.
 */
package com.valrilio.az.entries.game;

import java.util.List;

public class GameDetailData {

    public String name;
    public String logo;
    public List<String> label;
    public String ext;

    public Carousel carousel;//轮播图

    public Gift gift;

    public Intro intro;

    public List<KeyValue> detail;

    public GameIndexEntity.Download download;

    public static class Carousel {
        /**
         * Only the value 2 makes isVertical true; 1, an unset 0 or any other number counts as
         * horizontal.
         */
        public int style;//1-横向 2-竖向

        public int width;
        public int height;

        public List<ImgItem> list;

        public boolean isVertical() {
            return style == 2;
        }
    }

    public static class Gift {
        public String logo;
        public String title;
        public String count_text;

        public List<GiftItem> list;
    }

    /**
     * Gift id and code are both kept as strings, not numbers.
     */
    public static class GiftItem {
        public String name;
        public String gift_id;
        public String code;
    }

    public static class ImgItem {
        public String picture_url;
        public String click_url;
    }

    /**
     * One detail row; rows keep the order of the detail list.
     */
    public static class KeyValue {
        public String key;
        public String value;
    }

    public static class Intro {
        public String title;
        public String content_up;
        public String content_down;
    }
}

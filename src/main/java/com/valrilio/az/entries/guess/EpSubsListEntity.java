/*
 * Holds a page of expert profiles with a has_next flag and a banner with integer width and height,
 * an image string and a link.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class EpSubsListEntity {

    public String page;
    public BannerBean banner;
    public boolean has_next;

    public List<GuessRecommendDetailEntry.DataBean.UserBean> list;

    public static class BannerBean {
        public int w;
        public int h;
        public String i, url;
    }



}

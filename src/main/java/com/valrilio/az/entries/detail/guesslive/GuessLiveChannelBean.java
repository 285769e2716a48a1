/*
 * Section item produced when the item id is "commentator", carrying channel entries and an
 * optional recommend icon; verify always accepts it.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.Channel;

import java.util.ArrayList;
import java.util.List;

public class GuessLiveChannelBean extends BaseGuessLiveItemBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty list, not null, for a freshly constructed bean.
     */
    public List<Channel> data = new ArrayList<>();

    public Recommend recommend;

    @Override
    public boolean verify() {
        return true;
    }

    public class Recommend {
        public String icon;
        public String icon_width;
        public String icon_height;
        public String url;
    }

    public static class BrandLogo {
        public String url;
        public float width;
        public float height;
    }
}

/*
 * Models a live popup: a list of GuessSaishiEntry, an optional banner, a preview string and a VIP
 * flag. The banner type relies on Gson key aliases to accept several JSON field spellings.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuessLivePopupEntity implements Serializable {
    public List<GuessSaishiEntry> list;
    public GuessLiveBannerEntity banner;
    public String preview;
    public boolean is_vip;

    public static class GuessLiveBannerEntity implements Serializable{
        private static final long serialVersionUID = -8597057057163201122L;
        /**
         * Under Gson, img is read from whichever of img, u, pic, p, i or picture is present, and
         * is written back as "img".
         */
        @SerializedName(value = "img", alternate = {"u", "pic", "p", "i", "picture"})
        public String img;
        /**
         * w and h follow the same rule. They are ints, so they stay 0 when none of their keys is
         * present.
         */
        @SerializedName(value = "w", alternate = {"width", "img_width"})
        public int w;
        @SerializedName(value = "h", alternate = {"height", "img_height"})
        public int h;
        public String url;
        /**
         * Here needLogin is a JSON boolean, unlike the int form used in
         * GuessHotEmpertEntity.BannerItem.
         */
        public boolean needLogin;
    }

}

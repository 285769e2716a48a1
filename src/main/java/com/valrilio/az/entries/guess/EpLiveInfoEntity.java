/*
 * Bundles the state for one live-match view: two lottery flags, a recommendation block, a
 * mini-program block, a video entry, and scheme button state. isGuessCanShow combines the two
 * flags, and RecInfoBean.getText prefers wx_text over text.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import java.io.Serializable;

public class EpLiveInfoEntity implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after field-compatible changes.
     */
    private static final long serialVersionUID = -101326609658314361L;

    public boolean mLotteryMatch;
    public boolean mLotteryShowConfigOpen;

    public RecInfoBean rec_info_v2;
    public EpWxMinProgram wx;

    public GrassVideoEntry g_video;

    public String commentary_usercode;
    public boolean scheme_btn;
    public String scheme_tip;

    public static class GrassVideoEntry implements Serializable {
        private static final long serialVersionUID = 5097878876902598218L;
        public String mMatchId, mUserCode;
        public String text, url, thumbnail, usercode;
    }

    public static class RecInfoBean implements Serializable {
        private static final long serialVersionUID = 5097878876902598208L;
        public String text, wx_text, desc_text, url, avatar, username, usercode;
        public boolean is_subscribed;

        public String getText() {
            // Returns wx_text unless it is null or empty, otherwise text; for example wx_text ""
            // with text "A" gives "A".
            return TextUtils.isEmpty(wx_text) ? text : wx_text;
        }

        public void setIs_subscribed(boolean is_subscribed) {
            this.is_subscribed = is_subscribed;
        }
    }

    /**
     * mLotteryMatch || mLotteryShowConfigOpen 任一为真时可见
     */
    public boolean isGuessCanShow() {
        return mLotteryMatch || mLotteryShowConfigOpen;
    }
}

/*
 * Holds an appid, a path and an int type together with display texts, an expert name and avatar,
 * and an optional EpDesc card with its own texts, width, height, picture and button text. Both
 * classes implement Serializable with fixed version ids.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class EpWxMinProgram implements Serializable {
    private static final long serialVersionUID = 5097878876902598209L;

    public int mini_program_type;
    public String appid, path, expert_name, text, avatar, user_name, usercode;
    public String btn_text, url;

    public EpDesc desc;

    public static class EpDesc implements Serializable {
        private static final long serialVersionUID = 5097878876902598210L;
        public String text, text1, text2, avatar, usercode;
        public int width, height;
        public String pic_url, btn_text;
    }
}

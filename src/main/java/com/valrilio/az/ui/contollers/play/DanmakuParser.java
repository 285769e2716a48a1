package com.valrilio.az.ui.contollers.play;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.e_2;

/**
 * Reads a discussion's top-level comments (parent id "0") into danmaku items at their time
 * (ps, in ms), and builds single items for sent comments.
 */
public class DanmakuParser extends f.a.a.d.b.a {

    private final Context context;
    private final Discuss discuss;

    public DanmakuParser(Context context, Discuss discuss) {
        this.context = context;
        this.discuss = discuss;
    }

    @Override
    protected e_2 e() {
        e_2 items = new e_2();
        if (discuss == null || discuss.getList() == null) {
            return items;
        }
        for (DiscussBean bean : discuss.getList()) {
            if (bean != null && "0".equals(bean.parentid) && !TextUtils.isEmpty(bean.content)) {
                items.add(new f.a.a.d.a.d_2(bean.content, (long) parseTime(bean.ps)));
            }
        }
        return items;
    }

    /** The time of a comment in ms; 0 when it is missing or not a number. */
    public static float parseTime(String ps) {
        if (TextUtils.isEmpty(ps)) {
            return 0;
        }
        try {
            return Float.parseFloat(ps);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One item for the text at the position (ms); null for empty text. */
    public static f.a.a.d.a.d_2 createDanmaku(Context context, DanmakuContext danmakuContext, f.a.a.d.b.a parser, long position, String text, boolean attach) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new f.a.a.d.a.d_2(text, position);
    }
}

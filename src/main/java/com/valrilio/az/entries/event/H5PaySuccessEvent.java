/*
 * Serializable payment-result event holding a source and an id from the constructor, plus popup
 * text that stays null until setPopText is called.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class H5PaySuccessEvent implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    //来源
    public String source;

    // 如果是支付单场比赛
    //
    // id，就是单场比赛的id
    public String id;

    //弹窗文案
    public String p_pop_text;

    public H5PaySuccessEvent(String source, String id) {
        this.source = source;
        this.id = id;
    }

    public void setPopText(String popText) {
        p_pop_text = popText;
    }
}

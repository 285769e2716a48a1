package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class WechatInfoEntity  implements Serializable {
    // icon 图片url
    // title 标题
    // content 内容
    // pop_pic 公众号二维码
    // wechat_no 微信公众号
    // btn_text 底部按钮文案
    // mode   pop：弹窗形式 否则显示黄色跳转样式
    // tab_title 主页面提示
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so stored instances stay readable. Changing it makes earlier serialized copies fail to
     * load.
     */
    private static final long serialVersionUID = 56783486428444507L;
    public String icon;
    public String title;
    public String content;
    public String pop_pic;
    public String wechat_no;
    public String btn_text;
    public String mode;
    public String tab_title;

    /**
     * True only when mode is exactly "pop", case-sensitive. Null, empty, "POP" or anything else
     * gives false.
     */
    public boolean isPop(){
        return !TextUtils.isEmpty(mode) && TextUtils.equals("pop",mode);
    }

}

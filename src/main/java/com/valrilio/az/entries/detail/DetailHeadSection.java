/*
 * Header-bar data for a player detail page. verify() accepts it when background or font_mode is
 * non-empty, whatever the style, bo_num and athletes hold. DetailObject reads show_style_v2 from
 * it to pick the athlete header style.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.valrilio.az.entries.live.LiveAthleteInfo;

import java.util.List;

/**
 * 球员头部条数据
 */
public class DetailHeadSection extends BaseVerifyEntity {
    public String font_mode;
    public String background;
    /**
     * 头部显示类型
     */
    public String show_style_v2;
    /**
     * 局数
     */
    public String bo_num;
    /**
     * 对阵的球员
     */
    public List<LiveAthleteInfo.Info> athletes;

    @Override
    public boolean verify() {
        return !TextUtils.isEmpty(background) || !TextUtils.isEmpty(font_mode);
    }
}

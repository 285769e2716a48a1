package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.lpl.LOLHeroHeadBean;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * Header of the LOL hero page: the hero's name, title and avatar with the collect button and its
 * one-time guides, as the base head view shows them, reported as the LOL hero page.
 */
public class LOLHeroDataHeadView extends BaseFollowGuideHeadView {

    public LOLHeroDataHeadView(@NonNull Context context) {
        super(context);
    }

    public LOLHeroDataHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(LOLHeroHeadBean data) {
        super.bindData(data);
        if (data == null || data.info == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(data.info.name_cn);
        }
        if (subtitleView != null) {
            subtitleView.setText(data.info.title);
        }
        if (logoView != null && data.info.occupation_icon != null) {
            ImageLoader.loadImage(logoView, data.info.occupation_icon);
        }
    }

    @Override
    public String getStatisticsAccountPageFrom() {
        return "英雄联盟_英雄收藏";
    }

    @Override
    public String getStatisticsPageName() {
        return "英雄资料页";
    }

    @Override
    public String getStatisticsParamsType() {
        return "英雄联盟";
    }
}

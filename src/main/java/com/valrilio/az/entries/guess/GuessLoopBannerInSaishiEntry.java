/*
 * Extends GuessSaishiEntry with one loop banner, so a banner-carrying entry fits in any list typed
 * for GuessSaishiEntry.
 */
package com.valrilio.az.entries.guess;

public class GuessLoopBannerInSaishiEntry extends GuessSaishiEntry
{
    public GuessMainTypeEntity.DataBean.BannerBean myLoopBanner;

}

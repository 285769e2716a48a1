/*
 * Aggregates up to seven sections of one result: banner, news_v2, bs, zForecast, wcup, diff and
 * cold. Each is a separate entity reached through its own getter and setter. Accessors only store
 * and return references, so a section that was never set stays null, and callers must check each
 * one before use.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

public class GuessForecastResultEntity {
    /**
     * Robust patching hook slot, null until a patch targets this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuessLivePopupEntity.GuessLiveBannerEntity banner;
    private GuessForecastNewsEntity news_v2;

    private GuessForecastBsEntity bs;

    /**
     * Its getter and setter are getzForecast and setzForecast, with a lowercase z that follows the
     * field name.
     */
    private GuessModelDetailEntity zForecast;
    private GuessForecastWorldCupEntity wcup;
    private GuessForecastDiffV2Entity diff;
    private GuessForecastColdEntity cold;

    public GuessLivePopupEntity.GuessLiveBannerEntity getBanner() {
        return banner;
    }

    public void setBanner(GuessLivePopupEntity.GuessLiveBannerEntity banner) {
        this.banner = banner;
    }

    public GuessForecastDiffV2Entity getDiff() {
        return diff;
    }

    public void setDiff(GuessForecastDiffV2Entity diff) {
        this.diff = diff;
    }

    public GuessForecastWorldCupEntity getWcup() {
        return wcup;
    }

    public void setWcup(GuessForecastWorldCupEntity wcup) {
        this.wcup = wcup;
    }

    public GuessForecastNewsEntity getNews_v2() {
        return news_v2;
    }

    public void setNews_v2(GuessForecastNewsEntity news_v2) {
        this.news_v2 = news_v2;
    }

    public GuessForecastBsEntity getBs() {
        return bs;
    }

    public void setBs(GuessForecastBsEntity bs) {
        this.bs = bs;
    }

    public GuessForecastColdEntity getCold() {
        return cold;
    }

    public void setCold(GuessForecastColdEntity cold) {
        this.cold = cold;
    }

    public GuessModelDetailEntity getzForecast() {
        return zForecast;
    }

    public void setzForecast(GuessModelDetailEntity zForecast) {
        this.zForecast = zForecast;
    }

}

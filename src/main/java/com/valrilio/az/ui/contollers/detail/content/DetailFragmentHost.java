/*
 * Declares what the parts of a detail fragment need from the screen that hosts them. This covers
 * the custom scroll, web and recycler views, the share bar, the full-screen video container and
 * the video and full-screen state. It also covers page-progress, web-loading and reload hooks, the
 * page title, and the shared activity, Handler and data source.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.valrilio.az.biz.net.detail.NewsDetailDataSource;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;

/**
 * 详情内容的容器接口
 */
public interface DetailFragmentHost {
    String getFrom();

    DetailParam getParam();

    ViewGroup getVideoFullView();

    Zhibo8DetailScrollView getDetailScrollView();

    ContentBottomShareView getShareView();

    /**
     * Progress arrives together with the URL it belongs to, so the host knows which page the value
     * describes.
     */
    void updateProgress(float progress, String url);

    void hideVideo();

    Activity getActivity();

    boolean isFullScreen();

    Zhibo8NewsWrapperRecycleView getRecycleView();

    boolean isVideoPlaying();

    Zhibo8DetailWebView getWebView();

    void setWebLoading(boolean loading);

    void reloadPage();

    String getPageTitle();

    DetailActivity getDetailActivity();

    Handler getHandler();

    NewsDetailDataSource getDataLoader();

    /** Whether images (and full gifs) load without waiting for a tap. */
    boolean isAutoLoadImage();
}

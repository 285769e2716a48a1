/*
 * Defines what a shared web page helper offers to the activity or fragment hosting a WebView. The
 * host hands over its views through one of two creation hooks, then forwards key presses, activity
 * results, destroy, refresh and back/forward navigation. The helper reports load progress, page
 * start and finish, and through WebEventListener the title and navigation state. Share getters and
 * show/hide methods let the host build share actions and switch between the page and a full-screen
 * video container.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * webview公用代码抽象
 */
public interface IWebPageView {

    /**
     * 监听WebActivity回调
     */
    void onWebActivityCreate(Activity context, WebParameter parameter, SwipeRefreshLayout refreshLayout, WebView webView, ProgressBar progressBar, FrameLayout videoFullView, boolean init_url_data);


    /**
     * 设置是否在创建时初始化Url数据
     */
    void setInitUrlDataWhenOnCreate(boolean init_url_data);

    /**
     * 监听H5游戏界面样式变化
     */
    void setWebGameStyleListener(WebGameStyleListener gameStyleListener);

    /**
     * 监听WebFragment回调
     */
    void onWebFragmentCreate(Fragment fragment, WebParameter parameter, SwipeRefreshLayout refreshLayout, WebView webView, ProgressBar progressBar, FrameLayout videoFullView);

    /**
     * 监听activity onKeyDown动作
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Takes the same arguments as Activity.onActivityResult, so a host can pass its own result
     * straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onWebDestroy();

    /**
     * web页面刷新
     */
    void onWebRefresh();

    /**
     * 返回上一页
     */
    void onWebGoBack();

    /**
     * 前进到下一页
     */
    void onWebGoForward();


    /**
     * 设置页面加载事件监听器
     */
    void setWebEventListener(WebEventListener webEventListener);

    /**
     * Counterpart of setWebEventListener.
     */
    WebEventListener getWebEventListener();

    /**
     * These getters supply values a host can use when sharing the current page.
     */
    String getShareDescription();

    String getShareTitle();

    String getShareUrl();

    String getShareLogo();


    /**
     * Paired with showWebView below.
     */
    void hindWebView();

    /**
     * 重新加载Url
     */
    void reloadUrl();

    /**
     * Returns the same type that both creation hooks accept as videoFullView.
     */
    FrameLayout getVideoFullView();


    public void showWebView();

    public void showVideoFullView();

    public void hindVideoFullView();

    public void fullViewAddView(View view);

    /**
     * The page's load progress, 0 to 100.
     */
    void progressChanged(int newProgress);

    /**
     * Unlike WebEventListener.onPageStarted, these two receive the WebView that fired the event.
     */
    void onPageStarted(WebView webView);

    void onPageFinished(WebView webView);


    /**
     * 页面事件回调
     */
    public interface WebEventListener {

        /**
         * 页面前进后退状态变化
         *
         * @param url            当前页面
         * @param isCanGoBack    是否可以返回
         * @param isCanGoForward 是否可以前进
         */
        void canGoBackForward(String url, boolean isCanGoBack, boolean isCanGoForward);

        void onReceivedTitle(String title);

        void onPageStarted();

    }

    /**
     * The style arrives as an int, not a boolean, despite its parameter name.
     */
    public  interface WebGameStyleListener {
        void onChangeGameStyle(int isNewStyle);
    }
}

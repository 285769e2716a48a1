/*
 * Shows an article header: an HTML title above one of two source rows, the media-account row or
 * the plain source-and-time row, chosen per article in setUp. Copy, search and report actions from
 * the title go to the NewsContentWebViewManager set through setNewsManger, and do nothing until
 * one is set. A non-empty title from setTitle overrides the article's own title, so call it before
 * setUp.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.content.NewsContentWebViewManager;
import com.valrilio.ui.views.htmlview.NewsHtmlView;

/**
 * 文章标题、来源
 */

public class NewsHeaderView extends BaseViewCell<NewsInfo> implements NewsHtmlView.SelectionListener {
    private NewsHtmlView htmlView;
    private NewsSubMediaView mediaView;
    private NewsSubNormalView normalView;

    private String title;//标题
    /**
     * Optional, and each selection callback checks it for null before using it.
     */
    private NewsContentWebViewManager newsManager;//新闻管理引用

    public NewsHeaderView(@NonNull Context context) {
        super(context);
    }

    public NewsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_news_header, this);
        htmlView = findViewById(R.id.tv_title);
        mediaView = findViewById(R.id.news_sub_media_view);
        normalView = findViewById(R.id.news_sub_normal_view);

        // This view receives the title's selection callbacks, which are onCopy, onSearch and
        // onReport.
        htmlView.setOnItemClickListener(this);
    }

    @Override
    public void onReport(CharSequence name) {
        if (null != newsManager) {
            newsManager.reportWrongWord(name.toString());
        }
    }

    public void setNewsManger(NewsContentWebViewManager manager) {
        this.newsManager = manager;
    }

    public void setOnMediaClickListener(NewsSubMediaView.OnItemClickListener listener) {
        mediaView.setOnItemClickListener(listener);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCopy(CharSequence name) {
        if (null != newsManager) {
            newsManager.copyText(name.toString());
        }
    }

    @Override
    public void setUp(NewsInfo data) {
        if (data == null) return;

        String type = data.getArticle_type();
        String headerTitle = "";
        // Articles of type "wtoutiao" start from an empty title, and other types use the article
        // title. A non-empty setTitle value then replaces either one. For example, type "wtoutiao"
        // with setTitle("A") shows "A", and the same type without setTitle shows an empty title.
        if (!TextUtils.equals("wtoutiao", type)) {
            headerTitle = data.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            headerTitle = title;
        }
        htmlView.setHtml(headerTitle);

        // Only one source row is visible. The media row shows when getFrom_is_media() equals "3",
        // and the plain row shows otherwise. The hidden row is not set up.
        if (TextUtils.equals("3", data.getFrom_is_media())) {
            mediaView.setUp(data);
            mediaView.setVisibility(VISIBLE);
            normalView.setVisibility(GONE);
        } else {
            normalView.setUp(data);
            normalView.setVisibility(VISIBLE);
            mediaView.setVisibility(GONE);
        }
    }

    /**
     * Only restyles the media row, so it has a visible effect only if setUp chose that row.
     */
    public void setMediaInfo(String status, String attention) {
        mediaView.setAttentionInfo(status, attention);
    }

    @Override
    public void onSearch(CharSequence name) {
        if (null != newsManager) {
            newsManager.openSearch(name.toString());
        }
    }
}

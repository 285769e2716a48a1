/*
 * Shows one news item as a cover image with an HTML-rendered title, and opens its URL when tapped.
 * init2 inflates the layout and finds the views that setUp writes to. setUp hides the cell for a
 * null item and otherwise fills both views. On a tap, onClick first tries to route the URL to an
 * in-app page and falls back to a web page screen.
 */
package com.valrilio.az.ui.contollers.bbs.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.HotNewsInfoBean;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.ui.views.htmlview.BracketLabels;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;

public class BBSHotNewsDetailCell extends BaseViewCell<HotNewsInfoBean> implements View.OnClickListener {
    private HtmlView titleView;
    private ZBCornerImageView coverImage;
    private HotNewsInfoBean info;

    public BBSHotNewsDetailCell(@NonNull Context context) {
        super(context);
    }

    public BBSHotNewsDetailCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BBSHotNewsDetailCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.layout_bbs_hot_news_detail, this);
        coverImage = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        // Both the title and the cell itself send taps to onClick, so a tap on either opens the
        // item.
        titleView.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setUp(HotNewsInfoBean info) {
        this.info = info;
        if (info == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Each setUp builds a fresh config with the newsLabel bracket style and sets it before
            // the title HTML.
            titleView.setConfig(HtmlElementCollector.create()
                    .addElement(new com.valrilio.az.ui.views.htmlview.spans.HtmlStyleOption(BracketLabels.newsLabel)));
            titleView.setHtml(info.getTitle());
            ImageLoader.loadImage(coverImage, info.getImg());
        }
    }

    @Override
    public void onClick(View v) {
        // A null item or an empty URL makes a tap do nothing; when openLocalPage returns false,
        // the URL is opened in WebActivity instead.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            if (!WebToAppPage.openLocalPage(getContext(), info.getUrl())) {
                WebActivity.open(getContext(), info.getUrl());
            }
        }
    }
}

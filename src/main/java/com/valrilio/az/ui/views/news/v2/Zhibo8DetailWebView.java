package com.valrilio.az.ui.views.news.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.valrilio.az.ui.views.detailscrollview.ui.CustomActionWebView;

/**
 * The article web view of the news detail page: JavaScript and DOM storage on, and a "copy" entry
 * as its only selection action.
 */
public class Zhibo8DetailWebView extends CustomActionWebView {

    public Zhibo8DetailWebView(Context context) {
        super(context);
    }

    public Zhibo8DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Zhibo8DetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initActions() {
        actions.clear();
        String copy = getContext().getString(android.R.string.copy);
        actions.add(new CustomActionItem(copy, copy, true));
    }

    /** Sets up the page settings the article needs. */
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}

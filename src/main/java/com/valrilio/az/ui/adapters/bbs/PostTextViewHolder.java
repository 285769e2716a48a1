/*
 * Binds one text block of a post by rendering its value as HTML in the NewsHtmlView of
 * adapter_post_text_item.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.view.ViewGroup;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.PostDetailEntity;
import com.valrilio.ui.views.htmlview.NewsHtmlView;

/**
 * 描述：<br>
 * 加载文本视图
 */

public class PostTextViewHolder extends BaseViewHolder<PostDetailEntity.ThemeContent> {

    public PostTextViewHolder(ViewGroup parent) {
        super(R.layout.adapter_post_text_item, parent);
    }

    @Override
    public void bindData(PostDetailEntity.ThemeContent bean, int position) {
        NewsHtmlView newsHtmlView = (NewsHtmlView) getView(R.id.tv_content);
        newsHtmlView.setHtml(bean.getValue());
        // Turns justification on and text selection off on every bind, after the HTML is set.
        newsHtmlView.setJustifyEnable(true);
        newsHtmlView.setTextIsSelectable(false);
    }
}

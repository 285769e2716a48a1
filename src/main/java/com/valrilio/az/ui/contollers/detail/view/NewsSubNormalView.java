/*
 * Shows the plain source row for an article: the source name, and the publish time formatted by
 * DateTimeUtils.formatRelativeTime. setUp relies on the views found in init2 and ignores null
 * data, leaving the previous text in place.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.DateTimeUtils;

/**
 * 普通文章来源、发布时间
 */

public class NewsSubNormalView extends BaseViewCell<NewsInfo> implements View.OnClickListener {
    private TextView sourceView;
    private TextView timeView;

    public NewsSubNormalView(@NonNull Context context) {
        super(context);
    }

    public NewsSubNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsSubNormalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_news_sub_normal, this);
        sourceView = findViewById(R.id.tv_from);
        timeView = findViewById(R.id.tv_time);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUp(NewsInfo data) {
        if (data == null) {
            return;
        }
        sourceView.setText(data.getFrom_name());
        // Uses the same time formatting as the media row, so both rows show createtime in the same
        // way.
        timeView.setText(DateTimeUtils.formatRelativeTime(data.getCreatetime()));
    }


}

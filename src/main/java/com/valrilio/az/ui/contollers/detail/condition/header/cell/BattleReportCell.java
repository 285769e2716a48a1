/*
 * Shows a battle report as a title over formatted HTML news content, with a show-more link that
 * opens the full text through the shared viewFullText action of ConditionBaseCell.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.condition.ConditionBattleReportEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class BattleReportCell extends ConditionBaseCell<ConditionBattleReportEntity> {

    private TextView titleView;
    private ScaleHtmlView htmlContent;
    private TextView showMoreView;

    /**
     * Builds its views immediately, so setUp can be called as soon as the cell is constructed.
     */
    public BattleReportCell(Context context) {
        super(context);
        init2();
    }

    /**
     * Both layouts are inflated into this view, title first, so the title sits above the news
     * body. The findViewById lookups then search both inflated trees.
     */
    @Override
    public void init2() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_title, this, true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_news, this, true);
        htmlContent = (ScaleHtmlView) findViewById(R.id.hv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        showMoreView = (TextView) findViewById(R.id.tv_show_more);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns without changes when the entity fails verification. The title always updates on a
     * valid entity, but the HTML body changes only when data is present, so a report without data
     * keeps any earlier content.
     */
    @Override
    public void setUp(ConditionBattleReportEntity response) {
        if (!ConditionEntityUtils.verify(response)) return;
        titleView.setText(response.name);
        NewsInfo data = response.data;
        if (data != null) {
            String html = StringUtils.formatContent(data.getContent());
            htmlContent.setHtml(html);
        }
        // Each call replaces the previous listener. A tap logs the analytics event and resets the
        // tab manager through viewFullText.
        showMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFullText();
            }
        });
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                htmlContent.setScaleTextSize(FontSizeUtils.toScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18)));
            }
        }
    };
}

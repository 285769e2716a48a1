/*
 * Shows one hero story block as a title plus HTML-rendered content, and stays hidden until a
 * non-null summary is bound.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.ui.views.htmlview.HtmlView;

public class KOGHeroStoryCell extends BaseViewCell<LOLHeroInfoEntity.Summary> {

    private TextView titleText;
    private HtmlView descView;

    public KOGHeroStoryCell(@NonNull Context context) {
        super(context);
    }


    /**
     * Calling setUp(null) right after the views are found starts the cell hidden until real data
     * arrives.
     */
    @Override
    public void init2() {
        inflate(getContext(), R.layout.adapter_kog_hero_story,this);
        titleText = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);

        setUp(null);
    }

    @Override
    public void setUp(LOLHeroInfoEntity.Summary story) {
        if(story == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleText.setText(story.title);
        // Empty or null content is replaced with an empty string before HTML parsing, so the
        // description is simply cleared.
        descView.setText(Html.fromHtml(TextUtils.isEmpty(story.content)?"":story.content));
    }
}

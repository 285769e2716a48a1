/*
 * Shows an expert card with an optional tag, an avatar loaded through ImageLoader and a username,
 * and opens the item's URL when tapped. setUpValue stores the URL as this view's tag. The click
 * handler, registered on the view itself in init2, reads the tag back, so the URL passes through
 * the view tag rather than a field. hide makes the card invisible while keeping its space.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.ui.callback.BaseViewCellWithCheck;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessWorldCupExpertView extends BaseViewCellWithCheck<GuessHotEmpertEntity.GuessHotEmpertItemEntity> implements View.OnClickListener {

    public GuessWorldCupExpertView(@NonNull Context context) {
        super(context);
    }

    public GuessWorldCupExpertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessWorldCupExpertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private TextView tagText;
    private ImageView iconView;
    private TextView nameText;

    @Override
    public void setUpValue(@NonNull GuessHotEmpertEntity.GuessHotEmpertItemEntity item) {
        tagText.setText(item.tag);
        // INVISIBLE rather than GONE keeps the layout space when there is no tag text.
        tagText.setVisibility(TextUtils.isEmpty(item.tag) ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.loadImage(iconView, item.getLogo());
        nameText.setText(item.getUsername());
        // The URL is kept in the view tag; onClick reads it from there.
        setTag(item.getUrl());
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.layout_guess_worldcup_ep, this);
        tagText = findViewById(R.id.tv_tag);
        iconView = findViewById(R.id.iv_icon);
        nameText = findViewById(R.id.tv_name);
        // The whole card is clickable, not just a child view.
        setOnClickListener(this);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A non-String tag, including null before any setUpValue, makes the click do nothing;
        // otherwise the URL opens with a fixed label string.
        if (v.getTag() instanceof String)
            ListUtils.openUrl(getContext(), (String)v.getTag(), "足球世界杯");
    }
}

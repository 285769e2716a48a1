/*
 * Shows a hero's attribute card: a title, an avatar, up to two colored strips such as health or
 * mana, and a two-column grid of base and attack attributes from LOLBaseAttrAdapter. setUp hides
 * the whole cell for null data and shows each part only when its data is present.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLBaseAttrAdapter;
import com.valrilio.app.utils.image.ImageLoader;

public class LOLHeroInfoAttrView extends BaseViewCell<LOLHeroInfoEntity.Attribute> {
    private TextView titleView;
    private ImageView iconView;
    private TextView topAttrView;
    private View spaceView;
    private TextView bottomAttrView;
    private LOLBaseAttrAdapter attrAdapter;

    public LOLHeroInfoAttrView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hero_info_attr, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.iv_img);
        topAttrView = (TextView) findViewById(R.id.tv_attr_top);
        spaceView = findViewById(R.id.view_space);
        bottomAttrView = (TextView) findViewById(R.id.tv_attr_bottom);

        RecyclerView recyclerView = findViewById(R.id.rv);
        // Nested scrolling is off, so the grid scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        attrAdapter = new LOLBaseAttrAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter decides per position whether an item takes one or both of the two
                // columns.
                return attrAdapter.getItemSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(attrAdapter);
        setUp(null);
    }

    @Override
    public void setUp(LOLHeroInfoEntity.Attribute data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(data.title);
        LOLHeroInfoEntity.Info info = data.info;
        // When info is null the icon and both strips keep whatever the previous bind left in them.
        if (info != null) {
            ImageLoader.loadImage(iconView, info.avatar);
            // The spacer is shown first and then hidden if either strip is missing, so it stays
            // visible only when both strips exist.
            spaceView.setVisibility(VISIBLE);

            if (info.strip1 != null) {
                topAttrView.setVisibility(VISIBLE);
                bindStrip(info.strip1, topAttrView);
            } else {
                topAttrView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
            }

            if (info.strip2 != null) {
                bottomAttrView.setVisibility(VISIBLE);
                bindStrip(info.strip2, bottomAttrView);
            } else {
                bottomAttrView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
            }
        }
        // The attribute grid is filled even when info is null.
        attrAdapter.setAttributes(data.base, data.attack);
    }

    private void bindStrip(LOLHeroInfoEntity.KeyValue strip, TextView tv) {
        tv.setText(strip.value);
        try {
            // A missing or malformed color makes parseColor throw, and the text keeps its current
            // color.
            tv.setTextColor(Color.parseColor(strip.word_color));
        } catch (Exception ignore) {
        }
        String type = strip.type;
        if (type != null) {
            // Lowercasing makes the match case-insensitive, so "HP" picks the hp background; a
            // null or unknown type gets the default background.
            type = type.toLowerCase();
        }
        if (TextUtils.equals(type, "ep")) {
            tv.setBackgroundResource(R.drawable.date_ic_ep_normal);
        } else if (TextUtils.equals(type, "mp")) {
            tv.setBackgroundResource(R.drawable.date_ic_mp_normal);
        } else if (TextUtils.equals(type, "hp")) {
            tv.setBackgroundResource(R.drawable.date_ic_hp_normal);
        } else {
            tv.setBackgroundResource(R.drawable.date_ic_nor_normal);
        }
    }
}

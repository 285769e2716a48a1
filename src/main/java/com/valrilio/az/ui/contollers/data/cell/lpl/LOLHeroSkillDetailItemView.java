/*
 * Shows one skill-build detail entry: show and win rate text plus a horizontal RecyclerView of the
 * entry's list. init2 inflates the layout and creates a single LOLHeroSkillDetailAdapter, and
 * setUp passes item.list to that adapter and fills the rate views. The one- and two-argument
 * constructors chain to the three-argument one.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokSkillEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroSkillDetailAdapter;

/**
 * 技能加点详情
 */
public class LOLHeroSkillDetailItemView extends BaseViewCell<LOLHeroHanbokSkillEntity.SkillDetailItem> {

    private TextView showRateTitle;
    private TextView showRateValue;

    private TextView winRateTitle;
    private TextView winRateValue;

    /**
     * Created once in init2 and kept for the life of the view; each setUp only swaps its items.
     */
    private LOLHeroSkillDetailAdapter adapter;

    public LOLHeroSkillDetailItemView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hero_skill_detail_item, this);
        showRateTitle = findViewById(R.id.tv_show_rate_title);
        showRateValue = findViewById(R.id.tv_show_rate);
        winRateTitle = findViewById(R.id.tv_win_rate_title);
        winRateValue = findViewById(R.id.tv_win_rate);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new LOLHeroSkillDetailAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    public void setUp(LOLHeroHanbokSkillEntity.SkillDetailItem item) {
        // A null item leaves whatever was bound before on screen.
        if (item != null) {
            adapter.setItems(item.list);
            showRateTitle.setText(item.show_rate_text);
            // show_rate is an object, and only its rate string is shown; when it is absent the
            // text is set to null.
            showRateValue.setText(item.show_rate != null ? item.show_rate.rate : null);
            winRateTitle.setText(item.win_rate_text);
            winRateValue.setText(item.win_rate);
        }
    }

    public LOLHeroSkillDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LOLHeroSkillDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

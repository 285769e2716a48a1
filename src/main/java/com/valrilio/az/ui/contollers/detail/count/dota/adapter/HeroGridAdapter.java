package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaPlayerBean;
import com.valrilio.az.ui.views.GridViewLayout;

import java.util.List;

/**
 * One grid cell per hero a player used: name and win rate; a null item is an empty slot.
 */
public class HeroGridAdapter extends GridViewLayout.GridItemAdapter<DoTaPlayerBean.HeroRateBean, GridViewLayout.GridItemViewHolder> {

    public HeroGridAdapter(Context context, List<DoTaPlayerBean.HeroRateBean> heroes) {
        super(context, heroes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_match_content_empty;
    }

    @Override
    public void onBindViewHolder(GridViewLayout.GridItemViewHolder holder, int position) {
        DoTaPlayerBean.HeroRateBean bean = getItem(position);
        TextView view = (TextView) holder.getItemView();
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        view.setText(bean == null ? "" : bean.hero_name + "\n" + bean.rate);
    }
}

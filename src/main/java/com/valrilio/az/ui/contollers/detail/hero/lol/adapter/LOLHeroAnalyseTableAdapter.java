package com.valrilio.az.ui.contollers.detail.hero.lol.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.hero.LOLHeroBPInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ban/pick table of a team in the hero analysis: rank, hero (two columns), pick rate, win
 * rate and ban rate per hero, under the server's labels.
 */
public class LOLHeroAnalyseTableAdapter extends LOLHeroStrategyTableAdapter {

    public LOLHeroAnalyseTableAdapter(GridLayoutManager layoutManager, Context context) {
        super(layoutManager, context);
    }

    @Override
    public List<String> rowValues(LOLHeroBPInfo.HeroBPInfo info) {
        List<String> values = new ArrayList<>();
        values.add(info.getShow_rate());
        values.add(info.getWin_rate());
        values.add(info.getBan_rate());
        return values;
    }
}

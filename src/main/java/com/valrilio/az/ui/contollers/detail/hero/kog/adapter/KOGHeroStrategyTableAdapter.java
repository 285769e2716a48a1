/*
 * Reuses the inherited strategy table and changes only where a tapped hero leads. openHeroHome
 * starts KOGHeroHomeActivity with the hero's id and the domain the adapter holds.
 */
package com.valrilio.az.ui.contollers.detail.hero.kog.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.entries.hero.LOLHeroBPInfo;
import com.valrilio.az.ui.contollers.data.activity.KOGHeroHomeActivity;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.LOLHeroStrategyTableAdapter;

public class KOGHeroStrategyTableAdapter extends LOLHeroStrategyTableAdapter {

    /**
     * Takes the same grid manager and context as the parent and adds no state of its own.
     */
    public KOGHeroStrategyTableAdapter(GridLayoutManager manager, Context context) {
        super(manager, context);
    }

    @Override
    public void openHeroHome(LOLHeroBPInfo.Hero hero) {
        KOGHeroHomeActivity.start(getContext(), hero.getId(), getDomain());
    }

}

/*
 * A strategy cell that keeps all of its parent's behaviour except the table adapter it creates, so
 * heroes tapped in this cell open KOG hero pages.
 */
package com.valrilio.az.ui.contollers.detail.hero.kog.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.ui.contollers.detail.hero.kog.adapter.KOGHeroStrategyTableAdapter;
import com.valrilio.az.ui.contollers.detail.hero.lol.adapter.LOLHeroStrategyTableAdapter;
import com.valrilio.az.ui.contollers.detail.hero.lol.cell.LOLHeroStrategyCell;

public class KOGHeroStrategyCell extends LOLHeroStrategyCell {

    public KOGHeroStrategyCell(@NonNull Context context) {
        super(context);
    }

    public KOGHeroStrategyCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGHeroStrategyCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LOLHeroStrategyTableAdapter createTableAdapter(GridLayoutManager manager) {
        return new KOGHeroStrategyTableAdapter(manager, getContext());
    }

}

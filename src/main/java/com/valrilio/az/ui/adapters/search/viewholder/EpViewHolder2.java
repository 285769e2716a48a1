/*
 * Renders an EpBean2 through a GuessSearchItemView cell, passing the constructor's parameter
 * string to it on each bind. Every action the cell reports through ItemActionListener is turned
 * into a click on the row's itemView, so the row's own click handling decides what happens. A null
 * item skips binding and leaves the cell as it was last set up.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.ui.adapters.guess.GuessAdapterViewHolder.ItemActionListener;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSearchItemView;

public class EpViewHolder2 extends BaseSearchAllViewHolder<SearchAllInfo.EpBean2> {

    private GuessSearchItemView guessView;

    private String parameter;


    @Override
    public void init() {
        super.init();
        guessView = (GuessSearchItemView) getView(R.id.fl_guess);
    }

    public EpViewHolder2(ViewGroup parent, String parameter) {
        super(R.layout.search_item_guess_sheme, parent);
        this.parameter = parameter;
    }

    @Override
    public void bindData(SearchAllInfo.EpBean2 item, int position) {
        if (item == null) {
            return;
        }
        // The parameter and listener are handed to the cell before setUp on every bind, and the
        // second argument is always passed as null.
        guessView.setParameter(parameter, null, listener);
        guessView.setUp(item);

    }

    // Every action inside the guess cell is forwarded as a click on the whole item
    private ItemActionListener listener = new ItemActionListener() {
        @Override
        public void onUserClick(boolean success, String message) {
            itemView.performClick();
        }

        @Override
        public void onSchemeClick(@NonNull GuessSaishiEntry entry, boolean success, boolean betting, String message) {
            itemView.performClick();
        }

        @Override
        public void onMoreClick() {
            itemView.performClick();
        }
    };
}
